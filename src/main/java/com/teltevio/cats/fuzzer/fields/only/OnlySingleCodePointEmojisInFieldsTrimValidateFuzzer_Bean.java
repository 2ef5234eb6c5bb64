/*
 * Describes to the ArC container how to build and scope one
 * OnlySingleCodePointEmojisInFieldsTrimValidateFuzzer. The constructor keeps four suppliers of
 * dependency providers and fixes the set of types this bean can be injected as. A request for an
 * instance goes through get(CreationalContext) to the active Singleton context, which calls create
 * when it holds no instance yet. create runs doCreate, which takes a ServiceCaller,
 * TestCaseListener, FilesArguments and FilterArguments from their providers under child contexts
 * and passes them to the fuzzer constructor. Bean equality rests on a fixed identifier string.
 */
package com.teltevio.cats.fuzzer.fields.only;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public class OnlySingleCodePointEmojisInFieldsTrimValidateFuzzer_Bean implements InjectableBean,
        Supplier {
    /**
     * Bean types, built once in the constructor and handed back as is by getTypes.
     */
    private final Set types;
    /**
     * Each supplier yields an InjectableReferenceProvider; none is called in the constructor, only
     * in doCreate when an instance is built.
     */
    private final Supplier serviceCallerSupplier;
    private final Supplier filesArgumentsSupplier;
    private final Supplier filterArgumentsSupplier;
    private final Supplier testCaseListenerSupplier;

    public OnlySingleCodePointEmojisInFieldsTrimValidateFuzzer_Bean(
            Supplier serviceCallerSupplier,
            Supplier testCaseListenerSupplier,
            Supplier filesArgumentsSupplier,
            Supplier filterArgumentsSupplier) {
        try {
            // Every Class.forName below uses the constructing thread's context class loader, and
            // passing false loads each class without running its static initializers.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.serviceCallerSupplier = serviceCallerSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            this.filesArgumentsSupplier = filesArgumentsSupplier;
            this.filterArgumentsSupplier = filterArgumentsSupplier;
            // Capacity 6 matches the six types added; the set drops any duplicate before Sets.of
            // builds the final set from its contents.
            HashSet typeClasses = new HashSet(6);
            // A name that cannot be loaded throws ClassNotFoundException, which the catch passes
            // on unchecked through rethrow, so construction fails.
            typeClasses.add(Class.forName("com.teltevio.cats.fuzzer.fields.only.OnlySingleCodePointEmojisInFieldsTrimValidateFuzzer", false, classLoader));
            typeClasses.add(Class.forName("com.teltevio.cats.fuzzer.fields.base.Expect4XXForRequiredBaseFieldsFuzzer", false, classLoader));
            typeClasses.add(Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, classLoader));
            typeClasses.add(Class.forName("com.teltevio.cats.fuzzer.fields.only.InvisibleCharsOnlyTrimValidateFuzzer", false, classLoader));
            typeClasses.add(Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, classLoader));
            // Object is listed as well, so a lookup by Object also matches this bean.
            typeClasses.add(Object.class);
            this.types = Sets.of(typeClasses.toArray(new Object[0]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        // equals compares this string, so changing it changes which bean objects count as equal.
        return "iyso7ByKg8o2kmaU6ulwS16-tjc";
    }

    public Object get() {
        // Returning this lets the bean object serve as its own Supplier wherever one is expected.
        return this;
    }

    /**
     * Dependencies are resolved in the order the fuzzer constructor takes them: service caller,
     * test case listener, files arguments, filter arguments.
     */
    private OnlySingleCodePointEmojisInFieldsTrimValidateFuzzer doCreate(CreationalContext context) {
        InjectableReferenceProvider serviceCallerProvider = (InjectableReferenceProvider) this.serviceCallerSupplier.get();
        // A child of the caller's context links anything the provider makes to this fuzzer
        // instance, so it can be released along with the parent context.
        CreationalContextImpl serviceCallerContext = CreationalContextImpl.child(serviceCallerProvider, context);
        Object serviceCaller = serviceCallerProvider.get(serviceCallerContext);
        InjectableReferenceProvider testCaseListenerProvider = (InjectableReferenceProvider) this.testCaseListenerSupplier.get();
        CreationalContextImpl testCaseListenerContext = CreationalContextImpl.child(testCaseListenerProvider, context);
        Object testCaseListener = testCaseListenerProvider.get(testCaseListenerContext);
        InjectableReferenceProvider filesArgumentsProvider = (InjectableReferenceProvider) this.filesArgumentsSupplier.get();
        CreationalContextImpl filesArgumentsContext = CreationalContextImpl.child(filesArgumentsProvider, context);
        Object filesArguments = filesArgumentsProvider.get(filesArgumentsContext);
        InjectableReferenceProvider filterArgumentsProvider = (InjectableReferenceProvider) this.filterArgumentsSupplier.get();
        CreationalContextImpl filterArgumentsContext = CreationalContextImpl.child(filterArgumentsProvider, context);
        Object filterArguments = filterArgumentsProvider.get(filterArgumentsContext);
        // Each cast throws ClassCastException if a provider yields an object of another type.
        return new OnlySingleCodePointEmojisInFieldsTrimValidateFuzzer((ServiceCaller) serviceCaller, (TestCaseListener) testCaseListener, (FilesArguments) filesArguments, (FilterArguments) filterArguments);
    }

    /**
     * Runtime exceptions from doCreate pass through unchanged and checked ones are wrapped in
     * CreationException, so callers only see unchecked exceptions.
     */
    public OnlySingleCodePointEmojisInFieldsTrimValidateFuzzer create(CreationalContext context) {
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
     * The passed context is ignored; a new CreationalContextImpl owned by this bean goes to the
     * active Singleton context, which returns the instance it holds or makes one through create.
     */
    public OnlySingleCodePointEmojisInFieldsTrimValidateFuzzer get(CreationalContext context) {
        ArcContainer container = Arc.container();
        CreationalContext creationalContext = new CreationalContextImpl(this);
        Context activeContext = container.getActiveContext(Singleton.class);
        return (OnlySingleCodePointEmojisInFieldsTrimValidateFuzzer) activeContext.get(this, creationalContext);
    }

    /**
     * An injection point asking for any type in this set can resolve to this bean.
     */
    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        // Singleton scope: the container's Singleton context holds one instance of this bean.
        return Singleton.class;
    }

    public Class getBeanClass() {
        return OnlySingleCodePointEmojisInFieldsTrimValidateFuzzer.class;
    }

    /**
     * Returning false keeps this bean available for resolution.
     */
    public boolean isSuppressed() {
        return false;
    }

    /**
     * Any InjectableBean with the same identifier counts as equal, whatever its class; null or a
     * non-bean argument gives false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (other instanceof InjectableBean) {
            InjectableBean otherBean = (InjectableBean) other;
            return "iyso7ByKg8o2kmaU6ulwS16-tjc".equals(otherBean.getIdentifier());
        } else {
            return false;
        }
    }

    public int hashCode() {
        // A fixed hash, so all instances of this class hash alike, matching equals for any two of
        // them.
        return 1228638331;
    }

    public String toString() {
        // The text form comes from ArC's Beans helper.
        return Beans.toString(this);
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...), which tells the
        // compiler the constructor ends there and keeps the final fields definitely assigned.
        throw (T) thrown;
    }
}
