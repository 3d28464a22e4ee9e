/*
 * Analytics event ads_click, with the clicked ad's type as its only parameter.
 */
package unnamed

import co.solvaza.library.managers.EventInfo

class AdClickEvent(type: String) : EventInfo("ads_click", mapOf("type" to type))
