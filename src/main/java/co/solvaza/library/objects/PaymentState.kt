/*
 * Declares one payment state constant, DEFAULT, and nothing more.
 */
package co.solvaza.library.objects

enum class PaymentState { DEFAULT }
