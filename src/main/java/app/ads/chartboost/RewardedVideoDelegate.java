/*
 * Delegate installed by ChartboostRewardedVideoAd.setDelegate; it adds no overrides to
 * ChartboostDelegate.
 */
package app.ads.chartboost;

import com.chartboost.sdk.ChartboostDelegate;

public final class RewardedVideoDelegate extends ChartboostDelegate {
}
