package ir.tapsell.plus.adNetworks.tapsell;

import mintegral.ads.MintegralInterstitialAd;
import mintegral.ads.MintegralRewardedVideoAd;

/**
 * Runs one of several fixed actions on a target object, chosen by taskId. The target must be of
 * the type that its id casts to, or run throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable(Object target, int id) {
        this.taskId = id;
        this.target = target;
    }

    // Runs the action selected by taskId on the target object.
    @Override
    public final void run() {
        // Ids 1, 10 and 11 select an action; any other id does nothing.
        switch (taskId) {
            case 1: {
                // Runs another TaskRunnable inline on the current thread.
                TaskRunnable runnable = (TaskRunnable) target;
                // Only Exception is caught, so an Error from the wrapped task still propagates.
                try {
                    runnable.run();
                } catch (Exception e) {
                    // Failures of the wrapped task are ignored.
                }
                break;
            }
            case 10: {
                MintegralInterstitialAd interstitialAd = (MintegralInterstitialAd) target;
                interstitialAd.show();
                break;
            }
            case 11: {
                MintegralRewardedVideoAd rewardedVideoAd = (MintegralRewardedVideoAd) target;
                rewardedVideoAd.show();
                break;
            }
        }
    }

}
