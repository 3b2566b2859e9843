/*
 * Wraps ChangesCard as a lazy-list item for the given last scan, which is fixed when the object is
 * built.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenvavio.netscan.LastScan

private class ChangesItem(
    private val scan: LastScan,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ChangesCard(scan)
    }
}
