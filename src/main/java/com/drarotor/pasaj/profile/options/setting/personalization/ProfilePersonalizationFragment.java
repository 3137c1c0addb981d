/*
 * Screen for choosing a user name color, shown in a RecyclerView with a confirm bar that shows the
 * change cost. onCreate restores the held UserNameColor from saved state and builds the presenter
 * and adapter. onFirstViewCreated then either asks the presenter to load the preference or applies
 * the restored color. Presenter replies come back as Runnables built by the View contract methods.
 * Confirming opens a dialog, whose callback either asks the presenter to set the color or, when
 * coins fall short, asks the listener to start a coin exchange.
 */
package com.drarotor.pasaj.profile.options.setting.personalization;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.im.preferences.UserNameColor;
import com.drarotor.pasaj.util.BundleUtils;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public class ProfilePersonalizationFragment extends BaseFragment<ProfilePersonalizationFragment.Listener> implements ProfilePersonalizationAdapter.Listener, ProfilePersonalizationContract.View, ChangeNameColorConfirmationDialog.Listener {
    /** Adapter used by this {@link RecyclerView}. */
    private ProfilePersonalizationAdapter mAdapter;
    private ProfilePersonalizationPresenter mPresenter;

    /**
     * Color state shown on screen; null until it is loaded or restored. onColorSelected and
     * onBubbleThemeSelectionChanged dereference it without a check, so they need it to be set
     * first.
     */
    private UserNameColor mUserNameColor;

    /**
     * Hidden whenever no changed color is held; updateBottomLayout is the only method that toggles
     * it.
     */
    private View mConfirmContainer;
    private TextView mConfirmButton;

    public static String getUniqueTag(String tag) {
        return createUniqueTag(tag);
    }

    public static ProfilePersonalizationFragment newInstance(String tag) {
        ProfilePersonalizationFragment fragment = new ProfilePersonalizationFragment();
        fragment.setArguments(init(tag));
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved state, the null default leaves the color unset, which makes
        // onFirstViewCreated fetch it from the server.
        mUserNameColor = BundleUtils.getParcelable("userNameColor", null, savedInstanceState);
        mPresenter = new ProfilePersonalizationPresenter(this);
        mAdapter = new ProfilePersonalizationAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_personalization, container, false);

        RecyclerView recyclerView = (SingleTouchRecyclerView) view.findViewById(R.id.recycler_view);

        mConfirmContainer = view.findViewById(R.id.confirm_container);
        mConfirmButton = view.findViewById(R.id.confirm_text);
        // Code 2 routes clicks to handleConfirmClick.
        mConfirmButton.setOnClickListener(new PersonalizationClickListener(this, 2));

        recyclerView.setAdapter(mAdapter);

        // Needs mConfirmContainer and mConfirmButton assigned above; while no color is held, it
        // hides the confirm bar.
        updateNonAdapterViews();

        return view;
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedState) {
        super.onFirstViewCreated(view, savedState);

        // A restored color is applied directly, with no new request; otherwise the presenter's
        // reply applies it later.
        if (mUserNameColor == null) {
            mPresenter.getNameColorPreference();
        } else {
            showUserNameColor(mUserNameColor).run();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("userNameColor", mUserNameColor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the fragment itself is destroyed, not when only its view is.
        mPresenter.destroy();
    }

    @Override
    public String getUniqueTag() {
        return getUniqueTag(getName());
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    /** {@inheritDoc} */
    @CheckResult
    @Override
    public Runnable showUserNameColor(UserNameColor userNameColor) {
        // The Runnable is run on the UI thread by the presenter or directly by this fragment.
        return () -> setUserNameColor(this, userNameColor);
    }

    /** {@inheritDoc} */
    @Override
    public Runnable onNameColorPreferenceSetSuccessful() {
        // Code 2 makes the Runnable call disposeFragment once the server accepts the color.
        return new FragmentActionRunnable(this, 2);
    }

    /** {@inheritDoc} */
    @Override
    public Runnable showProgress() {
        return new FragmentActionRunnable(this, 1);
    }

    /** {@inheritDoc} */
    @Override
    public Runnable hideProgress() {
        return new FragmentActionRunnable(this, 0);
    }

    @Override
    public void onColorChangeConfirmed(UserNameColor userNameColor) {
        // If no color is held, the copy passed back by the dialog is applied first, so later reads
        // of mUserNameColor are not null.
        if (mUserNameColor == null) {
            showUserNameColor(userNameColor).run();
        }

        SharedPreference.SecureUserBasedDefault userBasedDefault = SharedPreference.SecureUserBasedDefault.getInstance();
        int coins = userBasedDefault.getCoins();
        int cost = userNameColor.getChangeCost();
        // Paying needs a cost no greater than the coins held. For example, 120 coins and a cost of
        // 200 give missingCoins 80, which goes to the listener with request code 48965 and the
        // color as the parcel to hand back.
        if (cost <= coins) {
            mPresenter.setNameColor(userNameColor.getNewColor());
        } else {
            int missingCoins = cost - coins;
            mListener.onCoinExchangeClicked(48965, missingCoins, userNameColor);
        }
    }

    @Override
    public void onColorSelected(int color) {
        // Stores the pick, then refreshes the adapter colors and the confirm bar's text and
        // visibility.
        mUserNameColor.setNewColor(color);
        updateAdapterTheme();
        updateBottomLayout();
    }

    @Override
    public void onBubbleThemeSelectionChanged(boolean darkTheme) {
        Boolean isDark = mUserNameColor.isDark();
        // A null isDark means no explicit choice, so the system dark mode is compared instead; if
        // the effective value already matches, nothing changes. Example: null with dark mode on
        // and darkTheme true returns early.
        if ((isDark == null ? Config.isOnDarkMode(getContext()) : isDark) == darkTheme) return;

        mUserNameColor.setDark(darkTheme);

        mAdapter.updateTheme();
    }

    public void onCostPaymentFailed(UserNameColor userNameColor) {
        if (mUserNameColor == null) {
            showUserNameColor(userNameColor).run();
        }
    }

    public void onCostPaymentConfirmed(UserNameColor userNameColor) {
        if (mUserNameColor == null) {
            showUserNameColor(userNameColor).run();
        }

        // Re-runs the confirm click path, which opens the confirmation dialog again for the held
        // color.
        mConfirmButton.performClick();
    }

    public interface Listener {
        void onCoinExchangeClicked(int requestCode, int missingEssence, Parcelable bundle);
    }

    public static void handleConfirmClick(ProfilePersonalizationFragment fragment, View view) {
        // Clicks made before a color is loaded do nothing.
        if (fragment.mUserNameColor != null) {
            ChangeNameColorConfirmationDialog account = ChangeNameColorConfirmationDialog
                    .newInstance("ChangeNameColorConfirmationDialog", fragment.mUserNameColor);
            fragment.openDialog(account);
        }
    }

    /**
     * Static entry point used by the Runnable from showUserNameColor.
     */
    public static void setUserNameColor(ProfilePersonalizationFragment fragment, UserNameColor userNameColor) {
        fragment.applyUserNameColor(userNameColor);
    }

    private void applyUserNameColor(UserNameColor userNameColor) {
        mUserNameColor = userNameColor;
        // Replaces the adapter contents before the confirm bar is redrawn from the new color.
        mAdapter.resetAdapter(userNameColor);
        updateNonAdapterViews();
    }

    private void updateAdapterTheme() {
        if (mUserNameColor == null || mAdapter == null) return;

        mAdapter.updateColor();
    }

    private void updateNonAdapterViews() {
        updateBottomLayout();
    }

    private void updateBottomLayout() {
        if (mUserNameColor == null || !mUserNameColor.isColorChanged()) {
            mConfirmContainer.setVisibility(View.GONE);
        } else {
            // The plural form is chosen from the raw cost, while the displayed number is the
            // digit-grouped string.
            mConfirmButton.setText(getQuantityString(R.plurals.pay_count_coins, mUserNameColor.getChangeCost(), Config.separateCurrencyByThreeDigits(mUserNameColor.getChangeCost())));
            mConfirmContainer.setVisibility(View.VISIBLE);
        }
    }
}
