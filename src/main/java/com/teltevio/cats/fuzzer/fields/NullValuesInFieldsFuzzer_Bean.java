/*
 * Registers NullValuesInFieldsFuzzer with the ArC container as a Singleton-scoped bean. It has
 * four dependencies: ServiceCaller, TestCaseListener, FilesArguments and FilterArguments. The
 * constructor stores one supplier per dependency and loads five bean types by name. create
 * resolves each dependency through its own provider and child creational context, in constructor
 * order, then builds the fuzzer. get(CreationalContext) hands the request to the active Singleton
 * context, which returns the existing fuzzer or invokes create. Equality and lookup identity
 * depend only on the fixed identifier.
 */
package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

/**
 * get() returns this descriptor as a Supplier. get(CreationalContext) returns the fuzzer itself.
 */
public class NullValuesInFieldsFuzzer_Bean implements InjectableBean, Supplier {
   final private Set types;
   /**
    * Field order here differs from the constructor's parameter order. Only the constructor
    * assignments decide which supplier feeds which argument.
    */
   final private Supplier<?> filterArgumentsSupplier;
   final private Supplier<?> testCaseListenerSupplier;
   final private Supplier<?> serviceCallerSupplier;
   final private Supplier<?> filesArgumentsSupplier;

   public String getIdentifier() {
      return "zbpdCeS55zCtxmadoE_lZVYQO8A";
   }

   public Object get() {
      return this;
   }

   /**
    * Parameters arrive in the order the fuzzer's constructor takes them, and doCreate resolves
    * them in that same order.
    */
   public NullValuesInFieldsFuzzer_Bean(Supplier serviceCallerSupplier, Supplier testCaseListenerSupplier, Supplier filesArgumentsSupplier, Supplier filterArgumentsSupplier) {
      // Class names in the type set are resolved through this loader.
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      this.serviceCallerSupplier = serviceCallerSupplier;
      this.testCaseListenerSupplier = testCaseListenerSupplier;
      this.filesArgumentsSupplier = filesArgumentsSupplier;
      this.filterArgumentsSupplier = filterArgumentsSupplier;
      try {
         // Five types: the fuzzer class, two from the base package, the Fuzzer interface and
         // Object. Passing false skips static initialization.
         this.types = Sets.of(Class.forName("com.teltevio.cats.fuzzer.fields.NullValuesInFieldsFuzzer", false, cl), Class.forName("com.teltevio.cats.fuzzer.fields.base.Expect4XXForRequiredBaseFieldsFuzzer", false, cl), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, cl), Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, cl), Object.class);
      } catch (ClassNotFoundException e) {
         // rethrow never completes normally, so this throw keeps the final field assigned on every
         // path.
         throw rethrow(e);
      }
   }

   /**
    * The four providers are called in sequence, each with its own child of the given context. A
    * provider that returns the wrong type makes the matching cast below throw ClassCastException.
    */
   private NullValuesInFieldsFuzzer doCreate(CreationalContext context) {
      Object serviceCallerProvider = this.serviceCallerSupplier.get();
      CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)serviceCallerProvider, context);
      Object serviceCaller = ((InjectableReferenceProvider)serviceCallerProvider).get(childContext);
      Object testCaseListenerProvider = this.testCaseListenerSupplier.get();
      childContext = CreationalContextImpl.child((InjectableReferenceProvider)testCaseListenerProvider, context);
      Object testCaseListener = ((InjectableReferenceProvider)testCaseListenerProvider).get(childContext);
      Object filesArgumentsProvider = this.filesArgumentsSupplier.get();
      childContext = CreationalContextImpl.child((InjectableReferenceProvider)filesArgumentsProvider, context);
      Object filesArguments = ((InjectableReferenceProvider)filesArgumentsProvider).get(childContext);
      Object filterArgumentsProvider = this.filterArgumentsSupplier.get();
      childContext = CreationalContextImpl.child((InjectableReferenceProvider)filterArgumentsProvider, context);
      Object filterArguments = ((InjectableReferenceProvider)filterArgumentsProvider).get(childContext);
      return new NullValuesInFieldsFuzzer((ServiceCaller)serviceCaller, (TestCaseListener)testCaseListener, (FilesArguments)filesArguments, (FilterArguments)filterArguments);
   }

   /**
    * Unchecked exceptions propagate unchanged, and checked ones are wrapped in CreationException.
    */
   public NullValuesInFieldsFuzzer create(CreationalContext context) {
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

   /**
    * The context argument is unused, and a fresh creational context owned by this bean is passed
    * instead.
    */
   public NullValuesInFieldsFuzzer get(CreationalContext context) {
      ArcContainer container = Arc.container();
      CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      Context activeContext = container.getActiveContext(Singleton.class);
      return (NullValuesInFieldsFuzzer)activeContext.get(this, creationalContext);
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return Singleton.class;
   }

   public Class getBeanClass() {
      return NullValuesInFieldsFuzzer.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Equality depends only on getIdentifier, so class does not matter among InjectableBeans. Null
    * and other objects are unequal.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         return other instanceof InjectableBean ? this.getIdentifier().equals(((InjectableBean)other).getIdentifier()) : false;
      } else {
         return false;
      }
   }

   /**
    * A fixed value that is the same for every instance of this class.
    */
   public int hashCode() {
      return -2094316269;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Throws the given throwable without having to declare it.
   private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The erased cast to T, inferred as RuntimeException, lets a checked exception leave without
      // being declared.
      throw (T) thrown;
   }
}
