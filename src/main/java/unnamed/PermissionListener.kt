package unnamed

/**
 * Told whether the storage permissions needed to share or save were granted.
 */
interface PermissionListener {
    fun onShareConfirmed(success: Boolean) {}
}
