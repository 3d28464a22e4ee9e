/*
 * Implements FileSystem over java.io.File. Listing turns File.list into sorted child paths,
 * metadata comes from File's attribute getters, and reads open a RandomAccessFile in "r" mode
 * inside a handle. list and listOrNull share one helper, which on failure either throws or returns
 * null.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile

internal open class JvmSystemFileSystem : FileSystem() {
  @Throws(IOException::class)
  override fun list(dir: Path): List<Path> = listDirectory(dir, throwOnFailure = true)!!

  @Throws(IOException::class)
  override fun listOrNull(dir: Path): List<Path>? = listDirectory(dir, throwOnFailure = false)

  @Throws(IOException::class)
  override fun metadataOrNull(path: Path): FileMetadata? {
    val file = path.toFile()
    val isRegularFile = file.isFile
    val isDirectory = file.isDirectory
    val lastModifiedAtMillis = file.lastModified()
    val size = file.length()
    // File reports false and zero for a missing path, so exists() is checked only when every value
    // is empty, to tell a missing file from an empty one.
    if (!isRegularFile && !isDirectory && lastModifiedAtMillis == 0L && size == 0L &&
      !file.exists()
    ) {
      return null
    }
    // Values that java.io.File cannot supply are passed as null.
    return FileMetadata(
      isRegularFile,
      isDirectory,
      null,
      size,
      null,
      lastModifiedAtMillis,
      null,
    )
  }

  @Throws(FileNotFoundException::class)
  override fun openReadOnly(file: Path): FileHandle {
    return RandomAccessHandle(false, RandomAccessFile(file.toFile(), "r"))
  }

  @Throws(IOException::class)
  private fun listDirectory(dir: Path, throwOnFailure: Boolean): List<Path>? {
    val file = dir.toFile()
    // File.list returns null on failure; exists() then decides between FileNotFoundException and a
    // generic IOException.
    val entries = file.list() ?: return if (throwOnFailure) {
      if (!file.exists()) {
        throw FileNotFoundException("no such file: $dir")
      } else {
        throw IOException("failed to list $dir")
      }
    } else {
      null
    }

    val result = mutableListOf<Path>()
    for (entry in entries) {
      result.add(dir.resolve(entry))
    }
    // Sorting gives a fixed order, since File.list does not guarantee the order of its entries.
    result.sort()
    return result
  }

  override fun toString(): String = "JvmSystemFileSystem"
}
