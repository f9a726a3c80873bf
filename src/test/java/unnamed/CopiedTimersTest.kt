/*
 * Drives two main-thread timers by advancing the main looper's clock. The first counts down 1000
 * ms in 400 ms steps and starts over a set number of times. The second is a deferred result that
 * gives a timeout answer when no real result arrives within its delay.
 */
package unnamed

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CopiedTimersTest {
    /**
     * Each countdown lasts 1000 ms with a step every 400 ms, and count is how many countdowns run.
     */
    private class CountingTimer(count: Int) : LimitedCountTimer(1000, 400, count) {
        val remaining = mutableListOf<Int>()
        val steps = mutableListOf<Long>()
        var finished = 0

        override fun onCountRemaining(remaining: Int) {
            this.remaining += remaining
        }

        override fun onStep(millis: Long) {
            steps += millis
        }

        override fun onFinished() {
            super.onFinished()
            finished++
        }
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun aCountedTimerStartsOverAfterEachCountdownUntilItsCountIsUsedUp() {
        val timer = CountingTimer(3)
        timer.begin()
        idle(999)
        // Steps report the time left: 600 ms after 400 ms and 200 ms after 800 ms. No count is
        // reported before the full 1000 ms.
        assertEquals(listOf(600L, 200L), timer.steps)
        assertEquals(emptyList<Int>(), timer.remaining)
        idle(1)
        assertEquals(listOf(2), timer.remaining)
        idle(10_000)
        // Three countdowns report remaining counts 2, 1 and 0, then the timer finishes once and
        // stops running.
        assertEquals(listOf(2, 1, 0), timer.remaining)
        assertEquals(1, timer.finished)
        assertFalse(timer.mRunning)
    }

    @Test
    fun haltPausesTheCountdownAndBeginGoesOnFromThere() {
        val timer = CountingTimer(1)
        timer.begin()
        idle(600)
        // Halted at 600 ms, the timer has 400 ms left. After begin, the countdown therefore ends
        // 400 ms later, not 1000.
        timer.halt()
        idle(5_000)
        assertEquals(emptyList<Int>(), timer.remaining)
        timer.begin()
        idle(399)
        assertEquals(emptyList<Int>(), timer.remaining)
        idle(1)
        assertEquals(listOf(0), timer.remaining)
        assertEquals(1, timer.finished)
    }

    @Test
    fun anEndlessTimerKeepsCounting() {
        val timer = CountingTimer(LimitedCountTimer.INFINITE_COUNT)
        timer.begin()
        idle(3_000)
        // With an infinite count, each countdown reports INFINITE_COUNT as remaining and the timer
        // never finishes.
        assertEquals(List(3) { LimitedCountTimer.INFINITE_COUNT }, timer.remaining)
        assertTrue(timer.mRunning)
        assertEquals(0, timer.finished)
    }

    @Test
    fun aResultInTimeCancelsTheTimeoutAnswer() {
        val heard = mutableListOf<String>()
        var after = 0
        val deferred = DeferredResult<String>({ heard += it }, 500, "timeout")
        deferred.setAfterResult { after++ }
        // A result before the 500 ms delay is passed on, and neither the timeout answer nor the
        // after task follows.
        deferred.onResult("ok")
        idle(1_000)
        assertEquals(listOf("ok"), heard)
        assertEquals(0, after)
    }

    @Test
    fun withoutAResultInTimeTheTimeoutAnswerComesThenTheAfterTask() {
        val heard = mutableListOf<String>()
        var after = 0
        DeferredResult<String>({ heard += it }, 500, "timeout").setAfterResult { after++ }
        idle(499)
        assertEquals(emptyList<String>(), heard)
        idle(1)
        assertEquals(listOf("timeout"), heard)
        assertEquals(1, after)
    }
}
