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
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

public class TestCaseListener_Bean implements InjectableBean, Supplier {
    private final Set types;
    private volatile TestCaseListener_ClientProxy proxy;
    private final Supplier catsGlobalContextProvider;
    private final Supplier executionStatisticsProvider;
    private final Supplier instanceInjectProvider;
    private final Supplier ignoreArgumentsProvider;
    private final Supplier reportingArgumentsProvider;
    private final Supplier interceptorProvider;
    private final Supplier appBuildTimeInjectProvider;
    private final Supplier appNameInjectProvider;
    private final Supplier appVersionInjectProvider;

    private TestCaseListener_ClientProxy proxy() {
        TestCaseListener_ClientProxy proxyInstance = this.proxy;
        if (proxyInstance == null) {
            proxyInstance = new TestCaseListener_ClientProxy("MqbZWNmcRDZtSZ2SDz6uXQBVgd4");
            this.proxy = proxyInstance;
        }

        return proxyInstance;
    }

    public TestCaseListener_Bean(Supplier supplier, Supplier supplier2, Supplier supplier3, Supplier supplier4, Supplier supplier5, Supplier supplier6, Supplier supplier7, Supplier supplier8) {
        try {
            ClassLoader tccl = Thread.currentThread().getContextClassLoader();
            this.catsGlobalContextProvider = supplier4;
            this.executionStatisticsProvider = supplier5;
            Set qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            Type[] typeArgs = new Type[1];
            typeArgs[0] = (Type)Class.forName("com.teltevio.cats.report.TestCaseExporter", false, Thread.currentThread().getContextClassLoader());
            Type providerType = new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()), typeArgs);
            Set injectionPoints = new HashSet();
            Constructor constructor = Reflections.findConstructor(TestCaseListener.class, new Class[]{CatsGlobalContext.class, ExecutionStatisticsListener.class, Instance.class, IgnoreArguments.class, ReportingArguments.class});
            InstanceProvider instanceProvider = new InstanceProvider(providerType, qualifiers, (InjectableBean)this, injectionPoints, (Member)constructor, 2, false);
            this.instanceInjectProvider = new FixedValueSupplier(instanceProvider);
            this.ignoreArgumentsProvider = supplier6;
            this.reportingArgumentsProvider = supplier7;
            this.interceptorProvider = supplier8;
            Set defaultQualifiers = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configProperty_ArcAnnotationLiteral = new ConfigProperty_ArcAnnotationLiteral("app.timestamp", "1-1-1");
            defaultQualifiers.add(configProperty_ArcAnnotationLiteral);
            Set injectQualifiers = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configProperty_ArcAnnotationLiteral2 = new ConfigProperty_ArcAnnotationLiteral("app.timestamp", "1-1-1");
            injectQualifiers.add(configProperty_ArcAnnotationLiteral2);
            InjectLiteral injectLiteral = InjectLiteral.INSTANCE;
            injectQualifiers.add(injectLiteral);
            Field field = Reflections.findField(TestCaseListener.class, "appBuildTime");
            java.lang.reflect.Type type3 = (java.lang.reflect.Type)String.class;
            CurrentInjectionPointProvider injectionPointProvider = new CurrentInjectionPointProvider((InjectableBean)this, supplier, type3, defaultQualifiers, injectQualifiers, field, -1, false);
            this.appBuildTimeInjectProvider = new FixedValueSupplier(injectionPointProvider);
            Set defaultQualifiers2 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configProperty_ArcAnnotationLiteral3 = new ConfigProperty_ArcAnnotationLiteral("quarkus.application.name", "cats");
            defaultQualifiers2.add(configProperty_ArcAnnotationLiteral3);
            Set injectQualifiers2 = new HashSet();
            InjectLiteral injectLiteral2 = InjectLiteral.INSTANCE;
            injectQualifiers2.add(injectLiteral2);
            ConfigProperty_ArcAnnotationLiteral configProperty_ArcAnnotationLiteral4 = new ConfigProperty_ArcAnnotationLiteral("quarkus.application.name", "cats");
            injectQualifiers2.add(configProperty_ArcAnnotationLiteral4);
            Field field2 = Reflections.findField(TestCaseListener.class, "appName");
            java.lang.reflect.Type type4 = (java.lang.reflect.Type)String.class;
            CurrentInjectionPointProvider injectionPointProvider2 = new CurrentInjectionPointProvider((InjectableBean)this, supplier2, type4, defaultQualifiers2, injectQualifiers2, field2, -1, false);
            this.appNameInjectProvider = new FixedValueSupplier(injectionPointProvider2);
            Set defaultQualifiers3 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configProperty_ArcAnnotationLiteral5 = new ConfigProperty_ArcAnnotationLiteral("quarkus.application.version", "1.0.0");
            defaultQualifiers3.add(configProperty_ArcAnnotationLiteral5);
            Set injectQualifiers3 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configProperty_ArcAnnotationLiteral6 = new ConfigProperty_ArcAnnotationLiteral("quarkus.application.version", "1.0.0");
            injectQualifiers3.add(configProperty_ArcAnnotationLiteral6);
            InjectLiteral injectLiteral3 = InjectLiteral.INSTANCE;
            injectQualifiers3.add(injectLiteral3);
            Field field3 = Reflections.findField(TestCaseListener.class, "appVersion");
            java.lang.reflect.Type type5 = (java.lang.reflect.Type)String.class;
            CurrentInjectionPointProvider injectionPointProvider3 = new CurrentInjectionPointProvider((InjectableBean)this, supplier3, type5, defaultQualifiers3, injectQualifiers3, field3, -1, false);
            this.appVersionInjectProvider = new FixedValueSupplier(injectionPointProvider3);
            Object[] types = new Object[]{Class.forName("com.teltevio.cats.report.TestCaseListener", false, tccl), Object.class};
            this.types = Sets.of(types);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "MqbZWNmcRDZtSZ2SDz6uXQBVgd4";
    }

    public Object get() {
        return this;
    }

    private TestCaseListener doCreate(CreationalContext creationalContext) {
        try {
            Object instance = this.catsGlobalContextProvider.get();
            CreationalContextImpl child = CreationalContextImpl.child((InjectableReferenceProvider)instance, creationalContext);
            CatsGlobalContext catsGlobalContext = (CatsGlobalContext)((InjectableReferenceProvider)instance).get(child);
            Object instanceHandle1 = this.executionStatisticsProvider.get();
            CreationalContextImpl child1 = CreationalContextImpl.child((InjectableReferenceProvider)instanceHandle1, creationalContext);
            ExecutionStatisticsListener executionStatisticsListener = (ExecutionStatisticsListener)((InjectableReferenceProvider)instanceHandle1).get(child1);
            Object instanceHandle2 = this.instanceInjectProvider.get();
            CreationalContextImpl childCtx2 = CreationalContextImpl.child((InjectableReferenceProvider)instanceHandle2, creationalContext);
            Instance testCaseExporters = (Instance)((InjectableReferenceProvider)instanceHandle2).get(childCtx2);
            Object ignoreArgumentsHandle = this.ignoreArgumentsProvider.get();
            CreationalContextImpl childCtx3 = CreationalContextImpl.child((InjectableReferenceProvider)ignoreArgumentsHandle, creationalContext);
            IgnoreArguments ignoreArguments = (IgnoreArguments)((InjectableReferenceProvider)ignoreArgumentsHandle).get(childCtx3);
            Object reportingArgumentsHandle = this.reportingArgumentsProvider.get();
            CreationalContextImpl childCtx4 = CreationalContextImpl.child((InjectableReferenceProvider)reportingArgumentsHandle, creationalContext);
            ReportingArguments reportingArguments = (ReportingArguments)((InjectableReferenceProvider)reportingArgumentsHandle).get(childCtx4);
            Object interceptor = this.interceptorProvider.get();
            final TestCaseListener_Subclass instance1 = new TestCaseListener_Subclass(catsGlobalContext, executionStatisticsListener, testCaseExporters, ignoreArguments, reportingArguments, creationalContext, (InjectableInterceptor)interceptor);

            try {
                Object appBuildTimeHandle = this.appBuildTimeInjectProvider.get();
                CreationalContextImpl childCtx5 = CreationalContextImpl.child((InjectableReferenceProvider)appBuildTimeHandle, creationalContext);
                instance1.appBuildTime = (String)((InjectableReferenceProvider)appBuildTimeHandle).get(childCtx5);
            } catch (RuntimeException e) {
                throw (Throwable)(new RuntimeException("Error injecting java.lang.String com.teltevio.cats.report.TestCaseListener.appBuildTime", e));
            }

            try {
                Object appNameHandle = this.appNameInjectProvider.get();
                CreationalContextImpl childCtx6 = CreationalContextImpl.child((InjectableReferenceProvider)appNameHandle, creationalContext);
                instance1.appName = (String)((InjectableReferenceProvider)appNameHandle).get(childCtx6);
            } catch (RuntimeException e) {
                throw (Throwable)(new RuntimeException("Error injecting java.lang.String com.teltevio.cats.report.TestCaseListener.appName", e));
            }

            try {
                Object appVersionHandle = this.appVersionInjectProvider.get();
                CreationalContextImpl childCtx7 = CreationalContextImpl.child((InjectableReferenceProvider)appVersionHandle, creationalContext);
                instance1.appVersion = (String)((InjectableReferenceProvider)appVersionHandle).get(childCtx7);
            } catch (RuntimeException e) {
                throw (Throwable)(new RuntimeException("Error injecting java.lang.String com.teltevio.cats.report.TestCaseListener.appVersion", e));
            }

            instance1.arc$markConstructed();
            return instance1;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public TestCaseListener create(CreationalContext creationalContext) {
        try {
            try {
                return this.doCreate(creationalContext);
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (Throwable)((RuntimeException)e);
                } else {
                    throw (Throwable)(new CreationException(e));
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public TestCaseListener get(CreationalContext creationalContext) {
        return this.proxy();
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return TestCaseListener.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return obj != null ? (obj instanceof InjectableBean ? "MqbZWNmcRDZtSZ2SDz6uXQBVgd4".equals(((InjectableBean)obj).getIdentifier()) : false) : false;
        }
    }

    public int hashCode() {
        return 576318488;
    }

    public String toString() {
        return Beans.toString((InjectableBean)this);
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
