/*
 * Lays out the name dialog body: a single-line name field bound to the shared label and error
 * states, and a forget action for hosts that already have a record. Typing clears any error set by
 * the Save button, so the message lasts only until the next edit.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.zenvavio.netscan.scan.HostRow
import com.zenvavio.netscan.scan.HostState

private class NameDialogContent(
    private val label: MutableState<String>,
    private val error: MutableState<String?>,
    private val row: HostRow,
    private val onForget: () -> Unit,
    private val assigning: Boolean,
    private val tokens: Tokens,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = label.value,
                onValueChange = { label.value = it.take(80); error.value = null },
                label = { Text("Name") },
                placeholder = { Text("Device name") },
                isError = error.value != null,
                supportingText = { Text(error.value ?: if (assigning) "It will show as offline, not free." else "Saved for future scans.") },
                singleLine = true,
                colors = fieldColors(),
            )
            // The forget button appears only for known rows, and its wording depends on whether
            // the host is online right now.
            if (row.known) TextButton(onClick = onForget) {
                Text(if (row.state == HostState.Online) "Remove name and history" else "Forget this address", color = tokens.down)
            }
        }
    }
}
