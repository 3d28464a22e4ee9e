package co.solvaza.library.managers

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.atomic.AtomicInteger
import unnamed.HasViewUUID

/**
 * App-wide event bus. Each subscriber (activity, fragment, service, view model) keeps its
 * subscriptions under its own id in tracking, and unRegister disposes them.
 */
object RxBus {
    private val uuid = AtomicInteger(0)

    val tracking: MutableMap<Int, CompositeDisposable> = HashMap()

    val publisher: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun getNewUUID(): Int = uuid.incrementAndGet()

    fun post(event: Any) {
        publisher.onNext(event)
    }

    fun unRegister(owner: HasViewUUID) {
        tracking.remove(owner.viewUUID)?.dispose()
    }
}
