/*
 * Immutable record of one mobile connection's status; slot, operator, generation and dbm are
 * nullable.
 */
package com.zenvavio.netscan.scan

data class MobileInfo(
    val slot: Int?,
    val simReady: Boolean,
    val operator: String?,
    val generation: String?,
    val level: Int,
    val dbm: Int?,
    val roaming: Boolean,
    val isData: Boolean,
    val inUse: Boolean,
)
