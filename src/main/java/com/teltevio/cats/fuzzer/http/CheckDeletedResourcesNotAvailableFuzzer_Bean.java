/*
 * Defines the Arc singleton bean for CheckDeletedResourcesNotAvailableFuzzer, whose constructor
 * takes a SimpleExecutor, a CatsGlobalContext and a TestCaseListener. Each dependency is held as a
 * supplier of its provider and is touched only when create runs. get routes every lookup through
 * the singleton context, so create builds the fuzzer at most once per stored instance. Matching by
 * type uses the set fixed in the constructor, which covers the fuzzer class, Fuzzer and Object.
 */
package com.teltevio.cats.fuzzer.http;

import com.teltevio.cats.context.CatsGlobalContext;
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

public class CheckDeletedResourcesNotAvailableFuzzer_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Supplier executorSupplier;
    private final Supplier testCaseListenerSupplier;
    private final Supplier catsGlobalContextSupplier;

    /**
     * The parameters arrive as executor, global context and listener, which is the order doCreate
     * resolves them and passes them on.
     */
    public CheckDeletedResourcesNotAvailableFuzzer_Bean(Supplier executorSupplier, Supplier catsGlobalContextSupplier, Supplier testCaseListenerSupplier) {

        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.executorSupplier = executorSupplier;
            this.catsGlobalContextSupplier = catsGlobalContextSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            // Any failure to load either named class ends construction with that exception, thrown
            // unchecked by sneakyThrow.
            this.types = Sets.of(Class.forName("com.teltevio.cats.fuzzer.http.CheckDeletedResourcesNotAvailableFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, contextClassLoader), Object.class);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public String getIdentifier() {
        return "W4sqE1jzCMkRiLw85PwTBa_66nU";
    }

    public Object get() {
        return this;
    }

    /**
     * Each supplier yields a provider. Its get runs inside a child of the passed context, so
     * instances with dependent scope are released together with this fuzzer. The global context is
     * resolved second and the listener third, matching the constructor signature.
     */
    private CheckDeletedResourcesNotAvailableFuzzer doCreate(CreationalContext context) {
        InjectableReferenceProvider executorProvider = (InjectableReferenceProvider) this.executorSupplier.get();
        CreationalContextImpl executorContext = CreationalContextImpl.child(executorProvider, context);
        SimpleExecutor executor = (SimpleExecutor) executorProvider.get(executorContext);
        InjectableReferenceProvider catsGlobalContextProvider = (InjectableReferenceProvider) this.catsGlobalContextSupplier.get();
        CreationalContextImpl catsGlobalContextContext = CreationalContextImpl.child(catsGlobalContextProvider, context);
        CatsGlobalContext catsGlobalContext = (CatsGlobalContext) catsGlobalContextProvider.get(catsGlobalContextContext);
        InjectableReferenceProvider testCaseListenerProvider = (InjectableReferenceProvider) this.testCaseListenerSupplier.get();
        CreationalContextImpl testCaseListenerContext = CreationalContextImpl.child(testCaseListenerProvider, context);
        TestCaseListener testCaseListener = (TestCaseListener) testCaseListenerProvider.get(testCaseListenerContext);

        return new CheckDeletedResourcesNotAvailableFuzzer(executor, catsGlobalContext, testCaseListener);
    }

    @Override
    public CheckDeletedResourcesNotAvailableFuzzer create(CreationalContext context) {

        try {
            return this.doCreate(context);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public CheckDeletedResourcesNotAvailableFuzzer get(CreationalContext context) {
        // Any context given by the caller goes unused. A context owned by this bean is created
        // instead, and the singleton context decides whether to return the existing fuzzer or call
        // create.
        ArcContainer container = Arc.container();
        CreationalContext creationalContext = new CreationalContextImpl(this);
        return (CheckDeletedResourcesNotAvailableFuzzer) container.getActiveContext(Singleton.class).get(this, creationalContext);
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
        return CheckDeletedResourcesNotAvailableFuzzer.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    /**
     * Equality rests on the identifier string: the same object is equal, and so is any
     * InjectableBean returning the identical identifier. Null or a non-bean is never equal.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                if (o instanceof InjectableBean) {
                    return "W4sqE1jzCMkRiLw85PwTBa_66nU".equals(((InjectableBean) o).getIdentifier());
                }

                return false;
            }

            return false;
        }
        return true;
    }

    /**
     * Constant, so beans that equals treats as the same also hash alike.
     */
    public int hashCode() {
        return -1367256765;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The return type exists only so callers can write throw before the call and satisfy the
        // compiler. The cast never converts the throwable, so its real type reaches the caller.
        throw (T) thrown;
    }
}
