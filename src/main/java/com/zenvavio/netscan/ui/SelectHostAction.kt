/*
 * Click handler object that marks its row as selected by writing it into the shared selection
 * state.
 */
package com.zenvavio.netscan.ui

import androidx.compose.runtime.MutableState
import com.zenvavio.netscan.scan.HostRow

private class SelectHostAction(
    private val row: HostRow,
    private val selected: MutableState<HostRow?>,
) : () -> Unit {
    override fun invoke() {
        selected.value = row
    }
}
