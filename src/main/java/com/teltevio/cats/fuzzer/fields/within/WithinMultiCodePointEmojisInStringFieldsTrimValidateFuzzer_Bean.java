/*
 * Makes a trim-then-validate emoji fuzzer available from the Arc container as one shared
 * singleton. Construction records the bean's types and the suppliers for its three dependencies.
 * Creation is lazy: the singleton context calls create, and doCreate resolves the service caller,
 * then the test case listener, then the files arguments, each under a child context, before
 * calling the fuzzer constructor.
 */
package com.teltevio.cats.fuzzer.fields.within;

import com.teltevio.cats.args.FilesArguments;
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

public class WithinMultiCodePointEmojisInStringFieldsTrimValidateFuzzer_Bean implements InjectableBean, Supplier {
    /**
     * Lookup types for this bean. The set holds six classes, including Object, and no order among
     * them matters.
     */
    private final Set types;
    private final Supplier testCaseListenerSupplier;
    private final Supplier serviceCallerSupplier;
    private final Supplier filesArgumentsSupplier;

    public WithinMultiCodePointEmojisInStringFieldsTrimValidateFuzzer_Bean(final Supplier serviceCallerSupplier, final Supplier testCaseListenerSupplier, final Supplier filesArgumentsSupplier) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.serviceCallerSupplier = serviceCallerSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            this.filesArgumentsSupplier = filesArgumentsSupplier;
            // A class missing at run time makes Class.forName throw ClassNotFoundException, which
            // the catch below rethrows as is, so construction fails instead of leaving the type
            // set null.
            this.types = Sets.of(new Class[]{Class.forName("com.teltevio.cats.fuzzer.fields.base.ExpectOnly2XXBaseFieldsFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.within.WithinMultiCodePointEmojisInStringFieldsTrimValidateFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, contextClassLoader), Object.class, Class.forName("com.teltevio.cats.fuzzer.fields.base.InvisibleCharsBaseTrimValidateFuzzer", false, contextClassLoader)});
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getIdentifier() {
        return "YuBzEK9X6r4F3feoddQXHs0_Lfo";
    }

    public Object get() {
        return this;
    }

    private WithinMultiCodePointEmojisInStringFieldsTrimValidateFuzzer doCreate(final CreationalContext context) {
        Object provider = this.serviceCallerSupplier.get();
        // The child context ties the service caller's dependent state to the fuzzer being built.
        // Destroying the fuzzer's context then also releases what was created for it.
        CreationalContext childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
        Object serviceCaller = ((InjectableReferenceProvider)provider).get(childContext);
        provider = this.testCaseListenerSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
        Object testCaseListener = ((InjectableReferenceProvider)provider).get(childContext);
        provider = this.filesArgumentsSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
        Object filesArguments = ((InjectableReferenceProvider)provider).get(childContext);
        return new WithinMultiCodePointEmojisInStringFieldsTrimValidateFuzzer((ServiceCaller)serviceCaller, (TestCaseListener)testCaseListener, (FilesArguments)filesArguments);
    }

    /**
     * Runtime exceptions are rethrown directly. Any checked exception becomes a CreationException.
     * The surrounding catch forwards errors and everything else untouched through sneakyThrow.
     */
    public WithinMultiCodePointEmojisInStringFieldsTrimValidateFuzzer create(final CreationalContext context) {
        try {
            try {
                return this.doCreate(context);
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw e;
                } else {
                    throw new CreationException(e);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public WithinMultiCodePointEmojisInStringFieldsTrimValidateFuzzer get(final CreationalContext context) {
        // The singleton context owns the single instance. Handing it this bean plus a new
        // creational context makes it call create only on first use, then return the same fuzzer
        // afterwards.
        ArcContainer container = Arc.container();
        CreationalContextImpl creationalContext = new CreationalContextImpl(this);
        return (WithinMultiCodePointEmojisInStringFieldsTrimValidateFuzzer)container.getActiveContext(Singleton.class).get(this, creationalContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        // Singleton scope keeps one instance for the container's lifetime.
        return Singleton.class;
    }

    public Class getBeanClass() {
        return WithinMultiCodePointEmojisInStringFieldsTrimValidateFuzzer.class;
    }

    /**
     * False keeps the bean eligible for resolution at all times.
     */
    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                // Only the identifier is compared, so two different bean objects reporting the
                // same identifier are treated as equal.
                if (o instanceof InjectableBean) {
                    return "YuBzEK9X6r4F3feoddQXHs0_Lfo".equals(((InjectableBean)o).getIdentifier());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        return -169133552;
    }

    public String toString() {
        return Beans.toString(this);
    }

    /**
     * Rethrows any throwable without wrapping. The unchecked cast to the type parameter lets
     * checked exceptions leave methods that do not declare them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
