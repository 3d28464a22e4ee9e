// Stand-in for AppLovin's com.applovin.mediation.ads.MaxInterstitialAd (the AppLovin SDK is not served here):
// loads end with no fill and the ad is never ready (MaxFullscreenAdStandIn).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAdStandIn {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}
