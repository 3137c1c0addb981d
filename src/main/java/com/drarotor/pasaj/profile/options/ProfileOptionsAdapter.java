/*
 * Feeds the profile options list. Adapter position 0 is a header showing the signed-in user, and
 * each later position maps to one entry of a ProfileOption list built once in the constructor.
 * getIndexedItemsPositionShift reports that one-row offset, and getOptionUsingAdapterPosition
 * converts positions through the base adapter's getIndex and range-checks the result. Option rows
 * send clicks to the Listener based on the option's links or its string-resource id, and
 * onOptionLongClicked handles language switching and logout by id.
 */
package com.drarotor.pasaj.profile.options;

import android.view.LayoutInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBounty;
import com.drarotor.pasaj.model.profile.Profile;
import com.drarotor.pasaj.model.profile.options.ProfileOption;
import com.drarotor.pasaj.profile.options.setting.logout.LogoutRequest;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.LocaleManager;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.util.time.DateParser;


import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class ProfileOptionsAdapter extends BaseRecyclerAdapter<ProfileOptionsAdapter.Listener, BaseViewHolder<?>> {
    private ProfileOption mDataProvider;

    private static final int VIEW_TYPE_USER = 0;
    private static final int VIEW_TYPE_OPTION = 1;

    public ProfileOptionsAdapter(Listener listener)
    {
        super(listener);
        // The option list is obtained once here, and nothing in this adapter replaces it, so the
        // row count stays fixed for the adapter's life.
        mDataProvider = ProfileOption.createInstance();
    }

    @Nullable
    private ProfileOption getOptionUsingAdapterPosition(int adapterPosition)
    {
        // Any index outside the list, for example one derived from the header position, returns
        // null instead of throwing.
        int index = getIndex(adapterPosition);
        if (index >= 0 && index < mDataProvider.getOptions().size()) {
            return mDataProvider.getOptions().get(index);
        }

        return null;
    }

    @Override
    public int getIndexedItemsPositionShift()
    {
        return 1;
    }

    @Override
    public int getItemCount()
    {
        // One header row plus one row per option, so 8 options give 9 rows.
        return getIndexedItemsPositionShift() + mDataProvider.getOptions().size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only position 0 is the user header; every other position is an option row, which agrees
        // with the shift of 1.
        if(position == 0) {
            return VIEW_TYPE_USER;
        } else {
            return VIEW_TYPE_OPTION;
        }
    }

    public boolean needsBoldDivider(int position){
        ProfileOption profileOption = getOptionUsingAdapterPosition(position);
        // True only for the account-verification row, which the fragment gives a thicker,
        // stronger-colored divider; a null lookup gives false.
        return profileOption != null && profileOption.getId() == R.string.account_verification;
    }

    public void updateUser() {
        // Refreshes only the header row, for example after the cached Profile changes.
        notifyItemPartiallyChanged(0);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
    {
        // Dispatching on the holder's view type keeps each cast in line with what
        // onCreateViewHolder built for that type.
        switch(holder.getItemViewType())
        {
            case VIEW_TYPE_USER:
                ((UserViewHolder) holder).bindView();
                break;
            case VIEW_TYPE_OPTION:
                ((OptionsViewHolder) holder).bindView(getOptionUsingAdapterPosition(position));
                break;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        switch (viewType) {
            case VIEW_TYPE_USER:
                return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_options_user_item, parent, false), listener);
            // default is stacked on VIEW_TYPE_OPTION, so any unknown view type also gets an option
            // row.
            default:
            case VIEW_TYPE_OPTION:
                return new OptionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_option_item, parent, false), listener);
        }
    }

    public static class UserViewHolder extends BaseViewHolder<Listener> {
        private ImageView mAvatar;
        private TextView mTitle;
        private TextView mDetail;

        public UserViewHolder(View itemView, Listener listener)
        {
            super(itemView, listener);

            mAvatar = itemView.findViewById(R.id.avatar);
            mTitle = itemView.findViewById(R.id.title);
            mDetail = itemView.findViewById(R.id.detail);

            FloatingActionButton mEdit = itemView.findViewById(R.id.edit);
            // Selector 0 makes ProfileOptionsClickListener call onEditClicked, which ends in the
            // listener's onEditProfileClicked.
            mEdit.setOnClickListener(new ProfileOptionsClickListener(listener, 0));
        }

        public static void onEditClicked(Listener listener, View view) {
            editProfile(listener, view);
        }

        private static void editProfile(Listener listener, View v){
            listener.onEditProfileClicked();
        }

        @Override
        public void bindView()
        {
            super.bindView();

            // The cached Profile is preferred. Without one, the picture and name fall back to
            // values stored in SharedPreference, and the registration line is hidden because
            // registerDate stays 0.
            Profile profile = Profile.getCachedInstance();

            getImageRequestManager()
                    .load(profile != null ? profile.getPictureFull() : SharedPreference.Default.getInstance().getUserPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(mAvatar);

            String fullname = profile != null ? profile.getFullName() : SharedPreference.Default.getInstance().getUserFullName();

            mTitle.setText(fullname);

            long registerDate = profile != null ? profile.getRegisterDate() : 0;
            // registerDate is a long, so 1000 * registerDate is computed in long and can't
            // overflow int; for example, 86400 becomes 86,400,000. Zero or negative values skip
            // parsing.
            DateParser date = registerDate > 0 ? DateParser.parse(getContext(), 1000 * registerDate) : null;

            if(date != null)
            {
                mDetail.setText(string(R.string.register_date, date.date, date.month, date.year));
                mDetail.setVisibility(View.VISIBLE);
            }
            else {
                mDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Non-static so its handlers can call the enclosing adapter's private
     * getOptionUsingAdapterPosition.
     */
    public class OptionsViewHolder extends BaseViewHolder<Listener> {
        private final ImageView mIcon;
        private final TextView mTitle;
        private final TextView mDescription;
        private final ImageView mUpdateIcon;

        public OptionsViewHolder(View itemView, Listener listener)
        {
            super(itemView, listener);

            mIcon = itemView.findViewById(R.id.icon);
            mTitle = itemView.findViewById(R.id.title);
            mDescription = itemView.findViewById(R.id.description);
            mUpdateIcon = itemView.findViewById(R.id.update_icon);

            itemView.setOnClickListener(v -> {
                // The position is read when the click happens, not when the row is bound, so a
                // moved row still resolves correctly; a position that maps to no option yields
                // null and the click is ignored.
                ProfileOption profileOption = ProfileOptionsAdapter.this.getOptionUsingAdapterPosition(getAdapterPosition());

                if (profileOption != null) {
                    // An option with links takes priority over every id check below. An id that
                    // matches none of the branches does nothing.
                    if(profileOption.hasLinks()){
                        listener.onProfileSettingsClicked(profileOption);
                    } else if(profileOption.getId() == R.string.batch_post_like_bounty) {
                        listener.onBatchPostLikeBountyClicked(null);
                    } else if(profileOption.getId() == R.string.promote_profile) {
                        listener.onProfilePromotionClicked();
                    } else if (profileOption.getId() == R.string.transactions) {
                        listener.onProfileTransactionsClicked();
                    } else if (profileOption.getId() == R.string.account_verification) {
                        listener.onAccountVerificationClicked();
                    } else if (profileOption.getId() == R.string.change_base_url) {
                        listener.onSwitchBaseUrlClicked();
                    }
                }
            });
        }

        /**
         * Returns true only when it consumed the press. The settings row toggles the app language,
         * and the user-account row logs out, signs out of Google, and opens the login page with
         * true passed to showLoginPage.
         */
        private boolean onOptionLongClicked(Listener listener, View v) {
            ProfileOption option = ProfileOptionsAdapter.this.getOptionUsingAdapterPosition(getAdapterPosition());
            if (option != null) {
                if(option.getId() == R.string.settings) {
                    // An English locale switches to fa; anything else switches to en.
                    String newLanguage = LocaleManager.isEnglish(getContext()) ? "fa" : "en";
                    LocaleManager.setNewLocale(getContext(), newLanguage);
                    listener.notifyLanguageChange(newLanguage);
                    return true;
                } else if(option.getId() == R.string.user_account){
                    LogoutRequest.inform();

                    Context applicationContext = MainApplication.getAppContext();

                    // Sign out of the Google account as well
                    GoogleSignIn.getClient(applicationContext, new GoogleSignInOptions.Builder().build()).signOut();

                    listener.showLoginPage(true);
                    return true;
                }
            }

            return false;
        }

        public void bindView(ProfileOption option) {
            super.bindView();

            // An icon id of 0 means no icon; the transparent resource is set so a recycled view
            // does not keep the previous row's icon.
            if (option.getIconResId() != 0) {
                mIcon.setImageResource(option.getIconResId());
            } else {
                mIcon.setImageResource(R.color.transparent);
            }

            mTitle.setText(option.getTitleResId());
            mDescription.setText(option.getDescriptionResId());

            // Set in both directions so a recycled row never keeps another option's update badge.
            mUpdateIcon.setVisibility(option.isUpdateAvailable() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Static route to the private lookup, with the same null result for the header and
     * out-of-range positions.
     */
    public static ProfileOption getOptionAt(ProfileOptionsAdapter adapter, int position) {
        return adapter.getOptionUsingAdapterPosition(position);
    }

    /**
     * Callbacks raised by this adapter's rows; ProfileOptionsFragment implements them and passes
     * most of them to its own host listener.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        void notifyLanguageChange(String language);
        void onEditProfileClicked();
        void onProfileSettingsClicked(ProfileOption option);
        void onProfileTransactionsClicked();
        void onAccountVerificationClicked();
        void onProfilePromotionClicked();
        void onSwitchBaseUrlClicked();
        void showLoginPage(boolean removePins);
        void onBatchPostLikeBountyClicked(BatchLikeBounty.OrderingCount orderingCount);
    }
}
