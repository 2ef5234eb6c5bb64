/*
 * Starts the application in two phases that share one StartupContext. Loading the class sets
 * system properties, the launch mode and config, then runs the static-init deploy steps in a fixed
 * order against a new context kept in STARTUP_CONTEXT. doStart reuses that context: it stores the
 * command-line arguments, runs the runtime-init steps, marks execution as running, prints the
 * startup time and starts the console. doStop unsets the execution mode and closes the shared
 * context. A failure in either phase closes the context and is thrown on as an unchecked
 * exception.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.logging.QuarkusDelayedHandler;
import io.quarkus.bootstrap.naming.DisabledInitialContextManager;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.ArcProcessor$initializeContainer1770303700;
import io.quarkus.deployment.steps.ArcProcessor$notifyBeanContainerListeners1304312071;
import io.quarkus.deployment.steps.ArcProcessor$setupExecutor1831044820;
import io.quarkus.deployment.steps.BannerProcessor$recordBanner921118789;
import io.quarkus.deployment.steps.BlockingOperationControlBuildStep$blockingOP558072755;
import io.quarkus.deployment.steps.ConfigBuildStep$registerConfigClasses1377682816;
import io.quarkus.deployment.steps.ConfigBuildStep$validateRuntimeConfigProperty1282080724;
import io.quarkus.deployment.steps.ConfigBuildStep$validateStaticInitConfigProperty682828288;
import io.quarkus.deployment.steps.ConfigGenerationBuildStep$checkForBuildTimeConfigChange1532146938;
import io.quarkus.deployment.steps.ConfigGenerationBuildStep$releaseConfigOnShutdown561040398;
import io.quarkus.deployment.steps.ConfigGenerationBuildStep$unknownConfigFiles604069353;
import io.quarkus.deployment.steps.DeprecatedRuntimePropertiesBuildStep$reportDeprecatedProperties2011807353;
import io.quarkus.deployment.steps.InitializationTaskProcessor$startApplicationInitializer180820092;
import io.quarkus.deployment.steps.LifecycleEventsBuildStep$startupEvent1144526294;
import io.quarkus.deployment.steps.LoggingResourceProcessor$setupLoggingRuntimeInit2024815463;
import io.quarkus.deployment.steps.LoggingResourceProcessor$setupLoggingStaticInit2062061316;
import io.quarkus.deployment.steps.NativeImageConfigBuildStep$build282698227;
import io.quarkus.deployment.steps.RuntimeConfigSetup;
import io.quarkus.deployment.steps.ShutdownListenerBuildStep$setupShutdown1533204416;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor2117483448;
import io.quarkus.dev.appstate.ApplicationStateNotification;
import io.quarkus.dev.console.QuarkusConsole;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.ExecutionModeManager;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.NativeImageRuntimePropertiesRecorder;
import io.quarkus.runtime.PreventFurtherStepsException;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.util.StepTiming;

import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;

import org.jboss.logging.Logger;

/**
 * Main application class
 */
public class ApplicationImpl extends Application {

