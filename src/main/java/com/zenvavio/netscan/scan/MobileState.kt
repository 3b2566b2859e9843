/*
 * Pairs a list of MobileInfo entries with a canShowAll flag.
 */
package com.zenvavio.netscan.scan

data class MobileState(
    val sims: List<MobileInfo>,
    val canShowAll: Boolean,
)
