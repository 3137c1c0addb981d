package ir.tapsell.plus.adNetworks.tapsell;

import android.app.Application;

import com.adivery.sdk.AdLoadTask;
import com.adivery.sdk.AdLoader;
import com.adivery.sdk.AppInitializer;
import com.adivery.sdk.AutoRequester;
import com.adivery.sdk.MessageHandler;
import com.adivery.sdk.PendingTask;
import com.drarotor.pasaj.component.fragment.ad.InterstitialAdFragment;
import com.drarotor.pasaj.component.fragment.timeline.player.TimelineVideoPlayer;
import com.drarotor.pasaj.messaging.chat.club.ClubFragment;

import ir.tapsell.sdk.bannerads.TapsellBannerView;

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
        // Ids 0 to 11 select a specific action. Any other value, negative ones included, runs the
        // seek-bar update on a TimelineVideoPlayer.
        switch (taskId) {
            case 0:
                ((TapsellBannerView) target).destroy();
                break;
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
            case 2:
                AdLoader.Task.run((AdLoader.Task) target);
                break;
            case 3:
                // For this id the target is the String that is passed to the handler.
                MessageHandler.handle((String) target);
                break;
            case 4:
                AppInitializer.initialize((Application) target);
                break;
            case 5:
                PendingTask.run((PendingTask) target);
                break;
            case 6:
                AdLoadTask.onLoad((AdLoadTask) target);
                break;
            case 7: {
                AutoRequester requester = (AutoRequester) target;
                AutoRequester.startAutoRequesting(requester);
                break;
            }
            case 8: {
                InterstitialAdFragment fragment = (InterstitialAdFragment) target;
                InterstitialAdFragment.enableCancelAndDisposeIfClicked(fragment);
                break;
            }
            case 9: {
                ClubFragment clubFragment = (ClubFragment) target;
                ClubFragment.refreshSuspendedLayout(clubFragment);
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
            // The fallback catches every unlisted id, so an id added to the switch must also be
            // given a target of the matching type.
            default: {
                TimelineVideoPlayer.runSeekBarUpdate((TimelineVideoPlayer) target);
                break;
            }
        }
    }

}
