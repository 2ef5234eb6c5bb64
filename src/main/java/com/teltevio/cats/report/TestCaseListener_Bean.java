/*
 * Defines how the dependency-injection container builds the application-scoped TestCaseListener
 * bean. The constructor takes suppliers for the listener's dependencies and builds extra providers
 * for the exporter Instance and the three config-backed String fields. When the container calls
 * create, doCreate resolves each dependency in a child creational context, passes the constructor
 * values and an interceptor to an intercepting subclass, injects the three fields, and then marks
 * the object constructed. Callers who look up the bean get a single lazily made client proxy
 * rather than the instance. Equality and hashing rest on a fixed identifier string.
 */
package com.teltevio.cats.report;

import com.teltevio.cats.args.IgnoreArguments;
import com.teltevio.cats.args.ReportingArguments;
import com.teltevio.cats.context.CatsGlobalContext;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.literal.InjectLiteral;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

/**
 * Implements Supplier by returning itself, so the bean can be handed over wherever a supplier of
 * the bean is expected.
 */
public class TestCaseListener_Bean implements InjectableBean, Supplier {
    private final Set types;
    /**
     * Holds the lazily created client proxy; volatile so a proxy published by one thread is seen
     * by other threads.
     */
    private volatile TestCaseListener_ClientProxy proxy;
    /**
     * Each of these suppliers yields a reference provider, not a value; the values are only
     * resolved in doCreate.
     */
    private final Supplier catsGlobalContextProvider;
    private final Supplier executionStatisticsProvider;
    private final Supplier testCaseExportersProvider;
    private final Supplier ignoreArgumentsProvider;
    private final Supplier reportingArgumentsProvider;
    private final Supplier interceptorProvider;
    private final Supplier appBuildTimeInjectProvider;
    private final Supplier appNameInjectProvider;
    private final Supplier appVersionInjectProvider;

    /**
     * Reads the volatile field once into a local, so the null check and the return see the same
     * value. If two threads race, each may build a proxy and the last write stays in the field.
     */
    private TestCaseListener_ClientProxy proxy() {
        TestCaseListener_ClientProxy proxyInstance = this.proxy;
        if (proxyInstance == null) {
            proxyInstance = new TestCaseListener_ClientProxy("MqbZWNmcRDZtSZ2SDz6uXQBVgd4");
            this.proxy = proxyInstance;
        }

        return proxyInstance;
    }

