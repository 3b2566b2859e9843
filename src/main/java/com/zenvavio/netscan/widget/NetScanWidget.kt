/*
 * Glance home-screen widget that builds one WidgetData snapshot per update and passes it to
 * WidgetContent, which lays out the link, the SIM lines and the last-scan summary for each size
 * the host requests.
 */
package com.zenvavio.netscan.widget

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.zenvavio.netscan.MainActivity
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

/*
 * The sizes Glance lays the widget out for, smallest first. Glance picks the largest one that fits
 * the host's cell, or Tiny when none does; WidgetContent shows more as width and height grow.
 */
val Tiny = DpSize(57.dp, 57.dp)
val Small = DpSize(130.dp, 57.dp)
val Tall = DpSize(130.dp, 180.dp)
val Medium = DpSize(250.dp, 110.dp)
val Large = DpSize(250.dp, 250.dp)

/** The IP that [CopyIpCallback] puts on the clipboard. */
val IpKey = ActionParameters.Key<String>("ip")

private val Bg = Color(0xFF0F1A24)
private val Fg = Color(0xFFE8EEF3)
private val Muted = Color(0xFF8A99A8)
private val Accent = Color(0xFF22C3E6)
private val Up = Color(0xFF3DD68C)
private val Down = Color(0xFFF2A33A)
private val Silent = Color(0xFF4A5B6B)
private val Line = Color(0xFF24323F)

private fun style(color: Color, size: Int, bold: Boolean = false) =
    TextStyle(color = ColorProvider(color), fontSize = size.sp, fontWeight = if (bold) FontWeight.Bold else null)

/**
 * The whole widget. Tiny shows the first line's bars and the used %; Small adds the link row, the
 * scan's age and the usage bar; Tall, Medium and Large show every signal line and the next free IP
 * (tap to copy), Large also the counts, Tall and Large a Scan button. A tap elsewhere opens the app
 * on the scanner.
 */
