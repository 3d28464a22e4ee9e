/*
 * Copies an input stream into an output stream in fixed-size chunks and returns the total bytes
 * copied; neither stream is closed.
 */
package unnamed

import java.io.InputStream
import java.io.OutputStream

private const val DEFAULT_BUFFER_SIZE: Int = 8 * 1024

internal fun InputStream.copyStream(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    val buffer = ByteArray(bufferSize)

    var bytesRead: Int

    var totalBytesRead: Long = 0

    // read gives -1 at end of stream; a zero-byte read writes nothing and loops again.
    while (read(buffer).also { bytesRead = it } >= 0) {
        out.write(buffer, 0, bytesRead)
        totalBytesRead += bytesRead
    }

    return totalBytesRead
}
