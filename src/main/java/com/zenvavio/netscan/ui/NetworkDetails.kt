/*
 * Builds a scrollable details screen for either the Wi-Fi link or the mobile network from a
 * ScanUiState. NetworkDetails starts a once-a-second onSample loop, then fills a LazyColumn with a
 * header and the items from wifiItems or mobileItems. Those functions pick values out of the state
 * and pass them to shared pieces: Summary, SignalChart, SpeedChart, fact cards and Message. The
 * charts read their sample histories from state.live. The only local state is the chosen SIM slot,
 * which survives configuration changes; NetworkDetails owns it and hands mobileItems its value and
 * a setter.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import com.zenvavio.netscan.ScanUiState
import com.zenvavio.netscan.scan.NetworkInfoKt.channel
import com.zenvavio.netscan.scan.formatRate
import com.zenvavio.netscan.scan.levelLabel
import com.zenvavio.netscan.scan.summarize
import com.zenvavio.netscan.scan.NetworkInfoKt.wifiLevel
import com.zenvavio.netscan.ui.brandCyan as BrandCyan

/**
 * Details for one connection kind: the Wi-Fi link or the mobile network. While shown, live stats
 * are sampled once a second; the speed chart shows live traffic, not a speed test.
 */
@Composable
fun NetworkDetails(
    kind: DetailKind,
    state: ScanUiState,
    onSample: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Which SIM (by slot) is being inspected on a multi-SIM device. -1 = none picked yet, so the
    // one carrying the mobile data connection is shown.
    var selected by rememberSaveable { mutableIntStateOf(-1) }
    // Keyed on Unit, so the loop starts once when the screen enters composition and is cancelled
    // at its delay when the screen leaves. onSample runs immediately and then about every second
    // after that.
    LaunchedEffect(Unit) { while (true) { onSample(); delay(1000L) } }

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item { BackHeader(if (kind == DetailKind.Wifi) "Wi-Fi" else "Mobile network", onBack) }
        when (kind) {
            DetailKind.Wifi -> wifiItems(state)
            // The lambda writes back into the saved selection, so a tap in mobileItems recomposes
            // this screen with the new slot.
            DetailKind.Mobile -> mobileItems(state, selected) { selected = it }
        }
    }
}

/**
 * Emits the Wi-Fi items. It needs both a link and a network; if either is missing, it shows only a
 * message, with no charts or facts.
 */
private fun LazyListScope.wifiItems(state: ScanUiState) {
    val link = state.link
    val network = state.network
    if (link == null || network == null) {
        item { Message("Not connected to a Wi-Fi network.") }
        return
    }
    val live = state.live
    val dbm = link.signalDbm

    item {
        Summary(
            level = dbm?.let { wifiLevel(it) },
            title = listOf(link.standard, link.band).filterNotNull().joinToString(" · ").ifEmpty { link.kind },
            detail = listOfNotNull(
                dbm?.let { "${levelLabel(wifiLevel(it))} · $it dBm" },
                link.linkMbps?.let { "$it Mbps link" },
            ).joinToString(" · "),
        )
    }

    // Without any measured RSSI there is nothing to plot, so the chart is left out.
    if (dbm != null || live.wifiDbm.any { it != null }) {
        // With neither reading present, the detail becomes an empty string, and Summary then drops
        // its second line.
        item { SignalChart(readings = live.wifiDbm) }
    }

    item {
        SpeedChart(
            down = live.wifiDown,
            up = live.wifiUp,
            caption = "Live traffic on Wi-Fi, not a speed test.",
        )
    }

    item {
        NetCard {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Link speed falls back to a dash when the link rate is unknown.
                Fact("Link speed", link.linkMbps?.let { "$it Mbps" } ?: "–", Modifier.weight(1f))
                val freq = link.frequencyMhz
                Fact(
                    "Channel",
                    freq?.let { "${channel(it)?.let { c -> "Ch $c · " } ?: ""}$it MHz" } ?: "–",
                    Modifier.weight(1f),
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Fact("This phone", network.ip, Modifier.weight(1f))
                Fact("Gateway", network.gateway ?: "unknown", Modifier.weight(1f))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Only the first DNS server is shown.
                Fact("DNS", link.dns.firstOrNull() ?: "unknown", Modifier.weight(1f))
                Fact("Range", network.id, Modifier.weight(1f))
            }
        }
    }
}

/**
 * Emits the mobile items for the chosen SIM. Only SIMs marked simReady count, so SIMs that are
 * present but not ready also lead to the "No SIM card." message.
 */
