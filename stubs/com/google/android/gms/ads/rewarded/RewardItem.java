package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads (its public API is not served here): the reward a rewarded ad gives.
 */
public interface RewardItem {
}
