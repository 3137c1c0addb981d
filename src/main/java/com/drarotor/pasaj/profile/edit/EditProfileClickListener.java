/*
 * Forwards View clicks to one EditProfileFragment handler, picked by the index given at
 * construction, so one class can serve several buttons.
 */
package com.drarotor.pasaj.profile.edit;

import android.view.View;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int index;
    public final EditProfileFragment fragment;

    public EditProfileClickListener(EditProfileFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Indexes 0 to 3 map to back, birth date, save and avatar edit; any other value, such as 4
        // or -1, falls through to cover edit.
        switch (index) {
            case 0:
                fragment.onBackClicked(v);
                return;
            case 1:
                fragment.onBirthDateClicked(v);
                return;
            case 2:
                fragment.onSaveClicked(v);
                return;
            case 3:
                fragment.onAvatarEditClicked(v);
                return;
            default:
                fragment.onCoverEditClicked(v);
        }
    }
}
