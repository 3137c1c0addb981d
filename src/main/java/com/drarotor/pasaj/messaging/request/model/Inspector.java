/*
 * Builds the websocket requests for an inspector feature and turns their replies into deferred
 * presenter calls. Static factories pair an action name from Api with this class, optional
 * parameters and an initial timeout of 4000. Reply handlers parse the JSON payload, mostly with
 * Gson, and return a Model.Caller lambda, so the presenter work runs later on whichever presenter
 * the caller supplies. List replies come in first-page and append variants, and the failure
 * handlers choose between them by whether the request carried parameters. The stored unseen count
 * is written through DB before presenters hear of it, both from direct replies and from pushed
 * events.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.user.inspector.InspectorUsers;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.Collections;

import org.json.JSONObject;

/**
 * Model is parameterised with the full Presenter and an empty notification-only subinterface.
 * Handlers return a Caller over Presenter, except handleEvent, which may return null.
 */
@Keep
public class Inspector extends Model<Inspector.Presenter, Inspector.NotificationOnlyPresenter>{
    /**
     * Wire names for the protocol: the longer strings are action names passed to setAction or
     * buildActionRequest, and the one-letter strings are parameter keys inside a request.
     */
    public static class Api {
        private static final String GET_BLOCKERS = "getBlockers";
        private static final String GET_CELEBRITIES = "getCelebrities";
        private static final String GET_OVERVIEW = "getOverview";
        private static final String GET_PROFILE_VIEWS = "getProfileViews";
        private static final String GET_SUBSCRIPTION_STATUS = "getSubscriptionStatus";
        private static final String GET_UNFOLLOW_EVENTS = "getUnfollowEvents";
        private static final String GET_UNSEEN_COUNT = "getUnseenCount";
        private static final String PROFILE_VIEWS_PARAM_LAST_SEEN = "ls";
        private static final String PURCHASE_SUBSCRIPTION = "purchaseSubscription";
        private static final String PURCHASE_SUBSCRIPTION_PARAM_PLAN_ID = "i";
        private static final String PURCHASE_SUBSCRIPTION_PARAM_OFFER_ID = "o";

        /**
         * Private, so this constant holder cannot be instantiated from outside the class.
         */
        private Api() {
        }
    }

    /**
     * Callbacks the reply handlers invoke. List callbacks carry the request id of the reply, and
     * each list type has a first-page method and a load-more method.
     */
    public interface Presenter extends Model.Presenter {
        void failedToLoadBlockers(long requestId);
        void failedToLoadMoreBlockers(long requestId);
        void failedToLoadCelebrities(long requestId);
        void failedToLoadMoreCelebrities(long requestId);
        void failedToLoadInspectorOverview();
        void failedToLoadProfileViews(long requestId);
        void failedToLoadMoreProfileViews(long requestId);
        void failedToLoadInspectorSubscriptionStatus(long requestId);
        void failedToLoadUnfollowers(long requestId);
        void failedToLoadMoreUnfollowers(long requestId);
        void failedToPurchaseInspectorSubscription();
        void onNewInspectorUnseen(int count);
        void onInspectorUnseenCountCleared();
        void setInspectorUnseenCount(int count);
        void loadBlockers(long requestId, InspectorUsers blockers);
        void loadMoreBlockers(long requestId, InspectorUsers blockers);
        void loadCelebrities(long requestId, InspectorUsers celebrities);
        void loadMoreCelebrities(long requestId, InspectorUsers celebrities);
        void loadInspectorOverview(com.drarotor.pasaj.model.user.inspector.Inspector inspector);
        void loadProfileViews(long requestId, InspectorUsers profileViews);
        void loadMoreProfileViews(long requestId, InspectorUsers profileViews);
        /**
         * cycle receives the request id from loadSubscriptionStatus.
         */
        void loadInspectorSubscriptionStatus(long cycle, com.drarotor.pasaj.model.user.inspector.Inspector inspector);
        void loadUnfollowers(long requestId, InspectorUsers followers);
        void loadMoreUnfollowers(long requestId, InspectorUsers followers);
        void updateInspectorSubscription(@NonNull com.drarotor.pasaj.model.user.inspector.Inspector inspector);
    }

