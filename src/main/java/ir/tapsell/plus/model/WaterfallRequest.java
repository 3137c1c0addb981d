/*
 * Request model holding one stack trace string, which Gson serializes under the key stackTrace.
 */
package ir.tapsell.plus.model;

import com.google.gson.annotations.SerializedName;

public class WaterfallRequest {
    @SerializedName("stackTrace")
    private String stackTrace;

    public WaterfallRequest(String stackTrace) {
        this.stackTrace = stackTrace;
    }
}
