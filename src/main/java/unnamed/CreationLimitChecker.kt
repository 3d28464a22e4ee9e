package unnamed

/**
 * One art is made at a time: the limit is reached while a create or regenerate request is still
 * running (LoadingIndicator is shown from the request until its result or error).
 */
object CreationLimitChecker {
    fun isLimitReached(): Boolean = LoadingIndicator.isShowing
}
