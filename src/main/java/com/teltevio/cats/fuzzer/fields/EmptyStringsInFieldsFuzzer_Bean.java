package com.teltevio.cats.fuzzer.fields;

import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.FilterArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;

import io.quarkus.arc.Arc;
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

public class EmptyStringsInFieldsFuzzer_Bean
  implements InjectableBean, Supplier {
   /**
    * Types the fuzzer can be injected or looked up as, including Object. The set is built once in
    * the constructor and returned by getTypes.
    */
   private final Set types;
   private final Supplier filterArgumentsSupplier;
   private final Supplier filesArgumentsSupplier;
   private final Supplier listenerSupplier;
   private final Supplier serviceCallerSupplier;

   /**
    * Each supplier yields an InjectableReferenceProvider for one dependency. They are only
    * dereferenced in doCreate, so no dependency is resolved while this bean is constructed.
    */
   public EmptyStringsInFieldsFuzzer_Bean(Supplier serviceCallerSupplier, Supplier listenerSupplier, Supplier filesArgumentsSupplier, Supplier filterArgumentsSupplier){
      try {
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         // Passing false to Class.forName loads each type without running its static initializers.
         // A class that cannot be found raises ClassNotFoundException, which the catch below
         // rethrows.
         this.types = Sets.of(new Object[]{Class.forName("com.teltevio.cats.fuzzer.fields.base.Expect4XXForRequiredBaseFieldsFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.EmptyStringsInFieldsFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, contextClassLoader), Object.class});
         this.serviceCallerSupplier = serviceCallerSupplier;
         this.listenerSupplier = listenerSupplier;
         this.filesArgumentsSupplier = filesArgumentsSupplier;
         this.filterArgumentsSupplier = filterArgumentsSupplier;
      } catch (Throwable undeclared) {
         // The throw ends the catch block abruptly, so the final fields count as definitely
         // assigned on the normal path.
         throw rethrow(undeclared);
      }
   }

   public String getIdentifier() {
      return "pGLmM4MOvsC5HchW5lyRnY1Mp_Y";
   }

   /**
    * Returns itself so this bean can be handed to other beans as a Supplier, just as the four
    * suppliers are handed to this constructor.
    */
   public Object get() {
      return this;
   }

   private EmptyStringsInFieldsFuzzer doCreate(CreationalContext context) {
      InjectableReferenceProvider serviceCallerProvider = (InjectableReferenceProvider)this.serviceCallerSupplier.get();
      // Every dependency gets a child creational context under the caller's context, so any
      // dependent instance it creates is tied to this bean's lifecycle.
      CreationalContextImpl serviceCallerContext = CreationalContextImpl.child(serviceCallerProvider, context);
      ServiceCaller serviceCaller = (ServiceCaller)serviceCallerProvider.get(serviceCallerContext);
      InjectableReferenceProvider listenerProvider = (InjectableReferenceProvider)this.listenerSupplier.get();
      CreationalContextImpl listenerContext = CreationalContextImpl.child(listenerProvider, context);
      TestCaseListener listener = (TestCaseListener)listenerProvider.get(listenerContext);
      InjectableReferenceProvider filesArgumentsProvider = (InjectableReferenceProvider)this.filesArgumentsSupplier.get();
      CreationalContextImpl filesArgumentsContext = CreationalContextImpl.child(filesArgumentsProvider, context);
      FilesArguments filesArguments = (FilesArguments)filesArgumentsProvider.get(filesArgumentsContext);
      InjectableReferenceProvider filterArgumentsProvider = (InjectableReferenceProvider)this.filterArgumentsSupplier.get();
      CreationalContextImpl filterArgumentsContext = CreationalContextImpl.child(filterArgumentsProvider, context);
      FilterArguments filterArguments = (FilterArguments)filterArgumentsProvider.get(filterArgumentsContext);
      // Argument order must match the fuzzer constructor: caller, listener, files arguments,
      // filter arguments.
      return new EmptyStringsInFieldsFuzzer(serviceCaller, listener, filesArguments, filterArguments);
   }

   /**
    * Checked exceptions from doCreate are wrapped in CreationException, while runtime exceptions
    * propagate unchanged.
    */
   public EmptyStringsInFieldsFuzzer create(CreationalContext context) {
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

   public EmptyStringsInFieldsFuzzer get(CreationalContext context) {
      // The context passed in is ignored. A fresh context bound to this bean goes to the Singleton
      // context, which creates the fuzzer only once, so repeated calls return the same object.
      CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      return (EmptyStringsInFieldsFuzzer)Arc.container().getActiveContext(Singleton.class).get(this, creationalContext);
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return Singleton.class;
   }

   public Class getBeanClass() {
      return EmptyStringsInFieldsFuzzer.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other != null) {
            if (other instanceof InjectableBean) {
               // Any InjectableBean with the same identifier counts as equal, even if it is a
               // different object.
               return "pGLmM4MOvsC5HchW5lyRnY1Mp_Y".equals(((InjectableBean)other).getIdentifier());
            }
         }

         return false;
      }
   }

   public int hashCode() {
      // A constant hash keeps hashCode consistent with equals, since all equal beans share the
      // identifier.
      return -1476003399;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T lets a checked throwable escape without a throws clause. The
      // RuntimeException return type is what allows callers to write throw rethrow(...).
      throw (T) thrown;
   }
}
