/*
 * Builds RunCommand objects for the Quarkus ArC container and describes them to it. The
 * constructor keeps four suppliers, one per injected field. get(CreationalContext) calls create,
 * and create calls doCreate, which constructs the command and fills its four argument fields in a
 * fixed order, each through a child of the caller's creational context. getIdentifier, equals and
 * hashCode all rest on one identifier string.
 */
package com.teltevio.cats.command;

import com.teltevio.cats.args.ApiArguments;
import com.teltevio.cats.args.AuthArguments;
import com.teltevio.cats.args.IgnoreArguments;
import com.teltevio.cats.args.ReportingArguments;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.spi.CreationalContext;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

public class RunCommand_Bean implements InjectableBean<RunCommand>, Supplier {
    // bean types
    private final Set<Type> types;



    /**
     * When doCreate runs, each supplier must yield an InjectableReferenceProvider of the matching
     * field type: ApiArguments, AuthArguments, IgnoreArguments, then ReportingArguments.
     */
    public RunCommand_Bean(Supplier injectProviderSupplier1, Supplier injectProviderSupplier2, Supplier injectProviderSupplier3, Supplier injectProviderSupplier4) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier1 = injectProviderSupplier1;
            this.injectProviderSupplier2 = injectProviderSupplier2;
            this.injectProviderSupplier3 = injectProviderSupplier3;
            this.injectProviderSupplier4 = injectProviderSupplier4;
            // Classes are loaded by name through the context class loader with initialize set to
            // false, so building the set runs none of their static initializers.
            this.types = io.quarkus.arc.impl.Sets.of(Runnable.class, Class.forName("com.teltevio.cats.command.RunCommand", false, cl), Class.forName("picocli.CommandLine$IExitCodeGenerator", false, cl), Object.class);
        } catch (Throwable undeclared) {
            // Any failure here, including a checked ClassNotFoundException, leaves the constructor
            // through rethrow with its original type and no wrapper.
            throw rethrow(undeclared);
        }
    }


    public java.lang.String getIdentifier() {
        return "UPy1k6wpr4Q4Q_JPMLuUYqqVpRw";
    }

    /**
     * Returning the bean itself lets it be handed wherever a plain Supplier of this bean is
     * expected.
     */
    public Object get() {
        return this;
    }

    /**
     * Fields are set one at a time after construction. If a provider throws, the later fields stay
     * unset and the partly filled instance is dropped along with the exception.
     */
    private RunCommand doCreate(CreationalContext<RunCommand> creationalContext) {
        RunCommand instance = new RunCommand();
        try {
            InjectableReferenceProvider<ApiArguments> injectableReferenceProvider = (InjectableReferenceProvider<ApiArguments>) this.injectProviderSupplier1.get();
            CreationalContextImpl<ApiArguments> ctx = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
            instance.apiArguments = injectableReferenceProvider.get(ctx);
        } catch (RuntimeException cause) {
            // The wrapper's message names the field, so a failure in any of the four can be traced
            // to its injection point.
            throw new RuntimeException("Error injecting com.teltevio.cats.args.ApiArguments com.teltevio.cats.command.RunCommand.apiArguments", cause);
        }
        try {
            InjectableReferenceProvider<AuthArguments> injectableReferenceProvider = (InjectableReferenceProvider<AuthArguments>) this.injectProviderSupplier2.get();
            CreationalContextImpl<AuthArguments> ctx = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
            instance.authArgs = injectableReferenceProvider.get(ctx);
        } catch (RuntimeException cause) {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.AuthArguments com.teltevio.cats.command.RunCommand.authArgs", cause);
        }
        try {
            InjectableReferenceProvider<IgnoreArguments> injectableReferenceProvider = (InjectableReferenceProvider<IgnoreArguments>) this.injectProviderSupplier3.get();
            CreationalContextImpl<IgnoreArguments> ctx = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
            instance.ignoreArguments = injectableReferenceProvider.get(ctx);
        } catch (RuntimeException cause) {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.IgnoreArguments com.teltevio.cats.command.RunCommand.ignoreArguments", cause);
        }
        try {
            InjectableReferenceProvider<ReportingArguments> injectableReferenceProvider = (InjectableReferenceProvider<ReportingArguments>) this.injectProviderSupplier4.get();
            CreationalContextImpl<ReportingArguments> ctx = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
            instance.reportingArguments = injectableReferenceProvider.get(ctx);
        } catch (RuntimeException cause) {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.ReportingArguments com.teltevio.cats.command.RunCommand.reportingArguments", cause);
        }
        return instance;
    }

    public RunCommand create(CreationalContext<RunCommand> creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw e;
            }
            throw new jakarta.enterprise.inject.CreationException(e);
        }
    }

    public RunCommand get(CreationalContext<RunCommand> creationalContext) {
        RunCommand instance = create(creationalContext);
        // The context must be a CreationalContextImpl, or this cast fails. The instance is
        // registered with its parent context only when the child contexts recorded dependent
        // instances; otherwise it is returned without registration.
        if (!((CreationalContextImpl<?>) creationalContext).hasDependentInstances()) {
            return instance;
        }
        CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        return instance;
    }



    private final Supplier injectProviderSupplier1;

    private final Supplier injectProviderSupplier2;

    private final Supplier injectProviderSupplier3;

    private final Supplier injectProviderSupplier4;

    public java.util.Set<Type> getTypes() {
        return types;
    }

    public java.lang.Class<?> getBeanClass() {
        return RunCommand.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Any InjectableBean that reports the same identifier is equal, even if it is a different
        // object. A non-bean object is never equal.
        return o instanceof InjectableBean ? "UPy1k6wpr4Q4Q_JPMLuUYqqVpRw".equals(((InjectableBean) o).getIdentifier()) : false;
    }

    public int hashCode() {
        // The constant hash is consistent with equals, because all equal beans share one
        // identifier.
        return 380549833;
    }

    public String toString() {
        return io.quarkus.arc.impl.Beans.toString(this);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed. The
        // return type only lets callers write throw rethrow(...), since the method never returns
        // normally.
        throw (T) thrown;
    }
}
