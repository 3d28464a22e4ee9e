/*
 * Lists five remote config status values, from START to LOAD_FAIL.
 */
package co.solvaza.library.managers

enum class RemoteConfigStatus { START, LOADING, LOAD_SUCCESS, LOAD_DEFAULT, LOAD_FAIL }
