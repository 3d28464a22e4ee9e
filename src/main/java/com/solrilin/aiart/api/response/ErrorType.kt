/*
 * Enum of API error kinds, each pairing a server error code string with a readable message.
 */
package com.solrilin.aiart.api.response

enum class ErrorType(val code: String, val message: String) {
    ERR_INVALID_FAC_TOKEN("ERR_INVALID_FAC_TOKEN", "Invalid Firebase App Check Token"),
    MOD("APP_ATTESTATION_FAILED", "App attestation failed"),
    PARAM_FAIL("PARAM_FAILED", "Can not create image param"),
    ERR_NSFW("ERR_NSFW", "NSFW content detected");
}
