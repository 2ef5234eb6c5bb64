/*
 * Wires HttpMethodFuzzerUtil into the Arc container as a singleton built from a TestCaseListener
 * and a SimpleExecutor. Unlike a fuzzer bean, its type set holds only HttpMethodFuzzerUtil and
 * Object, so a lookup for Fuzzer does not match it. get delegates to the singleton context, which
 * calls create for the first instance. create resolves both dependencies through their suppliers.
 */
package com.teltevio.cats.fuzzer.http;

import com.teltevio.cats.fuzzer.executor.SimpleExecutor;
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

public class HttpMethodFuzzerUtil_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Supplier testCaseListenerSupplier;
    private final Supplier executorSupplier;

    public HttpMethodFuzzerUtil_Bean(Supplier testCaseListenerSupplier, Supplier executorSupplier) {

        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            this.executorSupplier = executorSupplier;
            // The class is loaded without being initialized, and a loading failure is rethrown
            // unchecked from the constructor.
            this.types = Sets.of(Class.forName("com.teltevio.cats.fuzzer.http.HttpMethodFuzzerUtil", false, contextClassLoader), Object.class);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public String getIdentifier() {
        return "Y2I5uXOoI3IhBQL9aK-eB7sfy6s";
    }

    /**
     * As a Supplier this bean returns itself, the same way the suppliers held here are unwrapped
     * into providers in doCreate.
     */
    public Object get() {
        return this;
    }

    /**
     * The listener is resolved before the executor because the constructor takes them in that
     * order. Each uses a child of the given context so its lifetime follows the new object.
     */
    private HttpMethodFuzzerUtil doCreate(CreationalContext context) {
        InjectableReferenceProvider testCaseListenerProvider = (InjectableReferenceProvider) this.testCaseListenerSupplier.get();
        CreationalContextImpl testCaseListenerContext = CreationalContextImpl.child(testCaseListenerProvider, context);
        TestCaseListener testCaseListener = (TestCaseListener) testCaseListenerProvider.get(testCaseListenerContext);
        InjectableReferenceProvider executorProvider = (InjectableReferenceProvider) this.executorSupplier.get();
        CreationalContextImpl executorContext = CreationalContextImpl.child(executorProvider, context);
        SimpleExecutor executor = (SimpleExecutor) executorProvider.get(executorContext);

        return new HttpMethodFuzzerUtil(testCaseListener, executor);
    }

    @Override
    public HttpMethodFuzzerUtil create(CreationalContext context) {

        // Checked exceptions become CreationException, while unchecked ones and errors are
        // rethrown as they are.
        try {
            return this.doCreate(context);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public HttpMethodFuzzerUtil get(CreationalContext context) {
        // The argument is not consulted. The stored singleton is fetched, or created once, using a
        // fresh context owned by this bean.
        ArcContainer container = Arc.container();
        CreationalContext creationalContext = new CreationalContextImpl(this);
        return (HttpMethodFuzzerUtil) container.getActiveContext(Singleton.class).get(this, creationalContext);
    }

    @Override
    public Set getTypes() {
        return this.types;
    }

    @Override
    public Class getScope() {
        return Singleton.class;
    }

    @Override
    public Class getBeanClass() {
        return HttpMethodFuzzerUtil.class;
    }

    @Override
    public boolean isSuppressed() {
        // This bean is never suppressed, so it stays available to resolution.
        return false;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                if (o instanceof InjectableBean) {
                    return "Y2I5uXOoI3IhBQL9aK-eB7sfy6s".equals(((InjectableBean) o).getIdentifier());
                }

                return false;
            }

            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1242263263;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
