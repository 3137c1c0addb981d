/*
 * Implements the Vungle SDK LoadAdCallback with no members, and is used for rewarded video loads.
 */
package ads.vungle;

import com.vungle.warren.LoadAdCallback;

public final class VungleRewardedLoadListener implements LoadAdCallback {
}
