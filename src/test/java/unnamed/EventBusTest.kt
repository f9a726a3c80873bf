/*
 * Checks that the bus names all post to one bus: a subscriber to EventMessage on one bus hears, in
 * order, what is posted through the others.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    @Test
    fun everyBusNameIsOneBusAndADisposedSubscriberHearsNoMore() {
        val messages = RxBus.getDefault().toObservable(EventMessage::class.java).test()
        MessageBus.getInstance().post(EventMessage(10034, ContainerEvent(2, 1, "c9")))
        AppEventBus.getDefault().post(AppEvent<Any?>(10002))
        EventHub.getInstance().post(EventMessage(20019, null))
        assertEquals(listOf(10034, 10002, 20019), messages.values().map { it.code })
        assertEquals(ContainerEvent(2, 1, "c9"), messages.values()[0].data)
        // After dispose, a post through RxBus reaches no one, so the count stays at three.
        messages.dispose()
        RxBus.getInstance().post(EventMessage<Any>(1))
        assertEquals(3, messages.values().size)
    }
}
