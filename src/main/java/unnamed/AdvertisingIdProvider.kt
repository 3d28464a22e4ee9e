package unnamed

import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.Locale

/**
 * Provides functionality to fetch the Advertising ID asynchronously on Android.
 */
object AdvertisingIdProvider {

    /**
     * A failed lookup or a null id both give an empty string. This never throws.
     */
    fun fetchAdvertisingId(context: Context): String {
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty().uppercase()
        } catch (e: Exception) {
            "".uppercase()
        }
    }

    /**
     * Returns null instead of throwing. It uppercases with the default locale, unlike
     * fetchAdvertisingId.
     */
    fun getAndroidIdUpper(context: Context): String? = try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.uppercase(Locale.getDefault())
    } catch (_: Exception) { null }

    fun fetchAdvertisingIdAsync(context: Context): vx0<String> {
        return vx0.g("")
            .h { fetchAdvertisingId(context) }
            .t(u23.b())
            .o { "" }
            .i(m8.c())
    }
}
