// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which the registry does
// not serve. Breadcrumbs, the user id and non-fatal exceptions go to the log instead of a report.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }

    private var user: String = ""

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun setUserId(identifier: String) {
        user = identifier
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal (user $user)", throwable)
    }
}
