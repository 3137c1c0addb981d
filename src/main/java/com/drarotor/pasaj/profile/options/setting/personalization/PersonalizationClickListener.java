/*
 * Click listener that dispatches by an int code: 0 and 1 pass the target and view to the
 * description view holder's light and dark button handlers, and any other value runs the
 * fragment's confirm handler.
 */
package com.drarotor.pasaj.profile.options.setting.personalization;

import android.view.View;

public final class PersonalizationClickListener implements View.OnClickListener {
    public final int action;
    public final ProfilePersonalizationAdapter.Listener target;

    public PersonalizationClickListener(ProfilePersonalizationAdapter.Listener target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ProfilePersonalizationAdapter.DescriptionViewHolder.onLightButtonClick(target, v);
                break;
            case 1:
                ProfilePersonalizationAdapter.DescriptionViewHolder.onDarkButtonClick(target, v);
                break;
            default:
                // This cast needs the target to be a ProfilePersonalizationFragment; the fragment
                // pairs code 2 with itself.
                ProfilePersonalizationFragment.handleConfirmClick((ProfilePersonalizationFragment) target, v);
                break;
        }
    }
}
