/*
 * Reads the active network through ConnectivityManager, but only when it is Wi-Fi or Ethernet.
 * current yields the first IPv4 address, its prefix and the IPv4 default gateway, while details
 * adds IPv4 DNS servers and, on Wi-Fi, radio readings from WifiManager. A null at any required
 * step makes the whole result null; the gateway and single readings may be null on their own.
 */
package com.zenvavio.netscan.scan

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import com.zenvavio.netscan.scan.NetworkInfoKt.bandName
import com.zenvavio.netscan.scan.NetworkInfoKt.standardName
import java.net.Inet4Address

object NetworkInfo {

    fun current(context: Context): LocalNetwork? {
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return null

        // only Wi-Fi and Ethernet networks are scanned
        val network = cm.activeNetwork ?: return null
        val nc = cm.getNetworkCapabilities(network) ?: return null
        if (!nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
            !nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        ) return null

        val lp = cm.getLinkProperties(network) ?: return null
        // A dual-stack link also lists IPv6 addresses; only the first IPv4 one is kept, and a link
        // with none returns null.
        val addr = lp.linkAddresses.firstOrNull { it.address is Inet4Address } ?: return null

        // The gateway stays null when no default route has an IPv4 gateway, and the network is
        // still returned.
        val gateway = lp.routes
            .firstOrNull { it.isDefaultRoute && it.gateway is Inet4Address }
            ?.gateway?.hostAddress

        return LocalNetwork(
            ip = addr.address.hostAddress ?: return null,
            prefixLength = addr.prefixLength,
            gateway = gateway,
        )
    }

    fun details(context: Context): LinkDetails? {
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return null
        val network = cm.activeNetwork ?: return null
        val nc = cm.getNetworkCapabilities(network) ?: return null
        val isWifi = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        if (!isWifi && !nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return null

        val dns = cm.getLinkProperties(network)?.dnsServers
            .orEmpty()
            .filterIsInstance<Inet4Address>()
            .mapNotNull { it.hostAddress }

        var rssi: Int? = null
        var speed: Int? = null
        var standard: String? = null
        var band: String? = null
        var freq: Int? = null

        if (isWifi) {
            // A missing WifiManager or connection info leaves every Wi-Fi field null.
            val info = context.applicationContext.getSystemService(WifiManager::class.java)?.connectionInfo
            // Readings at or below -127, and non-positive speed or frequency, are dropped as null.
            rssi = info?.rssi?.takeIf { it > -127 }
            speed = info?.linkSpeed?.takeIf { it > 0 } // Mbps
            freq = info?.frequency?.takeIf { it > 0 }  // MHz
            band = freq?.let(::bandName)
            // wifiStandard exists only from API 30, so older devices leave standard null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                standard = info?.wifiStandard?.let(::standardName)
            }
        }

        return LinkDetails(
            kind = if (isWifi) "Wi-Fi" else "Ethernet",
            dns = dns,
            signalDbm = rssi,
            linkMbps = speed,
            standard = standard,
            band = band,
            frequencyMhz = freq,
        )
    }
}
