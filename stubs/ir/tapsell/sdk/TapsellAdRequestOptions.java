// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which the registry does not serve: a request's cache type
// and the platform making it (kept, not acted on).
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.SdkPlatformEnum;

public class TapsellAdRequestOptions {
    public static final int CACHE_TYPE_STREAMED = 2;

    private final int cacheType;
    private SdkPlatformEnum sdkPlatform;

    public TapsellAdRequestOptions(int cacheType) {
        this.cacheType = cacheType;
    }

    public void setSdkPlatform(SdkPlatformEnum sdkPlatform) {
        this.sdkPlatform = sdkPlatform;
    }
}
