/*
 * Supplies ListCommand instances to the Quarkus ArC container through constructor injection of
 * three @Any Instance lookups, for Fuzzer, OpenAPIFormat and Mutator. The constructor builds one
 * InstanceProvider per lookup, each bound to a parameter position of the ListCommand constructor.
 * When the container calls get with a creational context, create runs doCreate, which resolves
 * each lookup into an Instance handle under a child context and passes the handles to the
 * ListCommand constructor.
 */
package com.teltevio.cats.command;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Any_ArcAnnotationLiteral;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Instance;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public class ListCommand_Bean implements InjectableBean, Supplier {
   private final Set types;
   /**
    * Each of these three suppliers always returns the same InstanceProvider, built in the
    * constructor for one constructor parameter.
    */
   private final Supplier mutatorsProvider;
   private final Supplier fuzzersProvider;
   private final Supplier formatsProvider;

   /**
    * Must stay equal to the literal compared in equals, since equality between beans rests only on
    * this string.
    */
   public String getIdentifier() {
      return "CwlCUVSiOx5ks-CRGdCgQuSIuT0";
   }

   /**
    * Returning itself lets the bean serve as a Supplier of itself.
    */
   public Object get() {
      return this;
   }

   /**
    * Each handle is taken under CreationalContextImpl.child of the given context, so dependent
    * objects it creates are recorded against this command and released with it.
    */
   private ListCommand doCreate(CreationalContext creationalContext) {
      Object fuzzersReferenceProvider = this.fuzzersProvider.get();
      Object fuzzers = ((InjectableReferenceProvider)fuzzersReferenceProvider).get(CreationalContextImpl.child((InjectableReferenceProvider)fuzzersReferenceProvider, creationalContext));
      Object formatsReferenceProvider = this.formatsProvider.get();
      Object formats = ((InjectableReferenceProvider)formatsReferenceProvider).get(CreationalContextImpl.child((InjectableReferenceProvider)formatsReferenceProvider, creationalContext));
      Object mutatorsReferenceProvider = this.mutatorsProvider.get();
      Object mutators = ((InjectableReferenceProvider)mutatorsReferenceProvider).get(CreationalContextImpl.child((InjectableReferenceProvider)mutatorsReferenceProvider, creationalContext));
      // Argument order must match positions 0, 1 and 2 given to the InstanceProviders for Fuzzer,
      // OpenAPIFormat and Mutator.
      return new ListCommand((Instance)fuzzers, (Instance)formats, (Instance)mutators);
   }

   /**
    * Unchecked exceptions from doCreate pass through unchanged; any checked exception is wrapped
    * in a CreationException.
    */
   public ListCommand create(CreationalContext context) {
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

   public ListCommand get(CreationalContext context) {
      ListCommand command = this.create(context);
      // The cast assumes a CreationalContextImpl; the command is registered with the parent only
      // when dependents exist, so they are destroyed with it.
      if (!((CreationalContextImpl)context).hasDependentInstances()) {
         return command;
      } else {
         CreationalContextImpl.addDependencyToParent(this, command, context);
         return command;
      }
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getBeanClass() {
      return ListCommand.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other != null ? (other instanceof InjectableBean ? "CwlCUVSiOx5ks-CRGdCgQuSIuT0".equals(((InjectableBean)other).getIdentifier()) : false) : false;
      }
   }

   public int hashCode() {
      return -435232084;
   }

   public String toString() {
      return Beans.toString(this);
   }

   public ListCommand_Bean() {
      try {
         // Every Class.forName here passes false for initialization, so the named classes are
         // loaded but their static initializers do not run yet.
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         HashSet requiredQualifiers = new HashSet();
         requiredQualifiers.add(Any.Literal.INSTANCE);
         Type[] typeArguments = new Type[]{Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, Thread.currentThread().getContextClassLoader())};
         Class instanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
         ParameterizedTypeImpl instanceType = new ParameterizedTypeImpl(instanceClass, typeArguments);
         HashSet annotations = new HashSet();
         annotations.add(Any_ArcAnnotationLiteral.INSTANCE);
         Class[] parameterTypes = new Class[]{Instance.class, Instance.class, Instance.class};
         // The ListCommand constructor taking three Instance parameters is given to the provider
         // as the member that owns this injection point.
         Constructor constructor = Reflections.findConstructor(ListCommand.class, parameterTypes);
         // Position 0 ties this lookup to the first constructor parameter, the fuzzers argument in
         // doCreate.
         InstanceProvider instanceProvider = new InstanceProvider(instanceType, requiredQualifiers, this, annotations, constructor, 0, false);
         this.fuzzersProvider = new FixedValueSupplier(instanceProvider);
         requiredQualifiers = new HashSet();
         requiredQualifiers.add(Any.Literal.INSTANCE);
         typeArguments = new Type[]{Class.forName("com.teltevio.cats.generator.format.api.OpenAPIFormat", false, Thread.currentThread().getContextClassLoader())};
         instanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
         instanceType = new ParameterizedTypeImpl(instanceClass, typeArguments);
         annotations = new HashSet();
         annotations.add(Any_ArcAnnotationLiteral.INSTANCE);
         parameterTypes = new Class[]{Instance.class, Instance.class, Instance.class};
         constructor = Reflections.findConstructor(ListCommand.class, parameterTypes);
         // Position 1: the formats argument.
         instanceProvider = new InstanceProvider(instanceType, requiredQualifiers, this, annotations, constructor, 1, false);
         this.formatsProvider = new FixedValueSupplier(instanceProvider);
         requiredQualifiers = new HashSet();
         requiredQualifiers.add(Any.Literal.INSTANCE);
         typeArguments = new Type[]{Class.forName("com.teltevio.cats.fuzzer.special.mutators.api.Mutator", false, Thread.currentThread().getContextClassLoader())};
         instanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
         instanceType = new ParameterizedTypeImpl(instanceClass, typeArguments);
         annotations = new HashSet();
         annotations.add(Any_ArcAnnotationLiteral.INSTANCE);
         parameterTypes = new Class[]{Instance.class, Instance.class, Instance.class};
         constructor = Reflections.findConstructor(ListCommand.class, parameterTypes);
         // Position 2: the mutators argument.
         instanceProvider = new InstanceProvider(instanceType, requiredQualifiers, this, annotations, constructor, 2, false);
         this.mutatorsProvider = new FixedValueSupplier(instanceProvider);
         // A lookup by Runnable, Object or ListCommand can match this bean; ListCommand is loaded
         // through the context class loader read at the start.
         this.types = Sets.of(new Object[]{Runnable.class, Object.class, Class.forName("com.teltevio.cats.command.ListCommand", false, contextClassLoader)});
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   // Rethrows any throwable unchanged without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The erased cast lets the original throwable leave as is, without a throws clause.
      throw (T)thrown;
   }
}
