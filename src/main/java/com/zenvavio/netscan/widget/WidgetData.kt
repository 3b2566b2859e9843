/*
 * Immutable snapshot of the current link, the ready SIMs and the latest stored scan, built by read
 * and turned into display values by its derived members. They all use the captured now, so the age
 * shown stays fixed however late the snapshot is rendered.
 */
package com.zenvavio.netscan.widget

import android.content.Context
import com.zenvavio.netscan.KnownStore
import com.zenvavio.netscan.LastScan
import com.zenvavio.netscan.scan.LinkDetails
import com.zenvavio.netscan.scan.LocalNetwork
import com.zenvavio.netscan.scan.Mobile
import com.zenvavio.netscan.scan.MobileInfo
import com.zenvavio.netscan.scan.NetworkInfo
import com.zenvavio.netscan.scan.levelLabel
import com.zenvavio.netscan.scan.timeAgo
import com.zenvavio.netscan.scan.NetworkInfoKt.wifiLevel

/**
 * Nguồn dữ liệu thuần (không Glance composable) cho widget, đọc ở [NetScanWidget.provideGlance].
 * Thiếu thông tin thì trường tương ứng là null/rỗng.
 */
data class WidgetData(
    val link: LinkDetails?,
    val sims: List<MobileInfo>, // chỉ các SIM sẵn sàng
    val last: LastScan?,        // lần quét gần nhất từ KnownStore
    val now: Long = System.currentTimeMillis(),
) {
    /**
     * This is null when no scan is stored. For usedPercent, 3 online plus 2 offline out of 10
     * gives 50, and integer division truncates, so 1 of 3 gives 33.
     */
    val scannedAgo: String? get() = last?.let { timeAgo(it.time, now) }

    /** % (online + offline) trên tổng từ lần quét gần nhất, hoặc null khi tổng bằng 0. */
    val usedPercent: Int?
        get() = last?.takeIf { it.total > 0 }?.let { (it.online.size + it.offline) * 100 / it.total }

    /** Các dòng tín hiệu: dòng Wi-Fi (hoặc loại liên kết) + mỗi SIM một dòng, SIM data xếp trên. Rỗng khi không có. */
    fun signalLines(): List<SignalLine> = buildList {
        // The elvis fallback runs only when no dBm is known, because add returns a non-null
        // Boolean. With no link at all, no first line is added.
        link?.signalDbm?.let { add(SignalLine(wifiLevel(it), "Wi-Fi", "$it dBm")) }
            ?: link?.let { add(SignalLine(-1, it.kind, "")) }   // không có dBm: chỉ hiện loại liên kết
        // True sorts first and the sort is stable, so data SIMs lead and the others keep their
        // reported order.
        sims.sortedByDescending { it.isData }.forEach { s ->
            val label = listOfNotNull(s.operator ?: "SIM", s.generation).joinToString(" ")
            // A missing operator becomes "SIM" and a null generation is dropped. Without dBm, the
            // level's text label is shown.
            val value = s.dbm?.let { "$it dBm" } ?: levelLabel(s.level)
            add(SignalLine(s.level, label, value))
        }
    }

    companion object {
        /** Đọc trạng thái mạng, SIM và lần quét gần nhất của mạng hiện tại. */
        fun read(context: Context): WidgetData {
            // With no current network, last stays null. A null Mobile.read result gives an empty
            // SIM list.
            val net: LocalNetwork? = NetworkInfo.current(context)
            val store = KnownStore(context.getSharedPreferences("netscan", Context.MODE_PRIVATE))
            return WidgetData(
                link = NetworkInfo.details(context),
                sims = (Mobile.read(context)?.sims ?: emptyList()).filter { it.simReady },
                last = net?.let { store.loadLatest(it.id) },
            )
        }
    }
}
