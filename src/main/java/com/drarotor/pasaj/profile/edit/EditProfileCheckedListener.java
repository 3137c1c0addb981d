/*
 * Routes a RadioGroup selection change to one of two fragments, chosen by an index fixed at
 * construction: index 0 goes to the edit-profile gender handler, and every other index goes to the
 * language-settings handler.
 */
package com.drarotor.pasaj.profile.edit;

import android.widget.RadioGroup;

import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.profile.options.setting.language.LanguageSettingsFragment;

public final class EditProfileCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int index;
    public final BaseFragment fragment;

    public EditProfileCheckedListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The fragment is cast according to the index, so an index that does not match the
        // fragment's real type throws ClassCastException.
        switch (index) {
            case 0:
                ((EditProfileFragment) fragment).onGenderChecked(group, checkedId);
                return;
            default:
                ((LanguageSettingsFragment) fragment).onLanguageChecked(group, checkedId);
        }
    }
}