private fun LazyListScope.mobileItems(
    state: ScanUiState,
    selected: Int,
    onSelect: (Int) -> Unit,
) {
    val mobile = state.mobile
    val sims = mobile?.sims.orEmpty().filter { it.simReady }
    if (sims.isEmpty()) {
        item { Message(if (state.mobile == null) "This device has no mobile radio." else "No SIM card.") }
        return
    }
    // Picks the SIM in order: the selected slot, then the SIM carrying mobile data, then the first
    // ready SIM. A null slot counts as 0. The initial -1 matches no slot numbered 0 or above, so
    // at first the data SIM wins; for example, with slots 0 and 1 where slot 1 carries data, slot
    // 1 is shown.
    val sim = sims.find { (it.slot ?: 0) == selected } ?: sims.find { it.isData } ?: sims.first()
    val live = state.live

    // Only when there are two to choose between.
    if (sims.size > 1) item {
        // One equal-width button per ready SIM, and the one being shown is accented. Without an
        // operator, the label is "SIM <slot>", and trim reduces a null slot to "SIM". Tapping a
        // button stores its slot, or 0 when the slot is null.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            sims.forEach { s ->
                SecondaryButton(
                    label = s.operator ?: "SIM ${s.slot ?: ""}".trim(),
                    onClick = { onSelect(s.slot ?: 0) },
                    modifier = Modifier.weight(1f),
                    accent = s == sim,
                )
            }
        }
    }

    item {
        Summary(
            level = sim.level.takeIf { it >= 0 },
            title = listOf(sim.operator ?: "Searching…", sim.generation, if (sim.roaming) "Roaming" else null)
                .filterNotNull().joinToString(" · "),
            detail = levelLabel(sim.level) + (sim.dbm?.let { " · $it dBm" } ?: ""),
        )
    }

    // The signal history is looked up by the same slot-or-0 key. An empty list is passed when that
    // slot has no history yet.
    item { SignalChart(readings = live.mobileDbm[sim.slot ?: 0] ?: emptyList()) }

    // One traffic chart covers all SIMs.
    item {
        SpeedChart(
            down = live.mobileDown,
            up = live.mobileUp,
            caption = "Live mobile data traffic for all SIMs, not a speed test.",
        )
    }

    item {
        NetCard {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Fact("Carrier", sim.operator ?: "–", Modifier.weight(1f))
                Fact("Network", sim.generation ?: "–", Modifier.weight(1f))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Fact("SIM slot", sim.slot?.let { "SIM $it" } ?: "Default", Modifier.weight(1f))
                Fact(
                    "Mobile data",
                    if (sim.isData) "This SIM" else if (sims.size > 1) "Other SIM" else "–",
                    Modifier.weight(1f),
                )
            }
        }
    }
}

// ---------- pieces ----------

/** Signal strength in dBm on a fixed -100..-30 scale, with the latest reading as legend and the
 *  minimum, average and maximum in the caption. */
@Composable
internal fun SignalChart(readings: List<Int?>) {
    val tokens = LocalTokens.current
    // The legend shows the newest non-null reading, so gaps at the end of the history still show
    // the last known value.
    val latest = readings.lastOrNull { it != null }
    // summarize returns null or a triple that the caption reads as min, average and max.
    val s = summarize(readings)
    ChartCard(
        title = "Signal strength",
        legend = {
            Text(
                latest?.let { "$it dBm" } ?: "–",
                color = tokens.text,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
        },
        series = listOf(ChartLine(readings.map { it?.toFloat() }, tokens.accent)),
        min = -100f,
        max = -30f,
        maxLabel = "-30 dBm",
        minLabel = "-100",
        caption = if (s == null) "Waiting for a reading…"
        else "Min ${s.first} · Avg ${s.second} · Max ${s.third} dBm. Higher is better.",
    )
}

/**
 * Download and upload rates in one chart. The scale tops out at 1.25 times the highest sample of
 * either direction, but never below 10 000.
 */
@Composable
internal fun SpeedChart(down: List<Float>, up: List<Float>, caption: String) {
    val tokens = LocalTokens.current
    // Example: a top sample of 20 000 gives a peak of 25 000. A top sample of 4 000 gives 5 000,
    // which is raised to the 10 000 floor below. Empty lists give 0, so both charts then use 10
    // 000.
    val peak = maxOf(down.maxOrNull() ?: 0f, up.maxOrNull() ?: 0f) * 1.25f

    ChartCard(
        title = "Speed",
        legend = {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // An empty history shows a rate of 0 rather than a dash.
                Text(
                    "↓ ${formatRate(down.lastOrNull() ?: 0f)}",
                    color = tokens.accent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    "↑ ${formatRate(up.lastOrNull() ?: 0f)}",
                    color = BrandCyan,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        },
        series = listOf(
            ChartLine(down, tokens.accent),
            ChartLine(up, BrandCyan),
        ),
        min = 0f,
        max = peak.coerceAtLeast(10_000f),
        maxLabel = formatRate(peak.coerceAtLeast(10_000f)),
        minLabel = "0",
        caption = caption,
    )
}

/**
 * A null level leaves out the signal bars, and an empty detail leaves out the muted second line,
 * so the card then holds only the title.
 */
@Composable
internal fun Summary(level: Int?, title: String, detail: String) {
    val tokens = LocalTokens.current
    NetCard {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (level != null) SignalBars(level)
            Column {
                Text(title, color = tokens.text, fontSize = 17.sp, fontWeight = FontWeight.Medium)
                if (detail.isNotEmpty()) Text(detail, color = tokens.muted, fontSize = 13.sp)
            }
        }
    }
}

/**
 * A muted text card used in place of the content when there is nothing to show.
 */
@Composable
internal fun Message(text: String) {
    val tokens = LocalTokens.current
    NetCard { Text(text, color = tokens.muted, fontSize = 14.sp) }
}

/**
 * A back row whose tappable area is a 44 dp box around a small drawn chevron, followed by the
 * screen title.
 */
@Composable
internal fun BackHeader(title: String, onBack: () -> Unit) {
    val tokens = LocalTokens.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(44.dp).clickable(onClick = onBack), contentAlignment = Alignment.Center) {
            // A left-pointing chevron.
            Canvas(Modifier.size(10.dp, 18.dp)) { drawBackIcon(tokens) }
        }
        Text(title, color = tokens.text, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** The chevron that [BackHeader] draws. */
internal fun DrawScope.drawBackIcon(tokens: Tokens) {
                val path = Path().apply {
                    // The path runs from the top-right corner to the middle of the left edge and
                    // back to the bottom-right corner.
                    moveTo(size.width, 0f); lineTo(0f, size.height / 2); lineTo(size.width, size.height)
                }
                drawPath(
                    path,
                    tokens.text,
                    style = Stroke(width = 2.5.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round),
                )
            }
