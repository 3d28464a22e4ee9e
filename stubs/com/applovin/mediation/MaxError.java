// Stand-in for AppLovin's com.applovin.mediation.MaxError (the AppLovin SDK is not served here): why a load or display failed.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
