/*
 * Supplies ReplayCommand instances to the Quarkus ArC container using both constructor and field
 * injection. doCreate first resolves a ServiceCaller and a TestCaseListener, each under a child of
 * the given creational context, and passes them to the ReplayCommand constructor; it then sets
 * authArgs on the built command. Only the authArgs step wraps failures with a message naming the
 * field; errors from the constructor dependencies reach create unwrapped.
 */
package com.teltevio.cats.command;

import com.teltevio.cats.args.AuthArguments;
import com.teltevio.cats.io.ServiceCaller;
import com.teltevio.cats.report.TestCaseListener;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

public class ReplayCommand_Bean implements InjectableBean, Supplier {
   private final Set types;
   /**
    * Suppliers passed in by the constructor caller, each yielding the InjectableReferenceProvider
    * for one dependency.
    */
   private final Supplier listenerProvider;
   private final Supplier serviceCallerProvider;
   private final Supplier authArgumentsProvider;

   public String getIdentifier() {
      return "RnuEswn0zckRlu25so0WzPEdv9k";
   }

   public Object get() {
      return this;
   }

   private ReplayCommand doCreate(CreationalContext creationalContext) {
      Object serviceCallerReferenceProvider = this.serviceCallerProvider.get();
      Object serviceCaller = ((InjectableReferenceProvider)serviceCallerReferenceProvider).get(CreationalContextImpl.child((InjectableReferenceProvider)serviceCallerReferenceProvider, creationalContext));
      Object listenerReferenceProvider = this.listenerProvider.get();
      // The listener is resolved inline after the service caller, matching the constructor's
      // parameter order of service caller then listener.
      ReplayCommand command = new ReplayCommand((ServiceCaller)serviceCaller, (TestCaseListener)((InjectableReferenceProvider)listenerReferenceProvider).get(CreationalContextImpl.child((InjectableReferenceProvider)listenerReferenceProvider, creationalContext)));

      try {
         // authArgs is set only after the constructor returns, so ReplayCommand's constructor
         // cannot read it.
         Object authArgumentsReferenceProvider = this.authArgumentsProvider.get();
         command.authArgs = (AuthArguments)((InjectableReferenceProvider)authArgumentsReferenceProvider).get(CreationalContextImpl.child((InjectableReferenceProvider)authArgumentsReferenceProvider, creationalContext));
         return command;
      } catch (RuntimeException e) {
         throw new RuntimeException("Error injecting com.teltevio.cats.args.AuthArguments com.teltevio.cats.command.ReplayCommand.authArgs", e);
      }
   }

   /**
    * RuntimeExceptions pass through unchanged; checked exceptions are wrapped in
    * CreationException.
    */
   public ReplayCommand create(CreationalContext context) {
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

   public ReplayCommand get(CreationalContext context) {
      ReplayCommand command = this.create(context);
      // Links the command to the parent context only when resolving its dependencies created
      // dependent instances that must be destroyed with it.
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
      return ReplayCommand.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Matches any InjectableBean with the same identifier string, regardless of class.
         return other != null ? (other instanceof InjectableBean ? "RnuEswn0zckRlu25so0WzPEdv9k".equals(((InjectableBean)other).getIdentifier()) : false) : false;
      }
   }

   public int hashCode() {
      return 757355458;
   }

   public String toString() {
      return Beans.toString(this);
   }

   /**
    * Constructor parameter order, auth, service caller, listener, differs from the field order;
    * each is stored by name.
    */
   public ReplayCommand_Bean(Supplier authArgumentsProvider, Supplier serviceCallerProvider, Supplier listenerProvider) {
      try {
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         this.authArgumentsProvider = authArgumentsProvider;
         this.serviceCallerProvider = serviceCallerProvider;
         this.listenerProvider = listenerProvider;
         // A lookup by Runnable, ReplayCommand or Object can match this bean.
         this.types = Sets.of(new Object[]{Runnable.class, Class.forName("com.teltevio.cats.command.ReplayCommand", false, contextClassLoader), Object.class});
      } catch (Throwable e) {
         // Class loading failures leave the constructor unchanged through rethrow.
         throw rethrow(e);
      }
   }

   // Rethrows any throwable unchanged without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
