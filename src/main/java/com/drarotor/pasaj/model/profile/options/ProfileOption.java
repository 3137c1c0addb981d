/*
 * Builds a lazily loaded tree of profile menu entries from Android array resources, and lets each
 * node cross a Parcel as JSON. A root made by the public constructor points at the top-level
 * options array. createInstance reads that array's five-slot descriptor and fills the node's child
 * list, and each child keeps the ids of its own arrays and a reference back to its parent. Each
 * level loads only when createInstance or createExtraInstance is called on that node. Child lists
 * are transient, so an unparcelled node must be loaded again.
 */
package com.drarotor.pasaj.model.profile.options;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ArrayRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.ArrayList;
import java.util.List;

public class ProfileOption implements GsonParcelable<ProfileOption>
{
    /**
     * When true, isUpdateAvailable reports an update for the About entries whatever version is
     * stored.
     */
    public static final boolean FORCE_SHOW_UPDATE_AVAILABLE = false;

    /**
     * Option ids equal their title string resource ids, so these constants are compared against
     * getId() to tell which entry was picked.
     */
    public static final int LANGUAGE = R.string.language;
    public static final int NOTIFICATIONS = R.string.notifications;

    public static final int ACCOUNT_VERIFICATION = R.string.account_verification;
    public static final int ACTIVE_SESSIONS = R.string.active_sessions;
    public static final int BLOCKED_USERS = R.string.blocked_users;
    public static final int CHANGE_PASSWORD = R.string.change_password;
    public static final int CHANGE_NUMBER = R.string.change_mobile_number;
    public static final int DELETE_ACCOUNT = R.string.delete_account;
    public static final int GOOGLE_ACCOUNT = R.string.google_account;
    public static final int LOGOUT = R.string.logout;
    public static final int SECURITY = R.string.security;
    public static final int SETTING = R.string.settings;

    public static final int PERSONALIZATION = R.string.personalization;

    public static final int STORAGE_SETTINGS = R.string.storage;

    public static final int ABOUT = R.string.about;
    public static final int EDIT_PROFILE = R.string.edit_profile;
    public static final int PRIVACY_AND_SECURITY = R.string.privacy_and_security;
    public static final int USER_ACCOUNT = R.string.user_account;

    public static final int ABOUT_AND_SUPPORT = R.string.about_and_support;
    public static final int CHANGE_BASE_URL = R.string.change_base_url;
    public static final int FRIENDS_INVITATION = R.string.friends_invitation;
    public static final int PRIVACY = R.string.privacy;
    public static final int RATE_APP = R.string.rate_app;
    public static final int TERMS_OF_USE = R.string.terms_of_use;
    public static final int TRANSACTIONS = R.string.transactions;

    public static final int USER_INTERFACE = R.string.user_interface;
    public static final int VIP_SUBSCRIPTION = R.string.vip_subscription;

    public static final int BATCH_POST_LIKE_BOUNTY = R.string.batch_post_like_bounty;
    public static final int PROMOTE_PROFILE = R.string.promote_profile;
    public static final int SUPPORT = R.string.support;

    /**
     * Set from the title resource id by the private constructor; the root keeps zero.
     */
    @SerializedName("_id")
    private int mId;
    @StringRes
    @SerializedName("_title")
    private int mTitleResId;
    @DrawableRes
    @SerializedName("_icon")
    private int mIconResId;
    @StringRes
    @SerializedName("_description")
    private int mDescriptionResId;
    /**
     * Array resource describing this node's regular children; zero means the node has none.
     */
    @ArrayRes
    @SerializedName("_link")
    private int mLinksArrayResId;
    /**
     * Like mLinksArrayResId, but for the separate extra-options list that createExtraInstance
     * loads.
     */
    @ArrayRes
    @SerializedName("_extraOptions")
    private int mExtraOptionsResId;
    /**
     * Transient, so Gson skips both child lists; this also stops a child's serialized parent from
     * pulling the child itself back in.
     */
    private transient List<ProfileOption> mOptions;
    private transient List<ProfileOption> mExtraOptions;

