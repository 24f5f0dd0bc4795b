// Stand-in for Google Mobile Ads (gms ads 19.x API): the reward passed to onUserEarnedReward.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
