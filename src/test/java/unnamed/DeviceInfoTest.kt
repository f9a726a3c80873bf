/*
 * Checks four device helpers under Robolectric. They cover the unique id cached from the Android
 * ID, the network label derived from the active connection, a parity flag, and a manufacturer
 * check that accepts a padded name.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // The id is cached in a static field, so each test starts from null to read the setting
        // afresh.
        DeviceInfo.lastKnownAndroidId = null
    }

    /**
     * Installs a connected active network of the given type and mobile subtype on the shadow
     * connectivity service.
     */
    private fun network(type: Int, subtype: Int) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED)
        )
    }

    @Test
    fun theUniqueIdIsTheAndroidIdReadOnce() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2")
        assertEquals("a1b2", DeviceInfo.getUniqueId(app))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "other")
        // The changed setting is not seen, because the first read was cached.
        assertEquals("a1b2", DeviceInfo.getUniqueId(app))
    }

    @Test
    fun networkTypesByConnection() {
        network(ConnectivityManager.TYPE_WIFI, 0)
        assertEquals("WIFI", DeviceInfo.getNetworkType(app))
        assertTrue(DeviceInfo.isWifiConnected(app))
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE)
        // Mobile subtypes map to generations: EDGE to 2G, UMTS to 3G and LTE to 4G.
        assertEquals("2G", DeviceInfo.getNetworkType(app))
        assertFalse(DeviceInfo.isWifiConnected(app))
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS)
        assertEquals("3G", DeviceInfo.getNetworkType(app))
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE)
        assertEquals("4G", DeviceInfo.getNetworkType(app))
        network(ConnectivityManager.TYPE_BLUETOOTH, 0)
        // A Bluetooth connection is neither Wi-Fi nor mobile, so the label falls back to "UNKNOW",
        // spelled as the code returns it.
        assertEquals("UNKNOW", DeviceInfo.getNetworkType(app))
    }

    @Test
    fun theParityOfTheAppIdsLastCharacterPicksTheGroup() {
        // the app id is the package name, com.high.texiao: 'o' is odd
        assertTrue(DeviceInfo.computeParityFlag(true))
        assertFalse(DeviceInfo.computeParityFlag(false))
        assertTrue(DeviceInfo.isInternalBuild())
    }

    @Test
    fun onlyVivoDevicesNeedTheWallpaperCheck() {
        // The padded name still matches, so the check trims the manufacturer before comparing.
        ShadowBuild.setManufacturer(" vivo ")
        assertTrue(DeviceInfo.needsWallpaperCheck())
        ShadowBuild.setManufacturer("Google")
        assertFalse(DeviceInfo.needsWallpaperCheck())
    }
}
