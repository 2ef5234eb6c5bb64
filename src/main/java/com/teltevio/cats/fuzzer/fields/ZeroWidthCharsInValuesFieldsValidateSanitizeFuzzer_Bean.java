/*
 * Lets the Quarkus ArC container manage ZeroWidthCharsInValuesFieldsValidateSanitizeFuzzer as a
 * singleton bean. The constructor takes suppliers for the ServiceCaller, TestCaseListener and
 * FilesArguments providers and fixes the set of types the bean answers to. When an instance is
 * needed, create resolves the three dependencies through child creational contexts and constructs
 * the fuzzer. get(CreationalContext) passes the request to the active Singleton context, which
 * keeps one instance and calls create only when none exists yet. Identity is the fixed identifier
 * string used by equals.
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
 * The bean is also a Supplier whose get() returns this descriptor.
 */
public class ZeroWidthCharsInValuesFieldsValidateSanitizeFuzzer_Bean implements InjectableBean, Supplier {
   private final Set types;
   private final Supplier testCaseListenerSupplier;
   private final Supplier filesArgumentsSupplier;
   private final Supplier serviceCallerSupplier;

   /**
    * The suppliers are kept rather than called, so providers are looked up lazily when doCreate
    * runs.
    */
   public ZeroWidthCharsInValuesFieldsValidateSanitizeFuzzer_Bean(Supplier serviceCallerSupplier, Supplier testCaseListenerSupplier, Supplier filesArgumentsSupplier) {
      try {
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         this.serviceCallerSupplier = serviceCallerSupplier;
         this.testCaseListenerSupplier = testCaseListenerSupplier;
         this.filesArgumentsSupplier = filesArgumentsSupplier;
         // Besides this fuzzer, its bases, Fuzzer and Object, the set lists
         // ZeroWidthCharsInValuesFieldsSanitizeValidateFuzzer, so ArC also considers this bean for
         // injection points of that type. The classes are loaded without running static
         // initializers, and a missing class is rethrown unchecked by the catch below.
         this.types = Sets.of(new Object[]{Class.forName("com.teltevio.cats.fuzzer.fields.ZeroWidthCharsInValuesFieldsSanitizeValidateFuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.ExpectOnly2XXBaseFieldsFuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, classLoader), Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, classLoader), Object.class, Class.forName("com.teltevio.cats.fuzzer.fields.ZeroWidthCharsInValuesFieldsValidateSanitizeFuzzer", false, classLoader)});
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public String getIdentifier() {
      return "NtNVXb-U0F4HjI0klVEyNN1jGF0";
   }

   public Object get() {
      return this;
   }

   /**
    * Order matters only for which dependency is created first: service caller, then test case
    * listener, then files arguments. Each one is drawn through a fresh child of the given context.
    */
   private ZeroWidthCharsInValuesFieldsValidateSanitizeFuzzer doCreate(CreationalContext context) {
      InjectableReferenceProvider provider = (InjectableReferenceProvider)this.serviceCallerSupplier.get();
      CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
      Object serviceCaller = provider.get(childContext);
      provider = (InjectableReferenceProvider)this.testCaseListenerSupplier.get();
      childContext = CreationalContextImpl.child(provider, context);
      Object testCaseListener = provider.get(childContext);
      provider = (InjectableReferenceProvider)this.filesArgumentsSupplier.get();
      childContext = CreationalContextImpl.child(provider, context);
      Object filesArguments = provider.get(childContext);
      // Each cast fails with ClassCastException if its provider yields an unexpected type.
      return new ZeroWidthCharsInValuesFieldsValidateSanitizeFuzzer((ServiceCaller)serviceCaller, (TestCaseListener)testCaseListener, (FilesArguments)filesArguments);
   }

   /**
    * Keeps runtime exceptions as they are, wraps checked ones in CreationException, and lets the
    * outer catch rethrow anything else, Errors included, without declaring it.
    */
   public ZeroWidthCharsInValuesFieldsValidateSanitizeFuzzer create(CreationalContext context) {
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
    * The argument is not used; a new context bound to this bean is created, and the singleton
    * context returns the shared instance or builds one through create.
    */
   public ZeroWidthCharsInValuesFieldsValidateSanitizeFuzzer get(CreationalContext context) {
      ArcContainer container = Arc.container();
      CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      return (ZeroWidthCharsInValuesFieldsValidateSanitizeFuzzer)container.getActiveContext(Singleton.class).get(this, creationalContext);
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return Singleton.class;
   }

   public Class getBeanClass() {
      return ZeroWidthCharsInValuesFieldsValidateSanitizeFuzzer.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Equality depends only on the identifier, so any InjectableBean that reports the same
    * identifier is equal.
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
         return "NtNVXb-U0F4HjI0klVEyNN1jGF0".equals(bean.getIdentifier());
      }
   }

   /**
    * Returns a constant, so equal instances of this class hash alike.
    */
   public int hashCode() {
      return -1548057290;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The generic cast is erased, so the caught throwable is thrown unchanged, and the
      // RuntimeException return type lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
