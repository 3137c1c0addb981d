/*
 * Displays one settings page built from a parent ProfileOption and relays almost every item click
 * from the adapter and its dialogs to the hosting Listener. The parent option travels in the
 * arguments under "parentOption". onCreate reads it and creates the presenter, onCreateView uses
 * it for the title, the extras button and the list adapter, and onDestroy tears the presenter
 * down. Rating actions pick a store app by which packages are installed and launch it with an
 * intent.
 */
package com.drarotor.pasaj.profile.options.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.component.singleton.SpecialUsers;
import com.drarotor.pasaj.model.profile.options.ProfileOption;
import com.drarotor.pasaj.profile.options.setting.logout.LogOutConfirmationDialog;
import com.drarotor.pasaj.profile.options.setting.rateapp.MarketChooserDialog;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

/**
 * Implementing the adapter, market chooser and extra-options dialog listeners lets all three call
 * back into this fragment, which then forwards most calls to mListener.
 */
public class ProfileSettingsFragment extends BaseFragment<ProfileSettingsFragment.Listener> implements ProfileSettingsAdapter.Listener, ProfileSettingsContract.View, MarketChooserDialog.Listener, ProfileSettingsExtraOptionsDialog.Listener {
	public interface Listener {
		void onAboutClicked();
		void onBlockedUsersClicked();
		void onChangeNumberClicked();
		void onChangePasswordClicked();
		void onDeleteAccountClicked();
		void onEditProfileClicked();
		void onGoogleAccountClicked();
		void onLanguageChanged(String language);
		void onLanguageSettingsClicked();
		void onNotificationSettingsClicked();
		void onPrivacySettingsClicked();
		void onProfilePersonalizationClicked();
		void onProfileTransactionsClicked();
		void onSecuritySettingsClicked();
		void onStorageSettingsClicked();
		void onUsageTermsClicked();
		void onUserClicked(int id, String firstName, String lastName, String profileChannel);
		void onUserInterfaceSettingsClicked();
		void onViewActiveSessionsClicked();
		void showVipDialog();
	}

	/**
	 * Exists from onCreate until onDestroy, where it is destroyed.
	 */
	private ProfileSettingsPresenter mPresenter;

	/**
	 * Its children fill the list and its extra options feed the extras dialog; it is read from the
	 * arguments in onCreate.
	 */
	private ProfileOption mParentOption;

	/**
	 * Combines sampleTag with the option's id through createUniqueTag, so the tag depends on which
	 * parent option the page shows.
	 */
	public static String getUniqueTag(String sampleTag, ProfileOption option) {
		return createUniqueTag(sampleTag, option.getId());
	}

	/**
	 * The dialog gets the fragment's current parent option and reads it back from its own
	 * arguments.
	 */
	public static void openExtraOptions(ProfileSettingsFragment fragment, View view) {
		fragment.openDialog(ProfileSettingsExtraOptionsDialog.newInstance("ProfileSettingsExtraOptionsDialog", fragment.mParentOption));
	}

	/**
	 * The option is stored as a Parcelable argument so it comes back with the fragment, and both
	 * onCreate and getUniqueTag read it by the "parentOption" key.
	 */
	public static ProfileSettingsFragment newInstance(String name, ProfileOption parentOption) {
		ProfileSettingsFragment fragment = new ProfileSettingsFragment();

		Bundle arguments = BaseFragment.init(name);
		arguments.putParcelable("parentOption", parentOption);
		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	public void notifyLanguageChange(String language) {
		// The presenter maps "fa" to "fa-IR" and any other value to "en-US" before sending it,
		// while the host receives the raw language code.
		mPresenter.notifyLanguageChange(language);
		mListener.onLanguageChanged(language);
	}

	@Override
	public void onAboutClicked() {
		mListener.onAboutClicked();
	}

	@Override
	public void onBlockedUsersClicked() {
		mListener.onBlockedUsersClicked();
	}

	@Override
	public void onChangeNumberClicked() {
		mListener.onChangeNumberClicked();
	}

	@Override
	public void onChangePasswordClicked() {
		mListener.onChangePasswordClicked();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//noinspection ConstantConditions
		mParentOption = getArguments().getParcelable("parentOption");

		// The fragment passes itself as the view, and the presenter holds it only through a weak
		// reference.
		mPresenter = new ProfileSettingsPresenter(this);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_profile_settings, container, false);

		TextView title = v.findViewById(R.id.toolbar_title);
		ImageButton optionsButton = v.findViewById(R.id.options_button);
		SingleTouchRecyclerView optionsList = v.findViewById(R.id.recycler_view);

		// initializing views and listeners
		title.setText(mParentOption.getTitleResId());

		// The options button is GONE when the parent option has no extra options, so the extras
		// dialog cannot be opened from here.
		optionsButton.setVisibility(mParentOption.hasExtraOptions() ? View.VISIBLE : View.GONE);
		optionsButton.setOnClickListener(view -> openExtraOptions(this, view));

		optionsList.setAdapter(new ProfileSettingsAdapter(this, mParentOption));

		return v;
	}

