/*
 * Builds web-socket requests that mark a story, post, promoted club or promoted profile as viewed,
 * or that acknowledge tracking codes, each bound to N.class with an action code and parameter
 * names from Api. Static Caller factories wrap presenter calls in lambdas, so an event is created
 * now and delivered later to whichever Presenter runs it. oC and s handle responses: oC clears the
 * request's error handler and stores its tracking code, while s parses a connection status and
 * returns a Caller that forwards it.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StorySet;
import com.drarotor.pasaj.model.im.WebSocketConnectionStatus;
import com.drarotor.pasaj.notification.NotificationCenter;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class N extends Model<N.Presenter, N.NotificationOnlyPresenter> {
    public interface Presenter extends Model.Presenter {
        void onStoryViewed(@NonNull Story story, @NonNull StorySet storySet);
        void onWebSocketConnectionStatusChanged(@NonNull WebSocketConnectionStatus status);
        @Override
        void onNetworkConnectivityChanged();
    }

    /**
     * Adds nothing to Presenter and serves as Model's NOP type argument.
     */
    public interface NotificationOnlyPresenter extends Presenter{
    }

    // Caller functions
    public static Caller<Presenter> notifyViewedStory(@NonNull Story story, @NonNull StorySet storySet) {
        // story and storySet are captured when the Caller is built, not when it runs.
        return presenter -> presenter.onStoryViewed(story, storySet);
    }

    public static Caller<Presenter> showErrorMessage(Object message) {
        return presenter -> presenter.showErrorMessage(message);
    }

    public static Caller<Presenter> notifyNetworkConnectivityChanged() {
        return Presenter::onNetworkConnectivityChanged;
    }

    // Request functions
    public static WebSocketRequest markStoryAsViewed(long storyId) {
        // View requests get an id from create() and an initial timeout of 16000, unlike ack.
        return WebSocketRequest.Builder.create()
                .setAction(N.class, Api.STORY_VIEW)
                .addParameter(Api.STORY_VIEW_PARAM_ID, storyId)
                .setInitialTimeout(16000)
                .build();
    }

    public void sVFailed(long sId, JSONObject failure, JSONObject data) {

    }

    public static WebSocketRequest markPostAsViewed(long postId) {
        return WebSocketRequest.Builder.create()
                .setAction(N.class, Api.POST_VIEW)
                .addParameter(Api.POST_VIEW_PARAM_ID, postId)
                .setInitialTimeout(16000)
                .build();
    }

    public void pVFailed(long sId, JSONObject failure, JSONObject data) {

    }

    public static WebSocketRequest markPromotedClubAdAsViewed(long clubId) {
        return WebSocketRequest.Builder.create()
                .setAction(N.class, Api.PROMOTED_CLUB_VIEW)
                .addParameter(Api.PROMOTED_CLUB_VIEW_PARAM_ID, clubId)
                .setInitialTimeout(16000)
                .build();
    }

    public void cVFailed(long sId, JSONObject failure, JSONObject data) {

    }

    public static WebSocketRequest markPromotedProfileAdAsViewed(String userUuid) {
        return WebSocketRequest.Builder.create()
                .setAction(N.class, Api.PROMOTED_PROFILE_VIEW)
                .addParameter(Api.PROMOTED_PROFILE_VIEW_PARAM_ID, userUuid)
                .setInitialTimeout(16000)
                .build();
    }

    public void pPVFailed(long sId, JSONObject failure, JSONObject data) {

    }

    public static WebSocketRequest ack(long trackingCode) {
        // withNoId builds the request without an id and with no timeout set; the single code still
        // goes out as a one-element JSON array under "tc", the same shape acknowledgeConnection
        // sends for a list.
        return WebSocketRequest.Builder.withNoId()
                .setAction(N.class, Api.ACK)
                .addParameter(Api.ACK_PARAM_TRACKING_CODE, new JSONArray(Collections.singleton(trackingCode)))
                .build();
    }

    public void aFailed(long sId, JSONObject failure, JSONObject data) {

    }

    public static WebSocketRequest acknowledgeConnection(List<Long> unreceivedTrackingCodes, String requestId) {
        // Unlike ack, this request has an id and carries "oc" true; the builder, the "ri" key,
        // requestId and 4000 are handed to n1_2.buildWithParameter, which returns the request.
        return n1_2.buildWithParameter(WebSocketRequest.Builder.create()
                .setAction(N.class, Api.ACK)
                .addParameter(Api.ACK_PARAM_TRACKING_CODE, new JSONArray(unreceivedTrackingCodes))
                .addParameter(Api.ACK_PARAM_ON_CONNECT, true), Api.ACK_PARAM_REQUEST_ID, requestId, 4000);
    }

    // Success handlers
    public void oC(long requestId, JSONObject result, long trackingCode, boolean bulkReceived) {
        // With the handler gone, a later timeout for requestId finds nothing and invokes no error
        // listener.
        removeErrorHandler(requestId);
        // The stored value is the negated code, for example 57 is saved as -57.
        DB.getInstance().keyValuesDao().setLatestConnectionTrackingCode(-trackingCode);
    }

    public Caller<Presenter> s(long requestId, JSONObject result, long trackingCode, boolean bulkReceived) {
        // The int under "s" (NONE.value() when absent) is turned into text and parsed by the Gson
        // from n1_2.createGson(), so s=2 is read from "2" through that Gson's mapping for
        // WebSocketConnectionStatus.
        WebSocketConnectionStatus status = n1_2.createGson().fromJson(String.valueOf(result.optInt("s", WebSocketConnectionStatus.NONE.value())), WebSocketConnectionStatus.class);
        if (WebSocketConnectionStatus.UPDATE_FINISHED.is(status)) {
            // These side effects run while the response is handled, before the returned Caller
            // reaches any presenter.
            NotificationCenter.init(true);
            DB.getInstance().checkForOldDataToRemove();
        }
        return presenter -> presenter.onWebSocketConnectionStatusChanged(status);
    }

    /**
     * Hides Model.Api; all four view actions share the parameter name "i", and ack and
     * acknowledgeConnection both send action "a".
     */
    public static class Api {
        static final String STORY_VIEW = "sV";
        static final String STORY_VIEW_PARAM_ID = "i";
        static final String POST_VIEW = "pV";
        static final String POST_VIEW_PARAM_ID = "i";
        static final String PROMOTED_CLUB_VIEW = "cV";
        static final String PROMOTED_CLUB_VIEW_PARAM_ID = "i";
        static final String PROMOTED_PROFILE_VIEW = "pPV";
        static final String PROMOTED_PROFILE_VIEW_PARAM_ID = "i";
        static final String ACK = "a";
        static final String ACK_PARAM_TRACKING_CODE = "tc";
        static final String ACK_PARAM_REQUEST_ID = "ri";
        static final String ACK_PARAM_ON_CONNECT = "oc";
    }
}
