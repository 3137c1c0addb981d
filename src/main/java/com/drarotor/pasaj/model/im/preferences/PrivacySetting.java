/*
 * Models one privacy preference as a type byte, which picks the preference, and a value byte.
 * Depending on the type, the value is either a boolean or a bitmask of audiences: everyone 1,
 * contacts 2, followings 4, followers 8. The type selects the title, description and icon
 * resources. For the calls type, the warning getters also read the call compatibility status from
 * shared preferences. Equality, hashCode and compareTo all use only the type, so a set holds one
 * setting per type and sorting orders settings by type. A Parcel carries the two raw bytes, type
 * first.
 */
package com.drarotor.pasaj.model.im.preferences;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.call.CallCompat;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.ArrayList;

public class PrivacySetting implements Parcelable, Comparable<PrivacySetting>
{
    /**
     * VALUE_TRUE and VALUE_EVERY_ONE are the same bit, so hasValue(VALUE_TRUE) is true for any
     * audience mask that includes everyone. VALUE_FALSE is 0, meaning no bit is set.
     */
    public static final byte
            VALUE_FALSE = 0,
            VALUE_TRUE = 1,
            VALUE_EVERY_ONE = 1,
            VALUE_CONTACTS = 2,
            VALUE_FOLLOWINGS = 4,
            VALUE_FOLLOWERS = 8;

    /**
     * A type outside this list falls to the default branches: a blank title and description, icon
     * 0 and no warning.
     */
    public static final byte
            TYPE_LAST_SEEN = 1,
            TYPE_GROUP_INVITATION = 2,
            TYPE_VISIBLE_TO_NEARBY = 3,
            TYPE_PRIVATE_ACCOUNT = 4,
            TYPE_PRIVATE_MESSAGING = 5,
            TYPE_PREVENT_POST_STORY_SCREENSHOT = 6,
            TYPE_PREVENT_CHAT_SCREENSHOT = 7,
            TYPE_CALLS = 8,
            TYPE_CONTACT_HOLDER = 9,
            TYPE_SHOW_COINS_IN_PROFILE = 10,
            TYPE_SHOW_CLUBS_IN_PROFILE = 11,
            TYPE_SHOW_PATRON_BADGE = 12,
            TYPE_ANONYMIZE_FORWARDED_MESSAGES = 13,
            TYPE_HIDE_FOLLOWERS_FOLLOWINGS = 14,
            TYPE_NOT_MENTION = 15;

    @SerializedName("s")
    private byte mType;

    @SerializedName("v")
    private byte mValue;

    public PrivacySetting(byte type, byte value)
    {
        mType = type;
        mValue = value;
    }

    public PrivacySetting(PrivacySetting setting)
    {
        mType = setting.mType;
        mValue = setting.mValue;
    }

    /**
     * Reads type and then value, in the same order writeToParcel writes them.
     */
    public PrivacySetting(Parcel source)
    {
        mType = source.readByte();
        mValue = source.readByte();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object other)
    {
        // Two settings of the same type are equal whatever their values, so a collection holds at
        // most one setting per type. hashCode uses only the type to match.
        return other instanceof PrivacySetting ? mType == ((PrivacySetting)other).mType : super.equals(other);
    }

    @Override
    public int hashCode()
    {
        // Matches equals by hashing the type alone, so settings with the same type but different
        // values land in the same bucket.
        return mType;
    }

    public @StringRes int getDescriptionResId()
    {
        switch (mType)
        {
            case TYPE_LAST_SEEN:
                return R.string.show_online_status_description;
            case TYPE_GROUP_INVITATION:
                return R.string.group_invitation_possibility_description;
            case TYPE_VISIBLE_TO_NEARBY:
                return R.string.visible_to_nearby_users_description;
            case TYPE_PRIVATE_ACCOUNT:
                return R.string.private_account_description;
            case TYPE_PRIVATE_MESSAGING:
                return R.string.get_message_description;
            case TYPE_PREVENT_POST_STORY_SCREENSHOT:
                return R.string.prevent_post_story_screenshot_description;
            case TYPE_PREVENT_CHAT_SCREENSHOT:
                return R.string.prevent_chat_screenshot_description;
            case TYPE_CALLS:
                return R.string.receive_calls_description;
            case TYPE_CONTACT_HOLDER:
                return R.string.contact_holder_description;
            case TYPE_SHOW_COINS_IN_PROFILE:
                return R.string.show_coins_count_in_profile_description;
            case TYPE_SHOW_CLUBS_IN_PROFILE:
                return R.string.show_clubs_in_profile_description;
            case TYPE_SHOW_PATRON_BADGE:
                return R.string.show_patron_badge_description;
            case TYPE_ANONYMIZE_FORWARDED_MESSAGES:
                return R.string.anonymize_forwarded_messages_description;
            case TYPE_HIDE_FOLLOWERS_FOLLOWINGS:
                return R.string.hide_followers_followings_description;
            case TYPE_NOT_MENTION:
                return R.string.not_mention_desc;
            default:
                return R.string.blank;
        }
    }