	@Override
	public void onDeleteAccountClicked() {
		mListener.onDeleteAccountClicked();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mPresenter.destroy();
	}

	@Override
	public void onDownloadSettingsClicked() {
		// The adapter's download settings item is routed to the host's storage settings callback.
		mListener.onStorageSettingsClicked();
	}

	@Override
	public void onEditProfileClicked() {
		mListener.onEditProfileClicked();
	}

	@Override
	public void onGoogleAccountClicked() {
		mListener.onGoogleAccountClicked();
	}

	@Override
	public void onLanguageSettingsClicked() {
		mListener.onLanguageSettingsClicked();
	}

	@Override
	public void onLoggedOutClicked() {
		// Logout is not forwarded to the host here; this only opens a confirmation dialog.
		openDialog(LogOutConfirmationDialog.newInstance("LogOutConfirmationDialog"));
	}

	@Override
	public void onNotificationSettingsClicked() {
		mListener.onNotificationSettingsClicked();
	}

	@Override
	public void onPrivacySettingsClicked() {
		mListener.onPrivacySettingsClicked();
	}

	@Override
	public void onProfilePersonalizationClicked() {
		mListener.onProfilePersonalizationClicked();
	}

	@Override
	public void onProfileTransactionsClicked() {
		mListener.onProfileTransactionsClicked();
	}

	@Override
	public void onRateAppClicked() {
		if(Config.isOnIABPayment() && Config.isAppAvailable("ir.mservices.market")) { // if user is on IAB enabled version, rate on myket will be suggested first
			onRateOnMyketSelected();
		}
		else if(Config.isAnyAppAvailable("com.farsitel.bazaar", "ir.mservices.market", "net.jhoobin.jhub.charkhune")) {
			openDialog(MarketChooserDialog.newInstance("MarketChooserDialog"));
		}
		else {
			// When none of those packages is installed, rating falls back to Google Play.
			onRateOnGooglePlaySelected();
		}
	}

	@Override
	public void onRateOnCafeBazaarSelected() {
		Intent i = new Intent(Intent.ACTION_EDIT);
		// The URI carries this app's own package name, and setPackage limits the intent to that
		// single store package.
		i.setData(Uri.parse("bazaar://details?id=" + MainApplication.getAppContext().getPackageName()));
		i.setPackage("com.farsitel.bazaar");
		startActivity(i);
	}

	@Override
	public void onRateOnCharkhonehSelected() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("charkhoneh://comment?q=" + MainApplication.getAppContext().getPackageName()));
		i.setPackage("net.jhoobin.jhub.charkhune");
		startActivity(i);
	}

	@Override
	public void onRateOnGooglePlaySelected() {
		// The market URI is tried first in the Play Store app. These flags open it in a separate
		// task and keep it out of the back stack.
		Uri uri = Uri.parse("market://details?id=" + MainApplication.getAppContext().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.setPackage("com.android.vending");
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			// If no activity handles the market intent, the same details page opens as a web URL
			// that any browser can handle.
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + MainApplication.getAppContext().getPackageName())));
		}
	}

	@Override
	public void onRateOnMyketSelected() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("myket://comment?id=" + MainApplication.getAppContext().getPackageName()));
		i.setPackage("ir.mservices.market");
		startActivity(i);
	}

	@Override
	public void onSecuritySettingsClicked() {
		mListener.onSecuritySettingsClicked();
	}

	@Override
	public void onSupportClicked() {
		// Support opens as a user screen with the SpecialUsers support id, with null first and
		// last names and the R.string.patogh text as the profileChannel.
		mListener.onUserClicked(SpecialUsers.Support.INSTANCE.getSId(), null, null, string(R.string.patogh));
	}

	@Override
	public void onUsageTermsClicked() {
		mListener.onUsageTermsClicked();
	}

	@Override
	public void onUserInterfaceSettingsClicked() {
		mListener.onUserInterfaceSettingsClicked();
	}

	@Override
	public void onViewActiveSessionsClicked() {
		mListener.onViewActiveSessionsClicked();
	}

	@Override
	public void showVipDialog() {
		mListener.showVipDialog();
	}

	@Override
	public String getUniqueTag() {
		// This reads the option from the arguments rather than mParentOption, so it gives a tag
		// even before onCreate has run.
		ProfileOption parentOption = getArguments().getParcelable("parentOption");
		return getUniqueTag(getName(), parentOption);
	}
}
