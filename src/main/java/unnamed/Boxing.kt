@file:Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")

package unnamed

/**
 * The nullable return forces boxing through Boolean.valueOf, which reuses the two cached
 * instances.
 */
fun boxBoolean(primitive: Boolean): Boolean? = primitive

// The remaining helpers always allocate a new box instead of using the valueOf caches.
fun boxDouble(primitive: Double): java.lang.Double = java.lang.Double(primitive)

fun boxFloat(primitive: Float): java.lang.Float = java.lang.Float(primitive)

fun boxInt(primitive: Int): java.lang.Integer = java.lang.Integer(primitive)

fun boxLong(primitive: Long): java.lang.Long = java.lang.Long(primitive)
