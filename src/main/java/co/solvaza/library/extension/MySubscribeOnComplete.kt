/*
 * A shared completion callback; invoking it does nothing at all.
 */
package co.solvaza.library.extension

object MySubscribeOnComplete: Function0<Unit> {
    override fun invoke() {

    }
}
