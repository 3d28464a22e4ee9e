// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, not served): the token
// that a provider makes and FirebaseAppCheck hands out.
package com.google.firebase.appcheck

abstract class AppCheckToken {
    abstract val token: String
    abstract val expireTimeMillis: Long
}
