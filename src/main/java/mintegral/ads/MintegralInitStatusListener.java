/*
 * Receives the Mintegral SDK init outcome and ignores both success and failure.
 */
package mintegral.ads;

import com.mbridge.msdk.out.SDKInitStatusListener;

public final class MintegralInitStatusListener implements SDKInitStatusListener {

    @Override
    public void onInitSuccess() {
    }

    @Override
    public void onInitFail(String s) {

    }
}
