// Stand-in for AppLovin's com.applovin.mediation.MaxReward (the AppLovin SDK is not served here): the reward a rewarded ad grants.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
