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
     * Each code maps to the type that carries it; any other value gives null.
     */
    public static AdType getWithNumber(int valueOf) {
        if (valueOf == 0) {
            return MOBILE_BANNER;
        }
        if (valueOf == 1) {
            return BANNER;
        }
        if (valueOf == 2) {
            return INTERSTITIAL;
        }
        if (valueOf == 3) {
            return NATIVE;
        }
        return null;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
