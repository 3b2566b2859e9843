/*
 * Bundles everything the scan screen shows into one immutable value: network and link details, the
 * scan target and its error, progress and result rows, scan status flags, and the current filter,
 * search query and edited row.
 */
package com.zenvavio.netscan

import com.zenvavio.netscan.scan.HostRow
import com.zenvavio.netscan.scan.LinkDetails
import com.zenvavio.netscan.scan.LiveStats
import com.zenvavio.netscan.scan.LocalNetwork
import com.zenvavio.netscan.scan.MobileState
import com.zenvavio.netscan.scan.ScanFilter
import com.zenvavio.netscan.scan.ScanProgress

/**
 * Every property has a default, so ScanUiState() describes the screen before any scan: no network
 * data, an empty target, no rows, the All filter and all flags false. Because it is a data class,
 * copy() can change single fields while keeping the rest.
 */
data class ScanUiState(
    val network: LocalNetwork? = null,
    val link: LinkDetails? = null,
    val mobile: MobileState? = null,
    val live: LiveStats = LiveStats(),
    val last: LastScan? = null,
    val target: String = "",
    val targetError: String? = null,
    val scannedLabel: String = "",
    val lookup: Boolean = false,
    val scanning: Boolean = false,
    val progress: ScanProgress? = null,
    val rows: List<HostRow> = emptyList(),
    val hasScanned: Boolean = false,
    val finished: Boolean = false,
    val cancelled: Boolean = false,
    val elapsedSeconds: Int? = null,
    val changes: LastScan? = null,
    val filter: ScanFilter = ScanFilter.All,
    val query: String = "",
    val editing: HostRow? = null,
) {
    /** True while a Wi-Fi or Ethernet network is known, so a scan can start. */
    val connected: Boolean get() = network != null
}
