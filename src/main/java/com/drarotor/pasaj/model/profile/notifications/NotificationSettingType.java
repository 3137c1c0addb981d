/*
 * Defines the fixed set of notification setting kinds as static instances of an enum-style class,
 * each with an integer value, a title and an optional description, icon, advanced-privacy flag and
 * parent/child links. Negative values mark settings kept on the device and map to local
 * notification channel ids by negation; non-negative ones are handled elsewhere. Parent links are
 * set by the constructor, while child links are filled in by the static block once all constants
 * exist. Instances are parceled as their Gson JSON and rebuilt by copying from a parsed instance.
 */
package com.drarotor.pasaj.model.profile.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(NotificationSettingType.class)
public class NotificationSettingType extends com.drarotor.pasaj.component.gson.Enum<NotificationSettingType> implements Parcelable {

    @SerializedName("-10")public static final NotificationSettingType MESSAGING_IN_APP_INDICATOR = of(-10, R.string.messages, null);
    /**
     * The parent must be declared above this line, since static fields initialize in textual order
     * and a later one would still be null here.
     */
    @SerializedName("-11")public static final NotificationSettingType MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR = of(-11, R.string.include_muted_conversations, NotificationSettingType.MESSAGING_IN_APP_INDICATOR);
    @SerializedName("-12")public static final NotificationSettingType INSPECTOR_IN_APP_INDICATOR = of(-12, R.string.new_profile_stalkers);
    /**
     * The only constant with a positive value, so isClientSideSetting is false and getChannelId
     * gives -1.
     */
    @SerializedName("1")public static final NotificationSettingType NOTIFICATION_GROUPING = of(1, R.string.group_likes_notifications, R.string.group_likes_notifications_description);

    @SerializedName("-101")public static final NotificationSettingType FOLLOW = of(-101, R.string.getting_followed);
    @SerializedName("-102")public static final NotificationSettingType LIKE = of(-102, R.string.post_like);
    @SerializedName("-103")public static final NotificationSettingType COMMENT_VOTE = of(-103, R.string.comment_like);
    @SerializedName("-104")public static final NotificationSettingType COMMENT = of(-104, R.string.new_comment);
    @SerializedName("-105")public static final NotificationSettingType MENTION = of(-105, R.string.getting_mentioned);
    @SerializedName("-106")public static final NotificationSettingType CHALLENGES = of(-106, R.string.challenges);
    @SerializedName("-107")public static final NotificationSettingType JACKPOT = of(-107, R.string.jackpot);
    @SerializedName("-108")public static final NotificationSettingType CLUB_INVITATION = of(-108, R.string.club_invitation);
    @SerializedName("-109")public static final NotificationSettingType STORY_REACTION = of(-109, R.string.story_reaction);
    /**
     * The only constant that requires advanced privacy and has an icon;
     * NotificationSetting.isEnabled treats it as off unless availability is known to be true.
     */
    @SerializedName("-110")public static final NotificationSettingType UNFOLLOW = of(-110, R.string.getting_unfollowed, true, R.drawable.inspector);
    @SerializedName("-111")public static final NotificationSettingType CALLS = of(-111, R.string.calls);
    @SerializedName("-112")public static final NotificationSettingType RADAR = of(-112, R.string.radar);
    @SerializedName("-113")public static final NotificationSettingType PROFILE_VIEWS = of(-113, R.string.profile_views_brief);
    @SerializedName("-114")public static final NotificationSettingType GAMES = of(-114, R.string.games);

    @SerializedName("-1001")public static final NotificationSettingType NEW_PRIVATE_MESSAGE = of(-1001, R.string.private_message);
    @SerializedName("-1002")public static final NotificationSettingType NEW_GROUP_MESSAGE = of(-1002, R.string.group_messages);
    @SerializedName("-1003")public static final NotificationSettingType NEW_CLUB_MESSAGE = of(-1003, R.string.club_messages);

    @StringRes private int mTitleResId;
    @StringRes private int mDescriptionResId;
    private boolean mRequiresAdvancedPrivacyAvailability;
    @DrawableRes private int mIconResId;
    @Nullable private NotificationSettingType[] mChildTypes;
    @Nullable private NotificationSettingType mParentType;

