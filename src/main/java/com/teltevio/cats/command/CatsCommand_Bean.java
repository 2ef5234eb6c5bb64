package com.teltevio.cats.command;

import com.teltevio.cats.args.ApiArguments;
import com.teltevio.cats.args.AuthArguments;
import com.teltevio.cats.args.CheckArguments;
import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.args.IgnoreArguments;
import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.args.ProcessingArguments;
import com.teltevio.cats.args.ReportingArguments;
import com.teltevio.cats.args.UserArguments;
import com.teltevio.cats.context.CatsGlobalContext;
import com.teltevio.cats.factory.FuzzingDataFactory;
import com.teltevio.cats.fuzzer.special.FunctionalFuzzer;
import com.teltevio.cats.report.ExecutionStatisticsListener;
import com.teltevio.cats.report.TestCaseListener;
import com.teltevio.cats.util.VersionChecker;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.literal.InjectLiteral;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

/**
 * Dependent bean for CatsCommand.
 *
 * Identifier: yrpqpoUmL9yZyQCNM_efofcuopM
 */
public class CatsCommand_Bean implements InjectableBean, Supplier
{
    
    private final Set types;
    
    /* Field injection */
    private final Supplier appVersionProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier filterArgumentsProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier versionCheckerProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier functionalFuzzerProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier globalContextProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier executionStatisticsListenerProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier ignoreArgumentsProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier checkArgsProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier filesArgumentsProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier apiArgumentsProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier reportingArgumentsProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier testCaseListenerProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier processingArgumentsProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier authArgsProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier matchArgumentsProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier userArgumentsProvider; /* com.teltevio.cats.command.CatsCommand */
    
    /* Field injection */
    private final Supplier fuzzingDataFactoryProvider; /* com.teltevio.cats.command.CatsCommand */
    
