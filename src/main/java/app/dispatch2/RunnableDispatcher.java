package app.dispatch2;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

import mintegral.ads.MintegralInterstitialAd;
import mintegral.ads.MintegralRewardedVideoAd;

/**
 * Runs one of several deferred calls, selected by {@link #opcode}, on {@link #target} with {@link #argument}.
 */
public final class RunnableDispatcher implements Runnable {
    /**
     * Target of the operation.
     */
    public final Object target;
    /**
     * Argument passed to the operation.
     */
    public final Object argument;
    public final int opcode;

    /**
     * The opcode picks the branch in run, and target and argument must have the types that branch
     * casts to, or run throws ClassCastException.
     */
    public RunnableDispatcher(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case casts target and argument to its own types. Renumbering a case breaks every
        // caller that passes that opcode. Any other opcode does nothing.
        switch (opcode) {
            // The Mintegral cases 18 and 19 only start a load with the given request params.
            // Results arrive through those objects, not here.
            case 18:
                ((MintegralInterstitialAd) this.target).loadAd(
                        (GeneralAdRequestParams) this.argument
                );
                return;
            case 19:
                ((MintegralRewardedVideoAd) this.target).loadAd(
                        (GeneralAdRequestParams) this.argument
                );
                return;
        }
    }
}
