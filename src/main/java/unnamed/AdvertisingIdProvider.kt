/*
 * Reads the device's advertising ID and Android ID, upper-casing each and turning any exception
 * into an empty string or null. The async variant runs the blocking read on the IO scheduler and
 * delivers on the main thread.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

/**
 * Provides functionality to fetch the Advertising ID asynchronously on Android.
 */
object AdvertisingIdProvider {

    fun fetchAdvertisingId(context: Context): String {
        return try {
            // Blocks the caller; a null id becomes empty, never null.
            AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty().uppercase()
        } catch (e: Exception) {
            "".uppercase()
        }
    }

    fun getAndroidIdUpper(context: Context): String? = try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.uppercase(Locale.getDefault())
    } catch (_: Exception) { null }

    fun fetchAdvertisingIdAsync(context: Context): Flowable<String> {
        // Emits once; map discards the seed, and errors become an empty string.
        return Flowable.just("")
            .map { fetchAdvertisingId(context) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { "" }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
