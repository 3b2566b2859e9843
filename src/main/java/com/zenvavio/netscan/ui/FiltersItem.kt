/*
 * Wraps Filters as a lazy-list item and passes it the scan state, per-filter counts and view
 * model. The state is read on each composition, while the counts stay as they were captured at
 * construction.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenvavio.netscan.ScanUiState
import com.zenvavio.netscan.ScanViewModel
import com.zenvavio.netscan.scan.ScanFilter

private class FiltersItem(
    private val counts: Map<ScanFilter, Int>,
    private val vm: ScanViewModel,
    private val state: State<ScanUiState>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Filters(state.value, counts, vm)
    }
}
