// Stand-in for the Tapsell Plus SDK (ir.tapsell.plus), which the registry does not serve.
// Banner sizes, in dp.
package ir.tapsell.plus;

public enum TapsellPlusBannerType {
    BANNER_320x50(320, 50);

    final int width;
    final int height;

    TapsellPlusBannerType(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
