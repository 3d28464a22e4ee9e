// Stand-in for AppLovin's com.applovin.mediation.MaxErrorCode (the AppLovin SDK is not served here): error codes.
package com.applovin.mediation;

public final class MaxErrorCode {
    public static final int NO_FILL = 204;
    public static final int FULLSCREEN_AD_NOT_READY = -24;

    private MaxErrorCode() {
    }
}
