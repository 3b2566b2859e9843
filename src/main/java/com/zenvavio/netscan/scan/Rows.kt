/*
 * Turns scan results and cached records into display rows, then counts, filters, diffs and formats
 * them. buildRows fixes each address's state and name; countRows, filterRows and nextFree all work
 * from those three states.
 */
package com.zenvavio.netscan.scan

fun buildRows(
    hosts: List<String>,
    online: Map<String, Device>,
    known: Map<String, Known>,
    selfIp: String?,
    gateway: String?,
    listAll: Boolean,
): List<HostRow> {
    // With listAll the whole host list is used in its given order, so unanswered addresses
    // appear; otherwise only online addresses are listed, ordered by unsigned value so that
    // addresses with the sign bit set sort after lower ones.
    val ips = if (listAll) {
        hosts
    } else {
        online.keys.sortedBy { Ipv4.toInt(it).toUInt() }
    }
    return ips.map { ip ->
        val dev = online[ip]
        val rec = known[ip]
        val isGw = ip == gateway
        val isMe = ip == selfIp
        // The gateway counts as Online even without a live device; an address never cached becomes
        // Free unless it is this device, which otherwise shows as Offline.
        val state = when {
            dev != null || isGw -> HostState.Online
            rec == null && !isMe -> HostState.Free
            else -> HostState.Offline
        }
        // The name prefers the user label, then the live name, then the cached last name; isNew is
        // never set for the gateway or this device.
        HostRow(
            ip = ip,
            state = state,
            name = rec?.label ?: dev?.name ?: rec?.lastName,
            detail = dev?.detail,
            label = rec?.label,
            ports = dev?.openPorts.orEmpty(),
            lastSeen = rec?.lastSeen ?: 0,
            known = rec != null,
            isSelf = isMe,
            isGateway = isGw,
            isNew = dev?.isNew == true && !isGw && !isMe,
        )
    }
}

fun countRows(rows: List<HostRow>): Map<ScanFilter, Int> = mapOf(
    ScanFilter.All to rows.size,
    ScanFilter.Online to rows.count { it.state == HostState.Online },
    ScanFilter.Offline to rows.count { it.state == HostState.Offline },
    ScanFilter.Free to rows.count { it.state == HostState.Free },
)

fun diffScans(
    previousOnline: Set<String>,
    nowOnline: Set<String>,
): Pair<List<String>, List<String>> {
    val appeared = (nowOnline - previousOnline).sortedBy { Ipv4.toInt(it).toUInt() }
    val disappeared = (previousOnline - nowOnline).sortedBy { Ipv4.toInt(it).toUInt() }
    return appeared to disappeared
}

fun filterRows(rows: List<HostRow>, filter: ScanFilter, query: String): List<HostRow> {
    val q = query.trim().lowercase()
    return rows.filter { row ->
        val matchesFilter = when (filter) {
            ScanFilter.All -> true
            ScanFilter.Online -> row.state == HostState.Online
            ScanFilter.Offline -> row.state == HostState.Offline
            ScanFilter.Free -> row.state == HostState.Free
        }
        // The query is trimmed and lowercased; a blank query keeps every row that passes the state
        // filter.
        matchesFilter && (q.isEmpty() || row.ip.contains(q) || row.name?.lowercase()?.contains(q) == true)
    }
}

fun nextFree(rows: List<HostRow>): HostRow? = rows.firstOrNull { it.state == HostState.Free }

fun timeAgo(time: Long, now: Long): String {
    // Example: a gap of 5,400,000 ms gives 5400 s, which truncates to "1 h ago"; times in the
    // future clamp to "just now".
    var delta = (now - time) / 1000
    if (delta < 0) delta = 0
    return when {
        delta < 60 -> "just now"
        delta < 3600 -> "${delta / 60} min ago"
        delta < 86400 -> "${delta / 3600} h ago"
        else -> "${delta / 86400} d ago"
    }
}
