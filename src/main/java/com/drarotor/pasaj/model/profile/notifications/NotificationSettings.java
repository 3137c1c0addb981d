/*
 * Keeps a user's notification settings as a map from type to NotificationSetting, an ordered list
 * of types for display, and a nullable flag for whether advanced privacy is available. Client-side
 * types (negative values) take their values from SharedPreference.NotificationSettings and write
 * them back there. Other types get map entries only from JSON, through deserialize or
 * updateValues. The map is written to JSON as a plain array of settings and rebuilt keyed by each
 * setting's type; the whole object is parceled through GsonParcelHelper.
 */
package com.drarotor.pasaj.model.profile.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationSettings implements GsonParcelable<NotificationSettings>, JsonDeserializer<HashMap<NotificationSettingType, NotificationSetting>>, JsonSerializer<HashMap<NotificationSettingType, NotificationSetting>>
{
    public static final Parcelable.Creator<NotificationSettings> CREATOR = new Parcelable.Creator<NotificationSettings>()
    {
        @Override
        public NotificationSettings createFromParcel(Parcel in)
        {
            return (NotificationSettings) GsonParcelHelper.readGsonFromParcel(in, NotificationSettings.class);
        }

        @Override
        public NotificationSettings[] newArray(int size)
        {
            return new NotificationSettings[size];
        }
    };

    /**
     * Null until addSetting or Gson fills it; isSettingEnabled, isSettingValueReady, setSetting
     * and updateValues read it without a null check.
     */
    @JsonAdapter(NotificationSettings.class)@SerializedName("s")private HashMap<NotificationSettingType, NotificationSetting> mSettings;
    /**
     * Null means availability is not known yet; isSettingValueReady and
     * NotificationSetting.isEnabled both depend on that distinction.
     */
    @SerializedName("apa")private Boolean mIsAdvancedPrivacyAvailable = null;

    @SerializedName("_orderedSettings")private List<NotificationSettingType> mOrderedSettings;

    public void addSetting(NotificationSettingType notificationSettingType) {
        if(mSettings == null)
            mSettings = new HashMap<>();
        if(mOrderedSettings == null)
            mOrderedSettings = new ArrayList<>();

        // The three named indicators have their own preference keys; any other negative type uses
        // its channel id, e.g. FOLLOW (-101) reads areNotificationsEnabledFor(101). Non-negative
        // types such as NOTIFICATION_GROUPING leave newValue null.
        Boolean newValue = null;
        if (notificationSettingType.is(NotificationSettingType.MESSAGING_IN_APP_INDICATOR)) {
            newValue = SharedPreference.NotificationSettings.getInstance().isMessagingInAppIndicatorEnabled();
        } else if (notificationSettingType.is(NotificationSettingType.MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR)) {
            newValue = SharedPreference.NotificationSettings.getInstance().isMessagingMutedConversationsInAppIndicatorEnabled();
        } else if (notificationSettingType.is(NotificationSettingType.INSPECTOR_IN_APP_INDICATOR)) {
            newValue = SharedPreference.NotificationSettings.getInstance().isInspectorInAppIndicatorEnabled();
        } else if (notificationSettingType.isClientSideSetting()) {
            newValue = SharedPreference.NotificationSettings.getInstance().areNotificationsEnabledFor(notificationSettingType.getChannelId());
        }
        // Only types with a preference value get a map entry, but every call appends to the order
        // list, so adding a type twice lists it twice while the map keeps one entry.
        if (newValue != null)
            mSettings.put(notificationSettingType, NotificationSetting.of(notificationSettingType, newValue));
        mOrderedSettings.add(notificationSettingType);
    }

    public boolean canToggleSetting(NotificationSettingType setting) {
        // A child can be toggled only while its parent is enabled, e.g.
        // MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR needs MESSAGING_IN_APP_INDICATOR on.
        return !setting.hasParent() || isSettingEnabled(setting.getParentType());
    }

    @Override
    public final int describeContents()
    {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    public List<NotificationSettingType> getOrderedSettings() {
        return mOrderedSettings;
    }

    public HashMap<NotificationSettingType, NotificationSetting> getSettings() {
        return mSettings;
    }

    public boolean isAdvancedPrivacyAvailable() {
        // Unboxes the Boolean, so it throws NullPointerException until the flag has been set.
        return mIsAdvancedPrivacyAvailable;
    }

    public boolean isSettingEnabled(NotificationSettingType setting)
    {
        NotificationSetting settingValue = mSettings.get(setting);
        return settingValue != null && settingValue.isEnabled(mIsAdvancedPrivacyAvailable);
    }

    public boolean isSettingValueReady(NotificationSettingType notificationSettingType) {
        // Types that need advanced privacy are ready once the flag is known; all others are ready
        // once they have a map entry.
        return notificationSettingType.requiresAdvancedPrivacyAvailability() ? mIsAdvancedPrivacyAvailable != null : mSettings.containsKey(notificationSettingType);
    }

    public void setAdvancedPrivacyAvailable(boolean isAvailable) {
        mIsAdvancedPrivacyAvailable = isAvailable;
    }

    /**
     * Returns false without changes when the type has no entry, is not ready, or is not
     * client-side. Otherwise the preference is written first and the in-memory mask then gains or
     * loses TRUE, so both hold the same value.
     */
    public boolean setSetting(NotificationSettingType setting, boolean isEnabled) {
        NotificationSetting settingValue = mSettings.get(setting);
        if (settingValue != null && isSettingValueReady(setting)) {
            if (setting.is(NotificationSettingType.MESSAGING_IN_APP_INDICATOR)) {
                SharedPreference.NotificationSettings.getInstance().setMessagingInAppIndicatorEnabled(isEnabled).apply();
            } else if (setting.is(NotificationSettingType.MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR)) {
                SharedPreference.NotificationSettings.getInstance().setMessagingMutedConversationsInAppIndicatorEnabled(isEnabled).apply();
            } else if (setting.is(NotificationSettingType.INSPECTOR_IN_APP_INDICATOR)) {
                SharedPreference.NotificationSettings.getInstance().setInspectorInAppIndicatorEnabled(isEnabled).apply();
            } else if (setting.isClientSideSetting()) {
                SharedPreference.NotificationSettings.getInstance().setNotificationsEnabledFor(setting.getChannelId(), isEnabled).apply();
            } else
                return false;
            if(isEnabled)
                settingValue.getValue().add(NotificationSettingsValue.TRUE);
            else
                settingValue.getValue().clear(NotificationSettingsValue.TRUE);
            return true;
        }
        return false;
    }

    public void updateValues(NotificationSettings settings) {
        // Entries from settings overwrite matching types and other entries stay; the flag is
        // replaced even when it is null. The order list is left untouched.
        mSettings.putAll(settings.mSettings);
        mIsAdvancedPrivacyAvailable = settings.mIsAdvancedPrivacyAvailable;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }

    //-------------- GSON Methods

    @Override
    public HashMap<NotificationSettingType, NotificationSetting> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException
    {
        // Reads the "s" array as a list of settings and keys each one by its type; a later element
        // with the same type replaces an earlier one.
        List<NotificationSetting> notificationSettings = jsonDeserializationContext.deserialize(jsonElement, TypeToken.getParameterized(List.class, NotificationSetting.class).getType());
        HashMap<NotificationSettingType, NotificationSetting> settings = new HashMap<>();
        for (NotificationSetting notificationSetting : notificationSettings)
            settings.put(notificationSetting.getType(), notificationSetting);
        return settings;
    }

    @Override
    public JsonElement serialize(HashMap<NotificationSettingType, NotificationSetting> notificationSettings, Type type, JsonSerializationContext jsonSerializationContext)
    {
        // Writes only the map's values, in HashMap iteration order, as an array; the keys are
        // recovered from each setting's type when it is read back.
        return jsonSerializationContext.serialize(notificationSettings.values(), TypeToken.getParameterized(List.class, NotificationSetting.class).getType());
    }
}
