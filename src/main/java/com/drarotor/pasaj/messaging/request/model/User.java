/*
 * Defines the user request model. getOnlineStatus builds a request carrying user ids, and its
 * replies become Caller lambdas for a User.Presenter: a status list on success or an error message
 * on failure. The static notify methods wrap single-status and flag-change pushes the same way.
 * The send methods call the presenter directly through private helpers.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.im.UserOnlineStatus;
import com.drarotor.pasaj.model.user.UserFlags;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class User extends Model<User.Presenter, User.NotificationOnlyPresenter> {
    public interface Presenter extends Model.Presenter {
        /**
         * One overload takes a single status tied to a call id; the other takes a whole list.
         */
        void setOnlineStatus(@NonNull String callId, @NonNull UserOnlineStatus status);

        void setOnlineStatus(@NonNull ArrayList<UserOnlineStatus> statuses);

        void onUserFlagsChanged(int userId, @NonNull UserFlags flags);
    }

    public interface NotificationOnlyPresenter extends Presenter {
    }

    public static class Api {
        static final String GET_ONLINE_STATUS = "getOnlineStatus";
        /**
         * The parameter key under which the id array is sent.
         */
        static final String ONLINE_STATUS_PARAM_SIDS = "si";
    }

    public static void sendUserFlagsChanged(int userId, UserFlags flags, User.Presenter presenter) {
        onUserFlagsChangedTo(userId, flags, presenter);
    }

    public static void sendOnlineStatusError(Object errorMessage, User.Presenter presenter) {
        showErrorMessageTo(errorMessage, presenter);
    }

    public static void sendOnlineStatusList(ArrayList statuses, User.Presenter presenter) {
        setOnlineStatusListTo(statuses, presenter);
    }

    public static void sendOnlineStatus(String callId, UserOnlineStatus status, User.Presenter presenter) {
        setOnlineStatusTo(callId, status, presenter);
    }

    /**
     * Sets the getOnlineStatus action on User.class, puts the ids as a JSONArray under "si" and
     * sets an initial timeout of 4000. For example, a list [5, 9] is sent as si = [5,9].
     */
    public static WebSocketRequest getOnlineStatus(Collection<Integer> ids) {
        return WebSocketRequest.Builder.create()
                .setAction(User.class, Api.GET_ONLINE_STATUS)
                .addParameter(Api.ONLINE_STATUS_PARAM_SIDS, new JSONArray(ids))
                .setInitialTimeout(4000)
                .build();
    }

    private static void showErrorMessageTo(Object errorMessage, User.Presenter presenter) {
        presenter.showErrorMessage(errorMessage);
    }

    private static void setOnlineStatusTo(String callId, UserOnlineStatus status, User.Presenter presenter) {
        presenter.setOnlineStatus(callId, status);
    }

    private static void onUserFlagsChangedTo(final int userId, final UserFlags userFlags, final User.Presenter presenter) {
        presenter.onUserFlagsChanged(userId, userFlags);
    }

    /**
     * A single argument selects the list overload of setOnlineStatus, and the raw ArrayList is
     * passed without a type check.
     */
    private static void setOnlineStatusListTo(ArrayList statuses, User.Presenter presenter) {
        presenter.setOnlineStatus(statuses);
    }

    /**
     * The message is computed when the Caller is built, so running the Caller only shows it.
     */
    public Caller<Presenter> getOnlineStatusFailed(long key, JSONObject payload, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    /**
     * Passes key to n1_2.removeErrorHandlerAndCreateGson, then parses the "s" array into an
     * ArrayList of UserOnlineStatus.
     */
    public Caller<Presenter> setOnlineStatus(long key, JSONObject payload, long freshCount, boolean isPure) {
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(key);
        ArrayList<UserOnlineStatus> statuses = gson.fromJson(payload.optJSONArray("s").toString(), TypeToken.getParameterized(ArrayList.class, UserOnlineStatus.class).getType());
        // The whole status list goes to the presenter in one call.
        return presenter -> presenter.setOnlineStatus(statuses);
    }

    /**
     * Pushes a single user's status, tagged with the call id it answers.
     */
    public static Caller<Presenter> notifyOnlineStatus(@NonNull String callId, UserOnlineStatus status) {
        return presenter -> presenter.setOnlineStatus(callId, status);
    }

    /**
     * Returns a Caller that, when run, reports userId's new flags; unlike notifyOnlineStatus, it
     * carries no call id.
     */
    public static Caller<Presenter> notifyUserFlagChanged(int userId, @NonNull UserFlags userFlags) {
        return presenter -> presenter.onUserFlagsChanged(userId, userFlags);
    }
}
