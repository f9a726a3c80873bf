/*
 * Pins down helper behaviour under Robolectric. It covers ArithHelper's half-up rounding and its
 * count formatting with 万 and 亿, and DateTimeUtils' day checks and duration text. It also covers
 * FileUtils' copy, ranged read, size, validity check, bitmap save and recursive delete in a
 * temporary folder.
 */
package com.quaronia.finevideo.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun arithRoundsHalfUpAndFormatsCounts() {
        // 2 / 3 = 0.666…, which rounds half up to 0.67 at two places.
        assertEquals(0.67, ArithHelper.divide(2, 3, 2), 0.0)
        assertEquals(0.02f, ArithHelper.multiply(0.1f, 0.2f))
        assertEquals(2.5, ArithHelper.ratio(5f, 2f), 0.0)
        val chinese = ArithHelper.NumericFormatTypeEnum.CHINESE
        assertEquals("9999", ArithHelper.formatNumber(9999, chinese))
        assertEquals("1万", ArithHelper.formatNumber(10000, chinese))
        // 15500 is 1.55万, which rounds half up to 1.6万; 150,000,000 is 1.5亿; values below 10000
        // stay plain digits.
        assertEquals("1.6万", ArithHelper.formatNumber(15500, chinese))
        assertEquals("1.5亿", ArithHelper.formatNumber(150_000_000, chinese))
    }

    @Test
    fun dayChecksAndCountdownText() {
        val now = System.currentTimeMillis()
        val yesterday = now - 24 * 60 * 60 * 1000L
        assertTrue(DateTimeUtils.isToday(now))
        assertFalse(DateTimeUtils.isSameDay(yesterday))
        assertTrue(DateTimeUtils.isExpired(yesterday))
        assertFalse(DateTimeUtils.isExpired(now))
        // 299 s is 4 min 59 s; 3605 s reaches an hour, so an hours field appears; 59,999 ms
        // truncates to 59 s.
        assertEquals("04:59", DateTimeUtils.formatDuration(299))
        assertEquals("01:00:05", DateTimeUtils.formatDuration(3605))
        assertEquals(59L, DateTimeUtils.millisToSeconds(59_999))
    }

    @Test
    fun copiesReadsAndSavesFiles() {
        val src = tmp.newFile("a.bin").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        val dest = File(tmp.root, "sub/b.bin")
        dest.parentFile!!.mkdirs()
        // dest already holds one byte, so the size of 5 checked below shows that copyFile
        // overwrote it instead of appending or skipping.
        dest.writeBytes(byteArrayOf(9))
        FileUtils.copyFile(src, dest.path)
        // Offset 1 and length 3 taken from bytes 1..5 give 2, 3, 4.
        assertArrayEquals(byteArrayOf(2, 3, 4), FileUtils.readFileBytes(dest.path, 1, 3))
        assertEquals(5L, FileUtils.getFileSize(dest.path))
        assertTrue(FileUtils.isValidFile(dest.path))
        // A file that exists but is empty does not count as valid.
        assertFalse(FileUtils.isValidFile(tmp.newFile("empty").path))
        assertFalse(FileUtils.isFileExists(null))

        val png = File(tmp.root, "shot/s.png").path
        // The shot folder does not exist yet, so saveBitmap must create it.
        FileUtils.saveBitmap(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }, png)
        val back = BitmapFactory.decodeFile(png)
        assertEquals(4, back.width)
        assertEquals(Color.RED, back.getPixel(1, 1))

        // sub still contains b.bin, so this delete has to be recursive to succeed.
        assertTrue(FileUtils.deleteFile(File(tmp.root, "sub").path))
        assertFalse(FileUtils.exists(dest.path))
    }
}
