/*
 * Lets the ArC container build and share a single TemplateFuzzer. Four suppliers are stored at
 * construction, one each for ServiceCaller, TestCaseListener, UserArguments and MatchArguments.
 * create resolves each through its provider under a child of the given creational context, in
 * constructor order, and builds the fuzzer. get(CreationalContext) goes through the active
 * Singleton context rather than calling create, so repeated lookups receive the same instance.
 * Equality compares only the identifier string, and hashCode returns a constant.
 */
package com.teltevio.cats.fuzzer.special;

import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.args.UserArguments;
import com.teltevio.cats.io.ServiceCaller;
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

public class TemplateFuzzer_Bean
        implements InjectableBean,
        Supplier {
    /**
     * Fuzzer, TemplateFuzzer and Object: the types under which this bean can be looked up.
     */
    private final Set types;
    /**
     * Each supplier returns an InjectableReferenceProvider and is only called inside doCreate.
     */
    private final Supplier userArgumentsSupplier;
    private final Supplier serviceCallerSupplier;
    private final Supplier matchArgumentsSupplier;
    private final Supplier testCaseListenerSupplier;

    public TemplateFuzzer_Bean(Supplier serviceCallerSupplier, Supplier testCaseListenerSupplier, Supplier userArgumentsSupplier, Supplier matchArgumentsSupplier) {
        try {
            // The thread context class loader resolves the type names below.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.serviceCallerSupplier = serviceCallerSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            this.userArgumentsSupplier = userArgumentsSupplier;
            this.matchArgumentsSupplier = matchArgumentsSupplier;
            // Classes are loaded with initialize false, so their static initializers do not run
            // while the bean is registered.
            this.types = Sets.of(Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.special.TemplateFuzzer", false, classLoader), Object.class);
        }
        catch (Throwable throwable) {
            // rethrow passes ClassNotFoundException out unchanged even though the constructor
            // declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    public String getIdentifier() {
        return "qH2-meUvJg0wyVv25wkwwIRubYM";
    }

    @Override
    public Object get() {
        // Returns the bean descriptor itself for callers that treat this object as a Supplier.
        return this;
    }

    private TemplateFuzzer doCreate(CreationalContext context) {
        Object serviceCallerProvider = this.serviceCallerSupplier.get();
        // A child context per dependency ties whatever the provider creates to the caller's
        // creational context.
        CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)serviceCallerProvider, context);
        Object serviceCaller = ((InjectableReferenceProvider)serviceCallerProvider).get(childContext);
        Object testCaseListenerProvider = this.testCaseListenerSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider)testCaseListenerProvider, context);
        Object testCaseListener = ((InjectableReferenceProvider)testCaseListenerProvider).get(childContext);
        Object userArgumentsProvider = this.userArgumentsSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider)userArgumentsProvider, context);
        Object userArguments = ((InjectableReferenceProvider)userArgumentsProvider).get(childContext);
        Object matchArgumentsProvider = this.matchArgumentsSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider)matchArgumentsProvider, context);
        Object matchArguments = ((InjectableReferenceProvider)matchArgumentsProvider).get(childContext);
        // Arguments are cast and passed in the TemplateFuzzer constructor's order; a provider of
        // the wrong type fails here with ClassCastException.
        return new TemplateFuzzer((ServiceCaller)serviceCaller, (TestCaseListener)testCaseListener, (UserArguments)userArguments, (MatchArguments)matchArguments);
    }

    @Override
    public TemplateFuzzer create(CreationalContext context) {
        try {
            return this.doCreate(context);
        }
        catch (Exception e) {
            // RuntimeException subclasses, including ClassCastException from doCreate, escape
            // unchanged; checked exceptions are wrapped in CreationException.
            if (e instanceof RuntimeException) {
                throw e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public TemplateFuzzer get(CreationalContext context) {
        ArcContainer container = Arc.container();
        // The Singleton context reuses its stored TemplateFuzzer and uses this context only if it
        // has to call create.
        CreationalContextImpl creationalContext = new CreationalContextImpl(this);
        return (TemplateFuzzer)container.getActiveContext(Singleton.class).get(this, creationalContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return TemplateFuzzer.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                if (other instanceof InjectableBean) {
                    // Equal to any InjectableBean reporting this identifier, whatever its class.
                    return "qH2-meUvJg0wyVv25wkwwIRubYM".equals(((InjectableBean)other).getIdentifier());
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Constant per bean class, matching equals, which depends only on the identifier.
        return -1747141557;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable unchanged without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable is thrown; the declared
        // return value is never produced.
        throw (T) thrown;
    }
}
