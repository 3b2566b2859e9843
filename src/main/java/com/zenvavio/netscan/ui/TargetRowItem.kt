/*
 * Wraps TargetRow as a lazy-list item and passes on the view model, focus requester and start-scan
 * callback. The scan state is read during composition, so the row recomposes when that state
 * changes.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import com.zenvavio.netscan.ScanUiState
import com.zenvavio.netscan.ScanViewModel

private class TargetRowItem(
    private val vm: ScanViewModel,
    private val targetFocus: FocusRequester,
    private val startScan: () -> Unit,
    private val state: State<ScanUiState>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        TargetRow(state.value, vm, targetFocus, startScan)
    }
}
