// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkSettings (the AppLovin SDK is not served
// here): logging and test-device settings, kept for the SDK's life.
package com.applovin.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppLovinSdkSettings {
    private boolean verboseLogging;
    private List<String> testDeviceAdvertisingIds = Collections.emptyList();

    public void setVerboseLogging(boolean enabled) {
        this.verboseLogging = enabled;
    }

    public List<String> getTestDeviceAdvertisingIds() {
        return testDeviceAdvertisingIds;
    }

    public void setTestDeviceAdvertisingIds(List<String> ids) {
        this.testDeviceAdvertisingIds = ids == null ? Collections.emptyList() : new ArrayList<>(ids);
    }
}
