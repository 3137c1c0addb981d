/*
 * Implements the Vungle SDK InitCallback with no members, and is passed to Vungle.init.
 */
package ads.vungle;

import com.vungle.warren.InitCallback;

public final class VungleInitListener implements InitCallback {
}
