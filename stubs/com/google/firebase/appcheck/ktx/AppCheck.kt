// Stand-in for Firebase App Check's Kotlin extensions (firebase-appcheck-ktx, not served).
package com.google.firebase.appcheck.ktx

import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.ktx.Firebase

val Firebase.appCheck: FirebaseAppCheck
    get() = FirebaseAppCheck.getInstance()
