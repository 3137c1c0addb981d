/*
 * Click listener for DeleteAccountFragment that routes a click to one of two static fragment
 * handlers by kind. Kind 0 goes to onBackButtonClick and any other value goes to
 * onContinueButtonClick, each receiving the fragment and the clicked view.
 */
package app.profile.delete;

import android.view.View;

import com.drarotor.pasaj.profile.delete.DeleteAccountFragment;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteAccountFragment fragment;

    public DeleteAccountClickListener(DeleteAccountFragment deleteAccountFragment, int kind) {
        this.kind = kind;
        this.fragment = deleteAccountFragment;
    }

    @Override // android.view.View.OnClickListener
	public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DeleteAccountFragment.onBackButtonClick(this.fragment, view);
                return;
            default:
                DeleteAccountFragment.onContinueButtonClick(this.fragment, view);
                return;
        }
    }
}
