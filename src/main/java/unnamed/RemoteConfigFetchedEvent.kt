package unnamed

/**
 * Posted on RxBus after each remote config result: whether values were applied and whether the
 * fetch completed.
 */
data class RemoteConfigFetchedEvent(val success: Boolean, val fetchComplete: Boolean)
