package unnamed

import kotlin.random.Random

open class SdkAwareRandom : PlatformSupport() {
    // The platform random is used on SDK 34 and up, or when the SDK level is unknown
    override val defaultRandom: Random
        get() = if (isSdkAtLeast(34)) PlatformRandom() else super.defaultRandom

    private fun isSdkAtLeast(minSdk: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        return sdkInt == null || sdkInt >= minSdk
    }

    object SdkVersion {
        /**
         * The value is read reflectively; a missing class, a non-Int value or a value of zero or
         * less all give null.
         */
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
