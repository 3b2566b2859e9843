/*
 * The stand-in device the app runs on here, made of Robolectric's shadows: a Wi-Fi link whose address,
 * gateway and DNS server lie on loopback, and one ready SIM. The link is read from the system properties
 * netscan.ip, netscan.prefix, netscan.gateway and netscan.dns, with loopback defaults, so a scan of the
 * "local network" reaches only this machine. Once for each test's Application it also does the part of a
 * process start that Robolectric skips: it creates the content providers that the app's manifest declares.
 */
package com.zenvavio.netscan

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.RouteInfo
import android.net.wifi.WifiManager
import android.telephony.CellSignalStrengthCdma
import android.telephony.CellSignalStrengthGsm
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthNr
import android.telephony.CellSignalStrengthTdscdma
import android.telephony.CellSignalStrengthWcdma
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import androidx.lifecycle.ViewModelProvider
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

object StandInDevice {
    val ip: String get() = System.getProperty("netscan.ip", "127.0.0.1")
    val prefix: Int get() = System.getProperty("netscan.prefix", "29").toInt()
    val gateway: String get() = System.getProperty("netscan.gateway", "127.0.0.2")
    val dns: String get() = System.getProperty("netscan.dns", "127.0.0.2")

    private var started: Context? = null

    private fun drop(type: Class<*>, field: String) = type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)

    /** Sets up the Wi-Fi link and the SIM; with [wifi] false the device has no Wi-Fi or Ethernet link. */
    fun install(wifi: Boolean = true) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (started !== context) {
            started = context
            // The view-model factory, androidx.startup and WorkManager keep the first Application of this JVM
            // in statics; dropped, so they run on this test's device and preferences, as in the app's one process.
            drop(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance")
            drop(AppInitializer::class.java, "sInstance")
            drop(WorkManagerImpl::class.java, "sDefaultInstance")
            drop(WorkManagerImpl::class.java, "sDelegatedInstance")
            val app = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
            @Suppress("UNCHECKED_CAST")
            app.providers.orEmpty().forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
        }
        val cm = context.getSystemService(ConnectivityManager::class.java)
        if (wifi) {
            shadowOf(cm).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
                )
            )
            val network = cm.activeNetwork!!
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(network, caps)
            val link = LinkProperties()
            link.addLinkAddress(LinkAddress(InetAddress.getByName(ip), prefix))
            link.addRoute(RouteInfo(IpPrefix("0.0.0.0/0"), InetAddress.getByName(gateway)))
            link.addDnsServer(InetAddress.getByName(dns))
            shadowOf(cm).setLinkProperties(network, link)

            val info = ShadowWifiInfo.newInstance()
            shadowOf(info).setRssi(-58)
            shadowOf(info).setLinkSpeed(866)
            shadowOf(info).setFrequency(5180)
            info.setWifiStandard(6)
            shadowOf(context.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        } else {
            shadowOf(cm).setActiveNetworkInfo(null)
        }

        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val tm = context.getSystemService(TelephonyManager::class.java)
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY)
        shadowOf(tm).setNetworkOperatorName("Loopback Mobile")
        shadowOf(tm).setSignalStrength(
            SignalStrength(
                CellSignalStrengthCdma(), CellSignalStrengthGsm(), CellSignalStrengthWcdma(),
                CellSignalStrengthTdscdma(), CellSignalStrengthLte(-75, -95, -10, 150, 15, 1), CellSignalStrengthNr()
            )
        )
    }
}
