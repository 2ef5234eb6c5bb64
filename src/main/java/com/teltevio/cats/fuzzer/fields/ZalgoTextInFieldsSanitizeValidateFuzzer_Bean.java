/*
 * Registers ZalgoTextInFieldsSanitizeValidateFuzzer with the Quarkus ArC container as a singleton
 * bean and builds it when asked. The constructor keeps three suppliers of reference providers and
 * resolves the bean's type set up front. create asks each provider, under a child of the given
 * creational context, for a ServiceCaller, a TestCaseListener and a FilesArguments, then passes
 * them to the fuzzer's constructor. get(CreationalContext) goes through the container's active
 * Singleton context, which returns the existing instance or makes one through create. Equality and
 * hashing depend only on a fixed identifier string.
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

/**
 * Also implements Supplier, and get() hands back the descriptor itself, so the bean can be passed
 * where a supplier of it is expected.
 */
public class ZalgoTextInFieldsSanitizeValidateFuzzer_Bean implements InjectableBean, Supplier {
   private final Set types;
   private final Supplier testCaseListenerSupplier;
   private final Supplier filesArgumentsSupplier;
   private final Supplier serviceCallerSupplier;

   /**
    * Only the suppliers are stored here; nothing is resolved until doCreate calls them.
    */
   public ZalgoTextInFieldsSanitizeValidateFuzzer_Bean(Supplier serviceCallerSupplier, Supplier testCaseListenerSupplier, Supplier filesArgumentsSupplier) {
      try {
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         this.serviceCallerSupplier = serviceCallerSupplier;
         this.testCaseListenerSupplier = testCaseListenerSupplier;
         this.filesArgumentsSupplier = filesArgumentsSupplier;
         // Loading with initialize=false through the context class loader avoids running static
         // initializers; a class that cannot be found throws ClassNotFoundException, which the
         // catch below rethrows unchecked.
         this.types = Sets.of(new Object[]{Class.forName("com.teltevio.cats.fuzzer.fields.base.ExpectOnly2XXBaseFieldsFuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.fields.ZalgoTextInFieldsSanitizeValidateFuzzer", false, classLoader), Object.class});
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public String getIdentifier() {
      return "rUd5IkfikQS0uhErTsfwrtgsDZE";
   }

   public Object get() {
      return this;
   }

   /**
    * Resolves the dependencies in a fixed order: service caller, test case listener, files
    * arguments. Each one gets its own child of the incoming context rather than sharing one.
    */
   private ZalgoTextInFieldsSanitizeValidateFuzzer doCreate(CreationalContext context) {
      InjectableReferenceProvider provider = (InjectableReferenceProvider)this.serviceCallerSupplier.get();
      CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
      Object serviceCaller = provider.get(childContext);
      provider = (InjectableReferenceProvider)this.testCaseListenerSupplier.get();
      childContext = CreationalContextImpl.child(provider, context);
      Object testCaseListener = provider.get(childContext);
      provider = (InjectableReferenceProvider)this.filesArgumentsSupplier.get();
      childContext = CreationalContextImpl.child(provider, context);
      Object filesArguments = provider.get(childContext);
      // The casts throw ClassCastException if a provider returns an object of another type.
      return new ZalgoTextInFieldsSanitizeValidateFuzzer((ServiceCaller)serviceCaller, (TestCaseListener)testCaseListener, (FilesArguments)filesArguments);
   }

   /**
    * Checked exceptions from doCreate are wrapped in CreationException; runtime exceptions pass
    * through unchanged. The outer catch sends everything else, such as Errors, out unchanged
    * through rethrow.
    */
   public ZalgoTextInFieldsSanitizeValidateFuzzer create(CreationalContext context) {
      try {
         try {
            return this.doCreate(context);
         } catch (Exception e) {
            if (e instanceof RuntimeException) {
               throw e;
            } else {
               throw new CreationException(e);
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The context argument is ignored; a fresh CreationalContextImpl bound to this bean is passed
    * to the singleton context instead.
    */
   public ZalgoTextInFieldsSanitizeValidateFuzzer get(CreationalContext context) {
      ArcContainer container = Arc.container();
      CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      return (ZalgoTextInFieldsSanitizeValidateFuzzer)container.getActiveContext(Singleton.class).get(this, creationalContext);
   }

   /**
    * The container matches injection points against these types, so the fuzzer can be injected as
    * a Fuzzer, as either base class, or as itself.
    */
   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return Singleton.class;
   }

   public Class getBeanClass() {
      return ZalgoTextInFieldsSanitizeValidateFuzzer.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Any InjectableBean with the same identifier counts as equal, whatever its class.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (!(other instanceof InjectableBean)) {
         return false;
      } else {
         InjectableBean bean = (InjectableBean)other;
         return "rUd5IkfikQS0uhErTsfwrtgsDZE".equals(bean.getIdentifier());
      }
   }

   /**
    * A fixed constant, so instances of this class, which share one identifier and are therefore
    * equal, also hash alike.
    */
   public int hashCode() {
      return -826613131;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown as is while the
      // compiler treats it as unchecked; the RuntimeException return type lets callers write throw
      // rethrow(...).
      throw (T) thrown;
   }
}
