package co.solvaza.library.utils

import android.content.Context
import co.solvaza.library.managers.BaseSharePreference

/**
 * Saves the device's advertising id under the app's database id. Cloud Firestore is not part of
 * this build, so the record is kept in the library preferences; without a database id nothing is
 * saved.
 */
object FireStoreDb {
    private const val KEY_PREFIX = "FIRESTORE_AD_ID_"

    fun saveConfig(dbId: String?, adId: String, context: Context) {
        if (dbId.isNullOrEmpty()) return
        BaseSharePreference(context).save(KEY_PREFIX + dbId, adId)
    }
}
