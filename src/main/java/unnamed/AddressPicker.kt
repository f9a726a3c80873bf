package unnamed

import android.app.Activity
import android.app.AlertDialog
import com.quaronia.finevideo.mvp.model.CityModel
import com.quaronia.finevideo.mvp.model.DistrictModel
import com.quaronia.finevideo.mvp.model.ProvinceModel
import org.json.JSONArray

/**
 * The profile editor's address picker: a list of the provinces, then of the picked province's cities,
 * then of the city's districts (a city without districts ends the pick there, with no district).
 * The regions are the asset regions.json: [[province, [[city, [district, ...]], ...]], ...].
 */
class AddressPicker(
    private val activity: Activity,
    private val onPicked: (ProvinceModel?, CityModel?, DistrictModel?) -> Unit,
) {
    fun show() {
        val provinces = JSONArray(activity.assets.open("regions.json").bufferedReader().use { it.readText() })
        pick(provinces) { province ->
            val cities = province.getJSONArray(1)
            pick(cities) { city ->
                val districts = city.getJSONArray(1)
                val picked = { district: String? ->
                    onPicked(ProvinceModel(province.getString(0)), CityModel(city.getString(0)), district?.let { DistrictModel(it) })
                }
                if (districts.length() == 0) {
                    picked(null)
                } else {
                    AlertDialog.Builder(activity)
                        .setItems(Array(districts.length()) { districts.getString(it) }) { _, which -> picked(districts.getString(which)) }
                        .show()
                }
            }
        }
    }

    /** Lists the names of [regions] ([name, children] each) and hands on the one picked. */
    private fun pick(regions: JSONArray, then: (JSONArray) -> Unit) {
        AlertDialog.Builder(activity)
            .setItems(Array(regions.length()) { regions.getJSONArray(it).getString(0) }) { _, which ->
                then(regions.getJSONArray(which))
            }
            .show()
    }
}
