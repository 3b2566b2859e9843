/*
 * Builds a snapshot of cellular state. It yields one MobileInfo per active SIM subscription when
 * phone-state permission and subscription data are available, and otherwise a single aggregate
 * entry from the default TelephonyManager. read() checks for telephony and for a cellular active
 * network, then calls describe() for each entry. describe() picks a cell through strongestCell()
 * and labels it with generation().
 */
package com.zenvavio.netscan.scan

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellSignalStrength
import android.telephony.CellSignalStrengthGsm
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthNr
import android.telephony.SignalStrength
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

object Mobile {

    /**
     * NR is tested only on Q and later, since that class exists from then. Any type other than NR,
     * LTE or GSM, such as WCDMA or CDMA, is reported as 3G.
     */
    private fun generation(strength: CellSignalStrength): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && strength is CellSignalStrengthNr) {
            return "5G"
        }
        return when (strength) {
            is CellSignalStrengthLte -> "4G"
            is CellSignalStrengthGsm -> "2G"
            else -> "3G"
        }
    }

    /**
     * Prefers an NR cell, then LTE, then the last entry. It returns null below Q or when the list
     * is empty.
     */
    private fun strongestCell(signalStrength: SignalStrength): CellSignalStrength? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        val cells = signalStrength.cellSignalStrengths
        return cells.firstOrNull { it is CellSignalStrengthNr }
            ?: cells.firstOrNull { it is CellSignalStrengthLte }
            ?: cells.lastOrNull()
    }

    private fun describe(
        manager: TelephonyManager,
        slot: Int?,
        isDataSub: Boolean,
        anyActiveIsCellular: Boolean,
        subCarrier: String?,
    ): MobileInfo {
        val simReady = manager.simState == TelephonyManager.SIM_STATE_READY
        if (!simReady) {
            // Without a ready SIM, the entry keeps only slot and isDataSub and fills the rest with
            // false, null and -1.
            return MobileInfo(slot, false, null, null, -1, null, false, isDataSub, false)
        }

        // signalStrength exists from P. A SecurityException counts as no reading, which leaves
        // cell and rssiDbm null and the level at -1.
        val signal = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) manager.signalStrength else null
        } catch (_: SecurityException) {
            null
        }
        val cell = signal?.let { strongestCell(it) }
        // The network operator name wins. The subscription's carrier name is used only when the
        // operator name is blank, and the result is null when both are blank.
        val carrier = manager.networkOperatorName.takeUnless { it.isBlank() } ?: subCarrier?.takeUnless { it.isBlank() }
        // Only a negative value other than UNAVAILABLE counts as dBm; zero or positive readings
        // give null.
        val rssiDbm = cell?.dbm?.takeIf { it < 0 && it != CellInfo.UNAVAILABLE }
        val roaming = manager.isNetworkRoaming
        // Data is on this entry when the active network is cellular and this is the default data
        // subscription, or the single aggregate entry without a slot.
        val hasData = anyActiveIsCellular && (isDataSub || slot == null)
        return MobileInfo(slot, true, carrier, cell?.let { generation(it) }, signal?.level ?: -1, rssiDbm, roaming, isDataSub, hasData)
    }

    fun read(context: Context): MobileState? {
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) return null
        val tm = context.getSystemService(TelephonyManager::class.java) ?: return null
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val active = connectivity?.activeNetwork?.let { connectivity.getNetworkCapabilities(it) }
        val anyActiveIsCellular = active?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

        val phoneState = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED

        if (phoneState) {
            val subs: List<SubscriptionInfo> = try {
                val subManager = context.getSystemService(SubscriptionManager::class.java)
                subManager?.activeSubscriptionInfoList.orEmpty()
            } catch (_: SecurityException) {
                emptyList()
            }
            if (subs.isNotEmpty()) {
                val dataSub = SubscriptionManager.getDefaultDataSubscriptionId()
                // Entries are ordered by SIM slot and numbered from 1, so index 0 becomes 1. Each
                // entry is read through a TelephonyManager bound to its subscription id.
                return MobileState(
                    sims = subs.sortedBy { it.simSlotIndex }.map { sub ->
                        describe(
                            tm.createForSubscriptionId(sub.subscriptionId),
                            sub.simSlotIndex + 1,
                            sub.subscriptionId == dataSub,
                            anyActiveIsCellular,
                            sub.carrierName?.toString(),
                        )
                    },
                    canShowAll = false,
                )
            }
        }

        // Fallback: no subscription info (no permission or none active) — single aggregate.
        val modems = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            tm.activeModemCount
        } else {
            @Suppress("DEPRECATION") tm.phoneCount
        }
        // The aggregate entry has no slot, so it carries data whenever the active network is
        // cellular. canShowAll is true only without READ_PHONE_STATE and with more than one modem,
        // for example two modems.
        return MobileState(
            sims = listOf(describe(tm, null, false, anyActiveIsCellular, null)),
            canShowAll = !phoneState && modems > 1,
        )
    }
}
