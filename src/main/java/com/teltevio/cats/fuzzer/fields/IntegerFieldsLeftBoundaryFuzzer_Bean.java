/*
 * Tells the Quarkus ArC container how to supply the integer left-boundary fuzzer as one singleton
 * shared by every lookup. Construction stores three suppliers, for the service caller, test case
 * listener and files arguments, and records six injectable types. get fetches the instance from
 * the active singleton context, which calls create when none exists yet, and create resolves the
 * three dependencies through doCreate before calling the fuzzer's constructor.
 */
package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

public class IntegerFieldsLeftBoundaryFuzzer_Bean implements InjectableBean, Supplier {
    private final Set<Type> types;
    private final Supplier<InjectableReferenceProvider> filesArgumentsSupplier;
    private final Supplier<InjectableReferenceProvider> testCaseListenerSupplier;
    private final Supplier<InjectableReferenceProvider> serviceCallerSupplier;

    /**
     * The suppliers are stored, not called, so dependency providers are looked up only when
     * doCreate runs.
     */
    public IntegerFieldsLeftBoundaryFuzzer_Bean(Supplier<InjectableReferenceProvider> serviceCallerSupplier, Supplier<InjectableReferenceProvider> testCaseListenerSupplier, Supplier<InjectableReferenceProvider> filesArgumentsSupplier) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.serviceCallerSupplier = serviceCallerSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            this.filesArgumentsSupplier = filesArgumentsSupplier;
            // Sets the types a lookup can match this bean by, from Object through Fuzzer and the
            // three base classes to the concrete fuzzer; the classes are loaded but not
            // initialized.
            this.types = Sets.of((Class)Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseBoundaryFieldFuzzer", false, contextClassLoader), (Class)Class.forName("com.teltevio.cats.fuzzer.fields.base.ExpectOnly4XXBaseFieldsFuzzer", false, contextClassLoader), (Class)Class.forName("com.teltevio.cats.fuzzer.fields.IntegerFieldsLeftBoundaryFuzzer", false, contextClassLoader), (Class)Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, contextClassLoader), (Class)Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, contextClassLoader), Object.class);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public String getIdentifier() {
        return "YofsyA8ZZ8bqm_Yo7BAp770cbSE";
    }

    public Object get() {
        return this;
    }

    private IntegerFieldsLeftBoundaryFuzzer doCreate(CreationalContext creationalContext) {
        InjectableReferenceProvider injectableReferenceProvider = this.serviceCallerSupplier.get();
        // Resolution order follows the constructor: service caller, then test case listener, then
        // files arguments, each under its own child of the context passed in.
        CreationalContextImpl creationalContextImpl = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
        Object serviceCaller = injectableReferenceProvider.get(creationalContextImpl);
        injectableReferenceProvider = this.testCaseListenerSupplier.get();
        creationalContextImpl = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
        Object testCaseListener = injectableReferenceProvider.get(creationalContextImpl);
        injectableReferenceProvider = this.filesArgumentsSupplier.get();
        creationalContextImpl = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
        Object filesArguments = injectableReferenceProvider.get(creationalContextImpl);
        // A ClassCastException from these casts is a RuntimeException, so create lets it through
        // unwrapped.
        return new IntegerFieldsLeftBoundaryFuzzer((ServiceCaller)serviceCaller, (TestCaseListener)testCaseListener, (FilesArguments)filesArguments);
    }

    public IntegerFieldsLeftBoundaryFuzzer create(CreationalContext creationalContext) {
        try {
            return this.doCreate(creationalContext);
        }
        catch (Exception exception) {
            // Only checked exceptions get wrapped in CreationException; runtime ones keep their
            // own type for the caller.
            if (exception instanceof RuntimeException) {
                throw exception;
            } else {
                throw new CreationException(exception);
            }
        }
    }

    public IntegerFieldsLeftBoundaryFuzzer get(CreationalContext creationalContext) {
        ArcContainer arcContainer = Arc.container();
        // A new context owned by this bean replaces the one passed in, which is never read.
        CreationalContextImpl<IntegerFieldsLeftBoundaryFuzzer> creationalContextImpl = new CreationalContextImpl(this);
        Context context = arcContainer.getActiveContext(Singleton.class);
        return (IntegerFieldsLeftBoundaryFuzzer)context.get(this, creationalContextImpl);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        // get reads the instance from the Singleton context, matching this scope.
        return Singleton.class;
    }

    public Class getBeanClass() {
        return IntegerFieldsLeftBoundaryFuzzer.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null) {
            return false;
        } else {
            // Two beans are equal when their identifiers match, whatever their class; null or a
            // non-bean object is never equal.
            return object instanceof InjectableBean ? "YofsyA8ZZ8bqm_Yo7BAp770cbSE".equals(((InjectableBean)object).getIdentifier()) : false;
        }
    }

    public int hashCode() {
        // The value is constant rather than computed, so equal instances of this class always
        // share a hash code.
        return -406982779;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op, so the original throwable propagates and the
        // method never actually returns.
        throw (T) thrown;
    }

}
