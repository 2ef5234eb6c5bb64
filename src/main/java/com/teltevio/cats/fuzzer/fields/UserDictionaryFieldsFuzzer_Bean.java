/*
 * Registers a singleton bean with the ArC container that builds a UserDictionaryFieldsFuzzer. The
 * constructor keeps a supplier for each of its three dependencies and loads the types the bean
 * answers to. When the fuzzer is built, the FieldsIteratorExecutor, UserArguments and
 * MatchArguments instances are obtained in that order from the providers the suppliers return, and
 * passed to the fuzzer's constructor. The singleton context calls create only while it holds no
 * instance. Since the bean is a Supplier returning itself, it can be passed to other beans the
 * same way.
 */
package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.args.UserArguments;
import com.teltevio.cats.fuzzer.executor.FieldsIteratorExecutor;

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

public class UserDictionaryFieldsFuzzer_Bean implements InjectableBean, Supplier {
    /**
     * Only three types are listed here: Fuzzer, the fuzzer class itself and Object. No base fuzzer
     * class appears, so an injection point typed as a base fuzzer class will not match this bean.
     */
    private final Set<Type> types;
    /**
     * Each supplier is expected to return an InjectableReferenceProvider, which doCreate casts to.
     */
    private final Supplier fieldsIteratorExecutorSupplier;
    private final Supplier matchArgumentsSupplier;
    private final Supplier userArgumentsSupplier;

    public UserDictionaryFieldsFuzzer_Bean(Supplier fieldsIteratorExecutorSupplier,
                                           Supplier userArgumentsSupplier,
                                           Supplier matchArgumentsSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.fieldsIteratorExecutorSupplier = fieldsIteratorExecutorSupplier;
            this.userArgumentsSupplier = userArgumentsSupplier;
            this.matchArgumentsSupplier = matchArgumentsSupplier;
            // Classes load through the context class loader without running static initializers. A
            // missing class throws ClassNotFoundException, which is rethrown as is.
            this.types = Sets.of(new Type[]{Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.fields.UserDictionaryFieldsFuzzer", false, classLoader), Object.class});
        } catch (Throwable throwable) {
            // Throwing rethrow's RuntimeException result lets the compiler accept the catch as the
            // end of the constructor, while checked exceptions still leave undeclared.
            throw rethrow(throwable);
        }
    }

    public String getIdentifier() {
        // Another bean is equal to this one exactly when it returns this identifier.
        return "8ItuuCvea5NXTmbO7Zhi512MgBg";
    }

    private UserDictionaryFieldsFuzzer doCreate(CreationalContext context) {
        InjectableReferenceProvider fieldsIteratorExecutorProvider = (InjectableReferenceProvider)this.fieldsIteratorExecutorSupplier.get();
        // A child context per dependency records what that provider creates under this fuzzer's
        // creation, so the two can be released together.
        CreationalContextImpl childContext = CreationalContextImpl.child(fieldsIteratorExecutorProvider, context);
        Object fieldsIteratorExecutor = fieldsIteratorExecutorProvider.get(childContext);
        InjectableReferenceProvider userArgumentsProvider = (InjectableReferenceProvider)this.userArgumentsSupplier.get();
        childContext = CreationalContextImpl.child(userArgumentsProvider, context);
        Object userArguments = userArgumentsProvider.get(childContext);
        InjectableReferenceProvider matchArgumentsProvider = (InjectableReferenceProvider)this.matchArgumentsSupplier.get();
        childContext = CreationalContextImpl.child(matchArgumentsProvider, context);
        Object matchArguments = matchArgumentsProvider.get(childContext);
        // The argument order follows the fuzzer's constructor, and a provider of the wrong type
        // fails here with ClassCastException.
        return new UserDictionaryFieldsFuzzer((FieldsIteratorExecutor)fieldsIteratorExecutor, (UserArguments)userArguments, (MatchArguments)matchArguments);
    }

    public UserDictionaryFieldsFuzzer create(CreationalContext context) {
        try {
            return this.doCreate(context);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    public UserDictionaryFieldsFuzzer get(CreationalContext context) {
        // A new creational context bound to this bean is given to the singleton context, which
        // calls create with it only on the first lookup.
        CreationalContextImpl creationalContext = new CreationalContextImpl<>(this);
        return (UserDictionaryFieldsFuzzer)Arc.container().getActiveContext(this.getScope()).get(this, creationalContext);
    }

    public Set<Type> getTypes() {
        return this.types;
    }

    public Class<? extends Annotation> getScope() {
        return Singleton.class;
    }

    public Class<?> getBeanClass() {
        return UserDictionaryFieldsFuzzer.class;
    }

    public boolean isSuppressed() {
        // Never suppressed, so the bean always takes part in resolution.
        return false;
    }

    public boolean equals(Object other) {
        // The same object is equal, null and non-InjectableBean objects are not, and any other
        // bean is compared by identifier.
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
        // A fixed value, shared by every instance of this class.
        return -2052213026;
    }

    public String toString() {
        return Beans.toString(this);
    }

    public Object get() {
        // Returning itself lets the bean stand in as the supplier of its own reference provider.
        return this;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T erases to Throwable here, so the cast cannot fail and the original throwable is thrown
        // unchanged.
        throw (T) thrown;
    }
}
