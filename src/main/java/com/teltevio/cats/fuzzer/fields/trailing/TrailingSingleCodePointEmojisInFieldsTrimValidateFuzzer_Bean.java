/*
 * Registers TrailingSingleCodePointEmojisInFieldsTrimValidateFuzzer with the Arc CDI container as
 * a singleton bean and builds its instance. The constructor only stores three suppliers of
 * reference providers and records the classes the bean can be looked up by. A lookup through
 * get(CreationalContext) goes to the active singleton context, which calls create when it holds no
 * instance yet. create runs doCreate, which resolves a ServiceCaller, a TestCaseListener and a
 * FilesArguments and passes them to the fuzzer's constructor. Bean equality rests on a fixed
 * identifier string, not on object identity.
 */
package com.teltevio.cats.fuzzer.fields.trailing;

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
 * Generated CDI Bean implementation for {@link TrailingSingleCodePointEmojisInFieldsTrimValidateFuzzer}.
 */
public class TrailingSingleCodePointEmojisInFieldsTrimValidateFuzzer_Bean implements InjectableBean, Supplier {
   private final Set types;
   /**
    * Supplies the provider for the ServiceCaller argument; supplier 2 feeds the TestCaseListener
    * and supplier 3 the FilesArguments, the order doCreate relies on.
    */
   private final Supplier injectProviderSupplier1;
   private final Supplier injectProviderSupplier3;
   private final Supplier injectProviderSupplier2;

   public TrailingSingleCodePointEmojisInFieldsTrimValidateFuzzer_Bean(Supplier injectProviderSupplier1, Supplier injectProviderSupplier2, Supplier injectProviderSupplier3) {
      try {
         // Every Class.forName below resolves against this loader. If a type cannot be found, the
         // ClassNotFoundException reaches the catch and is rethrown unwrapped, so no bean object
         // is made.
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         this.injectProviderSupplier1 = injectProviderSupplier1;
         this.injectProviderSupplier2 = injectProviderSupplier2;
         this.injectProviderSupplier3 = injectProviderSupplier3;
         // bean types are loaded lazily without initializing the classes
         this.types = Sets.of(new Object[]{Class.forName("com.teltevio.cats.fuzzer.fields.base.ExpectOnly2XXBaseFieldsFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.trailing.TrailingSingleCodePointEmojisInFieldsTrimValidateFuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, contextClassLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, contextClassLoader), Object.class, Class.forName("com.teltevio.cats.fuzzer.fields.base.InvisibleCharsBaseTrimValidateFuzzer", false, contextClassLoader)});
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public String getIdentifier() {
      return "jZ6fk3wX_zYtnkNYJJY0YVrlSX0";
   }

   public Object get() {
      return this;
   }

   /**
    * Each provider gets its own child of the given context, tying what it creates to this fuzzer's
    * context. The casts in the constructor call assume suppliers 1, 2 and 3 yield ServiceCaller,
    * TestCaseListener and FilesArguments providers; a mismatch fails with ClassCastException.
    */
   private TrailingSingleCodePointEmojisInFieldsTrimValidateFuzzer doCreate(CreationalContext context) {
      Object serviceCallerProvider = this.injectProviderSupplier1.get();
      CreationalContextImpl serviceCallerContext = CreationalContextImpl.child((InjectableReferenceProvider)serviceCallerProvider, context);
      Object serviceCaller = ((InjectableReferenceProvider)serviceCallerProvider).get(serviceCallerContext);
      Object testCaseListenerProvider = this.injectProviderSupplier2.get();
      CreationalContextImpl testCaseListenerContext = CreationalContextImpl.child((InjectableReferenceProvider)testCaseListenerProvider, context);
      Object testCaseListener = ((InjectableReferenceProvider)testCaseListenerProvider).get(testCaseListenerContext);
      Object filesArgumentsProvider = this.injectProviderSupplier3.get();
      CreationalContextImpl filesArgumentsContext = CreationalContextImpl.child((InjectableReferenceProvider)filesArgumentsProvider, context);
      Object filesArguments = ((InjectableReferenceProvider)filesArgumentsProvider).get(filesArgumentsContext);
      return new TrailingSingleCodePointEmojisInFieldsTrimValidateFuzzer((ServiceCaller)serviceCaller, (TestCaseListener)testCaseListener, (FilesArguments)filesArguments);
   }

   /**
    * A RuntimeException from doCreate passes through unchanged and a checked exception is wrapped
    * in CreationException. An Error skips the inner catch, and the outer one rethrows it as is.
    */
   public TrailingSingleCodePointEmojisInFieldsTrimValidateFuzzer create(CreationalContext context) {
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
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The argument is ignored. Each call builds a new CreationalContextImpl owned by this bean and
    * asks the singleton context, which returns its stored fuzzer or makes one through create.
    */
   public TrailingSingleCodePointEmojisInFieldsTrimValidateFuzzer get(CreationalContext context) {
      ArcContainer container = Arc.container();
      CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      return (TrailingSingleCodePointEmojisInFieldsTrimValidateFuzzer)container.getActiveContext(Singleton.class).get(this, creationalContext);
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return Singleton.class;
   }

   public Class getBeanClass() {
      return TrailingSingleCodePointEmojisInFieldsTrimValidateFuzzer.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   public int hashCode() {
      return 1058019254;
   }

   public String toString() {
      return Beans.toString(this);
   }

   /**
    * Any InjectableBean reporting the same identifier counts as equal, whatever its class; null
    * and objects that are not beans are unequal.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null) {
         return false;
      } else {
         return o instanceof InjectableBean ? "jZ6fk3wX_zYtnkNYJJY0YVrlSX0".equals(((InjectableBean)o).getIdentifier()) : false;
      }
   }

   // rethrows any throwable without declaring it as checked
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure leaves the cast to T unchecked at runtime, so the original throwable propagates
      // unchanged. The RuntimeException return type only lets callers write throw
      // sneakyThrow(...); nothing is ever returned.
      throw (T)thrown;
   }
}
