package unnamed

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's Firebase Analytics handle, registered in Koin for whoever asks for it.
 */
class AnalyticsManager(val application: Application, val firebaseAnalytics: FirebaseAnalytics)
