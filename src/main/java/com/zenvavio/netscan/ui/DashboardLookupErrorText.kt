/*
 * Shows plain text as the lookup field's error message.
 */
package com.zenvavio.netscan.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun DashboardLookupErrorText(message: String) {
    Text(message)
}
