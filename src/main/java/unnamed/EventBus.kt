package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The app's event bus (Rx): what is posted goes to every current subscriber of its type. */
object EventBus {
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun getDefault(): EventBus = this

    fun getInstance(): EventBus = this

    fun post(event: EventMessage<Any?>) = bus.onNext(event)

    fun <T> toObservable(type: Class<T>): Observable<T> = bus.ofType(type)
}

typealias MessageBus = EventBus
typealias AppEventBus = EventBus
typealias RxBus = EventBus
typealias EventHub = EventBus
