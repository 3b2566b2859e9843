/*
 * Shows the mobile card with two callbacks: one requests READ_PHONE_STATE through the given
 * launcher, and the trailing one opens the Mobile detail.
 */
package com.zenvavio.netscan.ui

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import com.zenvavio.netscan.scan.MobileState

@Composable
private fun DashboardMobileItem(
    mobile: MobileState,
    askForSims: ActivityResultLauncher<String>,
    onOpenDetail: (DetailKind) -> Unit,
) {
    MobileCard(mobile, { askForSims.launch(Manifest.permission.READ_PHONE_STATE) }) {
        onOpenDetail(DetailKind.Mobile)
    }
}
