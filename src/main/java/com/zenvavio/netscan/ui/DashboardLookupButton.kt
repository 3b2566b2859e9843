/*
 * Shows a primary button labelled "Look up" that calls submit on each press.
 */
package com.zenvavio.netscan.ui

import androidx.compose.runtime.Composable

@Composable
private fun DashboardLookupButton(submit: () -> Unit) {
    PrimaryButton("Look up", { submit() })
}
