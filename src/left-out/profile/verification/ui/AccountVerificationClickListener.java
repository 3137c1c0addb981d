/*
 * Routes a view click to one of two static AccountVerificationIDFragment handlers, passing the
 * stored fragment and the clicked view.
 */
package profile.verification.ui;

import android.view.View;

import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDFragment;

// Forwards clicks to the fragment handler selected by mode.
public final class AccountVerificationClickListener implements View.OnClickListener {
    public AccountVerificationClickListener(AccountVerificationIDFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    public final int mode;
    public final AccountVerificationIDFragment fragment;

    @Override
    public final void onClick(View view) {
        // Mode 0 selects image picking; any other value, negatives included, goes to submit.
        switch (this.mode) {
            case 0:
                AccountVerificationIDFragment.onSelectImageClick(this.fragment, view);
                return;
            default:
                AccountVerificationIDFragment.onSubmitClick(this.fragment, view);
        }
    }
}
