// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdActivity (play-services-ads is not
// served here): the activity that full-screen ads show in. The stand-in never shows one.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
