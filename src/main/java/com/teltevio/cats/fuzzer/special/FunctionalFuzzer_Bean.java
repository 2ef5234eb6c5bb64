/*
 * Describes FunctionalFuzzer to the Quarkus ArC container as a singleton bean and builds its
 * instances. The constructor stores three suppliers of injectable reference providers and resolves
 * the bean's type set. create resolves FilesArguments, CustomFuzzerUtil and TestCaseListener
 * through those providers, each under a child of the caller's creational context, and passes them
 * to the FunctionalFuzzer constructor. get(CreationalContext) does not build directly; it asks the
 * active Singleton context, which calls create only when it holds no instance yet. Equality rests
 * only on the identifier string.
 */
package com.teltevio.cats.fuzzer.special;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.report.TestCaseListener;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class FunctionalFuzzer_Bean
        implements InjectableBean,
        Supplier {
    /**
     * Types this bean can be injected as: CustomFuzzerBase, Fuzzer, FunctionalFuzzer and Object.
     */
    private final Set types;
    /**
     * Each supplier yields an InjectableReferenceProvider, read on every create call rather than
     * at construction.
     */
    private final Supplier filesArgumentsSupplier;
    private final Supplier customFuzzerUtilSupplier;
    private final Supplier testCaseListenerSupplier;

    public FunctionalFuzzer_Bean(Supplier filesArgumentsSupplier, Supplier customFuzzerUtilSupplier, Supplier testCaseListenerSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.filesArgumentsSupplier = filesArgumentsSupplier;
            this.customFuzzerUtilSupplier = customFuzzerUtilSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            // Classes load through the thread context class loader with initialize set to false,
            // so no static initializers run here; a missing class raises ClassNotFoundException.
            this.types = Sets.of(Class.forName("com.teltevio.cats.fuzzer.fields.base.CustomFuzzerBase", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.special.FunctionalFuzzer", false, classLoader), Object.class);
        }
        catch (Throwable throwable) {
            // rethrow lets the checked ClassNotFoundException leave a constructor that declares
            // none, without wrapping it.
            throw rethrow(throwable);
        }
    }

    public String getIdentifier() {
        return "VzQy5lVDv9r2bZzHPnMKH2pf5tc";
    }

    @Override
    public Object get() {
        // Returns the bean itself, so anything holding this object as a Supplier gets the bean
        // descriptor.
        return this;
    }

    private FunctionalFuzzer doCreate(CreationalContext context) {
        Object filesArgumentsProvider = this.filesArgumentsSupplier.get();
        // Each dependency gets its own child context tied to the caller's context, so objects
        // created for it are tracked with this bean.
        CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)filesArgumentsProvider, context);
        Object filesArguments = ((InjectableReferenceProvider)filesArgumentsProvider).get(childContext);
        Object customFuzzerUtilProvider = this.customFuzzerUtilSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider)customFuzzerUtilProvider, context);
        Object customFuzzerUtil = ((InjectableReferenceProvider)customFuzzerUtilProvider).get(childContext);
        Object testCaseListenerProvider = this.testCaseListenerSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider)testCaseListenerProvider, context);
        Object testCaseListener = ((InjectableReferenceProvider)testCaseListenerProvider).get(childContext);
        // Casts follow the FunctionalFuzzer constructor's parameter order; a provider returning
        // another type fails here with ClassCastException, which create passes on unchanged.
        return new FunctionalFuzzer((FilesArguments)filesArguments, (CustomFuzzerUtil)customFuzzerUtil, (TestCaseListener)testCaseListener);
    }

    @Override
    public FunctionalFuzzer create(CreationalContext context) {
        try {
            return this.doCreate(context);
        }
        catch (Exception e) {
            // Runtime exceptions pass through as they are; only checked ones are wrapped in
            // CreationException.
            if (e instanceof RuntimeException) {
                throw e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public FunctionalFuzzer get(CreationalContext context) {
        ArcContainer container = Arc.container();
        // A fresh context is made on each call, but the Singleton context uses it only when it has
        // to create the instance.
        CreationalContextImpl creationalContext = new CreationalContextImpl(this);
        return (FunctionalFuzzer)container.getActiveContext(Singleton.class).get(this, creationalContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return FunctionalFuzzer.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                if (other instanceof InjectableBean) {
                    // Any InjectableBean reporting the same identifier counts as equal, even an
                    // object of another class.
                    return "VzQy5lVDv9r2bZzHPnMKH2pf5tc".equals(((InjectableBean)other).getIdentifier());
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A fixed value, consistent with equals, which treats every bean with this identifier as
        // equal.
        return -496550770;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable unchanged without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
