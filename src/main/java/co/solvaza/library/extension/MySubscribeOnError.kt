/*
 * A shared error callback that ignores the Throwable it receives.
 */
package co.solvaza.library.extension

object MySubscribeOnError : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {

    }
}
