// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the registry serves the package
// but not play-services-ads-api, which holds these classes.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
