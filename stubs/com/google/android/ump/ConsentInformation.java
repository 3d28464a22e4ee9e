// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentInformation
// (user-messaging-platform is not served here). The consent status is kept in the app's
// SharedPreferences like the SDK keeps it. An update outside the EEA makes consent not required;
// with the EEA debug geography consent and privacy options become required, and the consent
// form (UserMessagingPlatform) then records consent as obtained without showing anything.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private static final String KEY_STATUS = "consent_status";
    private static final String KEY_PRIVACY = "privacy_options_requirement";

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getApplicationContext()
                .getSharedPreferences("com.google.android.ump.stand_in", Context.MODE_PRIVATE);
    }

    public int getConsentStatus() {
        return prefs.getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
    }

    void setConsentStatus(int status) {
        prefs.edit().putInt(KEY_STATUS, status).apply();
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.valueOf(
                prefs.getString(KEY_PRIVACY, PrivacyOptionsRequirementStatus.UNKNOWN.name()));
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        ConsentDebugSettings debug = params.consentDebugSettings;
        boolean eea = debug != null
                && debug.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
        if (eea) {
            if (getConsentStatus() != ConsentStatus.OBTAINED) {
                setConsentStatus(ConsentStatus.REQUIRED);
            }
            prefs.edit().putString(KEY_PRIVACY, PrivacyOptionsRequirementStatus.REQUIRED.name()).apply();
        } else {
            setConsentStatus(ConsentStatus.NOT_REQUIRED);
            prefs.edit().putString(KEY_PRIVACY, PrivacyOptionsRequirementStatus.NOT_REQUIRED.name()).apply();
        }
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
