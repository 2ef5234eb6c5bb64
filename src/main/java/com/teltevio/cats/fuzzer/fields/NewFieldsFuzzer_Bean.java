/*
 * Registers NewFieldsFuzzer with the ArC container as a Singleton-scoped bean that needs only a
 * ServiceCaller and a TestCaseListener. The constructor keeps the two suppliers and loads three
 * bean types by name. create obtains each dependency through its provider and a child creational
 * context, then builds the fuzzer. get(CreationalContext) goes through the active Singleton
 * context, which reuses or creates the instance. The identifier alone decides equality.
 */
package com.teltevio.cats.fuzzer.fields;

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
 * The Supplier view returns this descriptor, and the contextual get returns the fuzzer.
 */
public class NewFieldsFuzzer_Bean implements InjectableBean, Supplier {
   final private Set types;
   /**
    * Must yield InjectableReferenceProvider instances, because doCreate casts them.
    */
   final private Supplier<?> serviceCallerSupplier;
   final private Supplier<?> testCaseListenerSupplier;

   public String getIdentifier() {
      return "ADIIDI5TbfiNy7uNOcj3jBhK1ms";
   }

   public Object get() {
      return this;
   }

   public NewFieldsFuzzer_Bean(Supplier serviceCallerSupplier, Supplier testCaseListenerSupplier) {
      // The type names below are looked up through the thread's context class loader, without
      // running static initializers.
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      this.serviceCallerSupplier = serviceCallerSupplier;
      this.testCaseListenerSupplier = testCaseListenerSupplier;
      try {
         // Three types only: the Fuzzer interface, Object and the fuzzer class.
         this.types = Sets.of(Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, cl), Object.class, Class.forName("com.teltevio.cats.fuzzer.fields.NewFieldsFuzzer", false, cl));
      } catch (ClassNotFoundException e) {
         // rethrow never returns, so this throw keeps the final field definitely assigned.
         throw rethrow(e);
      }
   }

   /**
    * The service caller is resolved first, then the listener, each under its own child of the
    * given context.
    */
   private NewFieldsFuzzer doCreate(CreationalContext context) {
      Object serviceCallerProvider = this.serviceCallerSupplier.get();
      CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)serviceCallerProvider, context);
      Object serviceCaller = ((InjectableReferenceProvider)serviceCallerProvider).get(childContext);
      Object testCaseListenerProvider = this.testCaseListenerSupplier.get();
      childContext = CreationalContextImpl.child((InjectableReferenceProvider)testCaseListenerProvider, context);
      Object testCaseListener = ((InjectableReferenceProvider)testCaseListenerProvider).get(childContext);
      return new NewFieldsFuzzer((ServiceCaller)serviceCaller, (TestCaseListener)testCaseListener);
   }

   /**
    * Checked exceptions become CreationException, and RuntimeExceptions pass through untouched.
    */
   public NewFieldsFuzzer create(CreationalContext context) {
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
    * Builds its own creational context and ignores the one passed in.
    */
   public NewFieldsFuzzer get(CreationalContext context) {
      ArcContainer container = Arc.container();
      CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      Context activeContext = container.getActiveContext(Singleton.class);
      return (NewFieldsFuzzer)activeContext.get(this, creationalContext);
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return Singleton.class;
   }

   public Class getBeanClass() {
      return NewFieldsFuzzer.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Only identifiers are compared, so another InjectableBean class with the same identifier is
    * equal.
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
    * A constant for every instance.
    */
   public int hashCode() {
      return 1567411480;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Throws the given throwable without having to declare it.
   private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T becomes RuntimeException at the call site, and the erased cast lets the checked
      // exception through.
      throw (T) thrown;
   }
}
