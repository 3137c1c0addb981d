/*
 * Bridges the call page's JavaScript and the app in both directions. Methods marked
 * @JavascriptInterface are called by page scripts, and each forwards its event to the Listener;
 * CallFragment supplies the CallBundle as that listener. The static helpers build javascript: URLs
 * that, when loaded into the WebView, call page functions such as answerCall or onWSMessage.
 */
package com.drarotor.pasaj.call;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.drarotor.pasaj.messaging.CallCompatInterface;

import org.json.JSONObject;

public class CallInterface extends CallCompatInterface {
    private Listener mListener;

    public CallInterface(Listener listener) {
        super(listener);

        mListener = listener;
    }

    public static String getJavaScriptAnswerCallMethodCallUrl() {
        return CallInterface.getJavaScriptMethodCallUrl("answerCall");
    }

    public static String getJavaScriptCancelCallMethodCallUrl() {
        return CallInterface.getJavaScriptMethodCallUrl("cancelCall");
    }

    public static String getJavaScriptHangupCallMethodCallUrl() {
        return CallInterface.getJavaScriptMethodCallUrl("hangupCall");
    }

    private static String getJavaScriptMethodCallUrl(String methodName, Object... parameters) {
        // Parameters are joined with ", " and inserted as written, without quoting. For example,
        // ("onWSMessage", "{\"a\":1}") gives javascript:onWSMessage({"a":1}), where the JSON text
        // becomes an object literal. With no parameters the result is methodName().
        return "javascript:" + methodName + "(" + TextUtils.join(", ", parameters) + ")";
    }

    public static String getJavaScriptWsMessageMethodCallUrl(JSONObject jsonObject) {
        return CallInterface.getJavaScriptWsMessageMethodCallUrl(jsonObject.toString());
    }

    public static String getJavaScriptWsMessageMethodCallUrl(String message) {
        return CallInterface.getJavaScriptMethodCallUrl("onWSMessage", message);
    }

    /**
     * WebView calls these methods on its own background thread, not on the UI thread.
     */
    @JavascriptInterface
    public void onAnswer() {
        mListener.onCallAnswered();
    }

    @JavascriptInterface
    public void onContentLoaded() {
        mListener.onWebViewContentLoaded();
    }

    @JavascriptInterface
    public void onEnd(String message) {
        mListener.onCallEnded(message);
    }

    @JavascriptInterface
    public void onInitialized() {
        mListener.onHandshakeEnsured();
    }

    @JavascriptInterface
    public void sendMessage(String data) {
        mListener.passJavaScriptMessage(data);
    }

    @JavascriptInterface
    public void toggleSpeakerphone(final boolean speakerOn) {
        mListener.changeInCallSpeakerMode(speakerOn);
    }

    /* ******************** Interface ******************** */

    public interface Listener extends CallCompatInterface.Listener {
        void onCallAnswered();
        void onWebViewContentLoaded();
        void onCallEnded(String message);
        void onHandshakeEnsured();
        void passJavaScriptMessage(String message);
        void changeInCallSpeakerMode(boolean speakerOn);
    }
}
