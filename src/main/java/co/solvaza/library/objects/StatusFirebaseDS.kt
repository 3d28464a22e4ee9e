/*
 * Enum of two constants, REMOTE and LOCAL, with no fields or methods.
 */
package co.solvaza.library.objects

enum class StatusFirebaseDS {
    REMOTE,
    LOCAL;
}
