/*
 * Maps string codes to SecurityType constants. findByValue scans values() in order and returns
 * NO_ACTION for any code that matches nothing.
 */
package co.solvaza.library.security

import com.google.errorprone.annotations.Keep

@Keep
enum class SecurityType(val value: String) {
    CHECK_EVENT_CRASH("crash"),

    CHECK_EVENT_POPUP("popup"),

    CHECK_EVENT_POPUP_SECURITY("popup_security"),

    // do nothing
    NO_ACTION("no_action");

    companion object {
        fun findByValue(ser: String): SecurityType {
            for (type in values()) {
                if (type.value == ser) {
                    return type
                }
            }
            return NO_ACTION
        }
    }
}
