/*
 * Holds a fragment, a boolean and a mode, and on run passes the boolean to one of two static
 * AccountVerificationIDFragment state updates.
 */
package profile.verification.ui;

import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDFragment;

// Runs one of two fragment state updates, selected by mode.
public final class AccountVerificationRunnable implements Runnable {
    public AccountVerificationRunnable(AccountVerificationIDFragment fragment, boolean z, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.flag = z;
    }

    public final int mode;
    public final AccountVerificationIDFragment fragment;
    public final boolean flag;

    @Override
    public final void run() {
        // The same flag reaches whichever update runs: mode 0 updates upload state, and any other
        // value updates submit state.
        switch (this.mode) {
            case 0:
                AccountVerificationIDFragment.updateUploadState(this.fragment, this.flag);
                return;
            default:
                AccountVerificationIDFragment.updateSubmitState(this.fragment, this.flag);
        }
    }
}
