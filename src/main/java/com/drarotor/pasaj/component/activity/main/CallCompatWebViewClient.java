/*
 * Decides after each WebView load whether the expected page arrived, and otherwise turns the
 * page's JSON error text or an SSL error into a failure code. onPageLoadFailed then either reports
 * a final failure to MainActivity or raises the failure counter held there and schedules a retry
 * with growing delay.
 */
package com.drarotor.pasaj.component.activity.main;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.NoFavIconWebViewClient;

import org.json.JSONObject;
import org.json.JSONTokener;

class CallCompatWebViewClient extends NoFavIconWebViewClient {
    /**
     * Not used by this class directly; it is passed to MainActivity's static helpers, which read
     * and write the check's state.
     */
    final MainActivity mainActivity;

    public CallCompatWebViewClient(MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // evaluateJavascript returns a JSON-encoded result. A missing attribute comes back as the
        // text null, and a string keeps its quotes, so both are normalized before the compare.
        view.evaluateJavascript("document.head.getAttribute('data-client-id')", value -> {
            if ("null".equals(value))
                value = null;
            if (value != null && value.replace("\"", "").equals(Config.getClientId())) {
                return; // Main content is loaded, no need to do anything
            }
            // The body text is expected to be a JSON error object. nextValue decodes the JSON
            // string result, and that text is then parsed again as an object.
            view.evaluateJavascript("(document.body.firstChild || document.body).innerText", message -> {
                try {
                    final var error = new JSONObject(new JSONTokener(message).nextValue().toString());
                    Logger.log("CallCompatCheck", "WebView load error: " + error.toString());
                    onPageLoadFailed(error.getInt("errorCode"), error.getString("error"), !error.isNull("message") ? error.getString("message") : null);
                } catch (Throwable ignore) {
                    onPageLoadFailed(503, null, null);
                }
            });
        });
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled rather than continued, and it is handled as a retryable failure.
        handler.cancel();
        onPageLoadFailed(503, null, null);
    }

    public static void retryAfterLoadFailure(CallCompatWebViewClient client) {
        MainActivity.retryCallCompatCheck(client.mainActivity);
    }

    private void onPageLoadFailed(int errorCode, @Nullable String error, @Nullable String message) {
        Logger.log("CallCompatCheck", "WebView encountered an error: code=" + errorCode + ", error=" + error + ", message=" + message);
        // 400 and 404 end the check. Other codes retry only while MainActivity has a handler.
        if (errorCode == 400 || errorCode == 404) {
            MainActivity.onCallCompatCheckFailed(mainActivity);
        } else if (MainActivity.getCallCompatCheckHandler(mainActivity) != null) {
            final var errorCount = MainActivity.getCallCompatCheckFailures(mainActivity);
            // The counter is stored before the retry is scheduled, so the next failure uses the
            // next step. For example, a count of 2 waits 16 s and leaves 3, so the next wait is 32
            // s.
            MainActivity.setCallCompatCheckFailures(mainActivity, errorCount + 1);
            // Exponential backoff starting at 4 seconds, capped at 64 seconds
            final var delay = errorCount >= 4 ? 64000 : 4000 * (1 << errorCount);
            MainActivity.getCallCompatCheckHandler(mainActivity).postDelayed(new MainActivityRunnable(this, 13), delay > 64000 ? 64000 : delay);
        }
    }
}
