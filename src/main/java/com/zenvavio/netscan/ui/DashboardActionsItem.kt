/*
 * Renders the quick actions, enabled only while a network is present and no scan is running; a
 * lookup click sets the shared showLookup flag to true.
 */
package com.zenvavio.netscan.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zenvavio.netscan.ScanUiState

@Composable
private fun DashboardActionsItem(
    state: ScanUiState,
    actions: DashboardActions,
    showLookup: MutableState<Boolean>,
) {
    QuickActions(
        connected = state.network != null && !state.scanning,
        actions = actions,
        onLookup = { showLookup.value = true },
    )
}
