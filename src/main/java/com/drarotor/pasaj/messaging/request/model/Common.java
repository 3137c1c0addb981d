/*
 * Builds the two outgoing Common actions (getAdverts, invalidateCache) and turns incoming Common
 * payloads into Caller lambdas that each invoke one Presenter method later. Handlers parse JSON
 * when they run. Some also change shared state before returning the Caller: the static test flag,
 * Adverts.isHH, the cached adverts string in SharedPreference, AdvertsSingleton and the local
 * database. The public static dispatch methods reach the same presenter methods directly, without
 * parsing. handleError branches on the numeric errorCode of an error: 401 refreshes the
 * authorization token, while 400, 404 and 429 report the stored outgoing payload to
 * WebSocketGlobalPresenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.component.singleton.AdvertsSingleton;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.websocket.entities.WsMessage;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.model.AvailableUpdate;
import com.drarotor.pasaj.model.im.ReplyMessage;
import com.drarotor.pasaj.model.market.ad.Adverts;
import com.drarotor.pasaj.model.market.ad.OnDemandInterstitialAd;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.json.JSONObject;

@Keep
public class Common extends Model<Common.Presenter, Common.NotificationOnlyPresenter> {

    /**
     * Overwritten with the happy-hour flag on every showAdverts call, so it holds the value from
     * the most recent adverts payload.
     */
    public static boolean test = true;

    /**
     * Action names handed to the request builders, plus the keys read out of error JSON objects in
     * handleError.
     */
    public static class Api {
        static final String GET_ADVERTS = "getAdverts";
        static final String INVALIDATE_CACHE = "invalidateCache";

        static final String ERROR_KEY = "error";
        static final String ERROR_PROPERTY_KEY = "property";
        static final String ERROR_MESSAGE_KEY = "message";
        static final String ERROR_CODE_KEY = "errorCode";
    }

    /**
     * Adds no methods to Presenter; it only fills the second type argument of Model.
     */
    public interface NotificationOnlyPresenter extends Presenter {}
    public interface Presenter extends Model.Presenter {
        void cacheInvalidationRequested();
        void onCacheInvalidated();

        void showGeneralInfo(@NonNull String text, @NonNull String header);
        void showGeneralWarning(@NonNull String text);
        void showAdverts(@NonNull Adverts adverts);
        void showUpdateAvailableDialog(AvailableUpdate availableUpdate);
        void showOnDemandInterstitialAd(@NonNull OnDemandInterstitialAd interstitialAd);
        void askForAppRating(JSONObject displayAppRatingMessage);
        void showMembershipDialog();
    }

    /**
     * Each dispatch method forwards to a private helper that makes exactly one presenter call,
     * with no parsing and no shared-state change, unlike the instance handlers further down.
     */
    public static void dispatchUpdateAvailable(AvailableUpdate availableUpdate, Presenter presenter) { showUpdateAvailableOnPresenter(availableUpdate, presenter); }
    public static void dispatchGeneralInfo(String title, String message, Presenter presenter) { showGeneralInfoOnPresenter(title, message, presenter); }
    public static void dispatchAdverts(Adverts adverts, Presenter presenter) { showAdvertsOnPresenter(adverts, presenter); }
    public static void dispatchInterstitialAd(OnDemandInterstitialAd interstitialAd, Presenter presenter) { showInterstitialOnPresenter(interstitialAd, presenter); }
    public static void dispatchInvalidateCacheFailed(Object errorResponse, Presenter presenter) { showInvalidateCacheError(errorResponse, presenter); }
    public static void dispatchAppRating(JSONObject displayAppRatingMessage, Presenter presenter) { askPresenterForAppRating(displayAppRatingMessage, presenter); }
    public static void dispatchGeneralWarning(String message, Presenter presenter) { showGeneralWarningOnPresenter(message, presenter); }

    /**
     * Both requests carry only an action name, the same 4000 figure that Contact passes to
     * setInitialTimeout, and Common.class as the owning model.
     */
    public static WebSocketRequest getAdverts() { return n1_2.buildActionRequest(Api.GET_ADVERTS, 4000, Common.class); }
    public static WebSocketRequest invalidateCache() { return n1_2.buildActionRequest(Api.INVALIDATE_CACHE, 4000, Common.class); }


    private static void showGeneralInfoOnPresenter(final String title, final String message, Presenter presenter) { presenter.showGeneralInfo(title, message); }
    private static void showGeneralWarningOnPresenter(final String message, Presenter presenter) { presenter.showGeneralWarning(message); }
    private static void showAdvertsOnPresenter(final Adverts adverts, Presenter presenter) { presenter.showAdverts(adverts); }
    private static void showInterstitialOnPresenter(final OnDemandInterstitialAd interstitialAd, Presenter presenter) { presenter.showOnDemandInterstitialAd(interstitialAd); }
    private static void showInvalidateCacheError(final Object errorResponse, Presenter presenter) { presenter.showErrorMessage(errorResponse); }
    private static void showUpdateAvailableOnPresenter(final AvailableUpdate availableUpdate, Presenter presenter) { presenter.showUpdateAvailableDialog(availableUpdate); }
    private static void askPresenterForAppRating(final JSONObject displayAppRatingMessage, Presenter presenter) { presenter.askForAppRating(displayAppRatingMessage); }

    public void getAdvertsFailed(long requestId, JSONObject payload, JSONObject errorJson) {

    }

    /**
     * Does nothing when errorJson is null. Otherwise a 400 with a JsonParseError error is first
     * logged in detail, and then the status code alone decides the follow-up below.
     */
    public void handleError(long requestId, JSONObject errorJson, long responseIdentifier, boolean showError) {
        if (errorJson != null) {
            Log.i("ComonHandleErrorTag", "handleError: Called");
            // optInt yields 0 when errorCode is missing or not numeric, so neither branch below
            // matches and only the log lines run.
            int statusCode = errorJson.optInt(Api.ERROR_CODE_KEY);
            Log.i("ComonHandleErrorTag", "1: statusCode="+statusCode);
            if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST && "JsonParseError".equals(errorJson.optString(Api.ERROR_KEY))) {
                Log.i("ComonHandleErrorTag", "2: ");
                // The request id doubles as the key of the locally created reply message. A null
                // result means no such message, and nothing extra is logged.
                ReplyMessage replyMessage = DB.getInstance().messagesDao().getCreatedMessage(requestId);
                Log.i("ComonHandleErrorTag", "3: ");
                if (replyMessage != null) {
                    Log.i("ComonHandleErrorTag", "4: ");
                    final String messageText = replyMessage.getText();
                    Log.i("ComonHandleErrorTag", "5: messageText="+messageText);
                    if (messageText != null) {
                        Log.i("ComonHandleErrorTag", "6: messageText="+messageText);
                        // Logs the signed UTF-8 bytes separated by spaces. For the text "é",
                        // Arrays.toString gives "[-61, -87]", and the regex strips commas and
                        // brackets to leave "-61 -87".
                        String properUtf8Byte = Arrays.toString(messageText.getBytes(Charset.forName("UTF-8"))).replaceAll("[,\\[\\]]","");
                        Logger.sLogException(true, Common.class, "Invalid json sent over WS, Byte array: " +  properUtf8Byte);
                        Logger.sLogException(true, Common.class, "Invalid json sent over WS, Text: " +  messageText + " ");
                    // Any Throwable from the stored-message lookup is caught here, so a failed
                    // read cannot stop the status-code handling that follows.
                    try{
                        Log.i("ComonHandleErrorTag", "7: =");
                        WsMessage faikedNEssages = DB.getInstance().wsMessagesDao().getMessage(requestId);
                        Log.i("ComonHandleErrorTag", "8: =");
                        if (faikedNEssages!=null){
                            Log.i("ComonHandleErrorTag", "8 faikedNEssages: ="+faikedNEssages);
                            String payload = faikedNEssages.getPayload();
                            Logger.sLogException(true, Common.class, "Invalid json sent over WS: " +  payload + " ");
                        }
                    }
                    catch (Throwable e){
                        Log.i("ComonHandleErrorTag", "8 EXCEPTION: =");
                        e.printStackTrace();
                    }

                    }
                }
            }

            // A 400 JsonParseError also reaches this chain after the logging above, so it is
            // reported through notifyFailedRequest as well.
            if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                WebSocketGlobalPresenter.getInstance().expireAndRefreshAuthorizationToken();
            } else if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST || statusCode == HttpURLConnection.HTTP_NOT_FOUND || statusCode == 429) {
                Log.i("ComonHandleErrorTag", "9: =");
                WsMessage faikedNEssages = DB.getInstance().wsMessagesDao().getMessage(requestId);
                Log.i("ComonHandleErrorTag", "10: =");
                // The handler for this request id is removed whether or not a stored outgoing
                // message is found.
                removeErrorHandler(requestId);
                Log.i("ComonHandleErrorTag", "11: =");
                if (faikedNEssages!=null){
                    Log.i("ComonHandleErrorTag", "12: =");
                    // Passes both the original outgoing payload and the server's error object, so
                    // the receiver can tell which request failed and why.
                    WebSocketGlobalPresenter.getInstance().notifyFailedRequest(faikedNEssages.getPayload(),errorJson);
                    Log.i("ComonHandleErrorTag", "13: =");
                }
            }
        }
    }

    public Caller<Presenter> showWarning(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        Log.i("ShowWarningDebug", "showWarning Called");
        // optString returns an empty string when "t" is absent, so the presenter never receives
        // null here.
        String text = payload.optString("t");
        return presenter -> presenter.showGeneralWarning(text);
    }


    public Caller<Presenter> showSuccess(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        Log.i("ShowWarningDebug", "showInfo Called");
        // Same fallback for both keys: a missing "t" or "h" becomes an empty string.
        String text = payload.optString("t"), header = payload.optString("h");
        return presenter -> presenter.showGeneralInfo(text, header);
    }


    /**
     * Removes the request's error handler first and parses the payload with a fresh Gson. It then
     * copies the happy-hour flag into three places, stores the raw JSON and refreshes
     * AdvertsSingleton, and only then returns the presenter call. All of these side effects happen
     * before the Caller is run.
     */
    public Caller<Presenter> showAdverts(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        removeErrorHandler(requestId);
        String stringResponse = payload.toString();
        Log.i("AdvertsDebugTag", "showAdverts: stringResponse=" + stringResponse);
        // Fields absent from the payload keep Gson's defaults for the Adverts class.
        Adverts adverts = new GsonBuilder().create().fromJson(stringResponse, Adverts.class);
        Log.i("AdvertsDebugTag", "showAdverts: value=" + adverts.getHappyHour());
        test = adverts.getHappyHour();
        Adverts.isHH = adverts.getHappyHour();

        // Stores the raw payload string, not the parsed object.
        SharedPreference.Cache.getInstance().setAdverts(stringResponse).commit();
        AdvertsSingleton.invalidateAdverts(adverts);
        AdvertsSingleton.INSTANCE.setHappyHour(adverts.getHappyHour());
        return presenter -> presenter.showAdverts(adverts);
    }

    public Caller<Presenter> showInterstitialAd(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        // Parsing happens now, when the handler runs; only the presenter call is deferred to the
        // Caller.
        OnDemandInterstitialAd interstitialAd = n1_2.createGson().fromJson(payload.toString(), OnDemandInterstitialAd.class);
        return presenter -> presenter.showOnDemandInterstitialAd(interstitialAd);
    }

    public Caller<Presenter> updateClient(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        AvailableUpdate availableUpdate = n1_2.createGson().fromJson(payload.toString(), AvailableUpdate.class);
        return presenter -> presenter.showUpdateAvailableDialog(availableUpdate);
    }

    public Caller<Presenter> showMembershipDialog(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        // The payload is ignored; the message itself is the whole signal.
        return Presenter::showMembershipDialog;
    }

    public Caller<Presenter> invalidateCache(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        // The database is dropped before the Caller is built, so onCacheInvalidated is never
        // delivered if dropAndRegenerate throws.
        removeErrorHandler(requestId);

        DB.dropAndRegenerate(true, true);

        return Presenter::onCacheInvalidated;
    }

    /**
     * Server-side prompt only: unlike invalidateCache above, it touches no data and leaves the
     * decision to the presenter.
     */
    public Caller<Presenter> requestCacheInvalidation(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        return Presenter::cacheInvalidationRequested;
    }

    public Caller<Presenter> invalidateCacheFailed(long requestId, JSONObject payload, JSONObject errorJson) {
        // The error text is resolved when the handler runs, through getErrorMessage inherited from
        // Model.
        Object errorMessage = getErrorMessage(errorJson);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    /**
     * The JSON object is passed through unparsed, so the presenter reads its fields itself.
     */
    public Caller<Presenter> askForAppRating(long requestId, JSONObject displayAppRatingMessage, long responseIdentifier, boolean showError) {
        return presenter -> presenter.askForAppRating(displayAppRatingMessage);
    }
}
