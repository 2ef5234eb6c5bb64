/*
 * Registers VeryLargeIntegersInNumericFieldsFuzzer with the Quarkus ArC container as a singleton
 * bean. The constructor keeps four suppliers of dependency providers and fixes the bean's type
 * set. create asks each provider for its dependency under a child creational context and builds
 * the fuzzer from the four results. get defers to the active Singleton context, which calls create
 * only when it holds no instance yet. A fixed identifier string decides equality between bean
 * objects.
 */
package com.teltevio.cats.fuzzer.fields;

import jakarta.inject.Singleton;

public class VeryLargeIntegersInNumericFieldsFuzzer_Bean implements io.quarkus.arc.InjectableBean,
        java.util.function.Supplier {

    /**
     * Five injectable types built once: the fuzzer class, its two base classes, the Fuzzer
     * interface and Object.
     */
    private final java.util.Set types;

    /**
     * Suppliers are unwrapped lazily in doCreate, not here, so each provider only needs to resolve
     * when the first instance is built.
     */
    private final java.util.function.Supplier filesArgumentsSupplier;

    private final java.util.function.Supplier testCaseListenerSupplier;

    private final java.util.function.Supplier serviceCallerSupplier;

    private final java.util.function.Supplier processingArgumentsSupplier;

    /**
     * Argument order is service caller, test case listener, files arguments, processing arguments,
     * and the container must keep it.
     */
    public VeryLargeIntegersInNumericFieldsFuzzer_Bean(java.util.function.Supplier serviceCallerSupplier,
                                                       java.util.function.Supplier testCaseListenerSupplier,
                                                       java.util.function.Supplier filesArgumentsSupplier,
                                                       java.util.function.Supplier processingArgumentsSupplier) {
        super();
        try {
            // Class names resolve through the thread's context class loader; initialize=false
            // skips static initializers.
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.serviceCallerSupplier = serviceCallerSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            this.filesArgumentsSupplier = filesArgumentsSupplier;
            this.processingArgumentsSupplier = processingArgumentsSupplier;
            types = io.quarkus.arc.impl.Sets.of(Class.forName("com.teltevio.cats.fuzzer.fields.base.ExpectOnly4XXBaseFieldsFuzzer",
                    false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer",
                    false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer",
                    false, contextClassLoader), java.lang.Object.class, Class.forName(
                    "com.teltevio.cats.fuzzer.fields.VeryLargeIntegersInNumericFieldsFuzzer", false,
                    contextClassLoader));
        } catch (Throwable e) {
            // Throws the caught throwable as it is, checked or not, without a wrapper.
            throw rethrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        // Kept in step with the literal in equals; changing one without the other breaks bean
        // equality.
        return "IZLqetQPQkOXtENSPCpDY4vzCRQ";
    }

    @Override
    public Object get() {
        // Returning the bean itself lets it serve as a Supplier, as the suppliers it receives do.
        return this;
    }

    /**
     * Each dependency gets its own child creational context, so dependent instances are tied to
     * the parent and destroyed with it. The casts match the fuzzer's constructor; a wrong type
     * fails with ClassCastException.
     */
    private com.teltevio.cats.fuzzer.fields.VeryLargeIntegersInNumericFieldsFuzzer doCreate(jakarta.enterprise.context.spi.CreationalContext creationalContext) {
        io.quarkus.arc.InjectableReferenceProvider serviceCallerProvider = (io.quarkus.arc.InjectableReferenceProvider) serviceCallerSupplier.get();
        Object serviceCaller = serviceCallerProvider
                .get(io.quarkus.arc.impl.CreationalContextImpl.child(serviceCallerProvider, creationalContext));
        io.quarkus.arc.InjectableReferenceProvider testCaseListenerProvider = (io.quarkus.arc.InjectableReferenceProvider) testCaseListenerSupplier.get();
        Object testCaseListener = testCaseListenerProvider.get(io.quarkus.arc.impl.CreationalContextImpl.child(testCaseListenerProvider,
                creationalContext));
        io.quarkus.arc.InjectableReferenceProvider filesArgumentsProvider = (io.quarkus.arc.InjectableReferenceProvider) filesArgumentsSupplier.get();
        Object filesArguments = filesArgumentsProvider
                .get(io.quarkus.arc.impl.CreationalContextImpl.child(filesArgumentsProvider, creationalContext));
        io.quarkus.arc.InjectableReferenceProvider processingArgumentsProvider = (io.quarkus.arc.InjectableReferenceProvider) processingArgumentsSupplier.get();
        Object processingArguments = processingArgumentsProvider
                .get(io.quarkus.arc.impl.CreationalContextImpl.child(processingArgumentsProvider, creationalContext));
        return new com.teltevio.cats.fuzzer.fields.VeryLargeIntegersInNumericFieldsFuzzer((com.teltevio.cats.io.ServiceCaller) serviceCaller,
                (com.teltevio.cats.report.TestCaseListener) testCaseListener, (com.teltevio.cats.args.FilesArguments) filesArguments,
                (com.teltevio.cats.args.ProcessingArguments) processingArguments);
    }

    @Override
    public com.teltevio.cats.fuzzer.fields.VeryLargeIntegersInNumericFieldsFuzzer create(jakarta.enterprise.context.spi.CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (java.lang.Exception e) {
            // Runtime exceptions propagate unchanged; checked ones are wrapped in
            // CreationException.
            if (e instanceof java.lang.RuntimeException) {
                throw e;
            } else {
                throw new jakarta.enterprise.inject.CreationException(e);
            }
        }
    }

    @Override
    public com.teltevio.cats.fuzzer.fields.VeryLargeIntegersInNumericFieldsFuzzer get(jakarta.enterprise.context.spi.CreationalContext creationalContext) {
        // The first call makes the Singleton context call create; later calls return the stored
        // instance, and the new creational context goes unused.
        return (com.teltevio.cats.fuzzer.fields.VeryLargeIntegersInNumericFieldsFuzzer) io.quarkus.arc.Arc.container().getActiveContext(jakarta.inject.Singleton.class)
                .get(this, new io.quarkus.arc.impl.CreationalContextImpl(this));
    }

    @Override
    public java.util.Set getTypes() {
        return types;
    }

    @Override
    public java.lang.Class getScope() {
        // Singleton scope: the instance is shared and handed out without a client proxy.
        return Singleton.class;
    }

    @Override
    public java.lang.Class getBeanClass() {
        return VeryLargeIntegersInNumericFieldsFuzzer.class;
    }

    @Override
    public boolean isSuppressed() {
        // Always false, so the bean stays available for injection.
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Equality checks only the identifier of any other InjectableBean, not its class.
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o instanceof io.quarkus.arc.InjectableBean) {
            return "IZLqetQPQkOXtENSPCpDY4vzCRQ".equals(((io.quarkus.arc.InjectableBean) o).getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Fixed value, independent of any state.
        return 801622719;
    }

    @Override
    public String toString() {
        return io.quarkus.arc.impl.Beans.toString(this);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the real throwable is thrown; the return type
        // exists only for throw rethrow(e) at call sites.
        throw (T) thrown;
    }
}
