package com.zenvavio.netscan

// Last scan result, persisted per network.
data class LastScan(
    val time: Long,
    val target: String,
    val total: Int,
    val online: Set<String>,
    val offline: Int,
    val free: Int,
    val appeared: List<Pair<String, String?>>,
    val gone: List<Pair<String, String?>>,
    val compared: Boolean,
    val nextFree: String? = null) {
    /** True when this scan was compared with an earlier one and some host appeared or went. */
    val hasChanges: Boolean get() = compared && (appeared.isNotEmpty() || gone.isNotEmpty())
}
