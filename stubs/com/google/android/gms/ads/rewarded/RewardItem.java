// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the registry serves the package
// but not play-services-ads-api, which holds these classes.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
