/*
 * Base type holding a network zone id that is fixed at construction and read through
 * getAdNetworkZoneId.
 */
package app.ads.network;

public abstract class AdNetworkZoneBase {
    private final String adNetworkZoneId;

    public AdNetworkZoneBase(String adNetworkZoneId) {
        this.adNetworkZoneId = adNetworkZoneId;
    }

    public String getAdNetworkZoneId() {
        return this.adNetworkZoneId;
    }
}
