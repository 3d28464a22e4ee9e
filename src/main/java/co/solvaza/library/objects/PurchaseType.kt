/*
 * Declares one purchase type constant, DEFAULT, and nothing more.
 */
package co.solvaza.library.objects

enum class PurchaseType { DEFAULT }
