/*
 * Drives AddressPicker's chain of list dialogs by clicking items by their text. It checks the
 * province, city and district names passed to the callback, including a null district when the
 * chosen city has none.
 */
package unnamed

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AddressPickerTest {
    private var picked: List<String?>? = null

    private fun open() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AddressPicker(activity) { p, c, d -> picked = listOf(p?.name, c?.name, d?.name) }.show()
    }

    private fun pick(name: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val items = dialog.listView.adapter
        // Finds the position whose item text equals name; first throws if no item matches, which
        // fails the test.
        shadowOf(dialog).clickOnItem((0 until items.count).first { items.getItem(it).toString() == name })
    }

    @Test
    fun aProvinceACityAndADistrictArePicked() {
        open()
        pick("北京市")
        pick("市辖区")
        pick("朝阳区")
        assertEquals(listOf("北京市", "市辖区", "朝阳区"), picked)
    }

    @Test
    fun aCityWithoutDistrictsEndsThePick() {
        open()
        pick("香港特别行政区")
        pick("中西區")
        assertEquals(listOf("香港特别行政区", "中西區", null), picked)
    }
}