    /**
     * Serialized, so parcelling a child writes its whole ancestor chain, each ancestor without its
     * children.
     */
    @SerializedName("_parentOption")
    private ProfileOption mParentOption;

    /**
     * Creates the root option, whose links point to the top-level profile options array.
     */
    public ProfileOption()
    {
        mLinksArrayResId = R.array.profile_options;
    }

    /**
     * Used for loaded children; the title doubles as the id, so two entries with the same title
     * share an id.
     */
    private ProfileOption(@StringRes int titleResId, @DrawableRes int iconResId, @StringRes int descriptionResId, @ArrayRes int linksArrayResId, @ArrayRes int extraOptionsResId, ProfileOption parentOption)
    {
        mId = titleResId;
        mTitleResId = titleResId;
        mIconResId = iconResId;
        mDescriptionResId = descriptionResId;
        mLinksArrayResId = linksArrayResId;
        mExtraOptionsResId = extraOptionsResId;
        mParentOption = parentOption;
    }

    public boolean hasLinks()
    {
        return mLinksArrayResId != 0;
    }

    public boolean hasExtraOptions()
    {
        return mExtraOptionsResId != 0;
    }

    /**
     * An empty list counts as not loaded, so a node whose title array is empty reloads on every
     * createInstance call.
     */
    public boolean hasLoadedOptions()
    {
        return mOptions != null && !mOptions.isEmpty();
    }

    public boolean hasLoadedExtraOptions()
    {
        return mExtraOptions != null && !mExtraOptions.isEmpty();
    }

    public boolean hasParent()
    {
        return mParentOption != null;
    }

    public static ProfileOption createInstance()
    {
        return  createInstance(null);
    }

    public static ProfileOption createInstance(ProfileOption profileOption)
    {
        return createInstance(profileOption, false);
    }

    public static ProfileOption createExtraInstance(ProfileOption profileOption)
    {
        return createInstance(profileOption, true);
    }

    /**
     * Shared loader: mode false fills mOptions from mLinksArrayResId, and mode true fills
     * mExtraOptions from mExtraOptionsResId. A node whose chosen list is already non-empty is
     * returned unchanged, so repeated calls do no work. Otherwise the list is replaced and the
     * same node, not a copy, is returned. The chosen id must name an existing array resource, so
     * callers check hasLinks or hasExtraOptions first.
     */
    private static ProfileOption createInstance(ProfileOption profileOption, boolean mode)
    {
        ProfileOption newProfileOption = profileOption == null ? new ProfileOption() : profileOption;
        if (!mode )
        {
            if (newProfileOption.hasLoadedOptions())
                return newProfileOption;
        }
        else
        {
            if (newProfileOption.hasLoadedExtraOptions())
                return newProfileOption;
        }

        Context context = MainApplication.getAppContext();
        // The descriptor holds array ids by slot: 0 titles, 1 icons, 2 descriptions, 3 per-child
        // links arrays, 4 per-child extra-options arrays. Slot 0 is always read; a missing or zero
        // slot from 1 to 4 leaves that column null.
        TypedArray linkArrays = context.getResources().obtainTypedArray(mode ? newProfileOption.mExtraOptionsResId : newProfileOption.mLinksArrayResId);

        TypedArray optionTitles = context.getResources().obtainTypedArray(linkArrays.getResourceId(0, 0));
        TypedArray optionIcons = null;
        TypedArray optionDescriptions = null;
        TypedArray optionLinksResIds = null;
        TypedArray optionExtraOptionsResId = null;

        int iconId = linkArrays.getResourceId(1, 0);
        if (iconId != 0)
            optionIcons = context.getResources().obtainTypedArray(iconId);

        int desId = linkArrays.getResourceId(2, 0);
        if (desId != 0)
            optionDescriptions = context.getResources().obtainTypedArray(desId);

        int linksId = linkArrays.getResourceId(3, 0);
        if (linksId != 0)
            optionLinksResIds = context.getResources().obtainTypedArray(linksId);

        int extraOptionsId = linkArrays.getResourceId(4, 0);
        if (extraOptionsId != 0)
            optionExtraOptionsResId = context.getResources().obtainTypedArray(extraOptionsId);

        if (!mode)
            newProfileOption.mOptions = new ArrayList<>();
        else
            newProfileOption.mExtraOptions = new ArrayList<>();


        // Columns are parallel by index: child i takes entry i of each column, or 0 for a null
        // column or missing entry. For example, child 2 of a menu with no icons column gets icon
        // 0. The title array's length sets the child count, and every child's parent is this node.
        for (int i = 0; i < optionTitles.length(); i++)
            (!mode ? newProfileOption.mOptions : newProfileOption.mExtraOptions).add(new ProfileOption(optionTitles.getResourceId(i, 0), optionIcons != null ? optionIcons.getResourceId(i, 0) : 0, optionDescriptions != null ? optionDescriptions.getResourceId(i, 0) : 0, optionLinksResIds != null ? optionLinksResIds.getResourceId(i, 0) : 0, optionExtraOptionsResId != null ? optionExtraOptionsResId.getResourceId(i, 0) : 0, newProfileOption));

        // TypedArrays are pooled by the framework and must be recycled once read; only the ones
        // actually obtained are recycled here.
        linkArrays.recycle();
        optionTitles.recycle();
        if (optionIcons != null)
            optionIcons.recycle();
        if (optionDescriptions != null)
            optionDescriptions.recycle();
        if (optionLinksResIds != null)
            optionLinksResIds.recycle();
        if (optionExtraOptionsResId != null)
            optionExtraOptionsResId.recycle();

        return newProfileOption;
    }

