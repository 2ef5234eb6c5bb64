/*
 * Registers HeadersIteratorExecutor with the ArC container as a Singleton, visible only under its
 * own class and Object. The container supplies four suppliers: service caller, test case listener,
 * match arguments and filter arguments. create resolves them in that order, each through its own
 * provider and child creational context, and passes the results to the executor's constructor.
 * get(context) returns the instance held by the container's active Singleton context, handing this
 * bean over in case the instance must still be built. Callers receive the executor directly, not a
 * proxy.
 */
package com.teltevio.cats.fuzzer.executor;

import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.args.MatchArguments;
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

public class HeadersIteratorExecutor_Bean implements InjectableBean, Supplier {
    private final Set types;
    /**
     * The field order differs from the constructor's parameter order; assignments go by name, so
     * reordering parameters without updating the constructor body would swap dependencies.
     */
    private final Supplier filterArgumentsSupplier;
    private final Supplier matchArgumentsSupplier;
    private final Supplier serviceCallerSupplier;
    private final Supplier testCaseListenerSupplier;

    public HeadersIteratorExecutor_Bean(Supplier serviceCallerSupplier, Supplier testCaseListenerSupplier, Supplier matchArgumentsSupplier, Supplier filterArgumentsSupplier) {
        try {
            // The context class loader lets Class.forName find the executor class. Passing false
            // defers its static initialization until the class is first used.
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.serviceCallerSupplier = serviceCallerSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            this.matchArgumentsSupplier = matchArgumentsSupplier;
            this.filterArgumentsSupplier = filterArgumentsSupplier;
            // Only this class and Object are listed, so no interface or supertype of the executor
            // can be used to look it up.
            this.types = Sets.of(Class.forName("com.teltevio.cats.fuzzer.executor.HeadersIteratorExecutor", false, contextClassLoader), Object.class);
        } catch (Throwable undeclared) {
            // Any failure, including a checked ClassNotFoundException, propagates as thrown
            // through the rethrow helper.
            throw rethrow(undeclared);
        }
    }

    public String getIdentifier() {
        return "y0wfFQcsYOivWaF3cSwyaaiL4Zo";
    }

    public Object get() {
        return this;
    }

    /**
     * Dependencies are resolved in the order service caller, test case listener, match arguments,
     * filter arguments. That order matches the constructor's arguments, so each cast lines up with
     * its parameter. Each child context is tied to the given context, so dependent objects are
     * destroyed along with the executor.
     */
    private HeadersIteratorExecutor doCreate(CreationalContext context) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.serviceCallerSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
        Object serviceCaller = provider.get(childContext);
        provider = (InjectableReferenceProvider)this.testCaseListenerSupplier.get();
        childContext = CreationalContextImpl.child(provider, context);
        Object testCaseListener = provider.get(childContext);
        provider = (InjectableReferenceProvider)this.matchArgumentsSupplier.get();
        childContext = CreationalContextImpl.child(provider, context);
        Object matchArguments = provider.get(childContext);
        provider = (InjectableReferenceProvider)this.filterArgumentsSupplier.get();
        childContext = CreationalContextImpl.child(provider, context);
        Object filterArguments = provider.get(childContext);
        return new HeadersIteratorExecutor((ServiceCaller)serviceCaller, (TestCaseListener)testCaseListener, (MatchArguments)matchArguments, (FilterArguments)filterArguments);
    }

    /**
     * Checked exceptions are wrapped in CreationException, while runtime exceptions propagate
     * unchanged.
     */
    public HeadersIteratorExecutor create(CreationalContext context) {
        try {
            return this.doCreate(context);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw e;
            } else {
                throw new CreationException(e);
            }
        }
    }

    /**
     * The context argument is not used; a fresh creational context owned by this bean is built for
     * the Singleton context to use if creation is needed.
     */
    public HeadersIteratorExecutor get(CreationalContext context) {
        ArcContainer container = Arc.container();
        CreationalContextImpl beanContext = new CreationalContextImpl(this);
        return (HeadersIteratorExecutor)container.getActiveContext(Singleton.class).get(this, beanContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return HeadersIteratorExecutor.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else {
            // Two beans are equal whenever their identifiers match, even across different bean
            // classes.
            return other instanceof InjectableBean ? "y0wfFQcsYOivWaF3cSwyaaiL4Zo".equals(((InjectableBean)other).getIdentifier()) : false;
        }
    }

    public int hashCode() {
        // Every instance returns this same value, which keeps equal beans in the same hash bucket.
        return -1392189575;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without wrapping it or declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast to T is erased, no ClassCastException arises here, and the checked
        // throwable reaches the caller unwrapped.
        throw (T) thrown;
    }
}
