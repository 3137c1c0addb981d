/*
 * Uncaught-exception handler with two modes that follow the same flow. It logs whether the crash
 * looks SDK-related and sends a Sentry-style report only when it does. An SDK-related crash off
 * the main thread is then swallowed; any other crash goes to the previously installed default
 * handler. Mode 0 takes its reporter from an AdManager's target and judges the crash by the top
 * stack frame. Every other mode uses a ResponseHolder's payload, ResponseHolder.isFromTapsellPlus
 * and TapsellHttpClient.
 */
package app.telemetry;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.common.util.concurrent.j0_2;

import config.SdkConfig;

import app.callbacks.AppRatingCaller;

import ir.tapsell.plus.m_2;
import ir.tapsell.plus.n_2;

import app.sentry.SentryReportBuilder;
import services.ReportLevel;
import services.ResponseHolder;
import transport.TapsellHttpClient;

import xyz.peridy.shimmerlayout.ShimmerLayout;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * 0 selects the AdManager path; any other value selects the ResponseHolder path.
     */
    public final int mode;
    /**
     * In mode 0 this must be an AdManager whose target is a SentryReporter; otherwise a
     * ResponseHolder whose payload is a SentryReportBuilder.
     */
    public final ShimmerLayout.a_2 source;
    /**
     * Handler that was the default before this one. When it is null, the crash is not passed on.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Cast to Application in mode 0.
     */
    public final Context context;

    public CrashHandler(ShimmerLayout.a_2 source, Context context, Thread.UncaughtExceptionHandler uncaughtExceptionHandler, int i) {
        this.mode = i;
        this.source = source;
        this.context = context;
        defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        switch (mode) {
            case 0:
                Application application = (Application) context;
                SentryReporter sentryReporter = (SentryReporter) ((AdManager) source).target;
                // Uses the cause's frames when there is one. An empty trace is treated as not
                // SDK-related.
                StackTraceElement[] stack = throwable.getCause() == null ? throwable.getStackTrace() : throwable.getCause().getStackTrace();
                // Prints every frame to standard output before deciding anything.
                for (StackTraceElement s : stack) {
                    System.out.println(s.toString());
                }
                // Only the first frame counts. A trace topped by an ir.tapsell.sdk frame
                // qualifies; one where SDK frames appear only deeper does not.
                boolean isTapsellRelated = stack.length > 0 && stack[0].toString().contains("ir.tapsell.sdk");
                String message = "Uncaught exception on thread " + thread.getName() + " - Caused by Tapsell? " + (isTapsellRelated ? "Yes" : "No");
                m_2.e(false, 4, m_2.s("SentryManager"), message, null);

                // Any failure while reporting is caught and logged, so control still reaches the
                // hand-off step below.
                if (isTapsellRelated) {
                    try {
                        String sentryDsn = SdkConfig.current() != null ? SdkConfig.current().getSentryURL() : null;
                        String sentryAuth = AdManager.buildSentryAuth(sentryDsn);
                        if (sentryDsn != null && sentryAuth != null) {
                            AppRatingCaller.send(sentryDsn, sentryAuth, sentryReporter.buildErrorEvent(application, throwable, EventLevel.ERROR));
                        } else {
                            AppRatingCaller.send("https://YOUR_SENTRY_KEY@logs.collector.example/api/63/store/",
                                    "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=YOUR_SENTRY_KEY",
                                    sentryReporter.buildErrorEvent(application, throwable, EventLevel.ERROR));
                        }
                    } catch (Throwable throwable2) {
                        m_2.d(throwable2.getMessage(), throwable2);
                    }
                }

                // A background-thread SDK crash is swallowed so the app keeps running. Main-thread
                // or non-SDK crashes go to the previous handler. Reinstalling it as the process
                // default first means later uncaught exceptions skip this handler.
                if (isTapsellRelated && !thread.equals(Looper.getMainLooper().getThread())) {
                    m_2.e(false, 4, m_2.s("SentryManager"), "Tapsell related crash on background thread. Application will continue", null);
                } else {
                    if (defaultHandler != null) {
                        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
                        defaultHandler.uncaughtException(thread, throwable);
                    }
                }
                break;
            default:
                // Same flow as mode 0, but the SDK check, config source, auth builder and sender
                // come from the ResponseHolder side.
                SentryReportBuilder sentryReportBuilder = (SentryReportBuilder) ((ResponseHolder) source).payload;
                boolean isTapsellRelated1 = ResponseHolder.isFromTapsellPlus(throwable);
                String message1 = "Uncaught exception on thread " + thread.getName() + " - Caused by Tapsell? " + (isTapsellRelated1 ? "Yes" : "No");
                j0_2.h(j0_2.f("SentryManager"), 4, message1, null);

                if (ResponseHolder.isFromTapsellPlus(throwable)) {
                    try {
                        // The DSN comes from n_2's config rather than SdkConfig.
                        String sentryDsn = n_2.b() != null ? n_2.b().getSentryURL() : null;
                        String sentryAuth = ResponseHolder.buildSentryAuthHeader(sentryDsn);
                        // The built-in endpoint and header are used when the DSN is missing or its
                        // auth header cannot be built.
                        if (sentryDsn != null && sentryAuth != null) {
                            TapsellHttpClient.send(sentryReportBuilder.createCrashReport(context, throwable, ReportLevel.ERROR), sentryDsn, sentryAuth);
                        } else {
                            TapsellHttpClient.send(sentryReportBuilder.createCrashReport(context, throwable, ReportLevel.ERROR),
                                    "https://YOUR_SECOND_SENTRY_KEY@logs.collector.example/api/64/store/",
                                    "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=YOUR_SECOND_SENTRY_KEY");
                        }
                    } catch (Throwable throwable1) {
                        j0_2.h(j0_2.f(""), 6, throwable1.getMessage(), throwable1);
                    }
                }

                // The same swallow-or-hand-off rule as mode 0, driven by the first
                // isFromTapsellPlus result.
                if (isTapsellRelated1 && !thread.equals(Looper.getMainLooper().getThread())) {
                    j0_2.h(j0_2.f("SentryManager"), 4, "Tapsell related crash on background thread. Application will continue", null);
                } else {
                    if (defaultHandler != null) {
                        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
                        defaultHandler.uncaughtException(thread, throwable);
                    }
                }
                break;
        }
    }
}
