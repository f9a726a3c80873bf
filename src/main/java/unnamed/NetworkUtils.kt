/*
 * Answers questions about the device's network using Android system services. Each check fetches a
 * service by a name from StringDecoder.decode and throws NullPointerException if the service is
 * absent. It then casts the service to ConnectivityManager, and in one check also to
 * TelephonyManager, and inspects the active NetworkInfo. Two properties need no Context: one walks
 * the local network interfaces for an address, and the other opens an HTTP connection to probe
 * reachability. All members live in the companion object.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL
import java.net.URLConnection
import kotlin.jvm.JvmStatic

/**
 * Network utils
 */
class NetworkUtils internal constructor() {

    companion object {

        var sTypeA = 1
        var sTypeB = 2
        var sTypeC = 3
        var sTypeD = 4

        /**
         * Connect timeout for the reachability probe, in milliseconds, so 3000 is three seconds;
         * no read timeout is set.
         */
        private val TIMEOUT_MS = 3000

        /**
         * @param context context
         */
        @JvmStatic fun isNetworkAvailable(context: Context): Boolean {
            // Looks the service up through applicationContext, and a missing service ends in
            // NullPointerException rather than false. The result needs an active network that
            // reports itself available, which can hold before it is connected.
            val connectivity = context.applicationContext
                    .getSystemService(StringDecoder.decode(
                            "", ""))
            if (connectivity == null) {
                throw NullPointerException(StringDecoder.decode(
                        "", ""))
            }
            val info = (connectivity as ConnectivityManager).activeNetworkInfo
            return info != null && info.isAvailable
        }

        /**
         * Check if there is a connected network
         *
         * @param context the context
         * @return true if there is connectivity, false otherwise
         */
        fun isConnected(context: Context): Boolean {
            // Uses the same lookup as isNetworkAvailable but tests isConnected, the stricter check
            // that a connection is up; no active network gives false.
            val connectivity = context.applicationContext
                    .getSystemService(StringDecoder.decode(
                            "", ""))
            if (connectivity == null) {
                throw NullPointerException(StringDecoder.decode(
                        "", ""))
            }
            val info = (connectivity as ConnectivityManager).activeNetworkInfo
            return info != null && info.isConnected
        }

        /**
         * Check if there is any connectivity
         *
         * @param context the context
         * @return true if there is connectivity, false otherwise
         */
        @JvmStatic fun isConnectedOrMobile(context: Context): Boolean {
            // Unlike the checks above, this uses the given context directly rather than its
            // applicationContext.
            val connectivity = context.getSystemService(StringDecoder.decode(
                    "", ""))
            if (connectivity == null) {
                throw NullPointerException(StringDecoder.decode(
                        "", ""))
            }
            val manager = connectivity as ConnectivityManager
            val manger2 = context.getSystemService(StringDecoder.decode(
                    "", ""))
            if (manger2 == null) {
                throw NullPointerException(StringDecoder.decode(
                        "", ""))
            }
            val telephonyManager = manger2 as TelephonyManager
            // An active network in CONNECTED state returns true at once; otherwise the answer is
            // whether the telephony network type equals 3. The second getActiveNetworkInfo call is
            // separate from the null check, so its elvis throw covers a null returned between the
            // two calls.
            return if (manager.getActiveNetworkInfo() != null
                    && (manager.getActiveNetworkInfo()
                            ?: throw NullPointerException(StringDecoder.decode(
                                    "", ""))).state == NetworkInfo.State.CONNECTED
            ) {
                true
            } else telephonyManager.getNetworkType() == 3
        }

        /**
         * True only when an active network exists and its type is TYPE_WIFI.
         */
        @JvmStatic fun isWifi(context: Context): Boolean {
            val connectivity = context.getSystemService(StringDecoder.decode(
                    "", ""))
            if (connectivity == null) {
                throw NullPointerException(StringDecoder
                        .decode("", ""))
            }
            val info = (connectivity as ConnectivityManager).activeNetworkInfo
            return (info != null
                    && info.type == ConnectivityManager.TYPE_WIFI)
        }

        /**
         * @return the local ip address without protocol
         */
        @JvmStatic val localIpAddress: String
            get() {
                // Each non-loopback address overwrites the previous one, so the result is the last
                // one met across all interfaces, IPv4 or IPv6 alike; if none is found it stays
                // empty.
                var ipAddress = ""
                try {
                    val enNetworkInterface = NetworkInterface.getNetworkInterfaces()
                    while (enNetworkInterface.hasMoreElements()) {
                        val networkInterface = enNetworkInterface.nextElement()
                        val enInetAddress = networkInterface.inetAddresses
                        while (enInetAddress.hasMoreElements()) {
                            val inetAddress = enInetAddress.nextElement()
                            if (!inetAddress.isLoopbackAddress) {
                                ipAddress = inetAddress.hostAddress.toString()
                            }
                        }
                    }
                } catch (e: SocketException) {
                    e.printStackTrace()
                }
                return ipAddress
            }

        /**
         * if device has an internet connection
         *
         * @return `true` of device has internet connection `false` otherwise.
         */
        @JvmStatic val isInternetReachable: Boolean
            get() {
                // This blocks for up to TIMEOUT_MS while connecting, so on Android it must run off
                // the main thread; the NetworkOnMainThreadException raised there is not an
                // IOException and would escape.
                var urlConnection: HttpURLConnection? = null
                var reachable = false
                try {
                    val connection: URLConnection? = URL(StringDecoder.decode(
                            "", "")).openConnection()
                    if (connection == null) {
                        throw NullPointerException(StringDecoder.decode(
                                "", ""))
                    }
                    urlConnection = connection as HttpURLConnection
                    urlConnection.connectTimeout = TIMEOUT_MS
                    // Success only means the connection opened; no response is read and the HTTP
                    // status is not checked.
                    urlConnection.connect()
                    reachable = true
                } catch (e: IOException) {
                    reachable = false
                } finally {
                    // Runs whether or not connect succeeded, and releases the connection once it
                    // has been created.
                    if (urlConnection != null) {
                        urlConnection!!.disconnect()
                    }
                }
                return reachable
            }

        fun isMobileAvailable(context: Context?): Boolean {
            // A null context gives false instead of an exception, unlike the other checks.
            if (context != null) {
                val connectivity = context.getSystemService(StringDecoder.decode(
                        "", ""))
                if (connectivity == null) {
                    throw NullPointerException(StringDecoder.decode(
                            "", ""))
                }
                val networkInfo = (connectivity as ConnectivityManager).getActiveNetworkInfo()
                if (networkInfo != null) {
                    // Only a mobile-type active network counts, so an active Wi-Fi network gives
                    // false.
                    if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        return networkInfo.isAvailable
                    }
                }
            }
            return false
        }

        @JvmStatic fun isMobile(context: Context): Boolean {
            val connectivity = context.getSystemService(StringDecoder.decode(
                    "", ""))
            if (connectivity == null) {
                throw NullPointerException(StringDecoder
                        .decode("", ""))
            }
            val info = (connectivity as ConnectivityManager).activeNetworkInfo
            return (info != null
                    && info.type == ConnectivityManager.TYPE_MOBILE)
        }

        /**
         * Checks the active network's subtype against EDGE, GPRS and CDMA without first checking
         * that its type is mobile; any other subtype, or no active network, gives false.
         */
        @JvmStatic fun isMobile2G(context: Context): Boolean {
            val connectivity = context.getSystemService(StringDecoder.decode(
                    "", ""))
            if (connectivity == null) {
                throw NullPointerException(StringDecoder
                        .decode("", ""))
            }
            val info = (connectivity as ConnectivityManager).activeNetworkInfo
            return (info != null
                    && (info.subtype == TelephonyManager.NETWORK_TYPE_EDGE || info.subtype == TelephonyManager.NETWORK_TYPE_GPRS || info.subtype == TelephonyManager.NETWORK_TYPE_CDMA))
        }
    }
}
