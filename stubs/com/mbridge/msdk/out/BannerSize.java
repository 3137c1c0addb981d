// Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve.
// A banner size in dp.
package com.mbridge.msdk.out;

public class BannerSize {
    final int width;
    final int height;

    public BannerSize(int type, int width, int height) {
        this.width = width;
        this.height = height;
    }
}
