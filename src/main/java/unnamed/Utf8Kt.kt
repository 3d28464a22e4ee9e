/*
 * Converts between strings and UTF-8 byte arrays in both directions.
 */
package unnamed

fun String.encodeUtf8(): ByteArray = this.toByteArray(Charsets.UTF_8)
fun ByteArray.decodeUtf8(): String = String(this, Charsets.UTF_8)
