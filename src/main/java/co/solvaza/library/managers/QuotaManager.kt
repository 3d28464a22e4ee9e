package co.solvaza.library.managers

/**
 * Counts the app's usage events by name.
 */
open class QuotaManager {
    private val counts = HashMap<String, Int>()

    fun onEvent(name: String) {
        counts[name] = (counts[name] ?: 0) + 1
    }
}
