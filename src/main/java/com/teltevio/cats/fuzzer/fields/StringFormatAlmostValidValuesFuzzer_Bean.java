/*
 * Registers a singleton bean with the ArC container that builds a
 * StringFormatAlmostValidValuesFuzzer from four dependencies. The constructor keeps one supplier
 * per dependency and loads the set of types the bean can be injected as. When the fuzzer is built,
 * the ServiceCaller, TestCaseListener, FilesArguments and InvalidDataFormat instances are resolved
 * in that order, each through its own child creational context, and passed to the fuzzer's
 * constructor. Lookups go through the singleton context, which calls create only while it holds no
 * instance. Because the bean is a Supplier returning itself, it can be passed to other beans like
 * the suppliers it receives.
 */
package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.generator.format.api.InvalidDataFormat;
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

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

public class StringFormatAlmostValidValuesFuzzer_Bean implements InjectableBean, Supplier {
    /**
     * This set has six entries, covering Object, Fuzzer, the base fuzzer classes and the fuzzer
     * class itself. An injection point of any of these types can resolve to this bean.
     */
    private final Set<Type> types;
    private final Supplier filesArgumentsSupplier;
    private final Supplier serviceCallerSupplier;
    /**
     * Fields are declared in a different order from the constructor parameters. Only the order in
     * doCreate decides which dependency is resolved first.
     */
    private final Supplier invalidDataFormatSupplier;
    private final Supplier testCaseListenerSupplier;

    public StringFormatAlmostValidValuesFuzzer_Bean(Supplier serviceCallerSupplier,
                                                    Supplier testCaseListenerSupplier,
                                                    Supplier filesArgumentsSupplier,
                                                    Supplier invalidDataFormatSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.serviceCallerSupplier = serviceCallerSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            this.filesArgumentsSupplier = filesArgumentsSupplier;
            this.invalidDataFormatSupplier = invalidDataFormatSupplier;
            // initialize set to false loads each class without running its static initializer. A
            // class the context loader cannot find raises ClassNotFoundException, which the catch
            // rethrows unchanged.
            this.types = Sets.of(new Type[]{Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseBoundaryFieldFuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.ExpectOnly4XXBaseFieldsFuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.fields.StringFormatAlmostValidValuesFuzzer", false, classLoader), Object.class});
        } catch (Throwable throwable) {
            // Because rethrow returns RuntimeException, the throw keyword here marks the end of
            // the constructor for the compiler, while checked exceptions still leave without being
            // declared.
            throw rethrow(throwable);
        }
    }

    public String getIdentifier() {
        // Another bean equals this one only when its identifier is this same string.
        return "X8HnAEjajCqkfTCEOobbuJbKwYU";
    }

    private StringFormatAlmostValidValuesFuzzer doCreate(CreationalContext context) {
        InjectableReferenceProvider serviceCallerProvider = (InjectableReferenceProvider)this.serviceCallerSupplier.get();
        // A separate child context per dependency records what that provider creates under this
        // fuzzer's creation, so it can be released together with the fuzzer.
        CreationalContextImpl childContext = CreationalContextImpl.child(serviceCallerProvider, context);
        Object serviceCaller = serviceCallerProvider.get(childContext);
        InjectableReferenceProvider testCaseListenerProvider = (InjectableReferenceProvider)this.testCaseListenerSupplier.get();
        childContext = CreationalContextImpl.child(testCaseListenerProvider, context);
        Object testCaseListener = testCaseListenerProvider.get(childContext);
        InjectableReferenceProvider filesArgumentsProvider = (InjectableReferenceProvider)this.filesArgumentsSupplier.get();
        childContext = CreationalContextImpl.child(filesArgumentsProvider, context);
        Object filesArguments = filesArgumentsProvider.get(childContext);
        // The InvalidDataFormat dependency is resolved last, after FilesArguments, following the
        // constructor's fourth parameter.
        InjectableReferenceProvider invalidDataFormatProvider = (InjectableReferenceProvider)this.invalidDataFormatSupplier.get();
        childContext = CreationalContextImpl.child(invalidDataFormatProvider, context);
        Object invalidDataFormat = invalidDataFormatProvider.get(childContext);
        // Each cast must match the provider's actual result; a mismatch fails here with
        // ClassCastException before the fuzzer is built.
        return new StringFormatAlmostValidValuesFuzzer((ServiceCaller)serviceCaller, (TestCaseListener)testCaseListener, (FilesArguments)filesArguments, (InvalidDataFormat)invalidDataFormat);
    }

    public StringFormatAlmostValidValuesFuzzer create(CreationalContext context) {
        try {
            return this.doCreate(context);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    public StringFormatAlmostValidValuesFuzzer get(CreationalContext context) {
        // The lookup builds a new creational context owned by this bean. The singleton context
        // uses it only if it must call create, and otherwise returns the instance it already
        // holds.
        CreationalContextImpl creationalContext = new CreationalContextImpl<>(this);
        return (StringFormatAlmostValidValuesFuzzer)Arc.container().getActiveContext(this.getScope()).get(this, creationalContext);
    }

    public Set<Type> getTypes() {
        return this.types;
    }

    public Class<? extends Annotation> getScope() {
        // The container holds no more than one fuzzer built by this bean.
        return Singleton.class;
    }

    public Class<?> getBeanClass() {
        return StringFormatAlmostValidValuesFuzzer.class;
    }

    public boolean isSuppressed() {
        // Never suppressed, so this bean is always considered during resolution.
        return false;
    }

    public boolean equals(Object other) {
        // Identity gives true; null and objects that are not InjectableBean give false; for any
        // other bean the result depends on matching identifiers.
        if (this != other) {
            if (other != null) {
                if (other instanceof InjectableBean) {
                    return this.getIdentifier().equals(((InjectableBean)other).getIdentifier());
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
        // A fixed value, so all instances of this class hash the same.
        return -1562791535;
    }

    public String toString() {
        return Beans.toString(this);
    }

    public Object get() {
        // Returning itself lets this bean be handed to other beans as the supplier of its own
        // reference provider.
        return this;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Under erasure the cast to T is a cast to Throwable, so it never fails, and the throwable
        // leaves exactly as it was passed in.
        throw (T) thrown;
    }
}
