/*
 * Wraps NextFreeCard as a lazy-list item, showing only the held row's ip and passing the copy
 * callback through unchanged.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenvavio.netscan.scan.HostRow

private class NextFreeItem(
    private val free: HostRow,
    private val copy: (String) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        NextFreeCard(free.ip, copy)
    }
}