    /**
     * The parameter order differs from the field order, so each supplier is matched by name to its
     * field.
     */
    public TestCaseListener_Bean(Supplier appBuildTimeDelegateSupplier, Supplier appNameDelegateSupplier, Supplier appVersionDelegateSupplier, Supplier catsGlobalContextSupplier, Supplier executionStatisticsSupplier, Supplier ignoreArgumentsSupplier, Supplier reportingArgumentsSupplier, Supplier interceptorSupplier) {
        try {
            ClassLoader tccl = Thread.currentThread().getContextClassLoader();
            this.catsGlobalContextProvider = catsGlobalContextSupplier;
            this.executionStatisticsProvider = executionStatisticsSupplier;
            // Builds the parameterized type Instance<TestCaseExporter> for the exporter injection
            // point, loading both classes without initializing them.
            Type[] typeArgs = new Type[1];
            typeArgs[0] = Class.forName("com.teltevio.cats.report.TestCaseExporter", false, Thread.currentThread().getContextClassLoader());
            Type providerType = new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()), typeArgs);
            Set annotations = new HashSet();
            // The constructor is looked up only to describe the injection point. Its Instance
            // parameter sits at zero-based position 2, after CatsGlobalContext (0) and
            // ExecutionStatisticsListener (1), which matches the 2 passed below.
            Constructor constructor = Reflections.findConstructor(TestCaseListener.class, new Class[]{CatsGlobalContext.class, ExecutionStatisticsListener.class, Instance.class, IgnoreArguments.class, ReportingArguments.class});
            InstanceProvider instanceProvider = new InstanceProvider(providerType, Qualifiers.IP_DEFAULT_QUALIFIERS, this, annotations, constructor, 2, false);
            // FixedValueSupplier makes every get return this same provider, so all creations share
            // one InstanceProvider.
            this.testCaseExportersProvider = new FixedValueSupplier(instanceProvider);
            this.ignoreArgumentsProvider = ignoreArgumentsSupplier;
            this.reportingArgumentsProvider = reportingArgumentsSupplier;
            this.interceptorProvider = interceptorSupplier;
            // The qualifier set holds only the config-property literal, while the annotation set
            // also holds the @Inject literal, because the field carries both annotations.
            Set appBuildTimeQualifiers = new HashSet();
            appBuildTimeQualifiers.add(new ConfigProperty_ArcAnnotationLiteral("app.timestamp", "1-1-1"));
            Set appBuildTimeAnnotations = new HashSet();
            appBuildTimeAnnotations.add(new ConfigProperty_ArcAnnotationLiteral("app.timestamp", "1-1-1"));
            appBuildTimeAnnotations.add(InjectLiteral.INSTANCE);
            Field field = Reflections.findField(TestCaseListener.class, "appBuildTime");
            // Passes -1 where the exporter provider passed a parameter position, since this
            // injection point is the appBuildTime field.
            CurrentInjectionPointProvider injectionPointProvider = new CurrentInjectionPointProvider(this, appBuildTimeDelegateSupplier, String.class, appBuildTimeQualifiers, appBuildTimeAnnotations, field, -1, false);
            this.appBuildTimeInjectProvider = new FixedValueSupplier(injectionPointProvider);
            Set appNameQualifiers = new HashSet();
            appNameQualifiers.add(new ConfigProperty_ArcAnnotationLiteral("quarkus.application.name", "cats"));
            Set appNameAnnotations = new HashSet();
            appNameAnnotations.add(InjectLiteral.INSTANCE);
            appNameAnnotations.add(new ConfigProperty_ArcAnnotationLiteral("quarkus.application.name", "cats"));
            // Same pattern as appBuildTime, with the field appName and the
            // quarkus.application.name key.
            Field field2 = Reflections.findField(TestCaseListener.class, "appName");
            CurrentInjectionPointProvider injectionPointProvider2 = new CurrentInjectionPointProvider(this, appNameDelegateSupplier, String.class, appNameQualifiers, appNameAnnotations, field2, -1, false);
            this.appNameInjectProvider = new FixedValueSupplier(injectionPointProvider2);
            Set appVersionQualifiers = new HashSet();
            appVersionQualifiers.add(new ConfigProperty_ArcAnnotationLiteral("quarkus.application.version", "1.0.0"));
            Set appVersionAnnotations = new HashSet();
            appVersionAnnotations.add(new ConfigProperty_ArcAnnotationLiteral("quarkus.application.version", "1.0.0"));
            appVersionAnnotations.add(InjectLiteral.INSTANCE);
            // Same pattern again, for the appVersion field and the quarkus.application.version
            // key.
            Field field3 = Reflections.findField(TestCaseListener.class, "appVersion");
            CurrentInjectionPointProvider injectionPointProvider3 = new CurrentInjectionPointProvider(this, appVersionDelegateSupplier, String.class, appVersionQualifiers, appVersionAnnotations, field3, -1, false);
            this.appVersionInjectProvider = new FixedValueSupplier(injectionPointProvider3);
            // The bean is exposed under exactly two types, TestCaseListener and Object, so lookups
            // by any other type do not match it.
            this.types = Sets.of(Class.forName("com.teltevio.cats.report.TestCaseListener", false, tccl), Object.class);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Also used by equals and by proxy construction to refer to this bean.
     */
    public String getIdentifier() {
        return "MqbZWNmcRDZtSZ2SDz6uXQBVgd4";
    }

    public Object get() {
        return this;
    }

