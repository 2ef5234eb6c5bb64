/*
 * Exposes LeadingWhitespacesInFieldsTrimValidateFuzzer to the Quarkus ArC container as a singleton
 * bean. Requests go through get(CreationalContext) to the active singleton context, which calls
 * create once. create calls doCreate, which pulls a service caller, a test case listener and files
 * arguments from three providers and passes them to the fuzzer constructor.
 */
package com.teltevio.cats.fuzzer.fields.leading;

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

public class LeadingWhitespacesInFieldsTrimValidateFuzzer_Bean implements InjectableBean, Supplier {
    /**
     * Types under which this bean can be matched, filled once in the constructor and returned
     * unchanged by getTypes.
     */
    private final Set types;
    private final Supplier injectProviderSupplier3;
    private final Supplier injectProviderSupplier2;
    private final Supplier injectProviderSupplier1;

    public LeadingWhitespacesInFieldsTrimValidateFuzzer_Bean(final Supplier injectProviderSupplier1, final Supplier injectProviderSupplier2, final Supplier injectProviderSupplier3) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier1 = injectProviderSupplier1;
            this.injectProviderSupplier2 = injectProviderSupplier2;
            this.injectProviderSupplier3 = injectProviderSupplier3;
            // Each name is resolved with the thread's context class loader and without static
            // initialization. A lookup failure is rethrown unchecked by the catch below.
            this.types = Sets.of(new Class[]{Class.forName("com.teltevio.cats.fuzzer.fields.leading.LeadingWhitespacesInFieldsTrimValidateFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.ExpectOnly2XXBaseFieldsFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, contextClassLoader), Object.class, Class.forName("com.teltevio.cats.fuzzer.fields.base.InvisibleCharsBaseTrimValidateFuzzer", false, contextClassLoader)});
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "ktdPT4A68EfTUkJMWMsaNcHBZT0";
    }

    /**
     * Lets the bean be handed out as a Supplier of itself.
     */
    public Object get() {
        return this;
    }

    /**
     * The three providers are read in a fixed order that mirrors the fuzzer constructor: service
     * caller, test case listener, files arguments. A child creational context per lookup keeps
     * each dependency bound to the caller's context.
     */
    private LeadingWhitespacesInFieldsTrimValidateFuzzer doCreate(final CreationalContext context) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider) this.injectProviderSupplier1.get();
        Object serviceCaller = provider.get(CreationalContextImpl.child(provider, context));
        provider = (InjectableReferenceProvider) this.injectProviderSupplier2.get();
        Object testCaseListener = provider.get(CreationalContextImpl.child(provider, context));
        provider = (InjectableReferenceProvider) this.injectProviderSupplier3.get();
        Object filesArguments = provider.get(CreationalContextImpl.child(provider, context));
        return new LeadingWhitespacesInFieldsTrimValidateFuzzer((ServiceCaller) serviceCaller, (TestCaseListener) testCaseListener, (FilesArguments) filesArguments);
    }

    /**
     * A checked exception from doCreate is wrapped in CreationException, while a runtime exception
     * is rethrown as it is. Errors reach the outer catch and are rethrown unwrapped.
     */
    public LeadingWhitespacesInFieldsTrimValidateFuzzer create(final CreationalContext context) {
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
            throw rethrow(thrown);
        }
    }

    /**
     * The given context is unused. The active singleton context is asked with a new context bound
     * to this bean and returns the existing instance, building it through create only the first
     * time.
     */
    public LeadingWhitespacesInFieldsTrimValidateFuzzer get(final CreationalContext context) {
        ArcContainer container = Arc.container();
        CreationalContextImpl creationalContext = new CreationalContextImpl(this);
        return (LeadingWhitespacesInFieldsTrimValidateFuzzer) container.getActiveContext(Singleton.class).get(this, creationalContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return LeadingWhitespacesInFieldsTrimValidateFuzzer.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    /**
     * Beans compare equal by identifier string alone, so another InjectableBean reporting the same
     * identifier matches.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else {
            return other instanceof InjectableBean && "ktdPT4A68EfTUkJMWMsaNcHBZT0".equals(((InjectableBean) other).getIdentifier());
        }
    }

    /**
     * Returns a fixed value, so all instances of this bean share one hash code.
     */
    public int hashCode() {
        return 1596610149;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
