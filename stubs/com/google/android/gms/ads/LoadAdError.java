// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the registry serves the package
// but not play-services-ads-api, which holds these classes.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int mCode;
    private final String mMessage;

    public LoadAdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + mCode + ", message=" + mMessage + "}";
    }
}
