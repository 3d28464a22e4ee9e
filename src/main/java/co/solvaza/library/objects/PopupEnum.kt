package co.solvaza.library.objects

/**
 * The kinds of billing warning notification; the name travels in the notification intent.
 */
enum class PopupEnum { CONNECT, PURCHASE, PRODUCT, VERIFY, VERIFY_FAIL, TRIAL }
