/*
 * Checks four helpers against library types: a subtitle that shifts a source subtitle's event
 * times, and a queue that hands a finished task to waiting callbacks. The other two are a builder
 * of JVM class names from package and class parts, and an image task record filled from display
 * options.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.Subtitle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.ViewScaleType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CopiedLibraryRulesTest {
    /**
     * Source events fall at 10 and 20. Each cue's text is the time it was asked for, so the test
     * can see which time reached the source.
     */
    private val source = object : Subtitle {
        val times = longArrayOf(10, 20)

        // indexOfFirst gives -1 when no event is later, and that is mapped to C.INDEX_UNSET.
        override fun getNextEventTimeIndex(timeUs: Long) = times.indexOfFirst { it > timeUs }.takeIf { it >= 0 } ?: C.INDEX_UNSET

        override fun getEventTimeCount() = times.size

        override fun getEventTime(index: Int) = times[index]

        override fun getCues(timeUs: Long) = listOf(Cue.Builder().setText("$timeUs").build())
    }

    private val subtitle = object : OffsetSubtitle() {
        override fun release() {}
    }

    @Test
    fun anOffsetSubtitleShiftsItsSourcesTimesByTheOffsetOrByItsStartTime() {
        // With offset 100, event 10 becomes 110. Time 115 maps to source time 15, whose next event
        // is index 1 (20), and time 150 reaches the source as 50.
        subtitle.setSourceWithOffset(1_000, source, 100)
        assertEquals(110, subtitle.getEventTime(0))
        assertEquals(1, subtitle.getNextEventTimeIndex(115))
        assertEquals("50", subtitle.getCues(150)[0].text.toString())
        assertEquals(1_000, subtitle.timeUs)

        // A Long.MAX_VALUE offset makes the subtitle use its start time of 1000 instead, so event
        // 20 becomes 1020.
        subtitle.setSourceWithOffset(1_000, source, Long.MAX_VALUE)
        assertEquals(1_020, subtitle.getEventTime(1))
    }

    @Test
    fun theCompletionQueueHandsTheTaskToEachCallbackOnceInOrderWithThoseAddedWhileDraining() {
        val queue = TaskCompletionQueue<String>()
        val heard = mutableListOf<String>()
        fun callback(name: String, then: () -> Unit = {}) = object : CancellableTask<String> {
            override fun cancel() {}

            override fun addOnCompleteListener(task: Task<String>) {
                heard += name + ":" + task.result
                then()
            }
        }
        val task = Tasks.forResult("done")
        // Callback a enqueues c while the queue is draining, and c still runs in the same drain,
        // after b.
        queue.enqueue(callback("a") { queue.enqueue(callback("c")) })
        queue.enqueue(callback("b"))
        queue.drainCallbacks(task)
        // The second drain finds the queue empty, so no callback hears the task twice.
        queue.drainCallbacks(task)
        assertEquals(listOf("a:done", "b:done", "c:done"), heard)
    }

    @Test
    fun aClassesJvmNameJoinsNestedClassesWithDollarsAfterItsPackage() {
        assertEquals("a.b.Outer\$Inner", ClassIdNames.toJvmName(ClassIdentifier(QualifiedName("a.b"), QualifiedName("Outer.Inner"))))
        assertEquals("Outer\$Inner", ClassIdNames.toJvmName(ClassIdentifier(QualifiedName(""), QualifiedName("Outer.Inner"))))
    }

    @Test
    fun imageTaskInfoTakesTheDisplayOptionsAndACopyOfTheirDecodingOptions() {
        val decoding = BitmapFactory.Options().apply {
            inSampleSize = 4
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        val options = DisplayImageOptions.Builder().decodingOptions(decoding).imageScaleType(ImageScaleType.EXACTLY)
            .considerExifParams(true).extraForDownloader("extra").build()
        val info = ImageTaskInfo("uri", "key", "target", null, ViewScaleType.CROP, null, options)

        assertEquals(ImageScaleType.EXACTLY, info.imageScaleType)
        assertTrue(info.isConsiderExifParams)
        assertEquals("extra", info.extraForDownloader)
        // The decoding options are copied rather than shared, yet the copy keeps their sample size
        // and preferred config.
        assertNotSame(decoding, info.decodingOptions)
        assertEquals(4, info.decodingOptions.inSampleSize)
        assertEquals(Bitmap.Config.RGB_565, info.decodingOptions.inPreferredConfig)
    }
}
