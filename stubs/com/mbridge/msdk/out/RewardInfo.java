// Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve.
// What a rewarded video gave when it closed.
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean mCompleteView;

    public RewardInfo(boolean completeView) {
        mCompleteView = completeView;
    }
}
