/*
 * Builds WebSocket requests for preference actions (language, security, privacy, notification,
 * name color and coin settings) and turns the server's replies into Caller lambdas that are later
 * run against a Presenter. Each static builder ties its request to Preferences.class and to one
 * action string from Api. Reads pass 4_000, while writes set a 16_000 initial timeout. Reply
 * handlers parse the JSON at once, outside the lambda, so a malformed reply throws inside the
 * handler and the presenter later receives the object that was already built. Every failure
 * handler that returns a Caller reads the error from responseData and shows it before any specific
 * failure callback.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.im.preferences.CoinSettingModel;
import com.drarotor.pasaj.model.im.preferences.CoinSettingsResponse;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;
import com.drarotor.pasaj.model.im.preferences.SecuritySetting;
import com.drarotor.pasaj.model.im.preferences.UserNameColor;
import com.drarotor.pasaj.model.profile.notifications.NotificationSetting;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingType;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettings;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingsValue;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

@Keep
public class Preferences extends Model<Preferences.Presenter, Preferences.NotificationOnlyPresenter>
{
    /**
     * Holds the action names sent with each request and the one-letter parameter keys they use.
     * Only the two notification keys are public, so only they can be read from outside this
     * package.
     */
    public static class Api
    {
        static final String SET_LANGUAGE = "setLanguage";
        static final String SET_LANGUAGE_PARAM_LANGUAGE = "l";

        static final String GET_SECURITY_SETTINGS = "getSecuritySettings";
        static final String SET_SECURITY_SETTING = "setSecuritySetting";
        static final String SECURITY_SETTING_PARAM_REFRESH_TOKEN = "rt";

        static final String GET_PRIVACY_SETTINGS = "getPrivacySettings";
        static final String SET_PRIVACY_SETTING = "setPrivacySetting";

        static final String GET_NOTIFICATION_SETTINGS = "getNotificationSettings";
        static final String SET_NOTIFICATION_SETTING = "setNotificationSetting";
        public static final String SET_NOTIFICATION_SETTING_PARAM_SETTING = "s";
        public static final String SET_NOTIFICATION_SETTING_PARAM_VALUE = "v";

        static final String GET_NAME_COLOR = "getNameColor";
        static final String SET_NAME_COLOR = "setNameColor";
        static final String SET_NAME_COLOR_PARAM_COLOR = "c";

        static final String GET_COIN_SETTINGS = "getCoinSettings";
        static final String SET_COIN_SETTING = "setCoinSetting";
    }

    /**
     * Sends the language under key "l" with no check on the string, so a null or empty value
     * reaches the builder exactly as given.
     */
    public static WebSocketRequest setLanguage(String language)
    {
        return WebSocketRequest.Builder.create()
            .setAction(Preferences.class, Api.SET_LANGUAGE)
            .addParameter(Api.SET_LANGUAGE_PARAM_LANGUAGE, language)
            .setInitialTimeout(16_000)
            .build();
    }

    /**
     * Like the other parameterless reads below, this hands the action name, 4_000 and this class
     * to n1_2 and returns that request unchanged.
     */
    public static WebSocketRequest getSecuritySettings()
    {
        return n1_2.buildActionRequest(Api.GET_SECURITY_SETTINGS, 4_000, Preferences.class);
    }

    /**
     * The request carries the fields of setting plus, under "rt", the refresh token that
     * SharedPreference.SecureDefault holds when this method runs. A token changed after that is
     * not reflected in a request already built.
     */
    public static WebSocketRequest setSecuritySetting(JSONObject setting)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Preferences.class, Api.SET_SECURITY_SETTING)
                .setParameters(setting)
                .addParameter(Api.SECURITY_SETTING_PARAM_REFRESH_TOKEN, SharedPreference.SecureDefault.getInstance().getRefreshToken())
                .setInitialTimeout(16_000)
                .build();
    }

    public static WebSocketRequest getPrivacySettings()
    {
        return n1_2.buildActionRequest(Api.GET_PRIVACY_SETTINGS, 4_000, Preferences.class);
    }

    /**
     * The fields of setting become the request's parameters. Unlike setSecuritySetting, no refresh
     * token is added.
     */
    public static WebSocketRequest setPrivacySetting(@NonNull JSONObject setting)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Preferences.class, Api.SET_PRIVACY_SETTING)
                .setParameters(setting)
                .setInitialTimeout(16_000)
                .build();
    }

    public static WebSocketRequest getNotificationSettings()
    {
        return n1_2.buildActionRequest(Api.GET_NOTIFICATION_SETTINGS, 4_000, Preferences.class);
    }

    /**
     * Sends setting.value() under "s" and value.value() under "v". A null for either argument
     * throws NullPointerException while the parameters are being added, before build() runs.
     */
    public static WebSocketRequest setNotificationSetting(NotificationSettingType setting, NotificationSettingsValue value)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Preferences.class, Api.SET_NOTIFICATION_SETTING)
                .addParameter(Api.SET_NOTIFICATION_SETTING_PARAM_SETTING, setting.value())
                .addParameter(Api.SET_NOTIFICATION_SETTING_PARAM_VALUE, value.value())
                .setInitialTimeout(16_000)
                .build();
    }

    public static WebSocketRequest getNameColor()
    {
        return n1_2.buildActionRequest(Api.GET_NAME_COLOR, 4_000, Preferences.class);
    }

    /**
     * The color is an ARGB int, so opaque black is 0xFF000000 = -16777216 and is sent under "c" as
     * a negative number.
     */
    public static WebSocketRequest setNameColor(@ColorInt int color)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Preferences.class, Api.SET_NAME_COLOR)
                .addParameter(Api.SET_NAME_COLOR_PARAM_COLOR, color)
                .setInitialTimeout(16_000)
                .build();
    }


    /**
     * Unlike the other reads, this builds its request directly with a 4_000 initial timeout. It
     * also logs at warn level under "GetCoinTag" on every call.
     */
    public static WebSocketRequest getCoinSettings()
    {
        android.util.Log.w("GetCoinTag", "HUB: getCoinSettings ");
        return WebSocketRequest.Builder.create()
                .setAction(Preferences.class, Api.GET_COIN_SETTINGS)
                .setInitialTimeout(4_000)
                .build();
    }

    /**
     * Logs setting in full through its toString, then uses it as the parameters of a
     * SET_COIN_SETTING action.
     */
    public static WebSocketRequest updateCoinSetting(@NonNull JSONObject setting)
    {
        android.util.Log.w("GetCoinTag", "HUB: updateCoinSetting settingObject=" + setting);

        return WebSocketRequest.Builder.create()
                .setAction(Preferences.class, Api.SET_COIN_SETTING)
                .setParameters(setting)
                .setInitialTimeout(16_000)
                .build();
    }




    /**
     * Holds the callbacks the reply handlers invoke through their Caller lambdas. The
     * showErrorMessage used by every failure handler comes from Model.Presenter, because none is
     * declared here. The three failedToSet callbacks for security, privacy and notification get
     * only the rebuilt setting, not the requestId.
     */
    public interface Presenter extends Model.Presenter
    {
        void loadSecuritySettings(long requestId, @NonNull ArrayList<SecuritySetting> response);

        void setSecuritySetting(long requestId, @NonNull SecuritySetting setting);

        void failedToSetSecuritySetting(@NonNull SecuritySetting setting);

        void loadPrivacySettings(long requestId, @NonNull ArrayList<PrivacySetting> response);

        void setPrivacySetting(long requestId, @NonNull PrivacySetting setting);

        void failedToSetPrivacySetting(@NonNull PrivacySetting setting);

        void loadNotificationSettings(long requestId, @NonNull NotificationSettings response);

        void setNotificationSetting(long requestId, @NonNull NotificationSetting setting);

        void failedToSetNotificationSetting(@NonNull NotificationSetting setting);

        void loadNameColorPreference(long requestId, @NonNull UserNameColor preference);

        /**
         * userId and color are the "si" and "c" values from the setNameColor reply, and both are
         * already stored through usersDao before this runs.
         */
        void onNameColorPreferenceSetSuccessful(long requestId, int userId, @ColorInt int color);

        void failedToSetNameColor(long requestId);


        void setCoinSetting(long requestId, @NonNull CoinSettingModel setting);
        void loadCoinSettingsResponse(long requestId, @NonNull CoinSettingsResponse model);
    }

    /**
     * Adds no methods, so an implementer must still provide every method of Presenter.
     */
    public interface NotificationOnlyPresenter extends Presenter {}



    public void setLanguageFailed(long requestId, JSONObject response, JSONObject responseData)
    {

    }


    /**
     * Expects the settings as a JSON array under "s". If that key is absent or not an array,
     * optJSONArray returns null and the toString call throws NullPointerException.
     */
    public Caller<Presenter> loadSecuritySettings(long requestId, JSONObject response, long objectId, boolean objectChanged)
    {
        ArrayList<SecuritySetting> settings = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.optJSONArray("s").toString(), TypeToken.getParameterized(ArrayList.class, SecuritySetting.class).getType());
        // Sorts by SecuritySetting's natural order before the lambda is built, so each run of the
        // Caller hands the presenter the same sorted list.
        Collections.sort(settings);
        return presenter -> presenter.loadSecuritySettings(requestId, settings);
    }

    public Caller<Presenter> setSecuritySetting(long requestId, JSONObject response, long objectId, boolean objectChanged)
    {
        // Parses the whole reply object, not a nested field, as the updated setting.
        SecuritySetting setting = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.toString(), SecuritySetting.class);
        return presenter -> presenter.setSecuritySetting(requestId, setting);
    }

    /**
     * Parses response as a SecuritySetting so the presenter learns which setting failed. The
     * message is shown first, then failedToSetSecuritySetting runs. Unlike the success path,
     * n1_2.createGson() is called here without requestId.
     */
    public Caller<Presenter> setSecuritySettingFailed(long requestId, JSONObject response, JSONObject responseData)
    {
        Object message = getErrorMessage(responseData);
        SecuritySetting setting = n1_2.createGson().fromJson(response.toString(), SecuritySetting.class);
        return presenter -> {
            presenter.showErrorMessage(message);
            presenter.failedToSetSecuritySetting(setting);
        };
    }

    /**
     * Has the same precondition as the security read: an array under "s", here sorted by
     * PrivacySetting's natural order.
     */
    public Caller<Presenter> loadPrivacySettings(long requestId, JSONObject response, long objectId, boolean objectChanged)
    {
        ArrayList<PrivacySetting> settings = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.optJSONArray("s").toString(), TypeToken.getParameterized(ArrayList.class, PrivacySetting.class).getType());
        Collections.sort(settings);
        return presenter -> presenter.loadPrivacySettings(requestId, settings);
    }

    public Caller<Presenter> setPrivacySetting(long requestId, JSONObject response, long objectId, boolean objectChanged)
    {
        // Maps the whole reply onto one PrivacySetting, just as setSecuritySetting does for its
        // type.
        PrivacySetting setting = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.toString(), PrivacySetting.class);
        return presenter -> presenter.setPrivacySetting(requestId, setting);
    }

    /**
     * Mirrors setSecuritySettingFailed: the message is shown, then the PrivacySetting rebuilt from
     * response is passed back.
     */
    public Caller<Presenter> setPrivacySettingFailed(long requestId, JSONObject response, JSONObject responseData)
    {
        Object message = getErrorMessage(responseData);
        PrivacySetting setting = n1_2.createGson().fromJson(response.toString(), PrivacySetting.class);
        return presenter -> {
            presenter.showErrorMessage(message);
            presenter.failedToSetPrivacySetting(setting);
        };
    }

    /**
     * Unlike the security and privacy reads, this maps the whole reply onto one
     * NotificationSettings object, with no "s" array and no sort.
     */
    public Caller<Presenter> loadNotificationSettings(long requestId, JSONObject response, long objectId, boolean objectChanged)
    {
        NotificationSettings settings = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.toString(), NotificationSettings.class);
        return presenter -> presenter.loadNotificationSettings(requestId, settings);
    }

    public Caller<Presenter> setNotificationSetting(long requestId, JSONObject response, long objectId, boolean objectChanged)
    {
        // Reads the reply as the single NotificationSetting that changed, not the full
        // NotificationSettings set.
        NotificationSetting setting = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.toString(), NotificationSetting.class);
        return presenter -> presenter.setNotificationSetting(requestId, setting);
    }

    /**
     * Shows the message first, then returns the NotificationSetting rebuilt from response through
     * failedToSetNotificationSetting.
     */
    public Caller<Presenter> setNotificationSettingFailed(long requestId, JSONObject response, JSONObject responseData)
    {
        Object message = getErrorMessage(responseData);
        NotificationSetting setting = n1_2.createGson().fromJson(response.toString(), NotificationSetting.class);
        return presenter -> {
            presenter.showErrorMessage(message);
            presenter.failedToSetNotificationSetting(setting);
        };
    }

    public Caller<Presenter> loadNameColor(long requestId, JSONObject response, long objectId, boolean objectChanged)
    {
        // Passes the parsed UserNameColor straight to the presenter. Unlike setNameColor, nothing
        // is written to the database.
        UserNameColor preference = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.toString(), UserNameColor.class);
        return presenter -> presenter.loadNameColorPreference(requestId, preference);
    }

    /**
     * Calls removeErrorHandler first, then reads "si" and "c" with optInt, which yields 0 when a
     * key is missing or not a number. For example, {"si":42,"c":-16777216} stores opaque black for
     * user 42. The usersDao write happens before the Caller exists, so the stored color changes
     * even if the presenter never runs.
     */
    public Caller<Presenter> setNameColor(long requestId, JSONObject response, long objectId, boolean objectChanged)
    {
        removeErrorHandler(requestId);
        int id = response.optInt("si");
        @ColorInt int color = response.optInt("c");

        DB.getInstance().usersDao().setNameColor(id, color);

        return presenter -> presenter.onNameColorPreferenceSetSuccessful(requestId, id, color);
    }

    /**
     * Does not parse the reply. Only requestId reaches failedToSetNameColor, after the message is
     * shown.
     */
    public Caller<Presenter> setNameColorFailed(long requestId, JSONObject response, JSONObject responseData)
    {
        Object message = getErrorMessage(responseData);

        return presenter -> {
            presenter.showErrorMessage(message);
            presenter.failedToSetNameColor(requestId);
        };
    }


    /**
     * Logs the full reply under "GetCoinTag", calls removeErrorHandler(requestId), then parses
     * with a plain Gson from GsonBuilder rather than the one n1_2 returns.
     */
    public Caller<Presenter> loadCoinSettings(long requestId, JSONObject response, long objectId, boolean objectChanged)
    {
        CoinSettingsResponse result;
        android.util.Log.w("GetCoinTag", "HUB: loadCoinSettings requestId =" + requestId + " response=" + response);

                removeErrorHandler(requestId);
                Gson gson = new GsonBuilder().create();
                result = gson.fromJson(response.toString(), CoinSettingsResponse.class);
        return presenter -> presenter.loadCoinSettingsResponse(requestId, result);
    }


    /**
     * Uses the same plain Gson as loadCoinSettings, reading the reply as one CoinSettingModel for
     * setCoinSetting.
     */
    public Caller<Presenter> setCoinSetting(long requestId, JSONObject response, long objectId, boolean objectChanged)
    {
        CoinSettingModel setting;
        android.util.Log.w("GetCoinTag", "HUB: setCoinSetting settingObject=" + response);


        removeErrorHandler(requestId);
        Gson gson = new GsonBuilder().create();
        setting = gson.fromJson(response.toString(), CoinSettingModel.class);
        return presenter -> presenter.setCoinSetting(requestId, setting);
    }

    /**
     * Only shows the message. Presenter has no coin-specific failure callback, so no setting is
     * passed back.
     */
    public Caller<Presenter> updateCoinSettingFailed(long requestId, JSONObject response, JSONObject responseData)
    {
        Object message = getErrorMessage(responseData);
        android.util.Log.w("GetCoinTag", "HUB: setCoinSettingFailed message=" + message);
        return presenter -> presenter.showErrorMessage(message);
    }

    /**
     * Logs before reading the error, then shows it. response is not used.
     */
    public Caller<Presenter> getCoinSettingsFailed(long requestId, JSONObject response, JSONObject responseData)
    {
        android.util.Log.w("GetCoinTag", "HUB: getCoinSettingsFailed ");
        Object message = getErrorMessage(responseData);
        return presenter -> presenter.showErrorMessage(message);
    }



    /**
     * Ignores response and shows only the message taken from responseData, as the other read
     * failures below also do.
     */
    public Caller<Presenter> getNameColorFailed(long requestId, JSONObject response, JSONObject responseData)
    {
        Object message = getErrorMessage(responseData);
        return presenter -> presenter.showErrorMessage(message);
    }

    /**
     * Leaves the privacy list untouched because no privacy callback runs here, only
     * showErrorMessage.
     */
    public Caller<Presenter> getPrivacySettingsFailed(long requestId, JSONObject response, JSONObject responseData)
    {
        Object message = getErrorMessage(responseData);
        return presenter -> presenter.showErrorMessage(message);
    }



    /**
     * Shows only the error. failedToSetSecuritySetting belongs to the write path and is not called
     * for a failed read.
     */
    public Caller<Presenter> getSecuritySettingsFailed(long requestId, JSONObject response, JSONObject responseData)
    {
        Object message = getErrorMessage(responseData);
        return presenter -> presenter.showErrorMessage(message);
    }


    /**
     * Reads only responseData. requestId and response go unused.
     */
    public Caller<Presenter> getNotificationSettingsFailed(long requestId, JSONObject response, JSONObject responseData)
    {
        Object message = getErrorMessage(responseData);
        return presenter -> presenter.showErrorMessage(message);
    }

}
