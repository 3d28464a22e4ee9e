/*
 * Declares one purchase state constant, DEFAULT, and nothing more.
 */
package co.solvaza.library.objects

enum class PurchaseState { DEFAULT }
