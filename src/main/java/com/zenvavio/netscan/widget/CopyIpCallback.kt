/*
 * Glance action callback that reads an IP string from the action parameters, puts it on the system
 * clipboard as plain text and, before Android 13, shows a short toast naming the copied value.
 */
package com.zenvavio.netscan.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Đọc IP từ tham số hành động rồi copy vào clipboard. */
class CopyIpCallback : ActionCallback {
    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        // If the parameter is absent, the action does nothing: there is no clip and no toast.
        val ip = parameters[IpKey] ?: return
        val cm = context.getSystemService(ClipboardManager::class.java)
        // When the clipboard service is unavailable nothing is copied, but the toast below still
        // appears.
        cm?.setPrimaryClip(ClipData.newPlainText("IP address", ip))
        // Dưới Android 13 (API 33) hiện toast xác nhận trên luồng chính.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "$ip copied", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