    /**
     * Creates a request that gets more blockers.
     */
    public static WebSocketRequest getBlockers(@Nullable JSONObject parameters) {
        // Unlike getProfileViews there is no fallback key, so parameters is passed straight to the
        // builder even when it is null.
        return WebSocketRequest.Builder.create()
                .setAction(Inspector.class, Api.GET_BLOCKERS)
                .setParameters(parameters)
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * Creates a request that gets more celebrities.
     */
    public static WebSocketRequest getCelebrities(@Nullable JSONObject parameters) {
        return WebSocketRequest.Builder.create()
                .setAction(Inspector.class, Api.GET_CELEBRITIES)
                .setParameters(parameters)
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * Creates a request that gets the inspector overview for the user.
     */
    public static WebSocketRequest getOverview() {
        // Parameterless actions go through n1_2.buildActionRequest with the same 4000 timeout the
        // builder-based requests use.
        return n1_2.buildActionRequest(Api.GET_OVERVIEW, 4000, Inspector.class);
    }

    /**
     * Creates a request that gets more profile views starting from the given view id for the user.
     */
    public static WebSocketRequest getProfileViews(long lastProfileViewId, @Nullable JSONObject parameters) {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create()
                .setAction(Inspector.class, Api.GET_PROFILE_VIEWS);

        // Supplied parameters take precedence, and the ls key is added only when parameters is
        // null, so lastProfileViewId is ignored otherwise. For example, getProfileViews(42, null)
        // sends ls=42, while getProfileViews(42, obj) sends only obj.
        if (parameters != null)
            builder.setParameters(parameters);
        else
            builder.addParameter(Api.PROFILE_VIEWS_PARAM_LAST_SEEN, lastProfileViewId);

        return builder.setInitialTimeout(4000)
                .build();
    }

    /**
     * Creates a request that gets the current subscription status for the user.
     */
    public static WebSocketRequest getSubscriptionStatus() {
        return n1_2.buildActionRequest(Api.GET_SUBSCRIPTION_STATUS, 4000, Inspector.class);
    }

    /**
     * Creates a request that gets more unfollow events.
     */
    public static WebSocketRequest getUnfollowers(@Nullable JSONObject parameters) {
        // The action is getUnfollowEvents, and its replies are handled by loadUnfollowEvents and
        // appendToUnfollowEvents.
        return WebSocketRequest.Builder.create()
                .setAction(Inspector.class, Api.GET_UNFOLLOW_EVENTS)
                .setParameters(parameters)
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * Creates a request that gets the unseen count for the user.
     */
    public static WebSocketRequest getUnseenCount() {
        return n1_2.buildActionRequest(Api.GET_UNSEEN_COUNT, 4000, Inspector.class);
    }

    /**
     * Creates a request that purchases the inspector subscription plan for the user.
     */
    public static WebSocketRequest purchaseSubscription(int planId, @Nullable String offerId) {
        // The plan id is always added. The offer id, which may be null, is handed with its key and
        // the timeout to n1_2.buildWithParameter, which finishes the request.
        return n1_2.buildWithParameter(WebSocketRequest.Builder.create()
                .setAction(Inspector.class, Api.PURCHASE_SUBSCRIPTION)
                .addParameter(Api.PURCHASE_SUBSCRIPTION_PARAM_PLAN_ID, planId),
                Api.PURCHASE_SUBSCRIPTION_PARAM_OFFER_ID, offerId, 4000);
    }

    public Model.Caller<Presenter> getBlockersFailed(long requestId, JSONObject parameters, JSONObject payload) {
        // The error message is read from the payload now, outside the lambda, so the returned
        // Caller only touches captured values.
        Object errorMessage = getErrorMessage(payload);
        // A non-null parameters object marks a load-more request, so the failure goes to the
        // load-more callback. A null one means a first-page load.
        boolean appendRequest = parameters != null;
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            if (appendRequest)
                presenter.failedToLoadMoreBlockers(requestId);
            else
                presenter.failedToLoadBlockers(requestId);
        };
    }

    /**
     * Same first-page versus load-more split as for blockers.
     */
    public Model.Caller<Presenter> getCelebritiesFailed(long requestId, JSONObject parameters, JSONObject payload) {
        Object errorMessage = getErrorMessage(payload);
        boolean appendRequest = parameters != null;
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            if (appendRequest)
                presenter.failedToLoadMoreCelebrities(requestId);
            else
                presenter.failedToLoadCelebrities(requestId);
        };
    }

    /**
     * Overview failures have a single callback with no request id, so requestId and parameters are
     * not used here.
     */
    public Model.Caller<Presenter> getOverviewFailed(long requestId, JSONObject parameters, JSONObject payload) {
        Object errorMessage = getErrorMessage(payload);
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToLoadInspectorOverview();
        };
    }

