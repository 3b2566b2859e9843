/*
 * Shows address usage for the scan state's last value alone.
 */
package com.zenvavio.netscan.ui

import androidx.compose.runtime.Composable
import com.zenvavio.netscan.ScanUiState

@Composable
private fun DashboardAddressItem(state: ScanUiState) {
    AddressUsage(state.last)
}
