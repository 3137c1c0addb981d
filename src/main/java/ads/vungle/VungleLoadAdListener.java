/*
 * Implements the Vungle SDK LoadAdCallback with no members, and is used for interstitial loads.
 */
package ads.vungle;

import com.vungle.warren.LoadAdCallback;

public final class VungleLoadAdListener implements LoadAdCallback {
}
