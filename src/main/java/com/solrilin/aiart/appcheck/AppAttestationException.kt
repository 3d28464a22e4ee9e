/*
 * Exception with the fixed message "App attestation failed" and no constructor arguments.
 */
package com.solrilin.aiart.appcheck

class AppAttestationException : Exception("App attestation failed")
