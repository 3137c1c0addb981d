/*
 * Tracks, per request id, an error listener and the presenter it should be called with, in two
 * static maps shared by every Model subclass, and turns server error payloads into presenter
 * actions. addErrorHandler and retryRequest fill both maps under one id. handleError,
 * onErrorListenerTimeOut and removeErrorHandler look them up and clear them together. Payloads are
 * JSON objects whose integer "errorCode" picks the branch: 400 and 429 can show a message, 401
 * asks for a token refresh, and 404 is accepted silently.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Model<P extends Model.Presenter, NOP extends Model.Presenter> {
    public interface ErrorListener<T> {
        void onError(long id, JSONObject response, T presenter);
    }

    public static class Api {
    }

    public interface Presenter extends WebSocketBaseContract.Presenter {
    }

    public interface Caller<P extends WebSocketBaseContract.Presenter> {
        void run(@NonNull P presenter);
    }

    public interface NotificationOnlyCaller<P extends Model.Presenter> extends Caller {
        @Override
        void run(@NonNull WebSocketBaseContract.Presenter presenter);

        void run(@NonNull P presenter);
    }

    /**
     * Keyed by request id; each entry has a partner in sErrorHandlerPresenters, because both are
     * written in addErrorHandler and removed in removeErrorHandler.
     */
    private static final Map<Long, ErrorListener<? extends Presenter>> sErrorHandlers = new HashMap<>();
    private static final HashMap<Long, Presenter> sErrorHandlerPresenters = new HashMap<>();

    public static void dropPendingRequest(long requestId) {
        // An id of 0 is skipped, so neither a map entry nor a database row is removed for it.
        if (requestId != 0) removeErrorHandler(requestId);
    }

    private static Map<Long, ErrorListener<? extends Presenter>> getErrorHandlers() {
        return sErrorHandlers;
    }

    @Nullable
    private static ErrorListener<? extends Presenter> getMappedErrorHandler(long id) {
        return sErrorHandlers.get(id);
    }

    @Nullable
    public static Presenter getMappedErrorHandlerPresenter(long id) {
        return sErrorHandlerPresenters.get(id);
    }

    public static <T extends Presenter> void addErrorHandler(long id, @NonNull ErrorListener<T> errorListener, @NonNull T presenter) {
        sErrorHandlers.put(id, errorListener);
        sErrorHandlerPresenters.put(id, presenter);
    }

    public static void removeErrorHandler(long id) {
        // Every removal also deletes the id's entry through the database's wsMessagesDao, not only
        // the two map entries.
        DB.getInstance().wsMessagesDao().remove(id);
        sErrorHandlers.remove(id);
        sErrorHandlerPresenters.remove(id);
    }

    /**
     * Returns the request timeout based on the provided initial timeout.
     * Timeouts whose magnitude is below 32000 are doubled, larger ones are returned unchanged.
     * @param timeout The initial timeout amount
     * @return The modified timeout
     */
    public static int getTimeout(int timeout) {
        // For example 16000 becomes 32000 and -500 becomes -1000, while 32000 and 40000 are
        // returned as they are.
        return timeout * (Math.abs(timeout) < 32000 ? 2 : 1);
    }

    /**
     * The result is either a String from the payload or an Integer string resource id, so callers
     * must handle both types. Example: {"errorCode":429} gives R.string.too_many_requests,
     * {"errorCode":400,"message":"Bad"} gives "Bad", and {"errorCode":500,"message":"x"} gives
     * null, as does a missing errorCode, which reads as 0.
     */
    @Nullable
    public Object getErrorMessage(JSONObject data) {
        int errorCode = data.optInt("errorCode");
        Object errorMessage = data.optString("message", null);
        if (errorMessage != null && ((String)errorMessage).trim().isEmpty()) errorMessage = null;
        switch (errorCode) {
            case 429:
                return errorMessage == null ? R.string.too_many_requests : errorMessage;
            case 400:
                return errorMessage == null ? R.string.an_error_occurred : errorMessage;
            default:
                return null;
        }
    }

    public void handleError(long id, JSONObject data) {
        // The listener runs only when both a listener and a presenter are stored for the id, and
        // before removeRequestByErrorCode, so its registration still exists during the call.
        ErrorListener<? extends Presenter> handler = getMappedErrorHandler(id);
        if (handler != null) {
            Presenter presenter = getMappedErrorHandlerPresenter(id);
            if (presenter != null) ((ErrorListener<Presenter>) handler).onError(id, data, presenter);
        }
        // Runs even when no listener was found, so on 400, 404 or 429 the database entry is
        // cleared for unknown ids too.
        removeRequestByErrorCode(id, data);
    }

    /**
     * Handles the error based on the error code. This method only handles the error of code 400, 401, 404 and 429.
     * @param errorResponse The data to read the error code from
     * @param presenter The presenter that handles the action triggered
     * @param <T> The type of the presenter
     * @return True if handled, false otherwise
     */
    public static <T extends Presenter> boolean handleErrorByCode(final JSONObject errorResponse, @NonNull final T presenter, boolean supressMessage) {
        // A null payload returns false, as does one without an integer errorCode, through the
        // JSONException caught below.
        if (errorResponse == null) return false;
        try {
            int errorCode = errorResponse.getInt("errorCode");
            switch (errorCode) {
                case 429:
                    if (!supressMessage) {
                        Object errorMessage = null;
                        try {
                            // getString throws when "message" is missing; the exception is caught
                            // and the resource fallback is shown instead.
                            errorMessage = errorResponse.getString("message");
                            if (errorMessage != null && ((String) errorMessage).trim().isEmpty()) errorMessage = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        presenter.showErrorMessage(errorMessage != null ? errorMessage : R.string.too_many_requests);
                    }
                    // True even when supressMessage hides the message, since the result only
                    // reports whether the code was handled.
                    return true;
                case 400:
                    if (!supressMessage) {
                        // A missing message falls back to the generic resource, as for 429.
                        Object errorMessage = errorResponse.optString("message", null);
                        if (errorMessage != null && ((String) errorMessage).trim().isEmpty()) errorMessage = null;
                        presenter.showErrorMessage(errorMessage != null ? errorMessage : R.string.an_error_occurred);
                    }
                    return true;
                case 401:
                    presenter.refreshAuthorizationToken();
                    // A token refresh is requested, yet false is returned, so callers treat 401 as
                    // not handled.
                    return false;
                case 404:
                    return true;
                default:
                    return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void removeRequestByErrorCode(long id, JSONObject data) {
        if (data != null) {
            // Only 429, 400 and 404 end the registration; other codes, such as 401 or a missing
            // code read as 0, keep the listener so a later error or timeout can still reach it.
            switch (data.optInt("errorCode")) {
                case 429:
                case 400:
                case 404:
                    removeErrorHandler(id);
                    return;
                default: return;
            }
        }
    }

    public static <T extends Presenter> void onErrorListenerTimeOut(long id, int duration) {
        Model.ErrorListener<? extends Presenter> handler = getMappedErrorHandler(id);
        if (handler != null) {
            Presenter presenter = getMappedErrorHandlerPresenter(id);
            // Without a stored presenter the listener is neither called nor removed.
            if (presenter != null) {
                // Removal happens before the call, so the listener may register the same id again,
                // as retryRequest does, without the new entry being erased.
                removeErrorHandler(id);
                Logger.log("WebSocket", "Request timed out: id=" + id + ", invoking error handler...");
                ((ErrorListener<T>) handler).onError(id, null, (T) presenter);
            }
        }
    }

    public static <T extends Presenter> WebSocketRequest retryRequest(final WebSocketRequest request, final ErrorListener<T> errorListener, final T presenter, int delay) {
        Logger.log("WebSocket", "Retrying request: id=" + request.getId());
        // Overwrites any listener and presenter already stored under the request's id; the request
        // itself is returned unchanged.
        addErrorHandler(request.getId(), errorListener, presenter);
        return request;
    }
}
