/*
 * Loads and shows one interstitial ad and one rewarded ad through the mobile ads SDK, keeping each
 * as a single static instance shared by every caller. The load methods create a fresh ad object,
 * store it in the static field and start a request. The show methods display that object only if
 * it has finished loading. A load must run before the matching show, because the show methods read
 * the static field directly. When either ad is dismissed, its callback starts the next load so
 * that a later show call can find a ready ad.
 */
package com.prirevex.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdManager {
    public static String BANNER_ADS = "";

    public static String INTERSTITIAL_ADS = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String REWARDED_ADS = "YOUR_REWARDED_AD_UNIT_ID";

    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";

    public static final String TEST_INTERSTITIAL_ADS = "ca-app-pub-3940256099942544/1033173712";
    public static final String TEST_REWARDED_ADS = "ca-app-pub-3940256099942544/5224354917";


    /**
     * Replaced on every loadInterstitialAds call; the close listener reloads whichever object this
     * field holds.
     */
    private static InterstitialAd mInterstitialAd;

    private static RewardedAd rewardedAd;

    public static void loadInterstitialAds(Context context){
        // Each call drops any earlier interstitial and builds a new one bound to the given
        // context.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(INTERSTITIAL_ADS);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Preload the next interstitial once the current one is dismissed
                AdRequest adRequest = new AdRequest.Builder().build();
                // Reloads the same InterstitialAd object instead of building a new one, so the
                // static field and the listener stay paired.
                mInterstitialAd.loadAd(adRequest);
            }
        });


    }
    /**
     * The context argument is not read. Nothing is shown, and nothing is queued, if the ad has not
     * finished loading.
     */
    public static void showInterstitialAds(Context context) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public static void loadRewardedAds(Context context){
        // A new RewardedAd is built for every load; showRewardedAds triggers the next load when
        // the shown ad closes.
        rewardedAd = new RewardedAd(context, REWARDED_ADS);
        // Both callbacks are empty, so a failed load is not retried here and isLoaded stays false
        // until loadRewardedAds runs again.
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
            }

            @Override
            public void onRewardedAdFailedToLoad(int i) {
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest, adLoadCallback);
    }

    /**
     * The activity hosts the full-screen ad; the context is captured only for the reload when the
     * ad closes.
     */
    public static void showRewardedAds(Activity activity, Context context){
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                }

                @Override
                public void onRewardedAdClosed() {
                    // Swaps the static field for a new, loading instance so the next show call
                    // checks a fresh ad.
                    loadRewardedAds(context);
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                }

                @Override
                public void onRewardedAdFailedToShow(int i) {
                }
            };
            rewardedAd.show(activity, adCallback);
        }
    }


}
