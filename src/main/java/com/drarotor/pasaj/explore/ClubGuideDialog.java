/*
 * Confirmation dialog that introduces clubs. It supplies the title, icon, message and OK-button
 * resource ids to the base text confirmation dialog, and on OK it asks the listener to open club
 * exploration.
 */
package com.drarotor.pasaj.explore;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;

public class ClubGuideDialog extends BaseTextConfirmationDialog<ClubGuideDialog.Listener> {
    public interface Listener {
        void onExploreClubsClicked();
    }

    public static ClubGuideDialog newInstance(String tag) {
        ClubGuideDialog dlg = new ClubGuideDialog();
        // Fragment arguments are kept when the system recreates the dialog, so building through
        // newInstance keeps the tag-based arguments available afterwards.
        dlg.setArguments(init(tag));
        return dlg;
    }

    @Override
    public int getTitleResId() {
        return R.string.club_guide_title;
    }

    @Override
    public int getIconResId() {
        return R.drawable.club_icon;
    }

    @Override
    public int getMessageResId() {
        return R.string.club_guide_description;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.find_your_favorite_club;
    }

    @Override
    public void onOkClicked() {
        // Base handling runs first, then mListener is notified; mListener must be non-null at this
        // point or this throws.
        super.onOkClicked();
        mListener.onExploreClubsClicked();
    }
}
