// Stand-in for the Tapsell Plus SDK (ir.tapsell.plus), which the registry does not serve.
// Why an ad could not be shown.
package ir.tapsell.plus.model;

public class TapsellPlusErrorModel {
    private final String zoneId;
    private final String errorCode;
    private final String errorMessage;

    public TapsellPlusErrorModel(String zoneId, String errorCode, String errorMessage) {
        this.zoneId = zoneId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "TapsellPlusErrorModel{zoneId=" + zoneId + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
