package com.ixvaria.sdk;

/**
 * Type codes do not follow declaration order; getTypeCode returns the code, not the ordinal.
 */
public enum AdType {
   BANNER(1),
   MOBILE_BANNER(0),
   INTERSTITIAL(2),
   NATIVE(3);

    private int typeCode;

    AdType(int i) {
        this.typeCode = i;
    }

    /**
     * Code 2 maps to NATIVE although INTERSTITIAL carries 2; 3 and any other value give null.
     */
    public static AdType getWithNumber(int valueOf) {
        if (valueOf == 0) {
            return MOBILE_BANNER;
        }
        if (valueOf == 1) {
            return BANNER;
        }
        if (valueOf == 2) {
            return NATIVE;
        }
        return null;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
