// Stand-in for Google's User Messaging Platform com.google.android.ump.FormError
// (user-messaging-platform is not served here): why a consent step failed.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
