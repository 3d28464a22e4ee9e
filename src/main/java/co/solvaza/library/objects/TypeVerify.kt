/*
 * Enum of two constants, VERIFY_BY_TOKEN and VERIFY_BY_API, carrying no data.
 */
package co.solvaza.library.objects

enum class TypeVerify {
    VERIFY_BY_TOKEN,
    VERIFY_BY_API;
}
