// Stand-in for AppLovin's com.applovin.mediation.ads.MaxAppOpenAd (the AppLovin SDK is not served here):
// loads end with no fill and the ad is never ready (MaxFullscreenAdStandIn).
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends MaxFullscreenAdStandIn {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}
