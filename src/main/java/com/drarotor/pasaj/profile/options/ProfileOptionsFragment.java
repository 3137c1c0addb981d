/*
 * Hosts the profile options list. onCreateView builds a ProfileOptionsAdapter with this fragment
 * as its listener, hooks up divider size and color providers, and wires the support row. Most
 * adapter callbacks are passed on to the host's Listener, and language changes go both to the
 * presenter, which sends them through its WebSocket request, and to the host. Switching the base
 * URL and logging out both end in showLoginPage, which clears the task and starts IntroActivity.
 * mPresenter is created in onCreate and mAdapter in onCreateView, so methods that use them, such
 * as updateProfile and the divider helpers, need those steps to have run first.
 */
package com.drarotor.pasaj.profile.options;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.component.singleton.SpecialUsers;
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBounty;
import com.drarotor.pasaj.model.profile.options.ProfileOption;
import com.drarotor.pasaj.profile.options.setting.logout.LogoutRequest;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public class ProfileOptionsFragment extends BaseFragment<ProfileOptionsFragment.Listener> implements ProfileOptionsAdapter.Listener, ProfileOptionsContract.View {
    private ProfileOptionsAdapter mAdapter;
    private ProfileOptionsPresenter mPresenter;

    public static int getDividerSize(ProfileOptionsFragment fragment, int position, boolean vertical, int thickness) {
        return fragment.dividerSize(position, vertical, thickness);
    }

    public static int getDividerColor(ProfileOptionsFragment fragment, int position, int color) {
        return fragment.dividerColor(position, color);
    }

    public static void onSupportClicked(ProfileOptionsFragment fragment, View view) {
        fragment.supportClicked(view);
    }

    public static String getUniqueTag(String baseTag) {
        return createUniqueTag(baseTag);
    }

    private int dividerSize(int position, boolean vertical, int thickness) {
        // Doubles the thickness under the account-verification row, so 1 px becomes 2 px; other
        // rows keep the given value.
        return mAdapter.needsBoldDivider(position) ? thickness * 2 : thickness;
    }

    private int dividerColor(int position, int color) {
        // Uses the same row test as dividerSize, so the size and color change together.
        return mAdapter.needsBoldDivider(position) ? Config.getColor(getContext(), R.color.strongDividerColor) : color;
    }

    /**
     * Opens a private chat with the support user, titled with the R.string.patogh text, with state
     * 0 and no delete dialog.
     */
    private void supportClicked(View view) {mListener.onPrivateChatClicked(SpecialUsers.Support.INSTANCE.getSId(), string(R.string.patogh), 0, false);}

    @Override
    public void notifyLanguageChange(String newLanguage)
    {
        // Both the server-side preference, sent through the presenter, and the host are told;
        // neither call uses the other's result.
        mPresenter.notifyLanguageChange(newLanguage);
        mListener.onLanguageChanged(newLanguage);
    }

    @Override
    public void onAccountVerificationClicked() {
        mListener.onAccountVerificationClicked();
    }

    @Override
    public void onBatchPostLikeBountyClicked(BatchLikeBounty.OrderingCount orderingCount) {
        mListener.onBatchPostLikeBountyClicked(orderingCount);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Created in onCreate rather than onCreateView, so there is one presenter per fragment
        // instance, not one per view.
        mPresenter = new ProfileOptionsPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_profile_options, container, false);

        SingleTouchRecyclerView recyclerView = v.findViewById(R.id.recycler_view);
        View mSupportLayout = v.findViewById(R.id.support_layout);

        mAdapter = new ProfileOptionsAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Two separate provider instances are built, but both only delegate to this fragment, so
        // either could fill both roles.
        recyclerView.getDividerDecoration().setCustomSizeProvider(new ProfileOptionsDividerProvider(this)).setCustomColorProvider(new ProfileOptionsDividerProvider(this));
        // Selector 1 makes ProfileOptionsClickListener call onSupportClicked, which casts its
        // listener back to this fragment.
        mSupportLayout.setOnClickListener(new ProfileOptionsClickListener(this, 1));

        return v;
    }

    @Override
    public void onEditProfileClicked() {
        mListener.onEditProfileClicked();
    }

    @Override
    public void onProfilePromotionClicked() {
        mListener.onProfilePromotionClicked();
    }

    @Override
    public void onProfileSettingsClicked(ProfileOption option) {
        mListener.onProfileSettingsClicked(option);
    }

    @Override
    public void onProfileTransactionsClicked() {
        mListener.onProfileTransactionsClicked();
    }

    @Override
    public void onSwitchBaseUrlClicked() {
        // The current session is reported as logged out before the stored base-URL flag is flipped
        // and the login page opens.
        LogoutRequest.inform();

        SharedPreference.Default prefs = SharedPreference.Default.getInstance();
        boolean onLocalhost = prefs.isOnLocalhost();

        prefs.setOnLocalhost(!onLocalhost).apply();

        // onLocalhost still holds the old value, so true means the app has just moved online.
        CustomToast.info(getActivity(), onLocalhost ? R.string.base_url_changed_to_online : R.string.base_url_changed_to_localhost);
        Endpoints.resetBaseUrls();

        updateLocalhostStatus();

        // Passes false here, while the adapter's logout long-press passes true.
        showLoginPage(false);
    }

    @Override
    public void showLoginPage(boolean fastLogout)
    {
        // Logged-out cleanup runs first. NEW_TASK together with CLEAR_TASK removes every existing
        // activity, so the back button cannot return to the signed-in screens.
        Config.loggedOutOperations(fastLogout);
        Intent intent = new Intent(MainApplication.getAppContext(), IntroActivity.class);
        intent.putExtra("doLogin", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public String getUniqueTag()
    {
        // Builds the tag from getName through the static helper, which wraps the base
        // createUniqueTag.
        return getUniqueTag(getName());
    }

    public interface Listener {
        void onEditProfileClicked();
        void onProfileSettingsClicked(ProfileOption option);
        void onProfileTransactionsClicked();
        void onAccountVerificationClicked();
        void onProfilePromotionClicked();
        void onUserClicked(String id, String pictureThumb, String pictureFull, String fullname);
        void onPrivateChatClicked(int chatId, @Nullable String title, int state, boolean showDeleteDialog);
        void onLanguageChanged(String newLanguage);
        void onBatchPostLikeBountyClicked(BatchLikeBounty.OrderingCount orderingCount);
    }

    public void updateProfile() {
        // Refreshes only the header row; mAdapter is set in onCreateView, so this must come after
        // it.
        mAdapter.updateUser();
    }

    public static ProfileOptionsFragment newInstance(String uniqueTag)
    {
        ProfileOptionsFragment fragment = new ProfileOptionsFragment();
        // Putting the tag into the arguments bundle keeps it when the system recreates the
        // fragment.
        fragment.setArguments(init(uniqueTag));
        return fragment;
    }
}
