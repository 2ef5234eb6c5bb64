/*
 * Registers StringFieldsLeftBoundaryFuzzer with the Quarkus ArC container as a singleton bean. It
 * stores suppliers for the service caller, test case listener and files arguments providers, and
 * the bean is offered under the boundary, 4XX-only and base field fuzzer types. doCreate resolves
 * the three dependencies in constructor order, each under a child creational context, and builds
 * the fuzzer. create wraps checked failures in CreationException, while get(CreationalContext)
 * goes through the Singleton context so that one instance is shared. Equality and hashing use a
 * fixed identifier and a constant.
 */
package com.teltevio.cats.fuzzer.fields;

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

public class StringFieldsLeftBoundaryFuzzer_Bean implements InjectableBean, Supplier {
    private final Set types;
    private final Supplier testCaseListenerSupplier;
    private final Supplier filesArgumentsSupplier;
    /**
     * The field order differs from the constructor's parameter order, and each supplier is
     * assigned by name.
     */
    private final Supplier serviceCallerSupplier;

    public StringFieldsLeftBoundaryFuzzer_Bean(Supplier serviceCallerSupplier, Supplier testCaseListenerSupplier, Supplier filesArgumentsSupplier) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.serviceCallerSupplier = serviceCallerSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            this.filesArgumentsSupplier = filesArgumentsSupplier;
            // Each class is loaded through the context class loader without running static
            // initializers. The container matches injection points against these six types.
            this.types = Sets.of(Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseBoundaryFieldFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.ExpectOnly4XXBaseFieldsFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.StringFieldsLeftBoundaryFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, contextClassLoader), Object.class);
        } catch (Throwable t) {
            // A failed class load is rethrown unwrapped, even though the constructor declares no
            // exceptions.
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "0SX6jtgokV-EoFSBeDNYjOsQTtI";
    }

    /**
     * Returns the bean itself, so a Supplier of this bean hands out the provider, as doCreate
     * expects of its own suppliers.
     */
    public Object get() {
        return this;
    }

    private StringFieldsLeftBoundaryFuzzer doCreate(CreationalContext context) {
        InjectableReferenceProvider prov1 = (InjectableReferenceProvider)this.serviceCallerSupplier.get();
        // The child context lets an instance created for this dependency be destroyed along with
        // the parent creation.
        CreationalContextImpl child1 = CreationalContextImpl.child(prov1, context);
        Object serviceCaller = prov1.get(child1);
        InjectableReferenceProvider prov2 = (InjectableReferenceProvider)this.testCaseListenerSupplier.get();
        CreationalContextImpl child2 = CreationalContextImpl.child(prov2, context);
        Object testCaseListener = prov2.get(child2);
        InjectableReferenceProvider prov3 = (InjectableReferenceProvider)this.filesArgumentsSupplier.get();
        CreationalContextImpl child3 = CreationalContextImpl.child(prov3, context);
        // files arguments is cast immediately, while the other dependencies are cast when passed
        // to the constructor. A mismatched provider type raises ClassCastException.
        FilesArguments filesArguments = (FilesArguments)prov3.get(child3);
        // Argument order must match the StringFieldsLeftBoundaryFuzzer constructor: service
        // caller, then test case listener, then files arguments.
        return new StringFieldsLeftBoundaryFuzzer((ServiceCaller)serviceCaller, (TestCaseListener)testCaseListener, filesArguments);
    }

    public StringFieldsLeftBoundaryFuzzer create(CreationalContext context) {
        try {
            try {
                return this.doCreate(context);
            } catch (Exception e) {
                // Unchecked exceptions are rethrown unchanged, and checked ones become
                // CreationException with the original as cause.
                if (e instanceof RuntimeException) {
                    throw e;
                } else {
                    throw new CreationException(e);
                }
            }
        } catch (Throwable t) {
            // Errors escape through rethrow unchanged.
            throw rethrow(t);
        }
    }

    public StringFieldsLeftBoundaryFuzzer get(CreationalContext context) {
        ArcContainer container = Arc.container();
        // The context argument is replaced by a new one bound to this bean.
        CreationalContextImpl creationalContext = new CreationalContextImpl(this);
        // Singleton scope means later calls return the instance already held rather than running
        // create again.
        return (StringFieldsLeftBoundaryFuzzer)container.getActiveContext(Singleton.class).get(this, creationalContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return StringFieldsLeftBoundaryFuzzer.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                if (o instanceof InjectableBean) {
                    // Equality depends only on the identifier, so any InjectableBean with the same
                    // string is equal.
                    return "0SX6jtgokV-EoFSBeDNYjOsQTtI".equals(((InjectableBean)o).getIdentifier());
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
        // A constant hash shared by all instances of this class.
        return -2107436064;
    }

    public String toString() {
        return Beans.toString(this);
    }

    @SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // After erasure the cast to T is not checked, so any Throwable is thrown without being
        // declared. The method never returns, and callers use "throw rethrow(t)".
        throw (T) x;
    }


}
