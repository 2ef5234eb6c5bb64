/*
 * Registers HeadersCaseLinterFuzzer with the ArC container as a Singleton, under its own class,
 * Fuzzer, BaseLinterFuzzer and Object. This lets lookups by the Fuzzer or linter supertypes find
 * it. create resolves a test case listener and naming arguments through their providers and passes
 * them to the fuzzer's constructor. get(context) asks the container's active Singleton context for
 * the instance and hands this bean over for creation. No client proxy is involved, so callers
 * receive the fuzzer itself. Identity comes from the identifier string, as in equals.
 */
package com.teltevio.cats.fuzzer.contract;

import com.teltevio.cats.args.NamingArguments;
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

public class HeadersCaseLinterFuzzer_Bean implements InjectableBean, Supplier {
    private final Set types;
    private final Supplier testCaseListenerSupplier;
    private final Supplier namingArgumentsSupplier;

    public HeadersCaseLinterFuzzer_Bean(Supplier testCaseListenerSupplier, Supplier namingArgumentsSupplier) {
        try {
            // With initialize=false, none of the four listed types has its static initializer run
            // just to build the type set.
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            this.namingArgumentsSupplier = namingArgumentsSupplier;
            // Removing Fuzzer from this set would hide the bean from any lookup that collects
            // fuzzers by that interface.
            this.types = Sets.of(Class.forName("com.teltevio.cats.fuzzer.contract.HeadersCaseLinterFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.contract.BaseLinterFuzzer", false, contextClassLoader), Object.class);
        } catch (Throwable undeclared) {
            // A missing class surfaces as the original checked ClassNotFoundException, thrown
            // through the rethrow helper.
            throw rethrow(undeclared);
        }
    }

    public String getIdentifier() {
        return "4J_PefRLiP2t3yY6o9vLPS8tyX4";
    }

    public Object get() {
        return this;
    }

    /**
     * The listener is resolved first, then the naming arguments, each in a child of the given
     * context. This lets any dependent objects they create be released together with this fuzzer.
     */
    private HeadersCaseLinterFuzzer doCreate(CreationalContext context) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.testCaseListenerSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
        Object testCaseListener = provider.get(childContext);
        provider = (InjectableReferenceProvider)this.namingArgumentsSupplier.get();
        childContext = CreationalContextImpl.child(provider, context);
        Object namingArguments = provider.get(childContext);
        return new HeadersCaseLinterFuzzer((TestCaseListener)testCaseListener, (NamingArguments)namingArguments);
    }

    /**
     * Runtime exceptions are thrown unchanged, while checked exceptions become CreationException.
     */
    public HeadersCaseLinterFuzzer create(CreationalContext context) {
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
     * A new creational context owned by this bean is created on every call. It is handed to the
     * Singleton context, which decides whether create is invoked.
     */
    public HeadersCaseLinterFuzzer get(CreationalContext context) {
        ArcContainer container = Arc.container();
        CreationalContextImpl beanContext = new CreationalContextImpl(this);
        return (HeadersCaseLinterFuzzer)container.getActiveContext(Singleton.class).get(this, beanContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return HeadersCaseLinterFuzzer.class;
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
            // Equality is decided by the identifier alone, not by class or instance.
            return other instanceof InjectableBean ? "4J_PefRLiP2t3yY6o9vLPS8tyX4".equals(((InjectableBean)other).getIdentifier()) : false;
        }
    }

    public int hashCode() {
        // Fixed for every instance, so it stays consistent with the identifier-based equals.
        return -709975480;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without wrapping it or declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked at runtime, so the original throwable propagates
        // without being declared.
        throw (T) thrown;
    }
}
