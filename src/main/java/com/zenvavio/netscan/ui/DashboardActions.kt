/*
 * Groups four callbacks, one taking a String, into a single object passed around as a unit.
 */
package com.zenvavio.netscan.ui

class DashboardActions(
    val onScan: () -> Unit,
    val onFindFree: () -> Unit,
    val onLookup: (String) -> Unit,
    val onRange: () -> Unit
)
