/*
 * Registers RandomFuzzer with the ArC container as a singleton bean and creates it from seven
 * dependencies. Six arrive as constructor suppliers of reference providers. The seventh, an
 * Instance<Mutator>, is built here as an InstanceProvider bound to the RandomFuzzer constructor's
 * parameter at index 4 and wrapped in a FixedValueSupplier. create pulls each dependency from its
 * provider in the order the RandomFuzzer constructor takes them, each under a child of the
 * caller's creational context, then calls that constructor. get(CreationalContext) delegates to
 * the active Singleton context. Equality and hashing depend only on the fixed identifier.
 */
package com.teltevio.cats.fuzzer.special;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.args.StopArguments;
import com.teltevio.cats.fuzzer.executor.SimpleExecutor;
import com.teltevio.cats.report.ExecutionStatisticsListener;
import com.teltevio.cats.report.TestCaseListener;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Singleton;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public class RandomFuzzer_Bean
        implements InjectableBean,
        Supplier {
    /**
     * Holds Fuzzer, RandomFuzzer and Object; unlike FunctionalFuzzer's bean there is no
     * CustomFuzzerBase here, so a lookup by that type does not match this bean.
     */
    private final Set types;
    /**
     * Not passed in like the others: set once in the constructor, it returns the same
     * InstanceProvider on every call.
     */
    private final Supplier mutatorsSupplier;
    private final Supplier stopArgumentsSupplier;
    private final Supplier matchArgumentsSupplier;
    private final Supplier testCaseListenerSupplier;
    private final Supplier filesArgumentsSupplier;
    private final Supplier simpleExecutorSupplier;
    private final Supplier executionStatisticsListenerSupplier;

    /**
     * Parameters follow the RandomFuzzer constructor order, except for the Instance<Mutator>,
     * which this class builds itself.
     */
    public RandomFuzzer_Bean(Supplier simpleExecutorSupplier, Supplier testCaseListenerSupplier, Supplier executionStatisticsListenerSupplier, Supplier matchArgumentsSupplier, Supplier stopArgumentsSupplier, Supplier filesArgumentsSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.simpleExecutorSupplier = simpleExecutorSupplier;
            this.testCaseListenerSupplier = testCaseListenerSupplier;
            this.executionStatisticsListenerSupplier = executionStatisticsListenerSupplier;
            this.matchArgumentsSupplier = matchArgumentsSupplier;
            // The raw Instance class and the Mutator class are loaded without initialization to
            // form the Instance<Mutator> type that the provider resolves against.
            Class instanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
            Type[] typeArguments = new Type[1];
            typeArguments[0] = Class.forName("com.teltevio.cats.fuzzer.special.mutators.api.Mutator", false, Thread.currentThread().getContextClassLoader());
            // Pairs Instance with its single type argument Mutator, giving the parameterized type
            // Instance<Mutator>.
            ParameterizedTypeImpl instanceType = new ParameterizedTypeImpl(instanceClass, typeArguments);
            // No annotations are recorded for this injection point; the qualifiers come from
            // IP_DEFAULT_QUALIFIERS.
            HashSet annotations = new HashSet();
            // Instance<Mutator> injected as the fifth RandomFuzzer constructor argument
            this.mutatorsSupplier = new FixedValueSupplier(new InstanceProvider(instanceType, Qualifiers.IP_DEFAULT_QUALIFIERS, this, annotations, Reflections.findConstructor(RandomFuzzer.class, SimpleExecutor.class, TestCaseListener.class, ExecutionStatisticsListener.class, MatchArguments.class, Instance.class, StopArguments.class, FilesArguments.class), 4, false));
            this.stopArgumentsSupplier = stopArgumentsSupplier;
            this.filesArgumentsSupplier = filesArgumentsSupplier;
            // Class.forName with initialize false loads each type without running its static
            // initializers; a missing class raises ClassNotFoundException.
            this.types = Sets.of(Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.special.RandomFuzzer", false, classLoader), Object.class);
        }
        catch (Throwable throwable) {
            // The checked ClassNotFoundException escapes as is, since rethrow hides it from the
            // compiler rather than wrapping it.
            throw rethrow(throwable);
        }
    }

    public String getIdentifier() {
        return "_EP4uLNJV1GymIEeWOZEUEoOZQc";
    }

    @Override
    public Object get() {
        return this;
    }

    private RandomFuzzer doCreate(CreationalContext context) {
        Object simpleExecutorProvider = this.simpleExecutorSupplier.get();
        // Every dependency gets a fresh child of the caller's context, linking what it creates to
        // this bean's context.
        CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)simpleExecutorProvider, context);
        Object simpleExecutor = ((InjectableReferenceProvider)simpleExecutorProvider).get(childContext);
        Object testCaseListenerProvider = this.testCaseListenerSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider)testCaseListenerProvider, context);
        Object testCaseListener = ((InjectableReferenceProvider)testCaseListenerProvider).get(childContext);
        Object executionStatisticsListenerProvider = this.executionStatisticsListenerSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider)executionStatisticsListenerProvider, context);
        Object executionStatisticsListener = ((InjectableReferenceProvider)executionStatisticsListenerProvider).get(childContext);
        Object matchArgumentsProvider = this.matchArgumentsSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider)matchArgumentsProvider, context);
        Object matchArguments = ((InjectableReferenceProvider)matchArgumentsProvider).get(childContext);
        // The fixed supplier hands back the same InstanceProvider each time, and that provider
        // yields the Instance passed to the fuzzer.
        Object mutatorsProvider = this.mutatorsSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider)mutatorsProvider, context);
        Object mutators = ((InjectableReferenceProvider)mutatorsProvider).get(childContext);
        Object stopArgumentsProvider = this.stopArgumentsSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider)stopArgumentsProvider, context);
        Object stopArguments = ((InjectableReferenceProvider)stopArgumentsProvider).get(childContext);
        Object filesArgumentsProvider = this.filesArgumentsSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider)filesArgumentsProvider, context);
        Object filesArguments = ((InjectableReferenceProvider)filesArgumentsProvider).get(childContext);
        // The order here must match the constructor found through Reflections.findConstructor,
        // where Instance sits at index 4. Reordering one without the other would point the
        // InstanceProvider at the wrong parameter.
        return new RandomFuzzer((SimpleExecutor)simpleExecutor, (TestCaseListener)testCaseListener, (ExecutionStatisticsListener)executionStatisticsListener, (MatchArguments)matchArguments, (Instance)mutators, (StopArguments)stopArguments, (FilesArguments)filesArguments);
    }

    @Override
    public RandomFuzzer create(CreationalContext context) {
        try {
            return this.doCreate(context);
        }
        catch (Exception e) {
            // Unchecked exceptions are rethrown as they are; checked exceptions become
            // CreationException.
            if (e instanceof RuntimeException) {
                throw e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public RandomFuzzer get(CreationalContext context) {
        ArcContainer container = Arc.container();
        // The Singleton context calls create only when it holds no RandomFuzzer yet, so this new
        // context is otherwise unused.
        CreationalContextImpl creationalContext = new CreationalContextImpl(this);
        return (RandomFuzzer)container.getActiveContext(Singleton.class).get(this, creationalContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return RandomFuzzer.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                if (other instanceof InjectableBean) {
                    // Compares identifiers only, so any InjectableBean with this identifier is
                    // equal regardless of class.
                    return "_EP4uLNJV1GymIEeWOZEUEoOZQc".equals(((InjectableBean)other).getIdentifier());
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A constant hash keeps hashCode consistent with the identifier-based equals.
        return -1045396909;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable unchanged without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable propagates unchanged; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
