/*
 * Carries an ad failure as zone id, network and message, with SerializedName fixing each JSON key
 * for Gson. Those three are set once in the constructor. errorCode has no setter here, so it stays
 * null unless something else fills it, such as Gson deserialization.
 */
package app.ads.network;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.plus.model.AdNetworkEnum;

public class AdNetworkError {
    @SerializedName("adNetworkEnum")
    private final AdNetworkEnum adNetworkEnum;
    @SerializedName("adNetworkZoneId")
    private final String adNetworkZoneId;
    @SerializedName("errorCode")
    private Integer errorCode;
    @SerializedName("errorMessage")
    private final String errorMessage;

    public AdNetworkError(String adNetworkZoneId, AdNetworkEnum adNetworkEnum, String errorMessage) {
        this.adNetworkZoneId = adNetworkZoneId;
        this.adNetworkEnum = adNetworkEnum;
        this.errorMessage = errorMessage;
    }

    public final Integer getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final String getAdNetworkZoneId() {
        return this.adNetworkZoneId;
    }

    public final AdNetworkEnum getAdNetworkEnum() {
        return this.adNetworkEnum;
    }
}