    static {
        // Any throwable from this block, checked or not, goes through rethrow, so class
        // initialization fails and the class cannot be used.
        try {
            DisabledInitialContextManager.register();
            // These properties are set before logging, config or any step runs; doStart sets the
            // same three values again.
            System.setProperty("java.util.concurrent.ForkJoinPool.common.threadFactory", "io.quarkus.bootstrap.forkjoin.QuarkusForkJoinWorkerThreadFactory");
            System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
            System.setProperty("logging.initial-configurator.min-level", "500");
            // The launch mode is fixed before config is initialized and before any step runs.
            LaunchMode.set(LaunchMode.NORMAL);
            StepTiming.configureEnabled();
            ExecutionModeManager.staticInit();
            Timing.staticInitStarted(false);
            Config.ensureInitialized();
            // The two fields are declared below without initializers, so assigning them here by
            // simple name is legal and the values are not reset afterwards.
            LOG = Logger.getLogger("io.quarkus.application");
            StartupContext context = new StartupContext();
            // Published so doStart and doStop use this same context instead of creating their own.
            STARTUP_CONTEXT = context;
            
            try {
                // The timer starts here, and each deploy call is followed by printStepTime, so
                // time is measured per step.
                StepTiming.configureStart();
                // Steps run strictly in this order against the one shared context, with logging
                // set up first.
                new LoggingResourceProcessor$setupLoggingStaticInit2062061316().deploy(context);
                StepTiming.printStepTime(context);
                new BlockingOperationControlBuildStep$blockingOP558072755().deploy(context);
                StepTiming.printStepTime(context);
                new NativeImageConfigBuildStep$build282698227().deploy(context);
                StepTiming.printStepTime(context);
                new SyntheticBeansProcessor$initStatic1190120725().deploy(context);
                StepTiming.printStepTime(context);
                new ConfigBuildStep$validateStaticInitConfigProperty682828288().deploy(context);
                StepTiming.printStepTime(context);
                // The bean container is initialized before its listeners are notified in the next
                // step.
                new ArcProcessor$initializeContainer1770303700().deploy(context);
                StepTiming.printStepTime(context);
                new ArcProcessor$notifyBeanContainerListeners1304312071().deploy(context);
                StepTiming.printStepTime(context);
            } catch (Throwable e) {
                // Startup failure is reported, then the context is closed, then the cause is
                // wrapped; the outer catch rethrows the wrapper.
                ApplicationStateNotification.notifyStartupFailed(e);
                context.close();
                throw new RuntimeException("Failed to start quarkus", e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Assigned once in the static block, after Config.ensureInitialized.
     */
    static Logger LOG;
    /**
     * Filled during class initialization, read by doStart and closed by doStop.
     */
    public static StartupContext STARTUP_CONTEXT;

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected final void doStart(String[] args)  {
        try {
            System.setProperty("java.util.concurrent.ForkJoinPool.common.threadFactory", "io.quarkus.bootstrap.forkjoin.QuarkusForkJoinWorkerThreadFactory");
            System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
            System.setProperty("logging.initial-configurator.min-level", "500");
            NativeImageRuntimePropertiesRecorder.doRuntime();
            ExecutionModeManager.runtimeInit();
            Timing.mainStarted();
            // The context built during static init, not a new one.
            StartupContext context = STARTUP_CONTEXT;
            // The arguments are stored before any runtime step runs.
            context.setCommandLineArguments(args);
            StepTiming.configureEnabled();
            
            try {
                StepTiming.configureStart();
                // Runtime config is set up before every other runtime step.
                new RuntimeConfigSetup().deploy(context);
                StepTiming.printStepTime(context);
                new ConfigGenerationBuildStep$releaseConfigOnShutdown561040398().deploy(context);
                StepTiming.printStepTime(context);
                new DeprecatedRuntimePropertiesBuildStep$reportDeprecatedProperties2011807353().deploy(context);
                StepTiming.printStepTime(context);
                new ConfigGenerationBuildStep$checkForBuildTimeConfigChange1532146938().deploy(context);
                StepTiming.printStepTime(context);
                new BannerProcessor$recordBanner921118789().deploy(context);
                StepTiming.printStepTime(context);
                new ThreadPoolSetup$createExecutor2117483448().deploy(context);
                StepTiming.printStepTime(context);
                new ArcProcessor$setupExecutor1831044820().deploy(context);
                StepTiming.printStepTime(context);
                new ConfigGenerationBuildStep$unknownConfigFiles604069353().deploy(context);
                StepTiming.printStepTime(context);
                new LoggingResourceProcessor$setupLoggingRuntimeInit2024815463().deploy(context);
                StepTiming.printStepTime(context);
                new ShutdownListenerBuildStep$setupShutdown1533204416().deploy(context);
                StepTiming.printStepTime(context);
                new SyntheticBeansProcessor$initRuntime975230615().deploy(context);
                StepTiming.printStepTime(context);
                new InitializationTaskProcessor$startApplicationInitializer180820092().deploy(context);
                StepTiming.printStepTime(context);
                new ConfigBuildStep$validateRuntimeConfigProperty1282080724().deploy(context);
                StepTiming.printStepTime(context);
                new ConfigBuildStep$registerConfigClasses1377682816().deploy(context);
                StepTiming.printStepTime(context);
                // The startup event is the last step; only after it does the mode switch to
                // running, the startup time print and the console start.
                new LifecycleEventsBuildStep$startupEvent1144526294().deploy(context);
                StepTiming.printStepTime(context);
                ExecutionModeManager.running();
                Timing.printStartupTime("cats", "11.8.0", "3.12.3", "cdi, picocli", ConfigUtils.getProfiles(), false, false);
                QuarkusConsole.start();
            } catch (PreventFurtherStepsException e) {
                context.close();
            } catch (Throwable e) {
                // If the delayed log handler was never activated, it gets a plain ConsoleHandler
                // so log output has somewhere to go before the failure propagates.
                QuarkusDelayedHandler handler = InitialConfigurator.DELAYED_HANDLER;
                if (!handler.isActivated()) {
                    handler.setHandlers(new Handler[] { new ConsoleHandler() });
                }
                context.close();
                throw new RuntimeException("Failed to start quarkus", e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    protected final void doStop()  {
        // Clears the execution mode, then closes the context shared with static init and doStart.
        ExecutionModeManager.unset();
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "cats";
    }

    /**
     * T is inferred as RuntimeException at each "throw rethrow(t)" call, so no throws clause is
     * needed. The cast is erased at run time, so the original throwable is thrown unchanged and
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T  {
        throw (T)ex;
    }
}
