// Stand-in for AppLovin's com.applovin.mediation.MaxAd (the AppLovin SDK is not served here): a served ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getPlacement();

    double getRevenue();
}
