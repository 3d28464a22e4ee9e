package unnamed

/**
 * The app's install-referrer holder, handed to the library by the Application.
 */
open class ReferrerManager
