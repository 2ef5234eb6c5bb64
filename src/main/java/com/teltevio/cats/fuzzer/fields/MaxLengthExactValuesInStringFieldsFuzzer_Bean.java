/*
 * Registers MaxLengthExactValuesInStringFieldsFuzzer with the ArC container as a Singleton-scoped
 * bean. The constructor stores one supplier per dependency and resolves the bean's types by class
 * name. create builds a fuzzer from a ServiceCaller, a TestCaseListener and FilesArguments, each
 * obtained from its provider. get(CreationalContext) asks the active Singleton context for the
 * instance, and that context either returns the existing one or calls create. Bean identity rests
 * only on the fixed identifier string.
 */
package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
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
 * The no-argument get from Supplier returns this descriptor itself. get(CreationalContext) returns
 * the fuzzer instance.
 */
public class MaxLengthExactValuesInStringFieldsFuzzer_Bean implements InjectableBean, Supplier {
   /**
    * Assigned once in the constructor and then only read, through getTypes.
    */
   final private Set types;
   /**
    * Each supplier must yield an InjectableReferenceProvider, or the casts in doCreate throw
    * ClassCastException.
    */
   final private Supplier<?> filesArgumentsSupplier;
   final private Supplier<?> testCaseListenerSupplier;
   final private Supplier<?> serviceCallerSupplier;

   /**
    * equals compares only this value, so any descriptor with the same identifier counts as the
    * same bean.
    */
   public String getIdentifier() {
      return "nJh0YJiHFasbcyPLt_L940Y6o9M";
   }

   public Object get() {
      return this;
   }

   public MaxLengthExactValuesInStringFieldsFuzzer_Bean(Supplier serviceCallerSupplier, Supplier testCaseListenerSupplier, Supplier filesArgumentsSupplier) {
      // The thread's context class loader is the one searched for the type names below.
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      this.serviceCallerSupplier = serviceCallerSupplier;
      this.testCaseListenerSupplier = testCaseListenerSupplier;
      this.filesArgumentsSupplier = filesArgumentsSupplier;
      try {
         // Seven types: the fuzzer class, four types from the base package, the Fuzzer interface
         // and Object. Passing false loads each class without running its static initializers.
         this.types = Sets.of(Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseBoundaryFieldFuzzer", false, cl), Class.forName("com.teltevio.cats.fuzzer.fields.base.ExpectOnly4XXBaseFieldsFuzzer", false, cl), Class.forName("com.teltevio.cats.fuzzer.fields.MaxLengthExactValuesInStringFieldsFuzzer", false, cl), Class.forName("com.teltevio.cats.fuzzer.fields.base.ExactValuesInFieldsFuzzer", false, cl), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, cl), Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, cl), Object.class);
      } catch (ClassNotFoundException e) {
         // rethrow never returns normally, so this throw only lets the final field count as
         // assigned on every path.
         throw rethrow(e);
      }
   }

   /**
    * Dependencies are resolved in constructor-argument order: service caller, listener, then files
    * arguments. Each provider gets its own fresh child of the given context, not the context
    * itself.
    */
   private MaxLengthExactValuesInStringFieldsFuzzer doCreate(CreationalContext context) {
      Object serviceCallerProvider = this.serviceCallerSupplier.get();
      CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)serviceCallerProvider, context);
      Object serviceCaller = ((InjectableReferenceProvider)serviceCallerProvider).get(childContext);
      Object testCaseListenerProvider = this.testCaseListenerSupplier.get();
      childContext = CreationalContextImpl.child((InjectableReferenceProvider)testCaseListenerProvider, context);
      Object testCaseListener = ((InjectableReferenceProvider)testCaseListenerProvider).get(childContext);
      Object filesArgumentsProvider = this.filesArgumentsSupplier.get();
      childContext = CreationalContextImpl.child((InjectableReferenceProvider)filesArgumentsProvider, context);
      Object filesArguments = ((InjectableReferenceProvider)filesArgumentsProvider).get(childContext);
      return new MaxLengthExactValuesInStringFieldsFuzzer((ServiceCaller)serviceCaller, (TestCaseListener)testCaseListener, (FilesArguments)filesArguments);
   }

   /**
    * A RuntimeException passes through unchanged, and a checked one is wrapped in
    * CreationException, so only unchecked failures leave this method.
    */
   public MaxLengthExactValuesInStringFieldsFuzzer create(CreationalContext context) {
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
    * The argument is ignored and a new creational context owned by this bean is built instead.
    */
   public MaxLengthExactValuesInStringFieldsFuzzer get(CreationalContext context) {
      ArcContainer container = Arc.container();
      CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      Context activeContext = container.getActiveContext(Singleton.class);
      return (MaxLengthExactValuesInStringFieldsFuzzer)activeContext.get(this, creationalContext);
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return Singleton.class;
   }

   public Class getBeanClass() {
      return MaxLengthExactValuesInStringFieldsFuzzer.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Any InjectableBean with an equal identifier is equal, even one of another class. Null and
    * non-bean objects never are.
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
    * A fixed value shared by every instance of this class, so it never varies with state.
    */
   public int hashCode() {
      return 387713826;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Throws the given throwable without having to declare it.
   private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site. The cast is erased, so a checked
      // exception escapes without a throws clause.
      throw (T) thrown;
   }
}
