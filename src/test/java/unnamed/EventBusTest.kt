package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    @Test
    fun everyBusNameIsOneBusDeliveringByType() {
        val messages = EventBus.getDefault().toObservable(EventMessage::class.java).test()
        val events = RxBus.getInstance().toObservable(ContainerEvent::class.java).test()
        MessageBus.getInstance().post(EventMessage(10034, ContainerEvent(2, 1, "c9")))
        AppEventBus.getDefault().post(AppEvent<Any?>(10002))
        hw3.VX4a().wWP(BusMessage<Any>(10010))
        EventHub.getInstance().post(ContainerEvent(14, 0, null))
        assertEquals(listOf(10034, 10002, 10010), messages.values().map { it.code })
        assertEquals(ContainerEvent(2, 1, "c9"), messages.values()[0].data)
        assertEquals(listOf(14), events.values().map { it.type() })
        messages.dispose()
        EventBus.post(EventMessage<Any>(1))
        assertEquals(3, messages.values().size)
    }
}
