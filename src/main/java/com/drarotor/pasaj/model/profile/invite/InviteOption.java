/*
 * Describes one way to share an invitation, keyed by one of the ID_ constants, with a title, a
 * drawable icon and an optional target package. getShareIntent builds an ACTION_SEND intent. Its
 * text comes from a ReferredUsers when one is given, and an image is attached when a URI is given.
 * The id then decides whether the intent is limited to a package, aimed at a fixed Instagram
 * activity, or wrapped in a chooser. Equality and hashing rest on the id alone, and parceling goes
 * through a single JSON string.
 */
package com.drarotor.pasaj.model.profile.invite;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.Locale;

public class InviteOption implements Parcelable
{
    public static final int ID_PHONE_CONTACTS = 0;
    public static final int ID_INSTAGRAM_POST = 1;
    public static final int ID_INSTAGRAM_STORY = 2;
    public static final int ID_TELEGRAM_MESSAGE = 3;
    public static final int ID_TWEET = 4;
    public static final int ID_WHATSAPP_MESSAGE = 5;
    public static final int ID_SHARE = 6;
    public static final int ID_EMAIL_CONTACTS = 7;

    public static final int IMAGE_RATIO_1_TO_1 = 11;
    public static final int IMAGE_RATIO_9_TO_16 = 916;

    @SerializedName("_id")
    private int mId;
    @SerializedName("_title")
    private String mTitle;
    @SerializedName("_icon")
    private @DrawableRes int mIcon;
    @SerializedName("_package")
    private String mPackage;

    public InviteOption() {}
    public InviteOption(InviteOption inviteOption)
    {
        Clone.copyFields(inviteOption, this);
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public @DrawableRes int getIcon() {
        return mIcon;
    }

    public String getPackage() {
        return mPackage;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setIcon(@DrawableRes int icon) {
        this.mIcon = icon;
    }

    public void setPackage(String pkg) {
        this.mPackage = pkg;
    }

    /**
     * Two options are equal exactly when their ids match; title, icon and package are ignored.
     * hashCode follows the id to match.
     */
    @Override
    public boolean equals(Object obj)
    {
        if(obj instanceof InviteOption)
            return mId == ((InviteOption)obj).mId;

        // Reached only when obj is not an InviteOption, null included, so the identity check in
        // Object.equals returns false.
        return super.equals(obj);
    }

    @Override
    public int hashCode()
    {
        return mId;
    }

    /**
     * Only the Instagram story id yields IMAGE_RATIO_9_TO_16; every other id, listed or not, falls
     * through to IMAGE_RATIO_1_TO_1.
     */
    public int getShareImageRatio()
    {
        int ratio;
        switch (mId) {
            case ID_INSTAGRAM_STORY:
                ratio = IMAGE_RATIO_9_TO_16;
                break;
            case ID_INSTAGRAM_POST:
            default:
                ratio = IMAGE_RATIO_1_TO_1;
                break;
        }

        return ratio;
    }

    /**
     * Can return null, because the Instagram post and story cases need an image and give up when
     * imageUri is null. For ID_SHARE without a package, the returned intent is a chooser wrapping
     * the send intent rather than the send intent itself.
     */
    public Intent getShareIntent(Context context, Uri imageUri, ReferredUsers referredUsers)
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Uses the sharing text from ReferredUsers when it is given. Otherwise it formats the
        // share_invitation_code_text resource with the username from SharedPreference.Default,
        // using the English locale so the formatting does not follow the device locale.
        shareIntent.putExtra(Intent.EXTRA_TEXT, referredUsers != null ? referredUsers.getSharingText() : String.format(Locale.ENGLISH, context.getString(R.string.share_invitation_code_text), SharedPreference.Default.getInstance().getUsername("")));
        if(imageUri != null)
        {
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType(Config.getMimeType(imageUri));
        }
        else
            shareIntent.setType("text/plain");

        switch (mId) {
            case ID_TELEGRAM_MESSAGE:
            case ID_WHATSAPP_MESSAGE:
                if(mPackage != null)
                    shareIntent.setPackage(mPackage);
                break;
            // Instagram targets are addressed by an explicit component made from mPackage plus a
            // fixed handler activity class, so the post or story handler is chosen directly
            // instead of by package filtering.
            case ID_INSTAGRAM_POST: {
                if(imageUri == null)
                    return null;

                String shareActionAddress = "com.instagram.share.handleractivity.ShareHandlerActivity";
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shareIntent.setComponent(new ComponentName(mPackage, shareActionAddress));
                break;
            }
            case ID_INSTAGRAM_STORY: {
                if(imageUri == null)
                    return null;

                String shareActionAddress = "com.instagram.share.handleractivity.StoryShareHandlerActivity";
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shareIntent.setComponent(new ComponentName(mPackage, shareActionAddress));
                break;
            }
            // Example: with mPackage null and imageUri null, a text/plain ACTION_SEND is wrapped
            // by createChooser titled share_using, and the flag below is then set on that chooser.
            case ID_SHARE:
                if(mPackage != null)
                    shareIntent.setPackage(mPackage);
                else
                    shareIntent = Intent.createChooser(shareIntent, context.getString(R.string.share_using));
                break;
            default:
                if(mPackage != null)
                    shareIntent.setPackage(mPackage);
                break;
        }

        // NEW_TASK lets the caller start the intent from a non-Activity Context; setFlags replaces
        // any flags already on the intent.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return shareIntent;
    }

    public InviteOption(Parcel in)
    {
        this(new GsonBuilder().create().fromJson(in.readString(), InviteOption.class));
    }

    public static final Creator<InviteOption> CREATOR = new Creator<InviteOption>() {
        @Override
        public InviteOption createFromParcel(Parcel in)
        {
            return new InviteOption(in);
        }

        @Override
        public InviteOption[] newArray(int size)
        {
            return new InviteOption[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, InviteOption.class));
    }
}