    /**
     * Appends a base-URL switching entry to the regular list of a parentless node only. Its
     * description names the target opposite to the current localhost setting. mOptions must
     * already be loaded, and the entry has no parent, links or extra options.
     */
    private static void addDebugOptions(ProfileOption newProfileOption, boolean mode)
    {
        if (!mode && !newProfileOption.hasParent())
        {
            SharedPreference.Default sp = SharedPreference.Default.getInstance();

            newProfileOption.mOptions.add(
                    new ProfileOption(
                            R.string.change_base_url,
                            R.drawable.localhost,
                            sp.isOnLocalhost() ? R.string.change_to_online : R.string.change_to_localhost,
                            0,
                            0,
                            null)
            );
        }
    }

    public int getId()
    {
        return mId;
    }

    @StringRes
    public int getTitleResId()
    {
        return mTitleResId;
    }

    @DrawableRes
    public int getIconResId()
    {
        return mIconResId;
    }

    @StringRes
    public int getDescriptionResId()
    {
        return mDescriptionResId;
    }

    @ArrayRes
    public int getLinksArrayResId()
    {
        return mLinksArrayResId;
    }

    @ArrayRes
    public int getExtraOptionsResId()
    {
        return mExtraOptionsResId;
    }

    /**
     * Null until createInstance loads this node, and null again after unparcelling.
     */
    public List<ProfileOption> getOptions()
    {
        return mOptions;
    }

    public List<ProfileOption> getExtraOptions()
    {
        return mExtraOptions;
    }

    public ProfileOption getParentOption()
    {
        return mParentOption;
    }

    public boolean isUpdateAvailable()
    {
        // True only for the About and About-and-support entries, and then only when forced or when
        // the stored latest client version exceeds 607. For example, a stored 610 gives true and
        // 607 gives false.
        return (getId() == ABOUT_AND_SUPPORT || getId() == ABOUT) && (FORCE_SHOW_UPDATE_AVAILABLE || 607 < SharedPreference.Default.getInstance().getLatestClientVersion());
    }

    public static final Creator<ProfileOption> CREATOR = new Creator<ProfileOption>()
    {
        @Override
        public ProfileOption createFromParcel(Parcel in)
        {
            // Parses the JSON written by writeGsonToParcel; the result's child lists stay null
            // until loaded again.
            return (ProfileOption) GsonParcelHelper.readGsonFromParcel(in, ProfileOption.class);
        }

        @Override
        public ProfileOption[] newArray(int size)
        {
            return new ProfileOption[size];
        }
    };
}
