/*
 * Checks the network classifiers against a shadow connectivity service, reached through a wrapped
 * context. NetworkChecker, NetworkHelper and NetworkUtils are asked about 2G, mobile, Wi-Fi and
 * connection state.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetworkUtilsTest {
    private val connectivity =
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The service names are hidden strings: this context answers them with the connectivity service. */
    private val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
        // Returning itself sends calls made on the application context back to the overridden
        // getSystemService.
        override fun getApplicationContext(): Context = this
        override fun getSystemService(name: String): Any? =
            if (name == StringDecoder.decode("", "")) connectivity else super.getSystemService(name)
    }

    /**
     * Sets the connected active network, with the given type and subtype, that every helper reads.
     */
    private fun network(type: Int, subtype: Int) = shadowOf(connectivity).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED)
    )

    @Test
    fun edgeGprsAndCdmaAreTheSecondGeneration() {
        // EDGE, GPRS and CDMA all count as 2G mobile, while LTE does not.
        for (subtype in listOf(TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_CDMA)) {
            network(ConnectivityManager.TYPE_MOBILE, subtype)
            assertTrue(NetworkChecker.isMobile2G(context))
            assertTrue(NetworkUtils.isMobile(context))
        }
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE)
        assertFalse(NetworkHelper.isMobile2G(context))
        network(ConnectivityManager.TYPE_WIFI, 0)
        assertTrue(NetworkUtils.isWifi(context))
        assertFalse(NetworkUtils.isMobile(context))
        assertTrue(NetworkUtils.isConnected(context))
    }

    @Test(expected = NullPointerException::class)
    fun anUnknownServiceNameFailsLoudly() {
        // Called with the plain application rather than the wrapper, the check throws
        // NullPointerException.
        NetworkUtils.isMobile2G(RuntimeEnvironment.getApplication())
    }
}
