package unnamed

import co.solvaza.library.managers.EventInfo

/**
 * The app's version, logged with a security result.
 */
class AppVersionEvent(version: String) : EventInfo("app_version", mapOf("version" to version))

/**
 * Logged once per install, after the first complete remote config fetch.
 */
class FirstOpenEvent : EventInfo("first_open", emptyMap())

/**
 * Whether the device uses the tablet layout, logged with first_open.
 */
class TabletInfoEvent(isTablet: Boolean) : EventInfo("tablet_info", mapOf("is_tablet" to isTablet.toString()))
