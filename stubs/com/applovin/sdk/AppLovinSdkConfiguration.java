// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkConfiguration (the AppLovin SDK is not
// served here): what initialisation found. Like the UMP stand-in, the device is taken to be
// outside the regions where a consent dialog applies.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    public enum ConsentDialogState { UNKNOWN, APPLIES, DOES_NOT_APPLY }

    private final ConsentDialogState consentDialogState;

    AppLovinSdkConfiguration(ConsentDialogState consentDialogState) {
        this.consentDialogState = consentDialogState;
    }

    public ConsentDialogState getConsentDialogState() {
        return consentDialogState;
    }
}
