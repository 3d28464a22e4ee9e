// Stand-in for Meta Audience Network's com.facebook.ads.AdSettings (the Audience Network SDK is
// not served here): the data processing options (Limited Data Use) are kept for the process.
package com.facebook.ads;

public final class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options == null ? new String[0] : options.clone();
    }
}