    /**
     * Each dependency is resolved with a child of the given creational context, so dependent
     * objects are tracked under this bean's context and can be released with it.
     */
    private TestCaseListener doCreate(CreationalContext creationalContext) {
        try {
            Object catsGlobalContextReferenceProvider = this.catsGlobalContextProvider.get();
            CreationalContextImpl catsGlobalContextContext = CreationalContextImpl.child((InjectableReferenceProvider)catsGlobalContextReferenceProvider, creationalContext);
            CatsGlobalContext catsGlobalContext = (CatsGlobalContext)((InjectableReferenceProvider)catsGlobalContextReferenceProvider).get(catsGlobalContextContext);
            Object executionStatisticsReferenceProvider = this.executionStatisticsProvider.get();
            CreationalContextImpl executionStatisticsContext = CreationalContextImpl.child((InjectableReferenceProvider)executionStatisticsReferenceProvider, creationalContext);
            ExecutionStatisticsListener executionStatisticsListener = (ExecutionStatisticsListener)((InjectableReferenceProvider)executionStatisticsReferenceProvider).get(executionStatisticsContext);
            Object testCaseExportersReferenceProvider = this.testCaseExportersProvider.get();
            CreationalContextImpl testCaseExportersContext = CreationalContextImpl.child((InjectableReferenceProvider)testCaseExportersReferenceProvider, creationalContext);
            Instance testCaseExporters = (Instance)((InjectableReferenceProvider)testCaseExportersReferenceProvider).get(testCaseExportersContext);
            Object ignoreArgumentsReferenceProvider = this.ignoreArgumentsProvider.get();
            CreationalContextImpl ignoreArgumentsContext = CreationalContextImpl.child((InjectableReferenceProvider)ignoreArgumentsReferenceProvider, creationalContext);
            IgnoreArguments ignoreArguments = (IgnoreArguments)((InjectableReferenceProvider)ignoreArgumentsReferenceProvider).get(ignoreArgumentsContext);
            Object reportingArgumentsReferenceProvider = this.reportingArgumentsProvider.get();
            CreationalContextImpl reportingArgumentsContext = CreationalContextImpl.child((InjectableReferenceProvider)reportingArgumentsReferenceProvider, creationalContext);
            ReportingArguments reportingArguments = (ReportingArguments)((InjectableReferenceProvider)reportingArgumentsReferenceProvider).get(reportingArgumentsContext);
            // The interceptor goes to the subclass constructor, so calls on the listener can be
            // intercepted.
            Object interceptor = this.interceptorProvider.get();
            // Constructor injection happens first; the three String fields are set afterwards on
            // the constructed subclass.
            final TestCaseListener_Subclass listener = new TestCaseListener_Subclass(catsGlobalContext, executionStatisticsListener, testCaseExporters, ignoreArguments, reportingArguments, creationalContext, (InjectableInterceptor)interceptor);

            try {
                // Each field injection sits in its own try, so a failure names the exact field,
                // with the cause kept.
                Object appBuildTimeReferenceProvider = this.appBuildTimeInjectProvider.get();
                CreationalContextImpl appBuildTimeContext = CreationalContextImpl.child((InjectableReferenceProvider)appBuildTimeReferenceProvider, creationalContext);
                listener.appBuildTime = (String)((InjectableReferenceProvider)appBuildTimeReferenceProvider).get(appBuildTimeContext);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting java.lang.String com.teltevio.cats.report.TestCaseListener.appBuildTime", e);
            }

            try {
                Object appNameReferenceProvider = this.appNameInjectProvider.get();
                CreationalContextImpl appNameContext = CreationalContextImpl.child((InjectableReferenceProvider)appNameReferenceProvider, creationalContext);
                listener.appName = (String)((InjectableReferenceProvider)appNameReferenceProvider).get(appNameContext);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting java.lang.String com.teltevio.cats.report.TestCaseListener.appName", e);
            }

            try {
                Object appVersionReferenceProvider = this.appVersionInjectProvider.get();
                CreationalContextImpl appVersionContext = CreationalContextImpl.child((InjectableReferenceProvider)appVersionReferenceProvider, creationalContext);
                listener.appVersion = (String)((InjectableReferenceProvider)appVersionReferenceProvider).get(appVersionContext);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting java.lang.String com.teltevio.cats.report.TestCaseListener.appVersion", e);
            }

            // Called only after all three fields are set, so the instance is flagged as
            // constructed only once it is fully populated.
            listener.arc$markConstructed();
            return listener;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Because doCreate rethrows checked exceptions without wrapping, this catch can receive them.
     * Runtime exceptions pass through unchanged, and checked ones are wrapped in
     * CreationException.
     */
    public TestCaseListener create(CreationalContext creationalContext) {
        try {
            try {
                return this.doCreate(creationalContext);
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
     * Ignores the context and always returns the shared client proxy; the real instance comes from
     * create.
     */
    public TestCaseListener get(CreationalContext creationalContext) {
        return this.proxy();
    }

    public Set getTypes() {
        return this.types;
    }

    /**
     * Application scope means the container keeps one instance of the listener per application,
     * which is reached through the proxy.
     */
    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return TestCaseListener.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    /**
     * Any InjectableBean reporting the same identifier counts as equal, even if it is a different
     * object or class.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return obj != null ? (obj instanceof InjectableBean ? "MqbZWNmcRDZtSZ2SDz6uXQBVgd4".equals(((InjectableBean)obj).getIdentifier()) : false) : false;
        }
    }

    /**
     * A constant keeps hashing consistent with equals, since equal beans share the identifier and
     * so the same hash.
     */
    public int hashCode() {
        return 576318488;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it throws the original throwable without a
        // ClassCastException. The RuntimeException return type lets callers write "throw
        // rethrow(...)" so the compiler sees that the path ends.
        throw (T) thrown;
    }
}
