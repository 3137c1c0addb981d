// Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String message);
}
