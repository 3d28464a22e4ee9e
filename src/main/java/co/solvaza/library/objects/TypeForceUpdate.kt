/*
 * Enum of three constants, LIKE, FROM_TO and TO, carrying no data.
 */
package co.solvaza.library.objects

enum class TypeForceUpdate {
    LIKE,
    FROM_TO,
    TO;
}
