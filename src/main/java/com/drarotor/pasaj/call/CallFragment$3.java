/*
 * Watches the call WebView's page loads and turns each outcome into a UI change or a retry. When a
 * page finishes, it reads a call id from the document head. If the id is present, the WebView is
 * shown and the loading overlay fades out through the animator CallFragment hands in. Otherwise
 * the page body is parsed as a JSON error and handled by its status code. Each retry runs a
 * CallFragmentRetryAction, which calls back into the static revalidate methods here, so every
 * retry ends with the presenter validating the access token again. All shared state is reached
 * through the CallBundle singleton, and that work is skipped when no instance exists.
 */
package com.drarotor.pasaj.call;

import android.animation.ValueAnimator;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.annotation.StringRes;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.call.CallBundle;
import com.drarotor.pasaj.util.NoFavIconWebViewClient;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.json.JSONObject;
import org.json.JSONTokener;

class CallFragment$3 extends NoFavIconWebViewClient {
    final CallFragment callFragment;
    final ValueAnimator loadingHideAnimator;

    public CallFragment$3(CallFragment callFragment, ValueAnimator loadingHideAnimator){
        super();
        this.callFragment = callFragment;
        this.loadingHideAnimator = loadingHideAnimator;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.log(CallFragment.class, "onPageFinished()");
        // A successful call page carries its id as a data-call-id attribute on the head. When the
        // attribute is missing, the loaded body is taken to be the server's error response.
        view.evaluateJavascript("document.head.getAttribute('data-call-id')", callId -> {
            if ("null".equals(callId)) callId = null; // Since null returns "null", we need to sanitize invalid responses.

            if (callId == null)
                view.evaluateJavascript("(document.body.firstChild || document.body).innerText", resultHtml -> {
                    try {
                        // evaluateJavascript returns a JSON-encoded value, so innerText arrives as
                        // a JSON string literal. nextValue() unwraps it to plain text, and that
                        // text is then parsed as an object. If the body is not JSON or lacks
                        // errorCode or error, the failure is reported as 503.
                        JSONObject json = new JSONObject(new JSONTokener(resultHtml).nextValue().toString());
                        String errorLog = json.toString();
                        Logger.log(CallFragment.class, "WebView load error: " + errorLog);
                        int errorCode = json.getInt("errorCode");
                        String error = json.getString("error");
                        String message = !json.isNull("message") ? json.getString("message") : null;
                        onPageLoadFailed(errorCode, error, message);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        onPageLoadFailed(503, null, null);
                    }
                });
            else onPageLoadSuccessful();
        });
    }

    // Run through CallFragmentRetryAction.
    public static void revalidateAccessToken() {
        // Retries with no delay end here. Both methods ask the presenter to validate the token,
        // and that validation leads to the page being loaded again.
        if (CallBundle.hasInstance()) CallFragment.bundle().getPresenter().validateAccessToken();
    }
    public static void revalidateAccessTokenDelayed() {
        // Identical to revalidateAccessToken. The delay comes from retryLoading posting the action
        // 1000 ms later, not from this method.
        if (CallBundle.hasInstance()) CallFragment.bundle().getPresenter().validateAccessToken();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The SSL error is never bypassed: the load is cancelled and treated like a connection
        // failure, which shows a message and retries.
        handler.cancel();
        onPageLoadFailed(503, null, null);
    }

    private static void logHtml(final String html) {
        Logger.log(CallFragment.class, "HTML: " + html);
    }

    private void onPageLoadFailed(int errorCode, String error, String message) {
        // Example: a body of {"errorCode":400,"error":"DuplicateId"} resets the call id and
        // retries at once. {"errorCode":404,"error":"Ended","message":"m"} ends the call with "m".
        // A 400 or 404 without an error string does nothing.
        switch (errorCode) {
            case 503:
                retryLoading(R.string.error_in_establishing_connection, false);
                break;
            case 500:
                retryLoading(R.string.server_error_please_try_again_later, false);
                break;
            case 401:
                Log.d("PREF_EXPIRES_IN", "#xpier token : 1");
                // The token is marked expired and committed before the immediate retry, so the
                // revalidation that follows sees it as expired.
                SharedPreference.Default.getInstance().markTokenAsExpired().commit();
                retryLoading(true);
                break;
            case 429:
                retryLoading(R.string.too_many_requests, false);
                break;
            case 404:
            case 400: // Ended or DuplicateId:
                if (error != null) {
                    switch (error) {
                        case "DuplicateId":
                            if (CallBundle.hasInstance()) {
                                CallFragment.bundle().resetCallId();
                                retryLoading(true);
                            }
                            break;
                        default:
                            if (CallBundle.hasInstance()) {
                                CallFragment.bundle().clearLoadErrorMessage();
                                CallFragment.bundle().onCallEnded(message);
                            }
                    }
                }
                break;
            default:
                // An unlisted code such as 502 retries after the delay without setting any error
                // message.
                retryLoading(false);
        }
    }

    private void onPageLoadSuccessful() {
        if (CallBundle.hasInstance()) {
            CallFragment.bundle().showWebView();
            // The overlay fade starts only after the WebView has been made visible, so the call
            // page shows through while the overlay fades.
            loadingHideAnimator.start();
        }
    }

    private void retryLoading(boolean revalidate) {
        if (CallBundle.hasInstance()) {
            CallFragment.bundle().clearLoadErrorMessage();
            if (CallFragment.bundle().hasWebView()) {
                // Action 0 leads to revalidateAccessToken. With revalidate false, it is posted on
                // the WebView to run after 1000 ms.
                Runnable retryAction = new CallFragmentRetryAction(0);
                if (revalidate) retryAction.run();
                else CallFragment.bundle().getWebView().postDelayed(retryAction, 1000L);
            }
        }
    }

    private void retryLoading(@StringRes int messageId, boolean revalidate) {
        if (CallBundle.hasInstance()) {
            // The error message stays set on the bundle until a later retryLoading(boolean) call
            // or an ended call clears it.
            CallFragment.bundle().setLoadErrorMessage(messageId);
            if (CallFragment.bundle().hasWebView()) {
                Runnable retryAction = new CallFragmentRetryAction(1);
                if (revalidate) retryAction.run();
                else CallFragment.bundle().getWebView().postDelayed(retryAction, 1000L);
            }
        }
    }
}
