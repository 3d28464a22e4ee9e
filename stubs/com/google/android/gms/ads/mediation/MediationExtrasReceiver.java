// Stand-in for Google Mobile Ads' com.google.android.gms.ads.mediation.MediationExtrasReceiver
// (play-services-ads is not served here): marks a mediation adapter that takes network extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
