/*
 * Runnable used by the retry logic in CallFragment$3. Action 0 calls revalidateAccessToken and any
 * other value calls revalidateAccessTokenDelayed.
 */
package com.drarotor.pasaj.call;

public final class CallFragmentRetryAction implements Runnable {
    public final int action;

    public CallFragmentRetryAction(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CallFragment$3.revalidateAccessToken();
                break;
            default:CallFragment$3.revalidateAccessTokenDelayed();
        }
    }
}
