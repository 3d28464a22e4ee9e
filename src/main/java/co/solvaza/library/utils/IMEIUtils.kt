/*
 * Reads two device identifiers and uppercases both: the Settings ANDROID_ID, returned directly,
 * and the advertising ID, returned as a Flowable that emits once.
 */
package co.solvaza.library.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

object IMEIUtils {
    @SuppressLint("HardwareIds")
    fun getDeviceIMEI(context: Context): String {
        val androidId: String = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ANDROID_ID
        )
        return androidId.uppercase(Locale.getDefault())
    }

    fun getDeviceId(context: Context): Flowable<String> {
        // The empty seed value only triggers map, so the blocking advertising-ID lookup runs on
        // the io scheduler and its result arrives on the main thread. A null ID becomes an empty
        // string.
        return Flowable.just("")
            .map {
                (AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: "").uppercase(Locale.ROOT)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
