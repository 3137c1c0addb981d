// Stand-in for the Tapsell Plus SDK (ir.tapsell.plus), which the registry does not serve.
// The networks that report initialisation.
package ir.tapsell.plus.model;

public enum AdNetworks {
    TAPSELLPLUS
}
