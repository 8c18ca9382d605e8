// Stand-in for the ad SDK's reward; no rewarded ad ever plays here, so none is made.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