    /**
     * Only four types have an icon; 0 means no drawable.
     */
    public @DrawableRes int getIconResId()
    {
        switch (mType)
        {
            case TYPE_LAST_SEEN:
                return R.drawable.show_online_icon;
            case TYPE_GROUP_INVITATION:
                return R.drawable.add_to_group_icon;
            case TYPE_PRIVATE_MESSAGING:
                return R.drawable.messaging_icon;
            case TYPE_CALLS:
                return R.drawable.calls_icon;
            default:
                return 0;
        }
    }

    /**
     * A full mask (1|2|4|8 = 15) reads as "all" and 0 reads as "nobody". Any other mask lists the
     * label of each set bit in the order of the types array, joined with "・". For example, 6 gives
     * the contacts label followed by the followings label, and 1 alone gives the "all" label from
     * inside the loop.
     */
    public String getStatusString(Context context)
    {
        byte[] types = {VALUE_EVERY_ONE, VALUE_CONTACTS, VALUE_FOLLOWINGS, VALUE_FOLLOWERS};
        if (hasValues(types))
        {
            return context.getString(R.string.all);
        }
        else if (mValue == VALUE_FALSE)
        {
            return context.getString(R.string.nobody);
        }

        ArrayList<String> items = new ArrayList<>();
        for (byte i = 0; i < types.length; i++)
        {
            byte type = types[i];
            if (hasValue(type))
            {
                switch (type)
                {
                    case VALUE_EVERY_ONE:
                        items.add(context.getString(R.string.all));
                        break;
                    case VALUE_CONTACTS:
                        items.add(context.getString(R.string.phone_contacts));
                        break;
                    case VALUE_FOLLOWINGS:
                        items.add(context.getString(R.string.followings));
                        break;
                    case VALUE_FOLLOWERS:
                        items.add(context.getString(R.string.followers));
                        break;
                }
            }
        }

        return TextUtils.join("・", items);
    }

    public @StringRes int getTitleResId()
    {
        switch (mType)
        {
            case TYPE_LAST_SEEN:
                return R.string.show_online_status;
            case TYPE_GROUP_INVITATION:
                return R.string.group_invitation_possibility;
            case TYPE_VISIBLE_TO_NEARBY:
                return R.string.visible_to_nearby_users;
            case TYPE_PRIVATE_ACCOUNT:
                return R.string.private_account;
            case TYPE_PRIVATE_MESSAGING:
                return R.string.get_message;
            case TYPE_PREVENT_POST_STORY_SCREENSHOT:
                return R.string.prevent_post_story_screenshot;
            case TYPE_PREVENT_CHAT_SCREENSHOT:
                return R.string.prevent_chat_screenshot;
            case TYPE_CALLS:
                return R.string.receive_calls;
            case TYPE_CONTACT_HOLDER:
                return R.string.contact_holder;
            case TYPE_SHOW_COINS_IN_PROFILE:
                return R.string.show_coins_count_in_profile;
            case TYPE_SHOW_CLUBS_IN_PROFILE:
                return R.string.show_clubs_in_profile;
            case TYPE_SHOW_PATRON_BADGE:
                return R.string.show_patron_badge;
            case TYPE_ANONYMIZE_FORWARDED_MESSAGES:
                return R.string.anonymize_forwarded_messages;
            case TYPE_HIDE_FOLLOWERS_FOLLOWINGS:
                return R.string.hide_followers_followings;
            case TYPE_NOT_MENTION:
                return R.string.not_mention;
            default:
                return R.string.blank;
        }
    }

    public byte getType()
    {
        return mType;
    }

    public byte getValue()
    {
        return mValue;
    }

