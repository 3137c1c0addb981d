// Stand-in for the Tapsell Plus SDK (ir.tapsell.plus), which the registry does not serve.
// A loaded ad: its response id (used to show it) and zone id.
package ir.tapsell.plus.model;

public class TapsellPlusAdModel {
    private final String responseId;
    private final String zoneId;

    public TapsellPlusAdModel(String responseId, String zoneId) {
        this.responseId = responseId;
        this.zoneId = zoneId;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getZoneId() {
        return zoneId;
    }

    @Override
    public String toString() {
        return "TapsellPlusAdModel{responseId=" + responseId + ", zoneId=" + zoneId + "}";
    }
}
