/*
 * Builds TemplateFuzzCommand objects for the Quarkus ArC container and reports its bean types,
 * identity and creation steps. The constructor stores eight of its suppliers directly. For
 * appVersion it builds its own provider from the delegate supplier, adding injection-point
 * metadata and the config property name with its default value. get(CreationalContext) goes
 * through create to doCreate, which fills nine fields in a fixed order, each from one supplier
 * slot and a child of the caller's creational context. A failure is wrapped in a message naming
 * the field, and registration with the parent context happens only when dependents were recorded.
 */
package com.teltevio.cats.command;

import com.teltevio.cats.args.ApiArguments;
import com.teltevio.cats.args.AuthArguments;
import com.teltevio.cats.args.IgnoreArguments;
import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.args.ReportingArguments;
import com.teltevio.cats.args.UserArguments;
import com.teltevio.cats.fuzzer.special.TemplateFuzzer;
import com.teltevio.cats.report.TestCaseListener;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.literal.InjectLiteral;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public class TemplateFuzzCommand_Bean implements InjectableBean<TemplateFuzzCommand>, Supplier {
    // bean types
    private final Set<Type> types;



    /**
     * The nine parameters map to slots 1 to 9 in doCreate's field order. Slot 2 is the exception:
     * appVersionDelegateSupplier is not stored, only wrapped below.
     */
    public TemplateFuzzCommand_Bean(Supplier injectProviderSupplier1, Supplier appVersionDelegateSupplier, Supplier injectProviderSupplier3, Supplier injectProviderSupplier4, Supplier injectProviderSupplier5, Supplier injectProviderSupplier6, Supplier injectProviderSupplier7, Supplier injectProviderSupplier8, Supplier injectProviderSupplier9) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier1 = injectProviderSupplier1;
            {
                    // Field: appVersion
                    Set<Annotation> qualifiers = new HashSet<>();
                    // The qualifier carries the property name and the default "1.0.0". The same
                    // literal also goes into the annotations set below, alongside the Inject
                    // marker.
                    qualifiers.add(new org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral("quarkus.application.version", "1.0.0"));
                    Set<Annotation> annotations = new HashSet<>();
                    annotations.add(InjectLiteral.INSTANCE);
                    annotations.add(new org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral("quarkus.application.version", "1.0.0"));
                    // The provider is given this bean, the delegate supplier, the String field
                    // type, the qualifiers, the annotations and the reflected appVersion field. A
                    // reflective lookup that fails here is rethrown through the outer catch.
                    io.quarkus.arc.impl.CurrentInjectionPointProvider injectableReferenceProvider = new io.quarkus.arc.impl.CurrentInjectionPointProvider(this, appVersionDelegateSupplier, String.class, qualifiers, annotations, io.quarkus.arc.impl.Reflections.findField(TemplateFuzzCommand.class, "appVersion"), -1, false);
                    // Wrapping the built provider in a supplier gives slot 2 the same shape as the
                    // others, so doCreate can read it through get() like every other slot.
                    injectProviderSupplier2 = new io.quarkus.arc.impl.FixedValueSupplier(injectableReferenceProvider);
            }
            this.injectProviderSupplier3 = injectProviderSupplier3;
            this.injectProviderSupplier4 = injectProviderSupplier4;
            this.injectProviderSupplier5 = injectProviderSupplier5;
            this.injectProviderSupplier6 = injectProviderSupplier6;
            this.injectProviderSupplier7 = injectProviderSupplier7;
            this.injectProviderSupplier8 = injectProviderSupplier8;
            this.injectProviderSupplier9 = injectProviderSupplier9;
            // The set lists Runnable, TemplateFuzzCommand and Object. It does not list the picocli
            // exit-code interface that RunCommand's bean reports.
            this.types = io.quarkus.arc.impl.Sets.of(Runnable.class, Class.forName("com.teltevio.cats.command.TemplateFuzzCommand", false, cl), Object.class);
        } catch (Throwable undeclared) {
            // ClassNotFoundException and any other throwable leave the constructor unwrapped
            // through rethrow.
            throw rethrow(undeclared);
        }
    }


    public java.lang.String getIdentifier() {
        return "47t8EfSUWBgRhijK-OXaT5RYyEo";
    }

    /**
     * The bean returns itself, so it can serve directly as a Supplier.
     */
    public Object get() {
        return this;
    }

    /**
     * The order is apiArguments, appVersion, authArgs, ignoreArguments, matchArguments,
     * reportingArguments, templateFuzzer, testCaseListener, then userArguments. A failure stops
     * the sequence, so the fields after it stay unset.
     */
    private TemplateFuzzCommand doCreate(CreationalContext<TemplateFuzzCommand> creationalContext) {
        TemplateFuzzCommand instance = new TemplateFuzzCommand();
        try {
            InjectableReferenceProvider<ApiArguments> injectableReferenceProvider = (InjectableReferenceProvider<ApiArguments>) this.injectProviderSupplier1.get();
            CreationalContextImpl<ApiArguments> ctx = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
            instance.apiArguments = injectableReferenceProvider.get(ctx);
        } catch (RuntimeException cause) {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.ApiArguments com.teltevio.cats.command.TemplateFuzzCommand.apiArguments", cause);
        }
        try {
            // Slot 2 yields the provider built in the constructor, so appVersion is resolved
            // through the delegate together with its injection-point metadata, not through a plain
            // provider.
            InjectableReferenceProvider<String> injectableReferenceProvider = (InjectableReferenceProvider<String>) this.injectProviderSupplier2.get();
            CreationalContextImpl<String> ctx = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
            instance.appVersion = injectableReferenceProvider.get(ctx);
        } catch (RuntimeException cause) {
            // For example, a RuntimeException from the String provider surfaces as "Error
            // injecting java.lang.String ...appVersion" with the original exception as its cause.
            throw new RuntimeException("Error injecting java.lang.String com.teltevio.cats.command.TemplateFuzzCommand.appVersion", cause);
        }
        try {
            InjectableReferenceProvider<AuthArguments> injectableReferenceProvider = (InjectableReferenceProvider<AuthArguments>) this.injectProviderSupplier3.get();
            CreationalContextImpl<AuthArguments> ctx = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
            instance.authArgs = injectableReferenceProvider.get(ctx);
        } catch (RuntimeException cause) {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.AuthArguments com.teltevio.cats.command.TemplateFuzzCommand.authArgs", cause);
        }
        try {
            InjectableReferenceProvider<IgnoreArguments> injectableReferenceProvider = (InjectableReferenceProvider<IgnoreArguments>) this.injectProviderSupplier4.get();
            CreationalContextImpl<IgnoreArguments> ctx = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
            instance.ignoreArguments = injectableReferenceProvider.get(ctx);
        } catch (RuntimeException cause) {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.IgnoreArguments com.teltevio.cats.command.TemplateFuzzCommand.ignoreArguments", cause);
        }
        try {
            InjectableReferenceProvider<MatchArguments> injectableReferenceProvider = (InjectableReferenceProvider<MatchArguments>) this.injectProviderSupplier5.get();
            CreationalContextImpl<MatchArguments> ctx = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
            instance.matchArguments = injectableReferenceProvider.get(ctx);
        } catch (RuntimeException cause) {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.MatchArguments com.teltevio.cats.command.TemplateFuzzCommand.matchArguments", cause);
        }
        try {
            InjectableReferenceProvider<ReportingArguments> injectableReferenceProvider = (InjectableReferenceProvider<ReportingArguments>) this.injectProviderSupplier6.get();
            CreationalContextImpl<ReportingArguments> ctx = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
            instance.reportingArguments = injectableReferenceProvider.get(ctx);
        } catch (RuntimeException cause) {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.ReportingArguments com.teltevio.cats.command.TemplateFuzzCommand.reportingArguments", cause);
        }
        try {
            InjectableReferenceProvider<TemplateFuzzer> injectableReferenceProvider = (InjectableReferenceProvider<TemplateFuzzer>) this.injectProviderSupplier7.get();
            CreationalContextImpl<TemplateFuzzer> ctx = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
            instance.templateFuzzer = injectableReferenceProvider.get(ctx);
        } catch (RuntimeException cause) {
            throw new RuntimeException("Error injecting com.teltevio.cats.fuzzer.special.TemplateFuzzer com.teltevio.cats.command.TemplateFuzzCommand.templateFuzzer", cause);
        }
        try {
            InjectableReferenceProvider<TestCaseListener> injectableReferenceProvider = (InjectableReferenceProvider<TestCaseListener>) this.injectProviderSupplier8.get();
            CreationalContextImpl<TestCaseListener> ctx = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
            instance.testCaseListener = injectableReferenceProvider.get(ctx);
        } catch (RuntimeException cause) {
            throw new RuntimeException("Error injecting com.teltevio.cats.report.TestCaseListener com.teltevio.cats.command.TemplateFuzzCommand.testCaseListener", cause);
        }
        try {
            InjectableReferenceProvider<UserArguments> injectableReferenceProvider = (InjectableReferenceProvider<UserArguments>) this.injectProviderSupplier9.get();
            CreationalContextImpl<UserArguments> ctx = CreationalContextImpl.child(injectableReferenceProvider, creationalContext);
            instance.userArguments = injectableReferenceProvider.get(ctx);
        } catch (RuntimeException cause) {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.UserArguments com.teltevio.cats.command.TemplateFuzzCommand.userArguments", cause);
        }
        // All nine fields have been set by this point, in the order listed for this method.
        return instance;
    }

    public TemplateFuzzCommand create(CreationalContext<TemplateFuzzCommand> creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw e;
            }
            throw new jakarta.enterprise.inject.CreationException(e);
        }
    }

    public TemplateFuzzCommand get(CreationalContext<TemplateFuzzCommand> creationalContext) {
        TemplateFuzzCommand instance = create(creationalContext);
        // The cast requires a CreationalContextImpl. If the child contexts recorded no dependent
        // instances, the instance is returned without being registered with the parent context.
        if (!((CreationalContextImpl<?>) creationalContext).hasDependentInstances()) {
            return instance;
        }
        // Registering this bean and the instance with the parent keeps the recorded dependents
        // tied to this instance.
        CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        return instance;
    }



    /**
     * Each slot holds a supplier of an InjectableReferenceProvider, read on every doCreate call.
     * Slot 2 is filled from the constructor's wrapped provider, not from a parameter.
     */
    private final Supplier injectProviderSupplier1;

    private final Supplier injectProviderSupplier2;

    private final Supplier injectProviderSupplier3;

    private final Supplier injectProviderSupplier4;

    private final Supplier injectProviderSupplier5;

    private final Supplier injectProviderSupplier6;

    private final Supplier injectProviderSupplier7;

    private final Supplier injectProviderSupplier8;

    private final Supplier injectProviderSupplier9;

    public java.util.Set<Type> getTypes() {
        return types;
    }

    public java.lang.Class<?> getBeanClass() {
        return TemplateFuzzCommand.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Equality depends only on the identifier, so any InjectableBean reporting this string is
        // equal to this one.
        return o instanceof InjectableBean ? "47t8EfSUWBgRhijK-OXaT5RYyEo".equals(((InjectableBean) o).getIdentifier()) : false;
    }

    public int hashCode() {
        // The constant hash matches the identifier-based equals, so equal beans always hash alike.
        return -1262988146;
    }

    public String toString() {
        return io.quarkus.arc.impl.Beans.toString(this);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T, inferred as RuntimeException by the caller, lets a checked
        // throwable escape without a throws clause. The method never actually returns.
        throw (T) thrown;
    }
}
