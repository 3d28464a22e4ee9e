/*
 * Computes the path that leads from a base to a target after normalizing both paths. A base that
 * starts with ".." is accepted only when the target starts with the same "..".
 */
package unnamed

import java.nio.file.Path
import java.nio.file.Paths

object RelativePaths {
    private val CURRENT_DIR = Paths.get("")
    private val PARENT_DIR = Paths.get("..")

    fun relativize(path: Path, base: Path): Path {
        var path = path
        val normalizedBase = base.normalize()
        path = path.normalize()
        val relative: Path = normalizedBase.relativize(path)
        // Walks the leading names. With base "../a" and path "b", index 0 is ".." in the base but
        // not in the path, so it throws.
        for (i in 0 until Math.min(normalizedBase.nameCount, path.nameCount)) {
            if (normalizedBase.getName(i) != PARENT_DIR)
                break
            if (path.getName(i) != PARENT_DIR)
                throw IllegalArgumentException("Unable to compute relative path")
        }
        // The relative result is used when the two paths are equal or the base is not the empty
        // path. Otherwise the normalized target is returned unchanged.
        if (path == normalizedBase || normalizedBase != CURRENT_DIR) {
            val s = relative.toString()
            val separator = relative.fileSystem.separator
            // Strip the separator so the result stays a plain relative path
            path = if (s.startsWith(separator)) relative.fileSystem.getPath(s.drop(relative.fileSystem.separator.length)) else relative
        }
        return path
    }
}
