package unnamed

/**
 * A page that lists the user's arts and reloads them on request.
 */
interface GalleryListener {
    fun onRefreshGallery() {}
}
