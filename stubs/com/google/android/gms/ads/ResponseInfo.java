// Stand-in for Google Mobile Ads' com.google.android.gms.ads.ResponseInfo (play-services-ads is not
// served here): what the ad server answered; the stand-in's requests reach no ad source.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }

    @Override
    public String toString() {
        return "{ \"Response ID\": \"" + responseId + "\", \"Adapter Responses\": [] }";
    }
}
