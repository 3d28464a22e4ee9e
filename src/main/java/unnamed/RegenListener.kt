package unnamed

/**
 * Told once regenerating is allowed (premium, a rewarded ad watched or a purchase made).
 */
interface RegenListener {
    fun onRegenConfirmed() {}
}
