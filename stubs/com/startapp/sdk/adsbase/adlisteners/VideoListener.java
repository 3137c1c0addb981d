// Stand-in for the Start.io (StartApp) SDK (com.startapp.sdk), which the registry does not serve.
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
