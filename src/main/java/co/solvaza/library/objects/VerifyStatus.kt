/*
 * Enum of six constants, VERIFY_START through VERIFY_IGNORE, with no fields.
 */
package co.solvaza.library.objects

enum class VerifyStatus {
    VERIFY_START,
    VERIFY_LOADING,
    VERIFY_FAIL,
    VERIFY_SUCCESS,
    VERIFY_SKIP_RETRY,
    VERIFY_IGNORE;
}
