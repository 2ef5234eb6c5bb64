/*
 * Supplies OnlyMultiCodePointEmojisInFieldsTrimValidateFuzzer as a singleton bean. Construction
 * records four dependency suppliers and six bean types without resolving anything. The instance is
 * built through create, which runs when get asks the active singleton context for a bean that does
 * not exist yet. doCreate then resolves the service caller, test case listener, files arguments
 * and filter arguments, in that order, for the fuzzer's constructor.
 */
package com.teltevio.cats.fuzzer.fields.only;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;

import io.quarkus.arc.Arc;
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

public class OnlyMultiCodePointEmojisInFieldsTrimValidateFuzzer_Bean implements InjectableBean, Supplier {
    /**
     * Fixed after construction and returned as is by getTypes. An injection point typed as any
     * entry, such as Fuzzer or BaseFieldsFuzzer, can resolve to this bean.
     */
    private final Set types;
    private final Supplier filesArgumentsSupplier;
    private final Supplier filterArgumentsSupplier;
    private final Supplier serviceCallerSupplier;
    private final Supplier testCaseListenerSupplier;

    public OnlyMultiCodePointEmojisInFieldsTrimValidateFuzzer_Bean(Supplier serviceCallerSupplier, Supplier testCaseListenerSupplier, Supplier filesArgumentsSupplier, Supplier filterArgumentsSupplier) {
        try {
            // Type names resolve through the current thread's context class loader, not through
            // this class's own loader.
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.serviceCallerSupplier = serviceCallerSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            this.filesArgumentsSupplier = filesArgumentsSupplier;
            this.filterArgumentsSupplier = filterArgumentsSupplier;
            // bean types are loaded lazily through the context class loader
            Object[] beanTypes = new Object[6];
            // Loading with false skips static initialisers. If the array size changes, the number
            // of entries here must change with it, or Sets.of receives a null slot.
            beanTypes[0] = Class.forName("com.teltevio.cats.fuzzer.fields.only.OnlyMultiCodePointEmojisInFieldsTrimValidateFuzzer", false, contextClassLoader);
            beanTypes[1] = Class.forName("com.teltevio.cats.fuzzer.fields.base.Expect4XXForRequiredBaseFieldsFuzzer", false, contextClassLoader);
            beanTypes[2] = Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, contextClassLoader);
            beanTypes[3] = Class.forName("com.teltevio.cats.fuzzer.fields.only.InvisibleCharsOnlyTrimValidateFuzzer", false, contextClassLoader);
            beanTypes[4] = Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, contextClassLoader);
            beanTypes[5] = Object.class;
            this.types = Sets.of(beanTypes);
        } catch (Throwable undeclared) {
            // Any failure while loading a type is passed on unchanged, so the bean object is never
            // left half built.
            throw rethrow(undeclared);
        }
    }

    public String getIdentifier() {
        return "GefUlunkwLrjjf7kwJJZ7emyyV0";
    }

    /**
     * Returning itself lets this object be handed to other beans as the same kind of supplier that
     * this constructor takes.
     */
    public Object get() {
        return this;
    }

    /**
     * Every provider gets a child of the given creational context, so the dependent instances it
     * creates are recorded with this bean. The order of resolution follows the fuzzer
     * constructor's parameters, with filter arguments last.
     */
    private OnlyMultiCodePointEmojisInFieldsTrimValidateFuzzer doCreate(CreationalContext creationalContext) {
        Object serviceCallerProvider = this.serviceCallerSupplier.get();
        Object serviceCaller = ((InjectableReferenceProvider)serviceCallerProvider).get(CreationalContextImpl.child((InjectableReferenceProvider)serviceCallerProvider, creationalContext));
        Object testCaseListenerProvider = this.testCaseListenerSupplier.get();
        Object testCaseListener = ((InjectableReferenceProvider)testCaseListenerProvider).get(CreationalContextImpl.child((InjectableReferenceProvider)testCaseListenerProvider, creationalContext));
        Object filesArgumentsProvider = this.filesArgumentsSupplier.get();
        Object filesArguments = ((InjectableReferenceProvider)filesArgumentsProvider).get(CreationalContextImpl.child((InjectableReferenceProvider)filesArgumentsProvider, creationalContext));
        Object filterArgumentsProvider = this.filterArgumentsSupplier.get();
        return new OnlyMultiCodePointEmojisInFieldsTrimValidateFuzzer((ServiceCaller)serviceCaller, (TestCaseListener)testCaseListener, (FilesArguments)filesArguments, (FilterArguments)((InjectableReferenceProvider)filterArgumentsProvider).get(CreationalContextImpl.child((InjectableReferenceProvider)filterArgumentsProvider, creationalContext)));
    }

    /**
     * Unchecked exceptions are kept as they are, and checked ones are wrapped in
     * CreationException.
     */
    public OnlyMultiCodePointEmojisInFieldsTrimValidateFuzzer create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw e;
            } else {
                throw new CreationException(e);
            }
        }
    }

    /**
     * The singleton context calls create only while it holds no instance yet. The caller's context
     * is replaced by a new one bound to this bean.
     */
    public OnlyMultiCodePointEmojisInFieldsTrimValidateFuzzer get(CreationalContext creationalContext) {
        return (OnlyMultiCodePointEmojisInFieldsTrimValidateFuzzer)Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return OnlyMultiCodePointEmojisInFieldsTrimValidateFuzzer.class;
    }

    /**
     * Always false, so this bean is never excluded from resolution.
     */
    public boolean isSuppressed() {
        return false;
    }

    /**
     * Two beans count as equal when they report the same identifier, whatever their class or
     * instance.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else {
            return o instanceof InjectableBean && "GefUlunkwLrjjf7kwJJZ7emyyV0".equals(((InjectableBean)o).getIdentifier());
        }
    }

    /**
     * Constant across instances, in line with equals, which depends only on the shared identifier.
     */
    public int hashCode() {
        return 789998214;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
