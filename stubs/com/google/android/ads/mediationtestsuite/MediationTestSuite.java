// Stand-in for Google's com.google.android.ads.mediationtestsuite.MediationTestSuite (the
// mediation test suite is not served here): launching it shows nothing.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;

public final class MediationTestSuite {
    private MediationTestSuite() {
    }

    public static void launch(Context context) {
    }
}
