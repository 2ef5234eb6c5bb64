/*
 * Describes one singleton bean to the Quarkus ArC container and builds the
 * LeadingControlCharsInFieldsTrimValidateFuzzer it stands for. The constructor only stores three
 * dependency suppliers and loads the type set. When the container calls get, the singleton context
 * either returns the existing fuzzer or calls create. create hands off to doCreate, which resolves
 * each dependency and calls the fuzzer constructor. equals compares beans by a fixed identifier
 * string.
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

public class LeadingControlCharsInFieldsTrimValidateFuzzer_Bean implements InjectableBean, Supplier {
    private final Set types;
    /**
     * Each supplier yields an InjectableReferenceProvider for one fuzzer constructor argument.
     * Only doCreate calls them, so dependencies are looked up when the fuzzer is first created,
     * not when this bean is built.
     */
    private final Supplier filesArgumentsSupplier;
    private final Supplier testCaseListenerSupplier;
    private final Supplier serviceCallerSupplier;

    public LeadingControlCharsInFieldsTrimValidateFuzzer_Bean(Supplier serviceCallerSupplier, Supplier testCaseListenerSupplier,
            Supplier filesArgumentsSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.serviceCallerSupplier = serviceCallerSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            this.filesArgumentsSupplier = filesArgumentsSupplier;
            // Classes are loaded through the thread's context class loader with initialize set to
            // false, so their static initializers do not run here. A name that cannot be found
            // throws ClassNotFoundException, which the catch below rethrows unchanged.
            types = Sets.of(
                    Class.forName("com.teltevio.cats.fuzzer.fields.base.ExpectOnly2XXBaseFieldsFuzzer", false, classLoader),
                    Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, classLoader),
                    Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, classLoader),
                    Object.class,
                    Class.forName("com.teltevio.cats.fuzzer.fields.leading.LeadingControlCharsInFieldsTrimValidateFuzzer", false, classLoader),
                    Class.forName("com.teltevio.cats.fuzzer.fields.base.InvisibleCharsBaseTrimValidateFuzzer", false, classLoader)
            );
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getIdentifier() {
        return "zf4GHmt1yGL69PmW4fi-YIevhRA";
    }

    public Object get() {
        // Returning the bean itself lets any holder of this Supplier unwrap it as an
        // InjectableReferenceProvider, the same way doCreate unwraps its own three suppliers.
        return this;
    }

    private LeadingControlCharsInFieldsTrimValidateFuzzer doCreate(CreationalContext context) {
        Object serviceCallerProvider = this.serviceCallerSupplier.get();
        // Each dependency gets a child of the incoming context, so anything created for it is tied
        // to this fuzzer's creation. The order service caller, test case listener, files arguments
        // must match the constructor call at the end.
        CreationalContext serviceCallerContext = CreationalContextImpl.child((InjectableReferenceProvider)serviceCallerProvider, context);
        ServiceCaller serviceCaller = (ServiceCaller)((InjectableReferenceProvider)serviceCallerProvider).get(serviceCallerContext);
        Object testCaseListenerProvider = this.testCaseListenerSupplier.get();
        CreationalContext testCaseListenerContext = CreationalContextImpl.child((InjectableReferenceProvider)testCaseListenerProvider, context);
        TestCaseListener testCaseListener = (TestCaseListener)((InjectableReferenceProvider)testCaseListenerProvider).get(testCaseListenerContext);
        Object filesArgumentsProvider = this.filesArgumentsSupplier.get();
        CreationalContext filesArgumentsContext = CreationalContextImpl.child((InjectableReferenceProvider)filesArgumentsProvider, context);
        FilesArguments filesArguments = (FilesArguments)((InjectableReferenceProvider)filesArgumentsProvider).get(filesArgumentsContext);
        return new LeadingControlCharsInFieldsTrimValidateFuzzer(serviceCaller, testCaseListener, filesArguments);
    }

    public LeadingControlCharsInFieldsTrimValidateFuzzer create(CreationalContext context) {
        try {
            try {
                // Runtime exceptions pass through unchanged and checked ones are wrapped in
                // CreationException. The outer catch rethrows whatever arrives, Errors included,
                // without a throws clause.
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

    public LeadingControlCharsInFieldsTrimValidateFuzzer get(CreationalContext context) {
        ArcContainer container = Arc.container();
        // The passed context is not used. A fresh one owned by this bean goes to the singleton
        // context, which returns the stored fuzzer or calls create to make it.
        CreationalContext creationalContext = new CreationalContextImpl(this);
        return (LeadingControlCharsInFieldsTrimValidateFuzzer)container.getActiveContext(this.getScope()).get(this, creationalContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return LeadingControlCharsInFieldsTrimValidateFuzzer.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                if (other instanceof InjectableBean) {
                    // For example, another instance of this class yields true because it reports
                    // the same identifier, while null or a String yields false.
                    return "zf4GHmt1yGL69PmW4fi-YIevhRA".equals(((InjectableBean)other).getIdentifier());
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
        return -1947722522;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without having to declare checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so this cast never fails and the original throwable propagates as
        // is. The return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
