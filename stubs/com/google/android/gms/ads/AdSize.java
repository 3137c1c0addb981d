// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the registry serves the package
// but not play-services-ads-api, which holds these classes.
// Banner sizes in dp.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
