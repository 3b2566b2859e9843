/*
 * Draws the body of the next-free-address card as a ColumnScope lambda object. On the left it
 * shows a label and the address in large monospace accent text, and on the right a Copy button.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private class NextFreeCardContent(
    private val ip: String,
    private val onCopy: (String) -> Unit,
    private val tokens: Tokens,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope): Unit = scope.run {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) comes from the enclosing Row and lets the text column take all the width
            // the Copy button leaves.
            Column(Modifier.weight(1f)) {
                SectionLabel("Next free address")
                Text(
                    ip,
                    color = tokens.accent,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Monospace,
                )
            }
            // Copy passes onCopy the same ip string that is shown above.
            SecondaryButton("Copy", { onCopy(ip) })
        }
    }
}
