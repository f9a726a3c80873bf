package unnamed

/** An event on the app's bus: a code and its data. */
data class EventMessage<out T>(val code: Int, val data: T? = null)

typealias AppEvent<T> = EventMessage<T>
typealias BusMessage<T> = EventMessage<T>
