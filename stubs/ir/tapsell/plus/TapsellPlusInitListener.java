// Stand-in for the Tapsell Plus SDK (ir.tapsell.plus), which the registry does not serve.
// Told when a network has initialised.
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworks;

public interface TapsellPlusInitListener {
    void onInitializeSuccess(AdNetworks adNetworks);
}
