// Shared part of the stand-ins for AppLovin's full-screen ads (MaxInterstitialAd, MaxAppOpenAd,
// MaxRewardedAd; the AppLovin SDK is not served here). A load ends without an ad: the listener
// hears onAdLoadFailed with a no-fill error, posted on the main looper as the SDK does; the ad is
// never ready, so showing it fails with "not ready".
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxErrorCode;

import java.util.HashMap;
import java.util.Map;

public abstract class MaxFullscreenAdStandIn {
    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    MaxFullscreenAdStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public boolean isReady() {
        return false;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(MaxErrorCode.NO_FILL, "No Fill"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public void showAd() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdDisplayFailed(null,
                        new MaxErrorImpl(MaxErrorCode.FULLSCREEN_AD_NOT_READY, "Ad not ready to be shown"));
            }
        });
    }
}
