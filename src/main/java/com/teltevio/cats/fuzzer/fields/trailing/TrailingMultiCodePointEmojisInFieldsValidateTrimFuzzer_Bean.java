/*
 * Registers TrailingMultiCodePointEmojisInFieldsValidateTrimFuzzer with the ArC container as a
 * Singleton bean whose single instance is created lazily. Three suppliers are stored at
 * construction, and the seven-entry type set is resolved by name, including
 * TrailingMultiCodePointEmojisInFieldsTrimValidateFuzzer. get(CreationalContext) goes through the
 * active Singleton context, which calls create only when no instance exists. create, via doCreate,
 * obtains a ServiceCaller, a TestCaseListener and a FilesArguments from their providers and passes
 * them to the fuzzer's constructor. equals and hashCode rely on a fixed identifier.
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

import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

@SuppressWarnings("unchecked")
public class TrailingMultiCodePointEmojisInFieldsValidateTrimFuzzer_Bean implements InjectableBean, Supplier {
  /**
   * The bean's types, built once in the constructor and served by getTypes.
   */
  private final Set types;

  /**
   * Declaration order differs from the constructor parameters; each field is assigned by name, so
   * the mismatch changes nothing.
   */
  private final Supplier testCaseListenerProviderSupplier;

  private final Supplier serviceCallerProviderSupplier;

  private final Supplier filesArgumentsProviderSupplier;

  public TrailingMultiCodePointEmojisInFieldsValidateTrimFuzzer_Bean(
      Supplier serviceCallerProviderSupplier, Supplier testCaseListenerProviderSupplier, Supplier filesArgumentsProviderSupplier) {
    // If any Class.forName call fails, the Throwable leaves through rethrow as it is and no bean
    // object results.
    try {
      ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
      this.serviceCallerProviderSupplier = serviceCallerProviderSupplier;
      this.testCaseListenerProviderSupplier = testCaseListenerProviderSupplier;
      this.filesArgumentsProviderSupplier = filesArgumentsProviderSupplier;
      // bean types are resolved by name through the context class loader without initializing them
      Object[] beanTypes = new Object[7];
      // The first two entries are the TrimValidate and ValidateTrim emoji fuzzer classes, so a
      // lookup by either can find this bean.
      beanTypes[0] = Class.forName("com.teltevio.cats.fuzzer.fields.trailing.TrailingMultiCodePointEmojisInFieldsTrimValidateFuzzer",
          false, contextClassLoader);
      beanTypes[1] = Class.forName("com.teltevio.cats.fuzzer.fields.trailing.TrailingMultiCodePointEmojisInFieldsValidateTrimFuzzer",
          false, contextClassLoader);
      beanTypes[2] = Class.forName("com.teltevio.cats.fuzzer.fields.base.ExpectOnly2XXBaseFieldsFuzzer", false,
          contextClassLoader);
      beanTypes[3] = Class.forName("com.teltevio.cats.fuzzer.api.Fuzzer", false, contextClassLoader);
      beanTypes[4] = Class.forName("com.teltevio.cats.fuzzer.fields.base.BaseFieldsFuzzer", false, contextClassLoader);
      beanTypes[5] = Object.class;
      beanTypes[6] = Class.forName("com.teltevio.cats.fuzzer.fields.base.InvisibleCharsBaseTrimValidateFuzzer", false,
          contextClassLoader);
      // The seven classes, with Object among them, become the set that resolution checks a
      // requested type against.
      types = Sets.of(beanTypes);
    } catch (Throwable thrown) {
      // The RuntimeException return type only lets this line be a throw statement; rethrow always
      // throws.
      throw rethrow(thrown);
    }
  }

  @Override
  public String getIdentifier() {
    // Any edit here must be mirrored in the literal inside equals.
    return "xs18vjBTnjm-22QICTJAS5IguH4";
  }

  @Override
  public Object get() {
    // Returns this bean, so it can be passed wherever a provider supplier is taken.
    return this;
  }

  private TrailingMultiCodePointEmojisInFieldsValidateTrimFuzzer doCreate(CreationalContext creationalContext) {
    // Lookups happen at creation, in constructor order, each under its own child of
    // creationalContext.
    InjectableReferenceProvider serviceCallerProvider = (InjectableReferenceProvider) this.serviceCallerProviderSupplier.get();
    CreationalContextImpl serviceCallerContext = CreationalContextImpl.child(serviceCallerProvider, creationalContext);
    ServiceCaller serviceCaller = (ServiceCaller) serviceCallerProvider.get(serviceCallerContext);
    InjectableReferenceProvider testCaseListenerProvider = (InjectableReferenceProvider) this.testCaseListenerProviderSupplier.get();
    CreationalContextImpl testCaseListenerContext = CreationalContextImpl.child(testCaseListenerProvider, creationalContext);
    TestCaseListener testCaseListener = (TestCaseListener) testCaseListenerProvider.get(testCaseListenerContext);
    InjectableReferenceProvider filesArgumentsProvider = (InjectableReferenceProvider) this.filesArgumentsProviderSupplier.get();
    CreationalContextImpl filesArgumentsContext = CreationalContextImpl.child(filesArgumentsProvider, creationalContext);
    FilesArguments filesArguments = (FilesArguments) filesArgumentsProvider.get(filesArgumentsContext);
    // Arguments go in the order ServiceCaller, TestCaseListener, FilesArguments; if any provider
    // throws, nothing is built.
    return new TrailingMultiCodePointEmojisInFieldsValidateTrimFuzzer(serviceCaller, testCaseListener, filesArguments);
  }

  @Override
  public TrailingMultiCodePointEmojisInFieldsValidateTrimFuzzer create(CreationalContext creationalContext) {
    // RuntimeExceptions propagate untouched; other Exceptions are wrapped in CreationException.
    try {
      return doCreate(creationalContext);
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new CreationException(e);
    }
  }

  @Override
  public TrailingMultiCodePointEmojisInFieldsValidateTrimFuzzer get(CreationalContext creationalContext) {
    // The creationalContext argument goes unused; the Singleton context receives a new
    // CreationalContextImpl for this bean and returns the single instance, calling create if it
    // does not exist yet.
    ArcContainer container = Arc.container();
    CreationalContextImpl ctx = new CreationalContextImpl(this);
    Context context = container.getActiveContext(Singleton.class);
    return (TrailingMultiCodePointEmojisInFieldsValidateTrimFuzzer) context.get(this, ctx);
  }

  @Override
  public Set getTypes() {
    return types;
  }

  @Override
  public Class getScope() {
    // Matches the Singleton context that get looks up.
    return Singleton.class;
  }

  @Override
  public Class getBeanClass() {
    return TrailingMultiCodePointEmojisInFieldsValidateTrimFuzzer.class;
  }

  @Override
  public boolean isSuppressed() {
    return false;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference gives true; null or a non-bean gives false; any other InjectableBean is
    // equal exactly when its getIdentifier matches the constant.
    if (this != other) {
      if (other != null) {
        if (other instanceof InjectableBean) {
          return "xs18vjBTnjm-22QICTJAS5IguH4".equals(((InjectableBean) other).getIdentifier());
        }
        return false;
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Every instance hashes the same, in step with equals comparing only the identifier.
    return 1041101661;
  }

  @Override
  public String toString() {
    return Beans.toString(this);
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
