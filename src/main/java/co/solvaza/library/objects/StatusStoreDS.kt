/*
 * Enum of three constants, SUCCESS, EMPTY and FAIL, carrying no data.
 */
package co.solvaza.library.objects

enum class StatusStoreDS {
    SUCCESS,
    EMPTY,
    FAIL;
}