    public CatsCommand_Bean(final Supplier apiArgumentsProvider, final Supplier appVersionDelegateSupplier, final Supplier authArgsProvider, final Supplier checkArgsProvider, final Supplier executionStatisticsListenerProvider, final Supplier filesArgumentsProvider, final Supplier filterArgumentsProvider, final Supplier functionalFuzzerProvider, final Supplier fuzzingDataFactoryProvider, final Supplier globalContextProvider, final Supplier ignoreArgumentsProvider, final Supplier matchArgumentsProvider, final Supplier processingArgumentsProvider, final Supplier reportingArgumentsProvider, final Supplier testCaseListenerProvider, final Supplier userArgumentsProvider, final Supplier versionCheckerProvider)
    {
        try
        {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.apiArgumentsProvider = apiArgumentsProvider;
            Set qualifiers = new HashSet<>();
            qualifiers.add(new ConfigProperty_ArcAnnotationLiteral("quarkus.application.version","1.0.0")); /* Configured injection point */
            Set injectionQualifiers = new HashSet<>();
            injectionQualifiers.add(InjectLiteral.INSTANCE);
            injectionQualifiers.add(new ConfigProperty_ArcAnnotationLiteral("quarkus.application.version","1.0.0")); /* Configured injection point */
            Field appVersionField = Reflections.findField(CatsCommand.class,"appVersion");
            CurrentInjectionPointProvider<java.lang.String> injectionPointProvider = new CurrentInjectionPointProvider<java.lang.String>(this,appVersionDelegateSupplier,java.lang.String.class,qualifiers,injectionQualifiers,appVersionField,-1,false);
            this.appVersionProvider = new FixedValueSupplier(injectionPointProvider);
            this.authArgsProvider = authArgsProvider;
            this.checkArgsProvider = checkArgsProvider;
            this.executionStatisticsListenerProvider = executionStatisticsListenerProvider;
            this.filesArgumentsProvider = filesArgumentsProvider;
            this.filterArgumentsProvider = filterArgumentsProvider;
            this.functionalFuzzerProvider = functionalFuzzerProvider;
            this.fuzzingDataFactoryProvider = fuzzingDataFactoryProvider;
            this.globalContextProvider = globalContextProvider;
            this.ignoreArgumentsProvider = ignoreArgumentsProvider;
            this.matchArgumentsProvider = matchArgumentsProvider;
            this.processingArgumentsProvider = processingArgumentsProvider;
            this.reportingArgumentsProvider = reportingArgumentsProvider;
            this.testCaseListenerProvider = testCaseListenerProvider;
            this.userArgumentsProvider = userArgumentsProvider;
            this.versionCheckerProvider = versionCheckerProvider;
            this.types = Sets.of(Runnable.class,Class.forName("picocli.CommandLine$IExitCodeGenerator", false, cl),Object.class,Class.forName("com.teltevio.cats.command.CatsCommand", false, cl));
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }
    
    public java.lang.String getIdentifier()
    {
        return "yrpqpoUmL9yZyQCNM_efofcuopM";
    }
    
    public Object get()
    {
        return this;
    }
    
    /* Instantiates the bean and injects its fields */
    private CatsCommand doCreate(final CreationalContext creationalContext)
    {
        /* Business constructor */
        CatsCommand instance = new CatsCommand();
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.apiArgumentsProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.apiArguments = (ApiArguments)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.ApiArguments com.teltevio.cats.command.CatsCommand.apiArguments",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.appVersionProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.appVersion = (java.lang.String)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting java.lang.String com.teltevio.cats.command.CatsCommand.appVersion",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.authArgsProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.authArgs = (AuthArguments)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.AuthArguments com.teltevio.cats.command.CatsCommand.authArgs",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.checkArgsProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.checkArgs = (CheckArguments)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.CheckArguments com.teltevio.cats.command.CatsCommand.checkArgs",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.executionStatisticsListenerProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.executionStatisticsListener = (ExecutionStatisticsListener)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.report.ExecutionStatisticsListener com.teltevio.cats.command.CatsCommand.executionStatisticsListener",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.filesArgumentsProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.filesArguments = (FilesArguments)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.FilesArguments com.teltevio.cats.command.CatsCommand.filesArguments",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.filterArgumentsProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.filterArguments = (FilterArguments)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.FilterArguments com.teltevio.cats.command.CatsCommand.filterArguments",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.functionalFuzzerProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.functionalFuzzer = (FunctionalFuzzer)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.fuzzer.special.FunctionalFuzzer com.teltevio.cats.command.CatsCommand.functionalFuzzer",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.fuzzingDataFactoryProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.fuzzingDataFactory = (FuzzingDataFactory)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.factory.FuzzingDataFactory com.teltevio.cats.command.CatsCommand.fuzzingDataFactory",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.globalContextProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.globalContext = (CatsGlobalContext)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.context.CatsGlobalContext com.teltevio.cats.command.CatsCommand.globalContext",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.ignoreArgumentsProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.ignoreArguments = (IgnoreArguments)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.IgnoreArguments com.teltevio.cats.command.CatsCommand.ignoreArguments",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.matchArgumentsProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.matchArguments = (MatchArguments)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.MatchArguments com.teltevio.cats.command.CatsCommand.matchArguments",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.processingArgumentsProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.processingArguments = (ProcessingArguments)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.ProcessingArguments com.teltevio.cats.command.CatsCommand.processingArguments",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.reportingArgumentsProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.reportingArguments = (ReportingArguments)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.ReportingArguments com.teltevio.cats.command.CatsCommand.reportingArguments",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.testCaseListenerProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.testCaseListener = (TestCaseListener)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.report.TestCaseListener com.teltevio.cats.command.CatsCommand.testCaseListener",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.userArgumentsProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.userArguments = (UserArguments)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.UserArguments com.teltevio.cats.command.CatsCommand.userArguments",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.versionCheckerProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.versionChecker = (VersionChecker)referenceProvider.get(childContext);
            return instance;
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.util.VersionChecker com.teltevio.cats.command.CatsCommand.versionChecker",e);
        }
    }
    
    /* Default scope */
    /* Wrapper */
    public CatsCommand create(final CreationalContext creationalContext)
    {
        try
        {
            return doCreate(creationalContext);
        }
        catch (Exception e)
        {
            if (e instanceof RuntimeException) throw e; else throw new CreationException(e);
        }
    }
    
    public CatsCommand get(final CreationalContext creationalContext)
    {
        CatsCommand instance = this.create(creationalContext);
        if (!((CreationalContextImpl)creationalContext).hasDependentInstances())
        {
            return instance; /* No dependent instances to track */
        }
        CreationalContextImpl.addDependencyToParent(this,instance,creationalContext);
        return instance;
    }
    
    public Set getTypes()
    {
        return types;
    }
    
    public Class getBeanClass()
    {
        return CatsCommand.class;
    }
    
    public boolean isSuppressed()
    {
        return false;
    }
    
    public boolean equals(Object obj)
    {
        if (this == obj) return true; else if (obj == null) return false; else if (obj instanceof InjectableBean) return "yrpqpoUmL9yZyQCNM_efofcuopM".equals(((InjectableBean)obj).getIdentifier()); else return false;
    }
    
    public int hashCode()
    {
        return 2139634062;
    }
    
    public String toString()
    {
        return Beans.toString(this);
    }
    
    /* Rethrows any throwable without declaring it */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
