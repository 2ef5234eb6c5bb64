/*
 * Supplies RandomCommand instances to the Quarkus ArC container by field injection. The
 * constructor receives six suppliers, one per argument group; doCreate builds the command with its
 * no-argument constructor, then fills apiArguments, authArgs, filesArguments, matchArguments,
 * reportingArguments and stopArguments in that order, each resolved under a child of the caller's
 * creational context. A failure on any field stops the sequence, so later fields stay unset, and
 * is rethrown with a message naming the type and field.
 */
package com.teltevio.cats.command;

import com.teltevio.cats.args.ApiArguments;
import com.teltevio.cats.args.AuthArguments;
import com.teltevio.cats.args.FilesArguments;
import com.teltevio.cats.args.MatchArguments;
import com.teltevio.cats.args.ReportingArguments;
import com.teltevio.cats.args.StopArguments;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

public class RandomCommand_Bean implements InjectableBean, Supplier {
   private final Set types;
   /**
    * Each supplier yields an InjectableReferenceProvider for one field; all six come from the
    * constructor caller.
    */
   private final Supplier reportingArgumentsProvider;
   private final Supplier apiArgumentsProvider;
   private final Supplier authArgumentsProvider;
   private final Supplier stopArgumentsProvider;
   private final Supplier filesArgumentsProvider;
   private final Supplier matchArgumentsProvider;

   /**
    * Compared in equals; the two literals must stay the same.
    */
   public String getIdentifier() {
      return "gjw9MV_acWAGCEXmZHWNApvkejs";
   }

   public Object get() {
      return this;
   }

   /**
    * The command's constructor runs before any field below is set, so it cannot rely on injected
    * values.
    */
   private RandomCommand doCreate(CreationalContext creationalContext) {
      RandomCommand command = new RandomCommand();

      try {
         // The supplier is asked for the provider on every creation; the child context ties the
         // resolved ApiArguments to this command.
         Object provider = this.apiArgumentsProvider.get();
         command.apiArguments = (ApiArguments)((InjectableReferenceProvider)provider).get(CreationalContextImpl.child((InjectableReferenceProvider)provider, creationalContext));
      } catch (RuntimeException e) {
         // Only RuntimeException is caught; the new exception keeps it as cause and names the
         // field so the failing injection is clear in the trace.
         throw new RuntimeException("Error injecting com.teltevio.cats.args.ApiArguments com.teltevio.cats.command.RandomCommand.apiArguments", e);
      }

      try {
         Object provider = this.authArgumentsProvider.get();
         command.authArgs = (AuthArguments)((InjectableReferenceProvider)provider).get(CreationalContextImpl.child((InjectableReferenceProvider)provider, creationalContext));
      } catch (RuntimeException e) {
         throw new RuntimeException("Error injecting com.teltevio.cats.args.AuthArguments com.teltevio.cats.command.RandomCommand.authArgs", e);
      }

      try {
         Object provider = this.filesArgumentsProvider.get();
         command.filesArguments = (FilesArguments)((InjectableReferenceProvider)provider).get(CreationalContextImpl.child((InjectableReferenceProvider)provider, creationalContext));
      } catch (RuntimeException e) {
         throw new RuntimeException("Error injecting com.teltevio.cats.args.FilesArguments com.teltevio.cats.command.RandomCommand.filesArguments", e);
      }

      try {
         Object provider = this.matchArgumentsProvider.get();
         command.matchArguments = (MatchArguments)((InjectableReferenceProvider)provider).get(CreationalContextImpl.child((InjectableReferenceProvider)provider, creationalContext));
      } catch (RuntimeException e) {
         throw new RuntimeException("Error injecting com.teltevio.cats.args.MatchArguments com.teltevio.cats.command.RandomCommand.matchArguments", e);
      }

      try {
         Object provider = this.reportingArgumentsProvider.get();
         command.reportingArguments = (ReportingArguments)((InjectableReferenceProvider)provider).get(CreationalContextImpl.child((InjectableReferenceProvider)provider, creationalContext));
      } catch (RuntimeException e) {
         throw new RuntimeException("Error injecting com.teltevio.cats.args.ReportingArguments com.teltevio.cats.command.RandomCommand.reportingArguments", e);
      }

      try {
         Object provider = this.stopArgumentsProvider.get();
         command.stopArguments = (StopArguments)((InjectableReferenceProvider)provider).get(CreationalContextImpl.child((InjectableReferenceProvider)provider, creationalContext));
         // Returning from inside the last try means a command is handed out only after all six
         // fields are set.
         return command;
      } catch (RuntimeException e) {
         throw new RuntimeException("Error injecting com.teltevio.cats.args.StopArguments com.teltevio.cats.command.RandomCommand.stopArguments", e);
      }
   }

   /**
    * Unchecked exceptions, including the wrapped field errors, pass through as they are; checked
    * ones become CreationException.
    */
   public RandomCommand create(CreationalContext context) {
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

   public RandomCommand get(CreationalContext context) {
      RandomCommand command = this.create(context);
      // Registers the command with the parent context only when its own context gained dependent
      // instances, so those are destroyed along with it.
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
      return RandomCommand.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Equality rests solely on the identifier, so any InjectableBean reporting the same
         // string matches.
         return other != null ? (other instanceof InjectableBean ? "gjw9MV_acWAGCEXmZHWNApvkejs".equals(((InjectableBean)other).getIdentifier()) : false) : false;
      }
   }

   public int hashCode() {
      return -1435231004;
   }

   public String toString() {
      return Beans.toString(this);
   }

   /**
    * Parameters are assigned by name, not by the field declaration order, so callers must pass
    * them as api, auth, files, match, reporting, stop.
    */
   public RandomCommand_Bean(Supplier apiArgumentsProvider, Supplier authArgumentsProvider, Supplier filesArgumentsProvider, Supplier matchArgumentsProvider, Supplier reportingArgumentsProvider, Supplier stopArgumentsProvider) {
      try {
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         this.apiArgumentsProvider = apiArgumentsProvider;
         this.authArgumentsProvider = authArgumentsProvider;
         this.filesArgumentsProvider = filesArgumentsProvider;
         this.matchArgumentsProvider = matchArgumentsProvider;
         this.reportingArgumentsProvider = reportingArgumentsProvider;
         this.stopArgumentsProvider = stopArgumentsProvider;
         // The type set includes picocli's IExitCodeGenerator, so a lookup by that interface,
         // Runnable, RandomCommand or Object can match this bean; loading skips static
         // initialization.
         this.types = Sets.of(new Object[]{Runnable.class, Class.forName("com.teltevio.cats.command.RandomCommand", false, contextClassLoader), Class.forName("picocli.CommandLine$IExitCodeGenerator", false, contextClassLoader), Object.class});
      } catch (Throwable e) {
         // A missing class reaches the caller as the original exception, not wrapped.
         throw rethrow(e);
      }
   }

   // Rethrows any throwable unchanged without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets a checked throwable leave without a throws clause.
      throw (T)thrown;
   }
}
