/*
 * Supplies DecimalFieldsLeftBoundaryFuzzer to the Quarkus ArC container under singleton scope. The
 * constructor records suppliers for the service caller, test case listener and files arguments,
 * then loads six bean types. Calls to get go through the active singleton context. On the first
 * request that context calls create, which delegates to doCreate to resolve the three dependencies
 * in order and build the fuzzer.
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

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

//Singleton bean for the DecimalFieldsLeftBoundaryFuzzer.
public class DecimalFieldsLeftBoundaryFuzzer_Bean implements InjectableBean, Supplier {
   /**
    * Filled with six entries, Object among them, and returned unchanged by getTypes.
    */
   private final Set types;
   private final Supplier filesArgumentsSupplier;
   private final Supplier testCaseListenerSupplier;
   private final Supplier serviceCallerSupplier;

   /**
    * Each supplier returns a provider, and the provider's get receives a child of the given
    * context. Dependent objects are therefore recorded with this fuzzer's creation.
    */
   private DecimalFieldsLeftBoundaryFuzzer doCreate(CreationalContext context) {
      InjectableReferenceProvider serviceCallerProvider = (InjectableReferenceProvider)this.serviceCallerSupplier.get();
      ServiceCaller serviceCaller = (ServiceCaller)serviceCallerProvider.get(CreationalContextImpl.child(serviceCallerProvider, context));
      InjectableReferenceProvider testCaseListenerProvider = (InjectableReferenceProvider)this.testCaseListenerSupplier.get();
      TestCaseListener testCaseListener = (TestCaseListener)testCaseListenerProvider.get(CreationalContextImpl.child(testCaseListenerProvider, context));
      InjectableReferenceProvider filesArgumentsProvider = (InjectableReferenceProvider)this.filesArgumentsSupplier.get();
      FilesArguments filesArguments = (FilesArguments)filesArgumentsProvider.get(CreationalContextImpl.child(filesArgumentsProvider, context));
      return new DecimalFieldsLeftBoundaryFuzzer(serviceCaller, testCaseListener, filesArguments);
   }

   /**
    * A RuntimeException is rethrown untouched, and any other exception is wrapped in
    * CreationException.
    */
   public DecimalFieldsLeftBoundaryFuzzer create(CreationalContext context) {
      try {
         return this.doCreate(context);
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw e;
         }
         throw new CreationException(e);
      }
   }

   /**
    * Uses a new creational context rather than the argument. The singleton context hands back the
    * stored instance, creating it only if none exists yet.
    */
   public DecimalFieldsLeftBoundaryFuzzer get(CreationalContext context) {
      ArcContainer container = Arc.container();
      return (DecimalFieldsLeftBoundaryFuzzer)container.getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return Singleton.class;
   }

   public Class getBeanClass() {
      return DecimalFieldsLeftBoundaryFuzzer.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   public DecimalFieldsLeftBoundaryFuzzer_Bean(Supplier serviceCallerSupplier, Supplier testCaseListenerSupplier, Supplier filesArgumentsSupplier) {
      ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
      this.serviceCallerSupplier = serviceCallerSupplier;
      this.testCaseListenerSupplier = testCaseListenerSupplier;
      this.filesArgumentsSupplier = filesArgumentsSupplier;

      try {
         // Passing false skips static initializers while loading. A ClassNotFoundException
         // propagates through rethrow unchanged.
         this.types = Sets.of(new Object[]{Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseBoundaryFieldFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.ExpectOnly4XXBaseFieldsFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.DecimalFieldsLeftBoundaryFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, contextClassLoader), Object.class});
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   /**
    * Used by equals. Any InjectableBean returning this same string is treated as equal.
    */
   public String getIdentifier() {
      return "hqcUWCbVOmucHP9QkEZygwGo4cs";
   }

   /**
    * Returning itself makes this bean usable as one of the Supplier arguments another bean's
    * constructor stores.
    */
   public Object get() {
      return this;
   }

   /**
    * Fixed per class, matching the identifier-based equals.
    */
   public int hashCode() {
      return 10929196;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null) {
         return false;
      } else {
         return o instanceof InjectableBean ? "hqcUWCbVOmucHP9QkEZygwGo4cs".equals(((InjectableBean)o).getIdentifier()) : false;
      }
   }

   public String toString() {
      return Beans.toString(this);
   }

   /**
    * Declares no checked exception yet throws whatever it receives. The RuntimeException return
    * type allows throw rethrow(e), so the final field counts as assigned.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
