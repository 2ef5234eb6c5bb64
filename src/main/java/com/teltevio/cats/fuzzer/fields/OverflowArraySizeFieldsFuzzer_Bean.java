/*
 * Registers OverflowArraySizeFieldsFuzzer with the Quarkus ArC container as a singleton bean and
 * builds it when first requested. The constructor keeps two suppliers of dependency providers and
 * resolves the set of types this bean is offered under. create asks each provider for its instance
 * under a child creational context, then passes the field executor and processing arguments to the
 * fuzzer constructor. get(CreationalContext) goes through the active Singleton context, which
 * decides whether create runs. Equality and hashing follow the fixed identifier string rather than
 * object identity.
 */
package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.fuzzer.executor.FieldsIteratorExecutor;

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

public class OverflowArraySizeFieldsFuzzer_Bean implements InjectableBean, Supplier {
    private final Set types;
    /**
     * Each supplier yields an InjectableReferenceProvider for one constructor dependency, and it
     * is only called inside doCreate.
     */
    private final Supplier processingArgumentsSupplier;
    private final Supplier fieldsExecutorSupplier;

    public OverflowArraySizeFieldsFuzzer_Bean(Supplier fieldsExecutorSupplier, Supplier processingArgumentsSupplier) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.fieldsExecutorSupplier = fieldsExecutorSupplier;
            this.processingArgumentsSupplier = processingArgumentsSupplier;
            // initialize=false loads each class through the context class loader without running
            // its static initializers. The container matches injection points against this set, so
            // the bean can be injected under any listed type.
            this.types = Sets.of(Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseReplaceFieldsFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, contextClassLoader), Object.class, Class.forName("com.teltevio.cats.fuzzer.fields.OverflowArraySizeFieldsFuzzer", false, contextClassLoader));
        } catch (Throwable t) {
            // rethrow lets a ClassNotFoundException leave unwrapped, even though the constructor
            // declares no checked exceptions.
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "XBspF_rQHwXcmqXFIMXRfRJirUs";
    }

    /**
     * Returning the bean itself means a Supplier held for this bean yields the provider, which is
     * how doCreate uses its own dependency suppliers.
     */
    public Object get() {
        return this;
    }

    private OverflowArraySizeFieldsFuzzer doCreate(CreationalContext context) {
        InjectableReferenceProvider prov1 = (InjectableReferenceProvider)this.fieldsExecutorSupplier.get();
        // The child context links the dependency's instance to this bean's creation, so it can be
        // released together with the parent.
        CreationalContextImpl child1 = CreationalContextImpl.child(prov1, context);
        Object fieldsExecutor = prov1.get(child1);
        InjectableReferenceProvider prov2 = (InjectableReferenceProvider)this.processingArgumentsSupplier.get();
        CreationalContextImpl child2 = CreationalContextImpl.child(prov2, context);
        ProcessingArguments processingArguments = (ProcessingArguments)prov2.get(child2);
        // The casts match the constructor's parameter types, and a provider returning another type
        // fails here with ClassCastException.
        return new OverflowArraySizeFieldsFuzzer((FieldsIteratorExecutor)fieldsExecutor, processingArguments);
    }

    public OverflowArraySizeFieldsFuzzer create(CreationalContext context) {
        try {
            try {
                return this.doCreate(context);
            } catch (Exception e) {
                // Unchecked exceptions pass through as they are, while checked ones are wrapped in
                // CreationException.
                if (e instanceof RuntimeException) {
                    throw e;
                } else {
                    throw new CreationException(e);
                }
            }
        } catch (Throwable t) {
            // Errors and any other throwables escape unchanged.
            throw rethrow(t);
        }
    }

    public OverflowArraySizeFieldsFuzzer get(CreationalContext context) {
        ArcContainer container = Arc.container();
        // The context passed in is not used; a fresh one owned by this bean is given to the
        // singleton context instead.
        CreationalContextImpl creationalContext = new CreationalContextImpl(this);
        return (OverflowArraySizeFieldsFuzzer)container.getActiveContext(Singleton.class).get(this, creationalContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return OverflowArraySizeFieldsFuzzer.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                if (o instanceof InjectableBean) {
                    // Two beans count as equal when both report this identifier, even if they are
                    // different objects.
                    return "XBspF_rQHwXcmqXFIMXRfRJirUs".equals(((InjectableBean)o).getIdentifier());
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
        // This fixed value is the same for every instance of this class.
        return -148716036;
    }

    public String toString() {
        return Beans.toString(this);
    }
    
    @SuppressWarnings("unchecked")	
	private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
    	throw (T) x; 
    }


}
