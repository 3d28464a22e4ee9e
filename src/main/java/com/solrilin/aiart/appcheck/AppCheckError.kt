/*
 * Enum of App Check failure kinds, each with a string value; most values repeat the constant name,
 * but two carry readable messages.
 */
package com.solrilin.aiart.appcheck

enum class AppCheckError(val value: String) {
    PLAY_STORE_NOT_FOUND("PLAY_STORE_NOT_FOUND"),
    NETWORK_ERROR("NETWORK_ERROR"),
    APP_UID_MISMATCH("APP_UID_MISMATCH"),
    API_NOT_AVAILABLE("API_NOT_AVAILABLE"),
    CANNOT_BIND_TO_SERVICE("CANNOT_BIND_TO_SERVICE"),
    PLAY_STORE_ACCOUNT_NOT_FOUND("PLAY_STORE_ACCOUNT_NOT_FOUND"),
    PLAY_STORE_VERSION_OUTDATED("PLAY_STORE_VERSION_OUTDATED"),
    GOOGLE_SERVER_UNAVAILABLE("GOOGLE_SERVER_UNAVAILABLE"),
    INTERNAL_ERROR("INTERNAL_ERROR"),
    APP_NOT_INSTALLED("APP_NOT_INSTALLED"),
    /**
     * The value is a message rather than the name, so matching by value and matching by name
     * differ here.
     */
    TOO_MANY_REQUESTS("Too many attempts"),
    APP_ATTESTATION_FAILED("App attestation failed"),
    OTHERS("OTHERS");
}