    /**
     * Green is used only for the calls type when the stored status is COMPATIBLE; every other type
     * or status gets orange.
     */
    public @ColorRes int getWarningColorResId()
    {
        if (mType == TYPE_CALLS && SharedPreference.UserBasedDefault.getInstance().getCallCompatibilityStatus().is(CallCompat.COMPATIBLE))
            return R.color.dark_green;

        return R.color.orange_opaque;
    }

    /**
     * Follows the same test as getWarningColorResId, so the icon and the colour always agree.
     */
    public @DrawableRes int getWarningIconResId()
    {
        if (mType == TYPE_CALLS && SharedPreference.UserBasedDefault.getInstance().getCallCompatibilityStatus().is(CallCompat.COMPATIBLE))
            return R.drawable.check_outlined;

        return R.drawable.warning_orange;
    }

    /**
     * Returns 0, meaning no warning text, for every non-call type and for any call status not
     * tested here.
     */
    public @StringRes int getWarningResId()
    {
        if (mType == TYPE_CALLS) {
            com.drarotor.pasaj.component.gson.Enum callCompat = SharedPreference.UserBasedDefault.getInstance().getCallCompatibilityStatus();
            if (callCompat.is(CallCompat.UNKNOWN))
                return R.string.unknown_call_compat_status_warning;
            if (callCompat.is(CallCompat.COMPATIBLE))
                return R.string.compatible_call_compat_status;
            if (callCompat.is(CallCompat.LEGACY_OS))
                return R.string.legacy_os_call_compat_status_error;
            if (callCompat.is(CallCompat.LEGACY_WEB_VIEW))
                return R.string.legacy_web_view_call_compat_status_error;
            if (callCompat.is(CallCompat.LEGACY_BROWSER))
                return R.string.legacy_browser_call_compat_status_error;
        }
        return 0;
    }

    /**
     * With no arguments this returns false, while hasValues with no arguments returns true.
     */
    public boolean hasAnyValues(byte... values)
    {
        for (byte value : values) {
            if (hasValue(value))
                return true;
        }

        return false;
    }

    /**
     * Tests for any overlapping bit, so a combined mask such as 6 matches when either 2 or 4 is
     * set, and VALUE_FALSE (0) never matches.
     */
    public boolean hasValue(byte value)
    {
        return (mValue & value) != 0;
    }

    public boolean hasValues(byte... values)
    {
        for (byte value : values) {
            if (!hasValue(value))
                return false;
        }

        return true;
    }

    /**
     * Each type that returns true here also returns true from requiresInspectorSubscription, which
     * adds the anonymize-forwarded type.
     */
    public boolean requiresInspectorOrVipSubscription()
    {
        return mType == TYPE_PREVENT_POST_STORY_SCREENSHOT ||
                mType == TYPE_PREVENT_CHAT_SCREENSHOT ||
                mType == TYPE_NOT_MENTION;
    }

    public boolean requiresInspectorSubscription()
    {
        return mType == TYPE_ANONYMIZE_FORWARDED_MESSAGES ||
                requiresInspectorOrVipSubscription();
    }

    /**
     * Of all the types, only the contact holder returns true.
     */
    public boolean requiresSeparator()
    {
        return mType == TYPE_CONTACT_HOLDER;
    }

    public void setValue(byte value)
    {
        mValue = value;
    }

    /**
     * Adds or subtracts the value only when its presence differs from has; for example, mask 2
     * with (4, true) becomes 6, and 6 with (2, false) becomes 4. It expects a single bit: with a
     * multi-bit value, hasValue tests for any overlap, so mask 2 with (6, true) stays 2.
     */
    public void setValue(byte value, boolean has)
    {
        if (hasValue(value) != has)
        {
            mValue += (has ? 1 : -1) * value;
        }
    }

    /**
     * Applies setValue(value, has) to each value in turn, so each one should be a single bit.
     */
    public void setValues(boolean has, byte... values)
    {
        for (byte value : values) {
            setValue(value, has);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order, type and then value, must match the Parcel constructor.
        dest.writeByte(mType);
        dest.writeByte(mValue);
    }

    @Override
    public int compareTo(PrivacySetting setting)
    {
        // Sorts ascending by type; subtracting two bytes cannot overflow an int.
        return mType - setting.mType;
    }

    public static final Creator<PrivacySetting> CREATOR = new Creator<PrivacySetting>()
    {
        @Override
        public PrivacySetting createFromParcel(Parcel source)
        {
            return new PrivacySetting(source);
        }

        @Override
        public PrivacySetting[] newArray(int size)
        {
            return new PrivacySetting[size];
        }
    };
}