    /**
     * Parameters decide the callback exactly as for blockers.
     */
    public Model.Caller<Presenter> getProfileViewsFailed(long requestId, JSONObject parameters, JSONObject payload) {
        Object errorMessage = getErrorMessage(payload);
        boolean appendRequest = parameters != null;
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            if (appendRequest)
                presenter.failedToLoadMoreProfileViews(requestId);
            else
                presenter.failedToLoadProfileViews(requestId);
        };
    }

    /**
     * Subscription status failures pass the request id on but do not tell first and further loads
     * apart.
     */
    public Model.Caller<Presenter> getSubscriptionStatusFailed(long requestId, JSONObject parameters, JSONObject payload) {
        Object errorMessage = getErrorMessage(payload);
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToLoadInspectorSubscriptionStatus(requestId);
        };
    }

    /**
     * Unfollow-event failures use the same parameters test to pick between the two unfollower
     * callbacks.
     */
    public Model.Caller<Presenter> getUnfollowEventsFailed(long requestId, JSONObject parameters, JSONObject payload) {
        Object errorMessage = getErrorMessage(payload);
        boolean appendRequest = parameters != null;
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            if (appendRequest)
                presenter.failedToLoadMoreUnfollowers(requestId);
            else
                presenter.failedToLoadUnfollowers(requestId);
        };
    }

    public void getUnseenCountFailed(long requestId, JSONObject parameters, JSONObject payload) {
    }

    public Model.Caller<Presenter> loadBlockers(long requestId, JSONObject payload, long packetId, boolean isCompressed) {
        // Gson comes from n1_2.removeErrorHandlerAndCreateGson with this request id, the helper
        // shared by every list handler.
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        InspectorUsers blockers = gson.fromJson(payload.toString(), InspectorUsers.class);
        // Blockers are sorted in place by the users' natural ordering before delivery, which needs
        // those elements to be Comparable. Celebrities and unfollowers keep the payload order.
        Collections.sort(blockers.getUsers());
        return presenter -> presenter.loadBlockers(requestId, blockers);
    }

    /**
     * No sorting here, so celebrities reach the presenter in payload order.
     */
    public Model.Caller<Presenter> loadCelebrities(long requestId, JSONObject payload, long packetId, boolean isCompressed) {
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        InspectorUsers celebrities = gson.fromJson(payload.toString(), InspectorUsers.class);
        return presenter -> presenter.loadCelebrities(requestId, celebrities);
    }

    public Model.Caller<Presenter> loadOverview(long requestId, JSONObject payload, long packetId, boolean isCompressed) {
        // The error handler for this request is removed before parsing, so it is already gone if
        // fromJson throws.
        removeErrorHandler(requestId);
        // The overview, subscription status and subscription update all parse the model Inspector
        // with a Gson from n1_2.createPostProcessingGson, not the list helper.
        Gson gson = n1_2.createPostProcessingGson(new GsonBuilder());
        com.drarotor.pasaj.model.user.inspector.Inspector inspector = gson.fromJson(payload.toString(), com.drarotor.pasaj.model.user.inspector.Inspector.class);
        return presenter -> presenter.loadInspectorOverview(inspector);
    }

    public Model.Caller<Presenter> loadProfileViews(long requestId, JSONObject payload, long packetId, boolean isCompressed) {
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        InspectorUsers profileViews = gson.fromJson(payload.toString(), InspectorUsers.class);
        // Profile views are sorted like blockers, both here and in appendToProfileViews.
        Collections.sort(profileViews.getUsers());
        return presenter -> presenter.loadProfileViews(requestId, profileViews);
    }

    public Model.Caller<Presenter> loadSubscriptionStatus(long requestId, JSONObject payload, long packetId, boolean isCompressed) {
        removeErrorHandler(requestId);
        Gson gson = n1_2.createPostProcessingGson(new GsonBuilder());
        com.drarotor.pasaj.model.user.inspector.Inspector inspector = gson.fromJson(payload.toString(), com.drarotor.pasaj.model.user.inspector.Inspector.class);
        // The request id is passed as the presenter's cycle argument.
        return presenter -> presenter.loadInspectorSubscriptionStatus(requestId, inspector);
    }

    public Model.Caller<Presenter> loadUnfollowEvents(long requestId, JSONObject payload, long packetId, boolean isCompressed) {
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        InspectorUsers followers = gson.fromJson(payload.toString(), InspectorUsers.class);
        return presenter -> presenter.loadUnfollowers(requestId, followers);
    }

    public Model.Caller<Presenter> markAsSeen(long requestId, JSONObject payload, long packetId, boolean isCompressed) {
        // The stored count is set to 0 before the presenter is told, and the payload is not read
        // at all.
        DB.getInstance().keyValuesDao().setInspectorUnseenCount(0);
        return Presenter::onInspectorUnseenCountCleared;
    }

    public Model.Caller<Presenter> purchaseSubscriptionFailed(long requestId, JSONObject parameters, JSONObject payload) {
        // Purchase failures report no request id and have no load-more variant.
        Object errorMessage = getErrorMessage(payload);
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToPurchaseInspectorSubscription();
        };
    }

    public Model.Caller<Presenter> setUnseenCount(long requestId, JSONObject payload, long packetId, boolean isCompressed) {
        removeErrorHandler(requestId);
        // optInt yields 0 when uc is missing or not numeric, so such a reply stores and reports 0.
        int unseenCount = payload.optInt("uc");
        // The DB write comes first, so the stored count matches what the presenter is then given.
        DB.getInstance().keyValuesDao().setInspectorUnseenCount(unseenCount);
        return presenter -> presenter.setInspectorUnseenCount(unseenCount);
    }

    public Model.Caller<Presenter> updateSubscription(long requestId, JSONObject payload, long packetId, boolean isCompressed) {
        removeErrorHandler(requestId);
        Gson gson = n1_2.createPostProcessingGson(new GsonBuilder());
        com.drarotor.pasaj.model.user.inspector.Inspector inspector = gson.fromJson(payload.toString(), com.drarotor.pasaj.model.user.inspector.Inspector.class);
        // The new expiry is written through SharedPreference and committed while the reply is
        // handled, before the presenter call runs.
        SharedPreference.Default.getInstance().setInspectorExpiry(inspector.getExpiry()).commit();
        return presenter -> presenter.updateInspectorSubscription(inspector);
    }

    /**
     * Append handlers mirror the load handlers, including which lists are sorted, but call the
     * loadMore callbacks.
     */
    public Model.Caller<Presenter> appendToBlockers(long requestId, JSONObject payload, long packetId, boolean isCompressed) {
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        InspectorUsers blockers = gson.fromJson(payload.toString(), InspectorUsers.class);
        Collections.sort(blockers.getUsers());
        return presenter -> presenter.loadMoreBlockers(requestId, blockers);
    }

    public Model.Caller<Presenter> appendToCelebrities(long requestId, JSONObject payload, long packetId, boolean isCompressed) {
        // Celebrities are appended in payload order, unsorted.
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        InspectorUsers celebrities = gson.fromJson(payload.toString(), InspectorUsers.class);
        return presenter -> presenter.loadMoreCelebrities(requestId, celebrities);
    }

    public Model.Caller<Presenter> appendToProfileViews(long requestId, JSONObject payload, long packetId, boolean isCompressed) {
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        InspectorUsers profileViews = gson.fromJson(payload.toString(), InspectorUsers.class);
        Collections.sort(profileViews.getUsers());
        return presenter -> presenter.loadMoreProfileViews(requestId, profileViews);
    }

    public Model.Caller<Presenter> appendToUnfollowEvents(long requestId, JSONObject payload, long packetId, boolean isCompressed) {
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        // Unfollow events are appended unsorted, like in loadUnfollowEvents.
        InspectorUsers followers = gson.fromJson(payload.toString(), InspectorUsers.class);
        return presenter -> presenter.loadMoreUnfollowers(requestId, followers);
    }

    public Model.Caller<Presenter> handleEvent(long eventId, JSONObject payload, long packetId, boolean isCompressed) {
        // pv is read with optInt, so a missing or non-numeric key gives 0.
        int profileVisitIncrement = payload.optInt("pv");
        // A missing, zero or negative pv returns null and leaves the stored count unchanged.
        if (profileVisitIncrement <= 0)
            return null;

        // The stored count is raised by the increment, not replaced. With a stored 5 and pv=3 it
        // becomes 8, and the presenter receives 3, the increment, not the total.
        DB.getInstance().keyValuesDao().updateInspectorUnseenCountBy(profileVisitIncrement);
        return presenter -> presenter.onNewInspectorUnseen(profileVisitIncrement);
    }

    /**
     * Adds no methods. It exists to fill Model's second type argument.
     */
    public interface NotificationOnlyPresenter extends Presenter {

    }
}
