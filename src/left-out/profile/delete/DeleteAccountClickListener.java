/*
 * Routes clicks on the delete-account confirmation screen to static handlers on
 * DeleteAccountVerifyFragment. One listener class serves several buttons, chosen by an integer id
 * fixed at construction.
 */
package profile.delete;

import android.view.View;

import com.drarotor.pasaj.profile.delete.confirm.DeleteAccountVerifyFragment;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int classId;
    public final DeleteAccountVerifyFragment fragment;

    public DeleteAccountClickListener(DeleteAccountVerifyFragment deleteAccountVerifyFragment, int classId) {
        this.classId = classId;
        this.fragment = deleteAccountVerifyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // one listener class serves both buttons, told apart by classId
        switch (this.classId) {
            // Only classId 0 goes to the back handler; every other value, not just 1, goes to the
            // continue handler.
            case 0:
                DeleteAccountVerifyFragment.onBackButtonClick(this.fragment, view);
                return;
            default:
                DeleteAccountVerifyFragment.onContinueButtonClick(this.fragment, view);
                return;
        }
    }
}
