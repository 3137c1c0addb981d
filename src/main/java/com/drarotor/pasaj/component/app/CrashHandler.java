package com.drarotor.pasaj.component.app;

/**
 * Default uncaught exception handler that delegates to {@link MainApplication}.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Installed process-wide from MainApplication's static initializer, so it runs for uncaught
     * exceptions on any thread.
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        MainApplication.handleUncaughtException(thread, exception);
    }
}
