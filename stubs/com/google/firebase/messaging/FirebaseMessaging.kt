// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which the registry does
// not serve. There is no push service: the registration token is a random id made once per process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }

    private val registrationToken: String by lazy { UUID.randomUUID().toString().replace("-", "") }

    val token: Task<String>
        get() = Tasks.forResult(registrationToken)
}
