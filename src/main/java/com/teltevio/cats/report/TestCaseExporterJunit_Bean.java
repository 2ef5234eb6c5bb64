/*
 * Registers TestCaseExporterJunit with the Quarkus ArC container as a singleton bean named junit,
 * reachable through its own type or through TestCaseExporter. The constructor records the bean
 * types and qualifiers and builds a provider for the appVersion config value. create builds an
 * interceptable subclass from the reporting arguments and the global context, then injects
 * appVersion into its field. get asks the container's singleton context for the instance instead
 * of using a proxy. Equality and hash code depend only on the bean identifier.
 */
package com.teltevio.cats.report;

import com.teltevio.cats.args.ReportingArguments;
import com.teltevio.cats.context.CatsGlobalContext;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Named_ArcAnnotationLiteral;
import jakarta.inject.Singleton;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

public class TestCaseExporterJunit_Bean implements InjectableBean<TestCaseExporterJunit>,
        Supplier<InjectableBean<TestCaseExporterJunit>> {
    private final Set<Type> types;
    /**
     * Supplier 1 is built in the constructor for appVersion, 2 gives reporting arguments, 3 the
     * global context and 4 the interceptor.
     */
    private final Supplier interceptorProviderSupplier4;
    private final Supplier injectProviderSupplier3;
    private final Supplier injectProviderSupplier2;
    private final Supplier injectProviderSupplier1;
    private final Set<Annotation> qualifiers;

    /**
     * The first argument is not stored directly. It is wrapped into the appVersion provider, which
     * is why no parameter is named injectProviderSupplier1.
     */
    public TestCaseExporterJunit_Bean(Supplier currentInjectionPointSupplier, Supplier injectProviderSupplier2, Supplier injectProviderSupplier3, Supplier interceptorProviderSupplier4) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet<Annotation> qualifierAnnotations = new HashSet<>();
            // The qualifier set holds only the ConfigProperty literal with the config key and its
            // default value, while the field annotation set also holds @Inject. Both sets describe
            // the appVersion field.
            qualifierAnnotations.add(new ConfigProperty_ArcAnnotationLiteral("quarkus.application.version", "1.0.0"));
            HashSet<Annotation> fieldAnnotations = new HashSet<>();
            fieldAnnotations.add(InjectLiteral.INSTANCE);
            fieldAnnotations.add(new ConfigProperty_ArcAnnotationLiteral("quarkus.application.version", "1.0.0"));
            // The field is looked up starting from TestCaseExporter rather than
            // TestCaseExporterJunit.
            Field field = Reflections.findField(TestCaseExporter.class, "appVersion");
            CurrentInjectionPointProvider appVersionProvider = new CurrentInjectionPointProvider(this,
                    currentInjectionPointSupplier, String.class, qualifierAnnotations, fieldAnnotations, field, -1, false);
            // FixedValueSupplier makes supplier 1 return this same provider on every call, unlike
            // the suppliers passed in.
            this.injectProviderSupplier1 = new FixedValueSupplier(appVersionProvider);
            this.injectProviderSupplier2 = injectProviderSupplier2;
            this.injectProviderSupplier3 = injectProviderSupplier3;
            this.interceptorProviderSupplier4 = interceptorProviderSupplier4;
            // Passing false loads the types without static initialization; a checked
            // ClassNotFoundException leaves through rethrow.
            this.types = Sets.of(Class.forName("com.teltevio.cats.report.TestCaseExporter",
                    false, cl), Class.forName("com.teltevio.cats.report.TestCaseExporterJunit", false, cl), Object.class);
            this.qualifiers = Sets.of(Default.Literal.INSTANCE, Any.Literal.INSTANCE, new Named_ArcAnnotationLiteral("junit"));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public String getIdentifier() {
        return "yt6Lt5g737rfEq8xV86sVaE_9rg";
    }

    public InjectableBean<TestCaseExporterJunit> get() {
        return this;
    }

    /**
     * The two constructor dependencies come first, reporting arguments and then the global
     * context. Each gets a child creational context under this bean's context.
     */
    private TestCaseExporterJunit doCreate(CreationalContext context) {
        Object reportingArgumentsProvider = this.injectProviderSupplier2.get();
        CreationalContextImpl reportingArgumentsCreational = CreationalContextImpl.child((InjectableReferenceProvider) reportingArgumentsProvider, context);
        Object reportingArguments = ((InjectableReferenceProvider) reportingArgumentsProvider).get(reportingArgumentsCreational);
        Object globalContextProvider = this.injectProviderSupplier3.get();
        CreationalContextImpl globalContextCreational = CreationalContextImpl.child((InjectableReferenceProvider) globalContextProvider, context);
        Object globalContext = ((InjectableReferenceProvider) globalContextProvider).get(globalContextCreational);
        Object interceptor = this.interceptorProviderSupplier4.get();
        TestCaseExporterJunit exporter = new TestCaseExporterJunit_Subclass((ReportingArguments) reportingArguments, (CatsGlobalContext) globalContext, context, (InjectableInterceptor) interceptor);
        try {
            // appVersion is set only after the constructor returns, so the constructor and
            // anything it calls still see the field as null.
            Object appVersionProvider = this.injectProviderSupplier1.get();
            CreationalContextImpl appVersionCreational = CreationalContextImpl.child((InjectableReferenceProvider) appVersionProvider, context);
            Object appVersion = ((InjectableReferenceProvider) appVersionProvider).get(appVersionCreational);
            exporter.appVersion = (String) appVersion;
        } catch (RuntimeException e) {
            // Only runtime failures are caught here. They are wrapped with a message naming the
            // field, so a bad or missing config value points at this injection site.
            throw new RuntimeException("Error injecting java.lang.String com.teltevio.cats.report.TestCaseExporter.appVersion", e);
        }

        ((TestCaseExporterJunit_Subclass) exporter).arc$markConstructed();
        return exporter;
    }

    /**
     * Runtime exceptions propagate unchanged; checked ones are wrapped in CreationException.
     */
    public TestCaseExporterJunit create(CreationalContext context) {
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

    public TestCaseExporterJunit get(CreationalContext context) {
        ArcContainer container = Arc.container();
        CreationalContextImpl creationalContext = new CreationalContextImpl(this);
        // No client proxy here. The singleton context returns the existing instance, or on the
        // first request builds one through create with a new creational context owned by this
        // bean.
        return container.getActiveContext(Singleton.class).get(this, creationalContext);
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getBeanClass() {
        return TestCaseExporterJunit.class;
    }

    public String getName() {
        // Same name as the Named qualifier, so name-based lookups find this bean.
        return "junit";
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other != null) {
            if (other instanceof InjectableBean) {
                String identifier = ((InjectableBean) other).getIdentifier();
                // Any InjectableBean with this identifier counts as equal.
                return "yt6Lt5g737rfEq8xV86sVaE_9rg".equals(identifier);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // A constant hash stays consistent with identifier-only equality.
        return 1967181700;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable leaves unchanged even when it is checked.
        throw (T) thrown;
    }
}
