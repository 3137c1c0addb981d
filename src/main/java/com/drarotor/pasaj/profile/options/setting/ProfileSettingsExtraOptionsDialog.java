/*
 * Shows the extra options of one ProfileOption as an action list and reports a delete-account pick
 * to its listener. newInstance stores the option in the arguments under "option", and onCreate
 * rebuilds mOption from it through createExtraInstance. The item count, icon and title callbacks
 * all index mOption's extra options by position, so they depend on onCreate having run first.
 */
package com.drarotor.pasaj.profile.options.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.model.profile.options.ProfileOption;

public class ProfileSettingsExtraOptionsDialog extends BaseActionsDialog<ProfileSettingsExtraOptionsDialog.Listener> {
	public interface Listener {
		void onDeleteAccountClicked();
	}

	private ProfileOption mOption;

	private ProfileOption getExtraOptionAt(int position) {
		return mOption.getExtraOptions().get(position);
	}

	public static ProfileSettingsExtraOptionsDialog newInstance(String name, ProfileOption option) {
		ProfileSettingsExtraOptionsDialog dialog = new ProfileSettingsExtraOptionsDialog();

		Bundle arguments = BaseActionsDialog.init(name);
		arguments.putParcelable("option", option);
		dialog.setArguments(arguments);

		return dialog;
	}

	@Override
	public int getIcon(int position) {
		return getExtraOptionAt(position).getIconResId();
	}

	@Override
	public int getItemCount() {
		return mOption.getExtraOptions().size();
	}

	@Override
	public int getTitleRes(int position) {
		return getExtraOptionAt(position).getTitleResId();
	}

	@Override
	public void onActionSelected(int position) {
		super.onActionSelected(position);

		// Only an item whose id equals the delete_account string resource reaches the listener;
		// any other pick gets only the base class handling from super.
		if (getExtraOptionAt(position).getId() == R.string.delete_account)
			mListener.onDeleteAccountClicked();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mOption = ProfileOption.createExtraInstance(getArguments().getParcelable("option"));
	}
}
