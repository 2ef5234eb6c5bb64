/*
 * Provides RandomResourcesFuzzer to the Arc container as a singleton that depends on a
 * SimpleExecutor, a FilesArguments and a TestCaseListener. A lookup goes through get to the
 * singleton context. Only if nothing is stored there does create run, which resolves the three
 * dependencies and calls the constructor. The type set built up front covers Fuzzer,
 * RandomResourcesFuzzer and Object, so type lookups for any of these find this bean.
 */
package com.teltevio.cats.fuzzer.http;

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

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class RandomResourcesFuzzer_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Supplier filesArgumentsSupplier;
    private final Supplier executorSupplier;
    private final Supplier testCaseListenerSupplier;

    /**
     * The parameter order matches the constructor arguments that doCreate later passes: executor,
     * files arguments, listener.
     */
    public RandomResourcesFuzzer_Bean(Supplier executorSupplier, Supplier filesArgumentsSupplier, Supplier testCaseListenerSupplier) {

        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.executorSupplier = executorSupplier;
            this.filesArgumentsSupplier = filesArgumentsSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            // Set order is irrelevant here. What matters is that both named classes load without
            // initialization, or construction fails through sneakyThrow.
            this.types = Sets.of(Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, contextClassLoader), Object.class, Class.forName("com.teltevio.cats.fuzzer.http.RandomResourcesFuzzer", false, contextClassLoader));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public String getIdentifier() {
        return "SWoZk-mMlfSUV17mJUYqF3Wo0ZA";
    }

    public Object get() {
        return this;
    }

    /**
     * Resolves the three dependencies in turn, each inside a child of the supplied context so
     * dependent instances are destroyed with this fuzzer. A failing provider stops creation before
     * the constructor runs.
     */
    private RandomResourcesFuzzer doCreate(CreationalContext context) {
        InjectableReferenceProvider executorProvider = (InjectableReferenceProvider) this.executorSupplier.get();
        CreationalContextImpl executorContext = CreationalContextImpl.child(executorProvider, context);
        SimpleExecutor executor = (SimpleExecutor) executorProvider.get(executorContext);
        InjectableReferenceProvider filesArgumentsProvider = (InjectableReferenceProvider) this.filesArgumentsSupplier.get();
        CreationalContextImpl filesArgumentsContext = CreationalContextImpl.child(filesArgumentsProvider, context);
        FilesArguments filesArguments = (FilesArguments) filesArgumentsProvider.get(filesArgumentsContext);
        InjectableReferenceProvider testCaseListenerProvider = (InjectableReferenceProvider) this.testCaseListenerSupplier.get();
        CreationalContextImpl testCaseListenerContext = CreationalContextImpl.child(testCaseListenerProvider, context);
        TestCaseListener testCaseListener = (TestCaseListener) testCaseListenerProvider.get(testCaseListenerContext);

        return new RandomResourcesFuzzer(executor, filesArguments, testCaseListener);
    }

    @Override
    public RandomResourcesFuzzer create(CreationalContext context) {

        // Errors and runtime exceptions are not wrapped, and any checked exception is turned into
        // a CreationException.
        try {
            return this.doCreate(context);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public RandomResourcesFuzzer get(CreationalContext context) {
        // The caller's context is dropped. A new context owned by this bean is passed so the
        // singleton context can return its stored instance or create it once.
        ArcContainer container = Arc.container();
        CreationalContext creationalContext = new CreationalContextImpl(this);
        return (RandomResourcesFuzzer) container.getActiveContext(Singleton.class).get(this, creationalContext);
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
        return RandomResourcesFuzzer.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    /**
     * Equal when identical, or when the other object is an InjectableBean with the same
     * identifier. Null and non-bean objects compare unequal.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                if (o instanceof InjectableBean) {
                    return "SWoZk-mMlfSUV17mJUYqF3Wo0ZA".equals(((InjectableBean) o).getIdentifier());
                }

                return false;
            }

            return false;
        }
        return true;
    }

    public int hashCode() {
        // A fixed hash keeps beans that equals treats as the same in one bucket.
        return 1120431057;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is inferred as unchecked at the call site, the original throwable escapes with
        // no wrapping and no throws clause.
        throw (T) thrown;
    }
}
