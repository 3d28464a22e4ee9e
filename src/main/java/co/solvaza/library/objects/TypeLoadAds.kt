/*
 * Enum of five constants, START through LOAD_FAIL_RETRY, with no fields.
 */
package co.solvaza.library.objects

enum class TypeLoadAds {
    START,
    LOADING,
    LOAD_FAIL,
    LOAD_SUCCESS,
    LOAD_FAIL_RETRY,
    ;
}
