package co.solvaza.library.managers

/**
 * A tracking event: its name and its parameters.
 */
open class EventInfo(
    val eventType: String,
    val params: Map<String, String>
)
