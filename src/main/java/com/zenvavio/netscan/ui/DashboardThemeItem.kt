/*
 * Builds the dashboard title row, pairing the header with a theme switch that reports taps through
 * onToggleTheme.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
private fun DashboardThemeItem(
    dark: Boolean,
    onToggleTheme: () -> Unit,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 lets the header column take all the width ThemeToggle leaves, which pushes the
        // toggle to the row's right end.
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            Header("Dashboard")
        }
        ThemeToggle(dark, onToggleTheme)
    }
}
