/*
 * Renders the network card and opens the Wifi detail when the card is clicked.
 */
package com.zenvavio.netscan.ui

import androidx.compose.runtime.Composable
import com.zenvavio.netscan.ScanUiState

@Composable
private fun DashboardWifiItem(state: ScanUiState, onOpenDetail: (DetailKind) -> Unit) {
    NetworkCard(state) { onOpenDetail(DetailKind.Wifi) }
}
