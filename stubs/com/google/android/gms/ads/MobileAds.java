// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (play-services-ads is not
// served here). There is no ad source to start: every load ends with no fill.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
