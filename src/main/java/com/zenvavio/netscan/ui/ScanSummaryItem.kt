/*
 * Wraps ScanSummary as a lazy-list item. The scan state is read on each composition, while the
 * counts map stays as it was when the object was built.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenvavio.netscan.ScanUiState
import com.zenvavio.netscan.scan.ScanFilter

private class ScanSummaryItem(
    private val state: State<ScanUiState>,
    private val counts: Map<ScanFilter, Int>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ScanSummary(state.value, counts)
    }
}
