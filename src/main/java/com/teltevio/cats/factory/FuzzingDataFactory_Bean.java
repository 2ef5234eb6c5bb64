/*
 * Tells the ArC container how to build and hand out the application-scoped FuzzingDataFactory. The
 * container passes in five suppliers, and each supplier yields a reference provider for one
 * constructor dependency. create resolves those dependencies in a fixed order, each in its own
 * child creational context, and passes them to the FuzzingDataFactory constructor. get(context)
 * never returns that instance: it returns a client proxy, built on first use and reused
 * afterwards, which is constructed with this bean's identifier. Bean identity rests on that
 * identifier string: equals compares it, and hashCode is a fixed constant.
 */
package com.teltevio.cats.factory;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.context.CatsGlobalContext;
import com.teltevio.cats.generator.format.api.ValidDataFormat;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

public class FuzzingDataFactory_Bean implements InjectableBean, Supplier {
    private final Set types;
    /**
     * Stays null until the first call to proxy(). It is volatile so that a thread reading a
     * non-null value also sees a fully constructed proxy.
     */
    private volatile FuzzingDataFactory_ClientProxy proxy;
    private final Supplier catsGlobalContextSupplier;
    private final Supplier processingArgumentsSupplier;
    private final Supplier validDataFormatSupplier;
    private final Supplier filterArgumentsSupplier;
    private final Supplier filesArgumentsSupplier;

    /**
     * Takes no lock, so two threads calling at once may each build a proxy and the later write
     * wins. Both proxies carry the same identifier.
     */
    private FuzzingDataFactory_ClientProxy proxy() {
        FuzzingDataFactory_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new FuzzingDataFactory_ClientProxy("paVOLXVwGLsPuE4Sqw1OAMqnzbw");
            this.proxy = proxy;
        }
        return proxy;
    }

    /**
     * The parameters arrive in a different order from the field declarations; only the names tie
     * each supplier to its dependency.
     */
    public FuzzingDataFactory_Bean(Supplier filesArgumentsSupplier, Supplier processingArgumentsSupplier, Supplier catsGlobalContextSupplier, Supplier validDataFormatSupplier, Supplier filterArgumentsSupplier) {
        try {
            // The context class loader is passed to Class.forName with initialize=false, so the
            // bean type is loaded without running its static initializers.
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.filesArgumentsSupplier = filesArgumentsSupplier;
            this.processingArgumentsSupplier = processingArgumentsSupplier;
            this.catsGlobalContextSupplier = catsGlobalContextSupplier;
            this.validDataFormatSupplier = validDataFormatSupplier;
            this.filterArgumentsSupplier = filterArgumentsSupplier;
            // These two types are the only ones this bean is registered under, so injection points
            // asking for other supertypes will not match it.
            this.types = Sets.of(Object.class, Class.forName("com.teltevio.cats.factory.FuzzingDataFactory", false, contextClassLoader));
        } catch (Throwable undeclared) {
            // Failures such as ClassNotFoundException leave the constructor unchanged and
            // unwrapped, even though they are checked.
            throw rethrow(undeclared);
        }
    }

    public String getIdentifier() {
        return "paVOLXVwGLsPuE4Sqw1OAMqnzbw";
    }

    /**
     * Returns itself so the bean can serve as a Supplier of its own provider, in the same way
     * doCreate unwraps the suppliers it receives.
     */
    public Object get() {
        return this;
    }

    /**
     * For each dependency, the supplier yields a provider, a child of the caller's context is
     * opened for it, and the provider returns the instance. This ties objects created for a
     * dependency to the parent context, so they are released with the factory. Resolution runs in
     * the order files, processing, global context, valid data format, filter.
     */
    private FuzzingDataFactory doCreate(CreationalContext context) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.filesArgumentsSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
        Object filesArguments = provider.get(childContext);
        provider = (InjectableReferenceProvider)this.processingArgumentsSupplier.get();
        childContext = CreationalContextImpl.child(provider, context);
        Object processingArguments = provider.get(childContext);
        provider = (InjectableReferenceProvider)this.catsGlobalContextSupplier.get();
        childContext = CreationalContextImpl.child(provider, context);
        Object catsGlobalContext = provider.get(childContext);
        provider = (InjectableReferenceProvider)this.validDataFormatSupplier.get();
        childContext = CreationalContextImpl.child(provider, context);
        Object validDataFormat = provider.get(childContext);
        provider = (InjectableReferenceProvider)this.filterArgumentsSupplier.get();
        childContext = CreationalContextImpl.child(provider, context);
        Object filterArguments = provider.get(childContext);
        return new FuzzingDataFactory((FilesArguments)filesArguments, (ProcessingArguments)processingArguments, (CatsGlobalContext)catsGlobalContext, (ValidDataFormat)validDataFormat, (FilterArguments)filterArguments);
    }

    /**
     * Unchecked exceptions from doCreate pass through as they are, while checked ones are wrapped
     * in CreationException.
     */
    public FuzzingDataFactory create(CreationalContext context) {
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
     * The context argument is ignored; callers always get the shared proxy, not a new
     * FuzzingDataFactory.
     */
    public FuzzingDataFactory get(CreationalContext context) {
        return this.proxy();
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return FuzzingDataFactory.class;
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
            // Any InjectableBean with the same identifier counts as equal, whatever its class.
            return other instanceof InjectableBean ? "paVOLXVwGLsPuE4Sqw1OAMqnzbw".equals(((InjectableBean)other).getIdentifier()) : false;
        }
    }

    public int hashCode() {
        // The value is identical for every instance, so equal beans always hash alike.
        return -780160454;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without wrapping it or declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op at runtime, and at the call sites T is inferred
        // as RuntimeException. This lets a checked throwable escape without a throws clause.
        // Writing "throw rethrow(...)" at the call sites satisfies definite-assignment checks for
        // the final fields.
        throw (T) thrown;
    }
}