@Composable
fun WidgetContent(context: Context, data: WidgetData) {
    val size = LocalSize.current
    val scan = actionStartActivity(Intent(context, MainActivity::class.java).setAction(MainActivity.ACTION_SCAN))
    val lines = data.signalLines()
    val wide = size.width >= Medium.width
    // Tall, Medium and Large: room for every line, the next free IP and the Scan button.
    val full = size.height >= Tall.height || wide && size.height >= Medium.height
    Column(
        modifier = GlanceModifier.fillMaxSize().appWidgetBackground().background(Bg).cornerRadius(16.dp)
            .padding(if (full) 10.dp else 6.dp).clickable(scan),
    ) {
        when {
            size.width < Small.width -> {
                Bars(lines.firstOrNull()?.level ?: 0)
                Text(data.usedPercent?.let { "$it%" } ?: "No scan", style = style(Fg, 15, bold = true))
            }
            !full -> {
                // The link's line comes first in signalLines whenever there is a link.
                if (data.link == null) Text("No Wi-Fi or Ethernet link", style = style(Muted, 12), maxLines = 1)
                else SignalRow(lines.first(), false, 0, 12)
                ScanSummary(data, detail = false)
            }
            wide && size.height < Large.height -> Row(modifier = GlanceModifier.fillMaxWidth()) {
                Lines(data, lines, GlanceModifier.defaultWeight())
                Spacer(GlanceModifier.width(10.dp))
                ScanSummary(data, detail = true, modifier = GlanceModifier.defaultWeight())
            }
            else -> {
                Lines(data, lines)
                Spacer(GlanceModifier.height(8.dp))
                ScanSummary(data, detail = true, counts = wide)
            }
        }
        // Medium has no room left for the button; a tap anywhere scans all the same.
        if (size.height >= Tall.height) {
            Spacer(GlanceModifier.defaultWeight())
            Text(
                "Scan",
                modifier = GlanceModifier.fillMaxWidth().background(Accent).cornerRadius(8.dp).padding(6.dp)
                    .clickable(scan),
                style = TextStyle(color = ColorProvider(Bg), fontSize = 13.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
            )
        }
    }
}

/*
 * Lines and ScanSummary each wrap their parts in a Column of their own: a Glance Row or Column
 * shows at most ten children, and the widget's root would pass that with all of them.
 */

/** Every signal line, after a plain note when there is no Wi-Fi or Ethernet link. */
@Composable
private fun Lines(data: WidgetData, lines: List<SignalLine>, modifier: GlanceModifier = GlanceModifier) {
    Column(modifier = modifier) {
        if (data.link == null) Text("No Wi-Fi or Ethernet link", style = style(Muted, 12), maxLines = 1)
        lines.forEachIndexed { i, line -> SignalRow(line, i < lines.lastIndex, 0, 12) }
    }
}

/** The last scan: used %, its age and the usage bar; with [detail], the next free IP, and with [counts] the counts. */
@Composable
private fun ScanSummary(data: WidgetData, detail: Boolean, counts: Boolean = false, modifier: GlanceModifier = GlanceModifier) {
    Column(modifier = modifier) {
        val last = data.last
        if (last == null) {
            Text("No saved scan for this network.", style = style(Muted, 12), maxLines = 2)
            return@Column
        }
        Row(verticalAlignment = Alignment.Bottom) {
            Text(data.usedPercent?.let { "$it%" } ?: "–", style = style(Fg, if (detail) 18 else 13, bold = true))
            Text(if (counts) " in use · ${data.scannedAgo}" else " · ${data.scannedAgo}", style = style(Muted, 11), maxLines = 1)
        }
        UsageBar(last.online.size, last.offline, last.free, if (detail) 6.dp else 4.dp)
        if (!detail) return@Column
        if (counts) Text(
            "${last.target}: ${last.online.size} online · ${last.offline} offline · ${last.free} free",
            modifier = GlanceModifier.padding(top = 4.dp),
            style = style(Muted, 11),
            maxLines = 2,
        )
        val ip = last.nextFree
        if (ip == null) Text("No free address", style = style(Muted, 12))
        // The IP gets a line of its own, so a narrow widget shows it whole.
        else Column(modifier = GlanceModifier.padding(top = 2.dp).clickable(actionRunCallback<CopyIpCallback>(actionParametersOf(IpKey to ip)))) {
            Text("Next free · tap to copy", style = style(Muted, 11), maxLines = 1)
            Text(ip, style = style(Accent, 13, bold = true), maxLines = 1)
        }
    }
}

/** Signal strength as four bottom-aligned bars, [level] (0–4) of them lit. */
@Composable
fun Bars(level: Int) {
    Row(verticalAlignment = Alignment.Bottom) {
        for (i in 0 until 4) {
            if (i > 0) Spacer(GlanceModifier.width(2.dp))
            Box(GlanceModifier.width(4.dp).height((4 + 3 * i).dp).background(if (i < level) Accent else Line)) {}
        }
    }
}

/**
 * The address usage bar: [BAR_CELLS] equal cells coloured by [barCells] (online, offline, then
 * silent). A Glance row holds at most ten children, so the cells sit in two rows of ten.
 */
@JvmName("UsageBar")
@Composable
fun UsageBar(confirmed: Int, offline: Int, silent: Int, height: Dp = 6.dp) {
    val (l, r, s) = barCells(confirmed, offline, silent)
    Row(modifier = GlanceModifier.fillMaxWidth().padding(vertical = 3.dp).cornerRadius(3.dp)) {
        for (half in 0 until 2) Row(modifier = GlanceModifier.defaultWeight()) {
            for (cell in half * BAR_CELLS / 2 until (half + 1) * BAR_CELLS / 2) {
                val color = when {
                    cell < l -> Up
                    cell < l + r -> Down
                    cell < l + r + s -> Silent
                    else -> Line
                }
                Box(GlanceModifier.defaultWeight().height(height).background(color)) {}
            }
        }
    }
}

/** One signal line: bars (when the level is known), label and value, then a gap if [spacerAfter]. */
@Composable
fun SignalRow(line: SignalLine, spacerAfter: Boolean, horizontalPadding: Int, textSizeSp: Int) {
    Row(
        modifier = GlanceModifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (line.level >= 0) {
            Bars(line.level)
            Spacer(GlanceModifier.width(6.dp))
        }
        Text(line.label, modifier = GlanceModifier.defaultWeight(), style = style(Fg, textSizeSp, bold = true), maxLines = 1)
        Text(line.value, style = style(Muted, textSizeSp), maxLines = 1)
    }
    if (spacerAfter) Spacer(GlanceModifier.height(4.dp))
}