    /**
     * Builds a type for a value with no declared constant: title R.string.blank, and no
     * description, icon, parent or children.
     */
    @Override
    public NotificationSettingType getUnsupportedObject(int value) {
        return of(value, R.string.blank);
    }

    /**
     * Delegates to the (value, title, description) overload with description 0, so hasDescription
     * is false.
     */
    private static NotificationSettingType of(int value, @StringRes int titleResId) {
        return of(value, titleResId, 0);
    }

    private static NotificationSettingType of(int value, @StringRes int titleResId, boolean requiresAdvancedPrivacyAvailability, @DrawableRes int iconResId) {
        return new NotificationSettingType(value, titleResId, 0, requiresAdvancedPrivacyAvailability, iconResId, null);
    }

    private static NotificationSettingType of(int value, @StringRes int titleResId, NotificationSettingType parentType) {
        return new NotificationSettingType(value, titleResId, 0, false, 0, parentType);
    }

    private static NotificationSettingType of(int value, @StringRes int titleResId, @StringRes int descriptionResId) {
        return new NotificationSettingType(value, titleResId, descriptionResId, false, 0, null);
    }

    /**
     * mChildTypes is not set here; it starts null and changes only through setChildTypes.
     */
    private NotificationSettingType(int value, @StringRes int titleResId, @StringRes int descriptionResId, boolean requiresAdvancedPrivacyAvailability, @DrawableRes int iconResId, @Nullable NotificationSettingType parentType) {
        super(value);
        mTitleResId = titleResId;
        mDescriptionResId = descriptionResId;
        mRequiresAdvancedPrivacyAvailability = requiresAdvancedPrivacyAvailability;
        mIconResId = iconResId;
        mParentType = parentType;
    }

    /**
     * Used when unparceling: the superclass constructor takes the parsed instance, then
     * Clone.copyFields copies the remaining fields from it.
     */
    private NotificationSettingType(NotificationSettingType notificationSettingType) {
        super(notificationSettingType);
        Clone.copyFields(notificationSettingType, this);
    }

    /**
     * Negates the value, e.g. FOLLOW (-101) maps to channel 101 and NEW_CLUB_MESSAGE (-1003) maps
     * to 1003.
     */
    public int getChannelId() {
        return -value();
    }

    @Nullable
    public NotificationSettingType[] getChildTypes() {
        return mChildTypes;
    }

    /**
     * Replaces any previous children; the varargs array is stored as given.
     */
    public void setChildTypes(NotificationSettingType... childTypes) {
        mChildTypes = childTypes;
    }

    public int getDescriptionResId() {
        return mDescriptionResId;
    }

    public int getIconResId() {
        return mIconResId;
    }

    @Nullable
    public NotificationSettingType getParentType() {
        return mParentType;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public boolean hasChild() {
        return mChildTypes != null && mChildTypes.length > 0;
    }

    public boolean hasDescription() {
        return mDescriptionResId != 0;
    }

    public boolean hasIcon() {
        return mIconResId != 0;
    }

    public boolean hasParent() {
        return mParentType != null;
    }

    /**
     * Negative values are the ones NotificationSettings reads and writes through local
     * preferences.
     */
    public boolean isClientSideSetting() {
        return value() < 0;
    }

    public boolean requiresAdvancedPrivacyAvailability() {
        return mRequiresAdvancedPrivacyAvailability;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson instance is built on each call; because the class carries @JsonAdapter, the
        // JSON is whatever that adapter writes for this type.
        dest.writeString(new GsonBuilder().create().toJson(this, NotificationSettingType.class));
    }

    private NotificationSettingType(Parcel in) {
        // Parses the JSON written by writeToParcel and copies it into a new instance rather than
        // returning one of the static constants.
        this(new GsonBuilder().create().fromJson(in.readString(), NotificationSettingType.class));

    }

    public static final Parcelable.Creator<NotificationSettingType> CREATOR = new Parcelable.Creator<NotificationSettingType>() {
        public NotificationSettingType createFromParcel(Parcel in) {
            return new NotificationSettingType(in);
        }

        public NotificationSettingType[] newArray(int size) {
            return new NotificationSettingType[size];
        }
    };

    static {
        // Runs after every constant field above, so both ends of the link exist; the child's
        // parent link was already set by its constructor.
        MESSAGING_IN_APP_INDICATOR.setChildTypes(MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR);
    }
}
