/*
 * Glance home-screen widget that builds one WidgetData snapshot per update and passes it to
 * WidgetContent, which lays out the link, the SIM lines and the last-scan summary for each size
 * the host requests.
 */
package com.zenvavio.netscan.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/* Widget trên màn hình chính: liên kết hiện tại, các SIM và tóm tắt lần quét gần nhất. */
class NetScanWidget : GlanceAppWidget() {
    /**
     * Glance renders the content once for each size listed here.
     */
    override val sizeMode: SizeMode.Responsive = SizeMode.Responsive(
        setOf(
            Tiny,
            Small,
            Tall,
            Medium,
            Large,
        )
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Đọc dữ liệu trên luồng IO trước khi dựng nội dung.
        val data = withContext(Dispatchers.IO) { WidgetData.read(context) }
        provideContent { WidgetContent(context, data) }
    }
}
