/*
 * Builds the WebSocket requests for call actions and turns the server's replies into Caller
 * lambdas that are later run against a presenter. Success handlers take (id, data,
 * serverTimeOffset, fromNotification). Failure handlers take (id, data, error). Most success
 * handlers parse JSON arrays with Gson, sort them, write them through the DB DAOs and only then
 * return a lambda, so storage is updated before any UI callback runs. Failure handlers read their
 * context back from data using the same Api keys the request builders wrote, so builders and
 * handlers must agree on those keys. handleIncoming and handleMessage share the CallBundle
 * singleton: the first creates it, and the second queues messages for that call until its
 * handshake is ensured.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.call.CallBundle;
import com.drarotor.pasaj.model.call.CallCompat;
import com.drarotor.pasaj.model.call.CallerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class Call extends Model<Call.Presenter, Call.NotificationOnlyPresenter>
{
    /**
     * Action names and short JSON keys shared by the request builders and the handlers below.
     * Several values repeat: both last-date keys are "ld", and both REQUEST_STATUS_PARAM_ID and
     * HANDLE_MESSAGE_PARAM_CALL_ID are "i". Renaming one constant therefore does not rename the
     * wire key for the others.
     */
    public static class Api
    {
        static final String GET_HISTORY = "getHistory";
        static final String GET_HISTORY_PARAM_LAST_DATE = "ld";

        static final String GET_REQUESTS = "getRequests";
        static final String GET_REQUESTS_PARAM_LAST_DATE = "ld";

        static final String SEND_REQUEST = "sendRequest";
        static final String CALL_REQUEST_PARAM_USER_ID = "u";

        static final String DELETE_HISTORY = "deleteHistory";
        static final String DELETE_HISTORY_PARAM_DELETE_ALL = "da";
        static final String DELETE_HISTORY_PARAM_DELETED_CALL_IDS = "dc";

        static final String SET_REQUEST_STATUS = "setRequestStatus";
        static final String REQUEST_STATUS_PARAM_ID = "i";
        static final String REQUEST_STATUS_PARAM_ACCEPTED = "a";

        static final String SET_COMPATIBILITY = "setCompatibility";
        static final String COMPATIBILITY_PARAM_STATUS = "s";

        /**
         * Read only by handleIncoming, which reads the call id through
         * HANDLE_MESSAGE_PARAM_CALL_ID, so an incoming call and its later messages use the same
         * "i" key.
         */
        static final String HANDLE_INCOMING_PARAM_OFFER = "o";

        static final String HANDLE_MESSAGE = "handleMessage";
        static final String HANDLE_MESSAGE_PARAM_MESSAGE = "m";
        static final String HANDLE_MESSAGE_PARAM_CALL_ID = "i";
    }

    /**
     * Generates the WebSocket request to send a call message.
     *
     * @param message The message to send.
     * @return The WebSocket request for sending the call message.
     */
    public static WebSocketRequest sendMessage(JSONObject message) {
        // Quick actions such as messages, history loads and compatibility use an initial timeout
        // of 4000. Request, delete and status changes use 16000.
        return WebSocketRequest.Builder.create()
                .setAction(Call.class, Api.HANDLE_MESSAGE)
                .addParameter(Api.HANDLE_MESSAGE_PARAM_MESSAGE, message)
                .setInitialTimeout(4000)
                .build();
    }

    public Caller<Presenter> handleMessage(final long requestId, final JSONObject data, long serverTimeOffset, boolean fromNotification) {
        // Runs before the queueing check, so it happens for every message, including ones that are
        // queued and get no presenter callback.
        removeErrorHandler(requestId);

        // optString gives "" when "i" is missing, so the equals call below never sees null.
        // optJSONObject gives null for a missing "m", and that null is queued or passed on
        // unchanged.
        final JSONObject message = data.optJSONObject(Api.HANDLE_MESSAGE_PARAM_MESSAGE);
        final String callId = data.optString(Api.HANDLE_MESSAGE_PARAM_CALL_ID);
        // Messages of the current call are queued until its handshake is ensured
        if (CallBundle.hasInstance() && callId.equals(CallBundle.get().getCallId()) && !CallBundle.get().isHandshakeEnsured()) {
            // Example: the bundle holds call "x" with the handshake not yet ensured, and a message
            // for "x" arrives. The message is queued and null is returned. A message for "y", or
            // for "x" after the handshake, goes to the presenter instead.
            CallBundle.get().addJavaScriptMessageToQueue(message);
            return null;
        }

        return presenter -> {
            presenter.handleCallMessage(callId, message);
        };
    }

    /**
     * Handles any failure for sending a call message.
     */
    public void handleMessageFailed(long requestId, JSONObject data, org.json.JSONObject error) {
        // do nothing
    }

    /**
     * Generates the WebSocket request to get the call history.
     *
     * @param loadId   The load id to associate with the load request.
     * @param lastDate The optional last history date up to which histories should be loaded.
     * @return The WebSocket request for getting the call history.
     */
    public static WebSocketRequest getHistory(long loadId, long lastDate) {
        // Seeded with loadId through Builder.with rather than create(), unlike the action requests
        // further down.
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.with(loadId).setAction(Call.class, Api.GET_HISTORY);
        // A lastDate of 0 or less leaves "ld" out. getHistoryFailed then defaults it to 0 and
        // treats the failure as a first load rather than a load of more histories.
        if (lastDate > 0)
            builder.addParameter(Api.GET_HISTORY_PARAM_LAST_DATE, lastDate);

        return builder.setInitialTimeout(4000).build();
    }

    /**
     * Expects the arrays "r" (call requests), "c" (call histories) and "u" (users) in data. All
     * three are stored before the lambda is built, and the presenter receives the same sorted
     * lists that were inserted.
     */
    public Caller<Presenter> loadHistory(long loadId, JSONObject data, long serverTimeOffset, boolean fromNotification) {
        final Gson gson = n1_2.removeErrorHandlerAndCreateGson(loadId);
        ArrayList<CallRequest> requests = gson.fromJson(data.optJSONArray("r").toString(), TypeToken.getParameterized(List.class, CallRequest.class).getType());
        ArrayList<com.drarotor.pasaj.data.calls.entities.Call> histories = gson.fromJson(data.optJSONArray("c").toString(), TypeToken.getParameterized(ArrayList.class, com.drarotor.pasaj.data.calls.entities.Call.class).getType());
        ArrayList<User> users = gson.fromJson(data.optJSONArray("u").toString(), TypeToken.getParameterized(ArrayList.class, User.class).getType());

        // Sorting uses the entities' own compareTo, so the presenter and insertAll get that order
        // rather than the server's.
        Collections.sort(histories);
        Collections.sort(requests);
        DB.getInstance().callRequestsDao().insertAll(requests);
        DB.getInstance().callsDao().insertAll(histories);
        DB.getInstance().usersDao().setNameAndPictureAndFlagsAndNameColor(users);

        return presenter -> {
            presenter.loadCallHistory(loadId, requests, histories);
        };
    }

    /**
     * Uses "ld" to tell the two failure kinds apart. Example: data without "ld" gives 0 and calls
     * failedToLoadCallHistories. Data with "ld" set to 5 calls failedToLoadMoreCallHistories. The
     * error message is shown in both cases.
     */
    public Caller<Presenter> getHistoryFailed(long operationId, JSONObject data, org.json.JSONObject error) {
        final Object message = getErrorMessage(error);
        final long lastDate = data.optLong(Api.GET_HISTORY_PARAM_LAST_DATE, 0);
        return presenter -> {
            presenter.showErrorMessage(message);
            if (lastDate == 0)
                presenter.failedToLoadCallHistories();
            else
                presenter.failedToLoadMoreCallHistories();
        };
    }

    /**
     * Generates the WebSocket request to get the most recent call requests.
     *
     * @param loadId   The load id to associate with the load request.
     * @param lastDate The last call request date up to which requests should be loaded.
     * @return The WebSocket request for getting the call requests.
     */
    public static WebSocketRequest getRequests(long loadId, long lastDate) {
        // Unlike getHistory, this always sends "ld", even when lastDate is 0.
        return WebSocketRequest.Builder.with(loadId).setAction(Call.class, Api.GET_REQUESTS).addParameter(Api.GET_REQUESTS_PARAM_LAST_DATE, lastDate).setInitialTimeout(4000).build();
    }

    /**
     * Only call requests are read here ("r"). They are sorted and stored, then handed to
     * loadMoreCallRequests with the same loadId.
     */
    public Caller<Presenter> appendToRequests(long loadId, JSONObject data, long serverTimeOffset, boolean fromNotification) {
        ArrayList<CallRequest> requests = n1_2.removeErrorHandlerAndCreateGson(loadId).fromJson(data.optJSONArray("r").toString(), TypeToken.getParameterized(ArrayList.class, CallRequest.class).getType());
        Collections.sort(requests);
        DB.getInstance().callRequestsDao().insertAll(requests);

        return presenter -> {
            presenter.loadMoreCallRequests(loadId, requests);
        };
    }

    /**
     * There is no first-load case for requests, so every failure is reported as a failure to load
     * more.
     */
    public Caller<Presenter> getRequestsFailed(long operationId, JSONObject data, org.json.JSONObject error) {
        final Object message = getErrorMessage(error);
        return presenter -> {
            presenter.showErrorMessage(message);
            presenter.failedToLoadMoreCallRequests();
        };
    }

    /**
     * Generates the WebSocket request to send a call request to a given user.
     *
     * @param userId The user id that we want to send call request to.
     * @return The WebSocket request for sending a call request.
     */
    public static WebSocketRequest sendRequest(String userId) {
        // The user id goes under "u". sendRequestFailed reads it back so the presenter knows which
        // user's request failed.
        return WebSocketRequest.Builder.create().setAction(Call.class, Api.SEND_REQUEST).addParameter(Api.CALL_REQUEST_PARAM_USER_ID, userId).setInitialTimeout(16000).build();
    }

    /**
     * data.optString gives "" if "u" is absent, so failedToSendCallRequest never receives null.
     */
    public Caller<Presenter> sendRequestFailed(long requestId, JSONObject data, org.json.JSONObject error) {
        final Object message = getErrorMessage(error);
        final String userId = data.optString(Api.CALL_REQUEST_PARAM_USER_ID);
        return presenter -> {
            presenter.showErrorMessage(message);
            presenter.failedToSendCallRequest(userId);
        };
    }

    /**
     * Generates the WebSocket request to clear all history.
     *
     * @return The WebSocket request for deleting all call history.
     */
    public static WebSocketRequest clearHistory() {
        // A null call is what selects the delete-all branch in deleteHistory.
        return deleteHistory(null);
    }

    /**
     * Generates the WebSocket request to delete history.
     *
     * @param call The optional call history to delete. If not provided, it will clear all call histories.
     * @return The WebSocket request for deleting call history.
     */
    public static WebSocketRequest deleteHistory(@Nullable com.drarotor.pasaj.model.call.Call call) {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create().setAction(Call.class, Api.DELETE_HISTORY);
        // A single call is sent as a one-element id array. Example: id "abc" gives
        // {"da":false,"dc":["abc"]}, and deleteHistoryFailed reads index 0 of that array back.
        if (call != null)
            builder.addParameter(Api.DELETE_HISTORY_PARAM_DELETE_ALL, false).addParameter(Api.DELETE_HISTORY_PARAM_DELETED_CALL_IDS, new JSONArray(Collections.singleton(call.getId())));
        else
            builder.addParameter(Api.DELETE_HISTORY_PARAM_DELETE_ALL, true);

        return builder.setInitialTimeout(16000).build();
    }

    /**
     * Returns Caller<? extends Presenter> so it can hand back either a NotificationOnlyPresenter
     * lambda or a Presenter lambda. On the notification path the DB is left untouched. Otherwise
     * the DB is cleared or trimmed before the matching callback is returned.
     */
    public Caller<? extends Presenter> deleteHistory(long requestId, JSONObject data, long serverTimeOffset, boolean fromNotification) {
        removeErrorHandler(requestId);
        final boolean deleteAll = data.optBoolean(Api.DELETE_HISTORY_PARAM_DELETE_ALL);
        // deletedCallIds is null whenever deleteAll is true, which matches the @Nullable parameter
        // of onCallHistoriesDeleted. The set drops duplicate ids.
        final HashSet<String> deletedCallIds = deleteAll ? null : n1_2.createGson().fromJson(data.optJSONArray(Api.DELETE_HISTORY_PARAM_DELETED_CALL_IDS).toString(), TypeToken.getParameterized(HashSet.class, String.class).getType());
        // Notification-originated deletes only notify. Nothing is removed from the local calls
        // table on this path.
        if (fromNotification)
            return deleteAll ?
                    (NotificationOnlyPresenter presenter) -> {
                        presenter.onCallsHistoryCleared();
                    } :
                    (NotificationOnlyPresenter presenter) -> {
                        presenter.onCallHistoriesDeleted(deletedCallIds);
                    };

        if (deleteAll) {
            DB.getInstance().callsDao().clearAll();
            return (Presenter presenter) -> {
                presenter.onCallsHistoryCleared();
            };
        }
        else {
            // The HashSet is copied into an ArrayList for the DAO, so each id is passed only once.
            DB.getInstance().callsDao().remove(new ArrayList<>(deletedCallIds));
            return (Presenter presenter) -> {
                presenter.onCallHistoriesDeleted(deletedCallIds);
            };
        }
    }

    /**
     * Rebuilds a placeholder model Call that carries only the id from the first element of "dc".
     * That is enough for failedToDeleteCallHistory to identify the entry. For delete-all, call
     * stays null.
     */
    public Caller<Presenter> deleteHistoryFailed(long requestId, JSONObject data, org.json.JSONObject error) {
        final Object message = getErrorMessage(error);
        final boolean deleteAll = data.optBoolean(Api.DELETE_HISTORY_PARAM_DELETE_ALL);
        final com.drarotor.pasaj.model.call.Call call;
        if (deleteAll)
            call = null;
        else {
            call = new com.drarotor.pasaj.model.call.Call();
            call.setId(data.optJSONArray(Api.DELETE_HISTORY_PARAM_DELETED_CALL_IDS).optString(0));
        }

        return presenter -> {
            presenter.showErrorMessage(message);
            if (deleteAll)
                presenter.failedToClearCallsHistory();
            else
                presenter.failedToDeleteCallHistory(call);
        };
    }

    /**
     * Generates the WebSocket request to set the compatibility of the device for calling.
     *
     * @param compatibility The compatibility status to set for the user device.
     *
     * @return The WebSocket request for setting the compatibility of the device for calling.
     */
    public static WebSocketRequest setCompatibility(CallCompat compatibility) {
        // The request carries compatibility.value() rather than the enum itself.
        // setCompatibilityFailed ignores failures.
        return WebSocketRequest.Builder.create()
                .setAction(Call.class, Api.SET_COMPATIBILITY)
                .addParameter(Api.COMPATIBILITY_PARAM_STATUS, compatibility.value())
                .setInitialTimeout(4000)
                .build();
    }

    public void setCompatibilityFailed(long requestId, JSONObject data, org.json.JSONObject error) {
        // do nothing
    }

    /**
     * Generates the WebSocket request to accept or reject to an incoming call request.
     *
     * @param requestId The call request id to be responded to.
     * @param accept    Whether the call request is accepted.
     *
     * @return The WebSocket request for accepting or rejecting to an incoming call request.
     */
    public static WebSocketRequest setRequestStatus(String requestId, boolean accept) {
        return WebSocketRequest.Builder.create()
                .setAction(Call.class, Api.SET_REQUEST_STATUS)
                .addParameter(Api.REQUEST_STATUS_PARAM_ID, requestId)
                .addParameter(Api.REQUEST_STATUS_PARAM_ACCEPTED, accept)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * The request id comes back under "i". optString gives "" when it is missing.
     */
    public Caller<Presenter> setRequestStatusFailed(long requestId, JSONObject data, org.json.JSONObject error) {
        final Object message = getErrorMessage(error);
        final String callRequestId = data.optString(Api.REQUEST_STATUS_PARAM_ID);
        return presenter -> {
            presenter.showErrorMessage(message);
            presenter.failedToSetCallRequestStatus(callRequestId);
        };
    }

    /**
     * The whole payload is logged before the existing-session check, so calls that are ignored are
     * logged too.
     */
    public Caller<Presenter> handleIncoming(long requestId, JSONObject data, long serverTimeOffset, boolean fromNotification) {
        String json = data.toString();
        Logger.sLog(true, Call.class, "Incoming call: " + json);
        if (CallBundle.hasInstance()) {
            // a call session already exists, so this incoming call is ignored
            return null;
        }

        JSONObject offer = data.optJSONObject(Api.HANDLE_INCOMING_PARAM_OFFER);
        String callId = data.optString(Api.HANDLE_MESSAGE_PARAM_CALL_ID);
        // The caller details come from the "u" object and are mapped onto CallerInfo with Gson.
        CallerInfo caller = n1_2.createGson().fromJson(data.optJSONObject("u").toString(), CallerInfo.class);
        // The bundle is created here, before the lambda runs. Any later incoming call is dropped
        // by the hasInstance check above. Messages for this callId are queued by handleMessage
        // until its handshake is ensured.
        CallBundle.initiate(caller, offer.toString(), callId);

        return presenter -> {
            presenter.onIncomingCall(caller, offer, callId);
        };
    }

    /**
     * Reads the ids to remove from "rr". As in deleteHistory, the notification path only notifies,
     * while the normal path first removes those ids through callRequestsDao.
     */
    public Caller<? extends Presenter> removeRequest(long requestId, JSONObject data, long serverTimeOffset, boolean fromNotification) {
        HashSet<String> userIds = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(data.optJSONArray("rr").toString(), TypeToken.getParameterized(HashSet.class, String.class).getType());
        if (fromNotification)
            return (NotificationOnlyPresenter presenter) -> {
                presenter.removeCallRequests(userIds);
            };

        DB.getInstance().callRequestsDao().remove(new ArrayList<>(userIds));
        return (Presenter presenter) -> {
            presenter.removeCallRequests(userIds);
        };
    }

    /**
     * New requests from "nr" are sorted and stored even when the list is empty. The presenter is
     * only called when at least one request arrived, otherwise null is returned.
     */
    public Caller<Presenter> handleNewRequest(long requestId, JSONObject data, long serverTimeOffset, boolean fromNotification) {
        ArrayList<CallRequest> requests = n1_2.createGson().fromJson(data.optJSONArray("nr").toString(), TypeToken.getParameterized(ArrayList.class, CallRequest.class).getType());
        Collections.sort(requests);
        DB.getInstance().callRequestsDao().insertAll(requests);

        if (!requests.isEmpty())
            return presenter -> {
                presenter.handleCallRequests(requests);
            };
        return null;
    }

    /**
     * Reports success for the user id under "u", the same key sendRequest used for the target
     * user.
     */
    public Caller<Presenter> handleRequestResult(long requestId, JSONObject data, long serverTimeOffset, boolean fromNotification) {
        removeErrorHandler(requestId);

        String userId = data.optString("u");
        return presenter -> {
            presenter.onCallRequestSuccessful(userId);
        };
    }

    /**
     * Here users are written before calls, the reverse of loadHistory. After the insert,
     * getNewCalls reads model Calls back for the inserted ids, so handleCalls receives objects
     * built from the DB rather than the parsed entities.
     */
    public Caller<Presenter> saveHistory(long requestId, JSONObject data, long serverTimeOffset, boolean fromNotification) {
        final Gson gson = n1_2.createGson();
        List<com.drarotor.pasaj.data.calls.entities.Call> histories = gson.fromJson(data.optJSONArray("c").toString(), TypeToken.getParameterized(List.class, com.drarotor.pasaj.data.calls.entities.Call.class).getType());
        ArrayList<User> users = gson.fromJson(data.optJSONArray("u").toString(), TypeToken.getParameterized(ArrayList.class, User.class).getType());

        Collections.sort(histories);
        DB.getInstance().usersDao().setNameAndPictureAndFlagsAndNameColor(users);
        DB.getInstance().callsDao().insertAll(histories);
        if (histories == null || histories.isEmpty())
            return null;

        // Collects the ids of every history just inserted. Example: histories with ids "a" and "b"
        // query getNewCalls with ["a", "b"].
        ArrayList<String> callIds = new ArrayList<>();
        for (com.drarotor.pasaj.data.calls.entities.Call call : histories)
            callIds.add(call.getId());

        ArrayList<com.drarotor.pasaj.model.call.Call> newHistories = DB.getInstance().callsDao().getNewCalls(callIds);
        return presenter -> {
            presenter.handleCalls(newHistories);
        };
    }

    /**
     * Same parsing and storage as loadHistory but without call requests. The requestId is passed
     * on to loadMoreCallHistories.
     */
    public Caller<Presenter> appendToHistory(long requestId, JSONObject data, long serverTimeOffset, boolean fromNotification) {
        final Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        ArrayList<com.drarotor.pasaj.data.calls.entities.Call> histories = gson.fromJson(data.optJSONArray("c").toString(), TypeToken.getParameterized(ArrayList.class, com.drarotor.pasaj.data.calls.entities.Call.class).getType());
        ArrayList<User> users = gson.fromJson(data.optJSONArray("u").toString(), TypeToken.getParameterized(ArrayList.class, User.class).getType());

        Collections.sort(histories);
        DB.getInstance().callsDao().insertAll(histories);
        DB.getInstance().usersDao().setNameAndPictureAndFlagsAndNameColor(users);
        return presenter -> {
            presenter.loadMoreCallHistories(requestId, histories);
        };
    }

    /**
     * Callbacks run by the lambdas returned above. Each failedTo* method is reached only from the
     * matching *Failed handler, after showErrorMessage.
     */
    public interface Presenter extends Model.Presenter
    {
        void onIncomingCall(CallerInfo caller, JSONObject offer, String callId);

        void handleCallMessage(String callId, org.json.JSONObject message);

        /**
         * Receives the loadId that loadHistory was given, together with both sorted lists.
         */
        void loadCallHistory(long lastDate, @NonNull ArrayList<CallRequest> requests, @NonNull ArrayList<com.drarotor.pasaj.data.calls.entities.Call> histories);
        void failedToLoadCallHistories();

        void loadMoreCallHistories(long lastDate, @NonNull ArrayList<com.drarotor.pasaj.data.calls.entities.Call> histories);
        void failedToLoadMoreCallHistories();

        void loadMoreCallRequests(long lastDate, @NonNull ArrayList<CallRequest> requests);
        void failedToLoadMoreCallRequests();

        void onCallRequestSuccessful(String userId);
        void failedToSendCallRequest(String userId);

        void onCallsHistoryCleared();
        /**
         * callIds is null only when reached from a delete-all path. The shown handlers pair
         * delete-all with onCallsHistoryCleared instead.
         */
        void onCallHistoriesDeleted(@Nullable HashSet<String> callIds);
        void failedToClearCallsHistory();
        void failedToDeleteCallHistory(@Nullable com.drarotor.pasaj.model.call.Call call);

        void failedToSetCallRequestStatus(String requestId);

        void handleCallRequests(@NonNull ArrayList<CallRequest> requests);
        void removeCallRequests(@NonNull HashSet<String> userIds);

        void handleCalls(@NonNull ArrayList<com.drarotor.pasaj.model.call.Call> histories);
    }

    /**
     * Re-declares exactly the three callbacks that the fromNotification paths of deleteHistory and
     * removeRequest invoke. Because it extends Presenter, an implementation must still provide
     * every Presenter method.
     */
    public interface NotificationOnlyPresenter extends Presenter
    {
        @Override
        void onCallsHistoryCleared();
        @Override
        void onCallHistoriesDeleted(@Nullable HashSet<String> callIds);

        @Override
        void removeCallRequests(@NonNull HashSet<String> userIds);
    }
}
