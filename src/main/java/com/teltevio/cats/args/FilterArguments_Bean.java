package com.teltevio.cats.args;

import io.quarkus.arc.Arc;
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
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Singleton;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Singleton bean for FilterArguments.
 *
 * Identifier: XZJ5p8xyVBG1M1jgcDm0cjlIwj0
 */
public class FilterArguments_Bean implements InjectableBean, Supplier
{
    
    private final Set types;
    
    private final Supplier fuzzersProvider;
    
    private final Supplier userArgumentsProvider;
    
    private final Supplier checkArgumentsProvider;
    
    private final Supplier processingArgumentsProvider;
    
    public FilterArguments_Bean(final Supplier checkArgumentsProvider, final Supplier processingArgumentsProvider, final Supplier userArgumentsProvider)
    {
        try
        {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.checkArgumentsProvider = checkArgumentsProvider;
            Type instanceType = new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, cl), new Type[] { Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, cl)});
            Set injectionQualifiers = new HashSet<>();
            injectionQualifiers.add(InjectLiteral.INSTANCE);
            Field fuzzersField = Reflections.findField(FilterArguments.class,"fuzzers");
            InstanceProvider<com.teltevio.cats.fuzzer.api.Fuzzer> instanceProvider = new InstanceProvider<com.teltevio.cats.fuzzer.api.Fuzzer>(instanceType,Qualifiers.IP_DEFAULT_QUALIFIERS,this,injectionQualifiers,fuzzersField,-1,false);
            this.fuzzersProvider = new FixedValueSupplier(instanceProvider);
            this.processingArgumentsProvider = processingArgumentsProvider;
            this.userArgumentsProvider = userArgumentsProvider;
            this.types = Sets.of(Object.class,Class.forName("com.teltevio.cats.args.FilterArguments", false, cl));
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }
    
    public java.lang.String getIdentifier()
    {
        return "XZJ5p8xyVBG1M1jgcDm0cjlIwj0";
    }
    
    public Object get()
    {
        return this;
    }
    
    /* Instantiates the bean and injects its fields */
    private FilterArguments doCreate(final CreationalContext creationalContext)
    {
        /* Business constructor */
        FilterArguments instance = new FilterArguments();
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.checkArgumentsProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.checkArguments = (com.teltevio.cats.args.CheckArguments)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.CheckArguments com.teltevio.cats.args.FilterArguments.checkArguments",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.fuzzersProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.fuzzers = (Instance<com.teltevio.cats.fuzzer.api.Fuzzer>)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<com.teltevio.cats.fuzzer.api.Fuzzer> com.teltevio.cats.args.FilterArguments.fuzzers",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.processingArgumentsProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.processingArguments = (com.teltevio.cats.args.ProcessingArguments)referenceProvider.get(childContext);
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.ProcessingArguments com.teltevio.cats.args.FilterArguments.processingArguments",e);
        }
        try
        {
            /* Field injection */
            InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)this.userArgumentsProvider.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider,creationalContext);
            instance.userArguments = (com.teltevio.cats.args.UserArguments)referenceProvider.get(childContext);
            return instance;
        }
        catch (RuntimeException e)
        {
            throw new RuntimeException("Error injecting com.teltevio.cats.args.UserArguments com.teltevio.cats.args.FilterArguments.userArguments",e);
        }
    }
    
    /* Wrapper */
    public FilterArguments create(final CreationalContext creationalContext)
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
    
    public FilterArguments get(final CreationalContext creationalContext)
    {
        return (FilterArguments)Arc.container().getActiveContext(Singleton.class).get(this,new CreationalContextImpl(this));
    }
    
    public Set getTypes()
    {
        return types;
    }
    
    public Class getScope()
    {
        return Singleton.class;
    }
    
    public Class getBeanClass()
    {
        return FilterArguments.class;
    }
    
    public boolean isSuppressed()
    {
        return false;
    }
    
    public boolean equals(Object obj)
    {
        if (this == obj) return true; else if (obj == null) return false; else if (obj instanceof InjectableBean) return "XZJ5p8xyVBG1M1jgcDm0cjlIwj0".equals(((InjectableBean)obj).getIdentifier()); else return false;
    }
    
    public int hashCode()
    {
        return -1274058744;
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
