/*
 * Shows fixed, muted help text as a lazy-list item with examples of target forms: a single
 * address, a last-octet range and a CIDR block.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

private class HelpText(
    private val tokens: Tokens,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Text(
            "Leave empty to scan your own network, or try 192.168.1.20, 192.168.1.10-50 or 10.0.0.0/24.",
            color = tokens.muted,
            fontSize = 13.sp,
        )
    }
}
