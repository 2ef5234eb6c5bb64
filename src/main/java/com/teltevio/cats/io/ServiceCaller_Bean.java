/*
 * Registers ServiceCaller with the Quarkus ArC container as an application-scoped bean and builds
 * its instances. The container calls create. It fetches six dependencies and an interceptor
 * through the suppliers given to the constructor, builds an interceptable subclass, then sets up
 * the rate limiter and the HTTP client. Lookups through get never build an instance; they return a
 * cached client proxy that is created on first use. Equality and hash code depend only on the bean
 * identifier.
 */
package com.teltevio.cats.io;

import com.teltevio.cats.args.ApiArguments;
import com.teltevio.cats.args.AuthArguments;
import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.context.CatsGlobalContext;
import com.teltevio.cats.report.TestCaseListener;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

public class ServiceCaller_Bean implements InjectableBean<ServiceCaller>,
        Supplier<InjectableBean<ServiceCaller>> {
    private final Set<Type> types;
    /**
     * Volatile, so a proxy written by one thread is seen by threads calling get later without any
     * locking.
     */
    private volatile ServiceCaller_ClientProxy proxy;
    private final Supplier interceptorProviderSupplier7;
    private final Supplier injectProviderSupplier3;
    private final Supplier injectProviderSupplier2;
    private final Supplier injectProviderSupplier1;
    private final Supplier injectProviderSupplier5;
    private final Supplier injectProviderSupplier4;
    private final Supplier injectProviderSupplier6;

    /**
     * Copies the field into a local so the null test and the return use a single read. If two
     * threads make the first call at once, each may build a proxy, and the field keeps whichever
     * write came last.
     */
    private ServiceCaller_ClientProxy proxy() {
        ServiceCaller_ClientProxy localProxy = this.proxy;
        if (localProxy == null) {
            // The proxy receives the same identifier that getIdentifier returns, which ties it to
            // this bean.
            localProxy = new ServiceCaller_ClientProxy("lz_ms7zk61n1hUDVZsTLV0PzuWI");
            this.proxy = localProxy;
        }

        return localProxy;
    }

    /**
     * doCreate reads the inject suppliers in numeric order: 1 global context, 2 test case
     * listener, 3 files, 4 auth, 5 API and 6 processing arguments. Supplier 7 yields the
     * interceptor.
     */
    public ServiceCaller_Bean(Supplier injectProviderSupplier1, Supplier injectProviderSupplier2, Supplier injectProviderSupplier3, Supplier injectProviderSupplier4, Supplier injectProviderSupplier5, Supplier injectProviderSupplier6, Supplier interceptorProviderSupplier7) {
        try {
            // The context class loader is used so the bean type resolves in the application's
            // loader. Passing false to Class.forName loads ServiceCaller without running its
            // static initializers.
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier1 = injectProviderSupplier1;
            this.injectProviderSupplier2 = injectProviderSupplier2;
            this.injectProviderSupplier3 = injectProviderSupplier3;
            this.injectProviderSupplier4 = injectProviderSupplier4;
            this.injectProviderSupplier5 = injectProviderSupplier5;
            this.injectProviderSupplier6 = injectProviderSupplier6;
            this.interceptorProviderSupplier7 = interceptorProviderSupplier7;
            this.types = Sets.of(new Type[]{Class.forName("com.teltevio.cats.io.ServiceCaller", false, contextClassLoader), Object.class});
        } catch (Throwable undeclared) {
            // Class.forName throws the checked ClassNotFoundException. rethrow passes it on
            // unchanged without a throws clause, and its RuntimeException return type lets this
            // throw end the constructor, so the final fields count as definitely assigned.
            throw rethrow(undeclared);
        }
    }

    public String getIdentifier() {
        return "lz_ms7zk61n1hUDVZsTLV0PzuWI";
    }

    public InjectableBean<ServiceCaller> get() {
        return this;
    }

    /**
     * Each dependency takes three steps: get the provider from its supplier, open a child
     * creational context under this bean's context so objects the provider creates are tracked
     * with this bean, then ask the provider for the reference.
     */
    private ServiceCaller doCreate(CreationalContext context) {
        Object globalContextProvider = this.injectProviderSupplier1.get();
        CreationalContextImpl globalContextCreational = CreationalContextImpl.child((InjectableReferenceProvider)globalContextProvider, context);
        Object globalContext = ((InjectableReferenceProvider)globalContextProvider).get(globalContextCreational);
        Object listenerProvider = this.injectProviderSupplier2.get();
        CreationalContextImpl listenerCreational = CreationalContextImpl.child((InjectableReferenceProvider)listenerProvider, context);
        Object listener = ((InjectableReferenceProvider)listenerProvider).get(listenerCreational);
        Object filesArgumentsProvider = this.injectProviderSupplier3.get();
        CreationalContextImpl filesArgumentsCreational = CreationalContextImpl.child((InjectableReferenceProvider)filesArgumentsProvider, context);
        Object filesArguments = ((InjectableReferenceProvider)filesArgumentsProvider).get(filesArgumentsCreational);
        Object authArgumentsProvider = this.injectProviderSupplier4.get();
        CreationalContextImpl authArgumentsCreational = CreationalContextImpl.child((InjectableReferenceProvider)authArgumentsProvider, context);
        Object authArguments = ((InjectableReferenceProvider)authArgumentsProvider).get(authArgumentsCreational);
        Object apiArgumentsProvider = this.injectProviderSupplier5.get();
        CreationalContextImpl apiArgumentsCreational = CreationalContextImpl.child((InjectableReferenceProvider)apiArgumentsProvider, context);
        Object apiArguments = ((InjectableReferenceProvider)apiArgumentsProvider).get(apiArgumentsCreational);
        Object processingArgumentsProvider = this.injectProviderSupplier6.get();
        CreationalContextImpl processingArgumentsCreational = CreationalContextImpl.child((InjectableReferenceProvider)processingArgumentsProvider, context);
        Object processingArguments = ((InjectableReferenceProvider)processingArgumentsProvider).get(processingArgumentsCreational);
        Object interceptor = this.interceptorProviderSupplier7.get();
        // Builds the subclass rather than ServiceCaller itself so the interceptor can wrap its
        // methods; the bean's own creational context is passed along too.
        ServiceCaller caller = new ServiceCaller_Subclass((CatsGlobalContext)globalContext, (TestCaseListener)listener, (FilesArguments)filesArguments, (AuthArguments)authArguments, (ApiArguments)apiArguments, (ProcessingArguments)processingArguments, context, (InjectableInterceptor)interceptor);
        ((ServiceCaller_Subclass)caller).arc$markConstructed();
        // The two init calls run only after all six dependencies have reached the constructor, the
        // rate limiter first and then the HTTP client.
        caller.initRateLimiter();
        caller.initHttpClient();
        return caller;
    }

    /**
     * Runtime exceptions from doCreate propagate unchanged; checked ones are wrapped in
     * CreationException.
     */
    public ServiceCaller create(CreationalContext context) {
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
     * Returns the client proxy instead of calling create, so every caller goes through the proxy
     * for this application-scoped bean.
     */
    public ServiceCaller get(CreationalContext context) {
        return this.proxy();
    }

    /**
     * Holds only ServiceCaller and Object, so the bean matches those two types and not the
     * subclass it instantiates.
     */
    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return ServiceCaller.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    /**
     * Any InjectableBean carrying the same identifier counts as equal, even a different instance
     * or class.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other != null) {
            if (other instanceof InjectableBean) {
                String identifier = ((InjectableBean)other).getIdentifier();
                return "lz_ms7zk61n1hUDVZsTLV0PzuWI".equals(identifier);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // A fixed value keeps hashCode consistent with equals, which looks only at the identifier.
        return 1837319108;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable is thrown as is.
        throw (T) thrown;
    }
}
