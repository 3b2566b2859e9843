/*
 * Shows the lazy-list placeholder text when no rows are listed, choosing the message from the
 * current scan state.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp
import com.zenvavio.netscan.ScanUiState

private class EmptyResultsText(
    private val tokens: Tokens,
    private val state: State<ScanUiState>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The waiting message appears only while a scan is running and has no rows yet. Any other
        // case, such as a finished scan with no rows, reads Nothing matches.
        Text(
            if (state.value.rows.isEmpty() && state.value.scanning) "Waiting for the first results…" else "Nothing matches.",
            color = tokens.muted,
            fontSize = 14.sp,
        )
    }
}
