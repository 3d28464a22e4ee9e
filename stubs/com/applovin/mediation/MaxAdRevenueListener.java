// Stand-in for AppLovin's com.applovin.mediation.MaxAdRevenueListener (the AppLovin SDK is not served here).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
