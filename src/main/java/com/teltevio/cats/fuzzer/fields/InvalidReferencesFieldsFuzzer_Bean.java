/*
 * Supplies the invalid-references fuzzer to the Quarkus ArC container as a singleton, built from
 * files arguments, a simple executor and a test case listener. Unlike the boundary fuzzer beans,
 * its type set holds only Object, the Fuzzer interface and the concrete class, so it is not
 * offered as any base fuzzer class. get hands back the instance kept by the active singleton
 * context, which calls create the first time. create uses doCreate to resolve the three
 * dependencies and build the fuzzer.
 */
package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.fuzzer.executor.SimpleExecutor;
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

public class InvalidReferencesFieldsFuzzer_Bean implements InjectableBean, Supplier {
    private final Set<Type> types;
    private final Supplier<InjectableReferenceProvider> filesArgumentsSupplier;
    private final Supplier<InjectableReferenceProvider> simpleExecutorSupplier;
    private final Supplier<InjectableReferenceProvider> testCaseListenerSupplier;

    /**
     * Parameter order here matches both the resolution order in doCreate and the fuzzer's
     * constructor arguments.
     */
    public InvalidReferencesFieldsFuzzer_Bean(Supplier<InjectableReferenceProvider> filesArgumentsSupplier, Supplier<InjectableReferenceProvider> simpleExecutorSupplier, Supplier<InjectableReferenceProvider> testCaseListenerSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.filesArgumentsSupplier = filesArgumentsSupplier;
            this.simpleExecutorSupplier = simpleExecutorSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            // There are only three types, so a lookup by a base fuzzer class will not find this
            // bean. A class that cannot be found fails construction through rethrow.
            this.types = Sets.of((Class)Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, classLoader), (Class)Class.forName("com.teltevio.cats.fuzzer.fields.InvalidReferencesFieldsFuzzer", false, classLoader), Object.class);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public String getIdentifier() {
        return "n-H7FcofJGa69GNCI260ZK1WAlA";
    }

    public Object get() {
        return this;
    }

    private InvalidReferencesFieldsFuzzer doCreate(CreationalContext creationalContext) {
        InjectableReferenceProvider injectableReferenceProvider = this.filesArgumentsSupplier.get();
        // Each provider is called under its own child of the incoming creational context, so the
        // dependency's creation is recorded under that parent.
        CreationalContextImpl creationalContextImpl = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
        Object filesArguments = injectableReferenceProvider.get(creationalContextImpl);
        injectableReferenceProvider = this.simpleExecutorSupplier.get();
        creationalContextImpl = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
        Object simpleExecutor = injectableReferenceProvider.get(creationalContextImpl);
        injectableReferenceProvider = this.testCaseListenerSupplier.get();
        creationalContextImpl = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
        Object testCaseListener = injectableReferenceProvider.get(creationalContextImpl);
        // Casting to the wrong type throws ClassCastException, which reaches create's caller
        // unwrapped.
        return new InvalidReferencesFieldsFuzzer((FilesArguments)filesArguments, (SimpleExecutor)simpleExecutor, (TestCaseListener)testCaseListener);
    }

    public InvalidReferencesFieldsFuzzer create(CreationalContext creationalContext) {
        try {
            return this.doCreate(creationalContext);
        }
        catch (Exception exception) {
            // A runtime failure is passed on as it is and a checked one is wrapped in
            // CreationException; Errors bypass this catch.
            if (exception instanceof RuntimeException) {
                throw exception;
            } else {
                throw new CreationException(exception);
            }
        }
    }

    public InvalidReferencesFieldsFuzzer get(CreationalContext creationalContext) {
        ArcContainer arcContainer = Arc.container();
        CreationalContextImpl<InvalidReferencesFieldsFuzzer> creationalContextImpl = new CreationalContextImpl(this);
        // The incoming creational context is ignored; the singleton context receives this fresh
        // one and uses it only if it must call create.
        Context context = arcContainer.getActiveContext(Singleton.class);
        return (InvalidReferencesFieldsFuzzer)context.get(this, creationalContextImpl);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return InvalidReferencesFieldsFuzzer.class;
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
            // A matching identifier alone decides equality, so a distinct InjectableBean carrying
            // the same identifier counts as equal.
            return object instanceof InjectableBean ? "n-H7FcofJGa69GNCI260ZK1WAlA".equals(((InjectableBean)object).getIdentifier()) : false;
        }
    }

    public int hashCode() {
        // The value is fixed rather than computed from the identifier, which still keeps equal
        // instances of this class on the same hash.
        return -794357243;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so any throwable escapes unchanged and no
        // value is ever returned.
        throw (T) thrown;
    }

}
