package unnamed

import com.solrilin.aiart.ui.main.adapters.ArtworkDataSource

object ArtworkDataSourceLookup {

    /**
     * Find the [ArtworkDataSource] that matches the given [name], or return null.
     */
    fun findArtworkDataSource(name: String?): ArtworkDataSource? {
        for (ds in ArtworkDataSource.values()) {
            // Exact, case-sensitive match on the enum name. A null name never matches.
            if (ds.name.equals(name)) return ds
        }
        return null
    }
}
