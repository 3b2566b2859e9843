/*
 * Builds the app's main dashboard in Jetpack Compose as one LazyColumn: a theme toggle, address
 * usage from the last scan, the current network link, an optional mobile card with one row per
 * SIM, and a grid of quick actions. Data flows one way. ScanUiState is read, each card renders a
 * slice of it, and taps go back out as lambdas or DashboardActions calls. The only local screen
 * state is whether the lookup dialog is open. While composed, the dashboard polls onRefreshMobile
 * every 3,000 ms, and it requests the phone-state permission only from the mobile card's link.
 */
@file:JvmName("DashboardKt")

package com.zenvavio.netscan.ui

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Canvas as FoundationCanvas

import com.zenvavio.netscan.LastScan
import com.zenvavio.netscan.ScanUiState
import com.zenvavio.netscan.scan.HostState
import com.zenvavio.netscan.scan.MobileInfo
import com.zenvavio.netscan.scan.MobileState
import com.zenvavio.netscan.scan.TargetResult
import com.zenvavio.netscan.scan.Targets
import com.zenvavio.netscan.scan.levelLabel
import com.zenvavio.netscan.scan.NetworkInfoKt.wifiLevel

import kotlinx.coroutines.delay
import kotlin.math.PI

/**
 * Dashboard: theme toggle, address usage, network, mobile and quick actions in one
 * scrollable list. The network section also shows the phone's address and gateway.
 */
@Composable
fun Dashboard(
    state: ScanUiState,
    actions: DashboardActions,
    onRefreshMobile: () -> Unit,
    onOpenDetail: (DetailKind) -> Unit,
    darkTheme: Boolean,
    onToggleTheme: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This flag lives outside the LazyColumn, so scrolling items away cannot reset it. The lookup
    // tile sets it, and either dialog callback clears it.
    var lookupOpen by remember { mutableStateOf(false) }

    // Re-reads the mobile signal once the permission prompt is answered.
    val phonePermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        // The result callback ignores whether the permission was granted. It refreshes either way,
        // so the card shows whatever the platform now reports.
        onRefreshMobile()
    }

    // Keep mobile signal live.
    LaunchedEffect(Unit) { while (true) { onRefreshMobile(); delay(3_000) } }

    // The polling effect above keys on Unit. It starts once when the dashboard enters composition
    // and loops until its coroutine is cancelled when the dashboard leaves.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        item { ThemeToggle(darkTheme, onToggleTheme) }
        item { AddressUsage(state.last) }
        item { NetworkCard(state, onClick = { onOpenDetail(DetailKind.Wifi) }) }
        // The mobile item is added only when state.mobile is non-null, so the list holds four or
        // five items.
        state.mobile?.let { m ->
            item {
                MobileCard(
                    m,
                    onShowAll = { phonePermission.launch(Manifest.permission.READ_PHONE_STATE) },
                    onOpen = { onOpenDetail(DetailKind.Mobile) },
                )
            }
        }
        // The lookup tile only opens the dialog here. The actual lookup goes through
        // actions.onLookup once the dialog accepts an address.
        item { QuickActions(state.connected, actions, onLookup = { lookupOpen = true }) }
    }

    if (lookupOpen) {
        // A successful lookup first closes the dialog and then passes the parsed label on. Cancel
        // or an outside tap only closes it.
        LookupDialog(
            onLookup = { ip -> lookupOpen = false; actions.onLookup(ip) },
            onClose = { lookupOpen = false },
        )
    }
}

/** "Address usage" — the used-% hero + segmented bar + legend, from the last scan. */
@Composable
internal fun AddressUsage(lastScan: LastScan?) {
    val t = LocalTokens.current
    NetCard {
        // With no scan, the card shows only a prompt. return@NetCard leaves the card's content
        // lambda early, so nothing below is composed.
        if (lastScan == null) {
            SectionLabel("Address usage")
            Text("No scan yet. Tap Scan network below.", color = t.muted, fontSize = 14.sp)
            return@NetCard
        }
        val online = lastScan.online.size
        // "Used" counts hosts online now plus those the scan counted as offline; only free
        // addresses are unused. Online is a collection's size, while offline and free are already
        // counts.
        val used = lastScan.offline + online
        // The total == 0 guard avoids division by zero, and integer division truncates. For
        // example, total 254 with 20 online and 5 offline gives used 25, and 2500 / 254 = 9, shown
        // as 9%.
        val pct = if (lastScan.total == 0) 0 else used * 100 / lastScan.total
        SectionLabel("Address usage")
        Row(
            modifier = Modifier.padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            Text("$pct%", color = t.text, fontSize = 40.sp, fontWeight = FontWeight.Bold)
            Text("in use", color = t.muted, fontSize = 16.sp, modifier = Modifier.padding(bottom = 8.dp))
        }
        // The bar receives the same three counts as the legend below, in the order online,
        // offline, free.
        StatBar(online, lastScan.offline, lastScan.free, 12.dp)
        Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), horizontalArrangement = Arrangement.Center) {
            Stat(HostState.Online, lastScan.online.size, "Online")
            Stat(HostState.Offline, lastScan.offline, "Offline")
            Stat(HostState.Free, lastScan.free, "Free")
        }
    }
}

/**
 * Your network — standard, band, signal, speed, plus this phone's address & gateway.
 */
@Composable
internal fun NetworkCard(state: ScanUiState, onClick: () -> Unit) {
    val t = LocalTokens.current
    // A null network means no Wi-Fi or Ethernet address. Only the placeholder shows, and the
    // heading, link line and facts are skipped.
    val net = state.network

    NetCard(onClick = onClick) {
        if (net == null) {
            SectionLabel("Your network")
            Text("Not connected to Wi-Fi or Ethernet.", color = t.muted, fontSize = 14.sp)
            return@NetCard
        }
        val link = state.link
        // The heading is chosen by exact match on link.kind. Any other kind, or no link at all,
        // falls back to "Your network".
        val heading = when (link?.kind) {
            "Wi-Fi" -> "Wi-Fi network"
            "Ethernet" -> "Wired network"
            else -> "Your network"
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                SectionLabel(heading)
            }

            // Chevron affordance — the whole card is clickable.
            Chevron()
        }

        // The link line: standard · band, and signal/speed as a compact inline reading.
        val linkLine = link?.let {
            // Standard and band are joined with " · " and nulls are dropped. If both are null, the
            // empty result is replaced by the link kind.
            val name = listOfNotNull(it.standard, it.band).joinToString(" · ").ifEmpty { it.kind }
            // The signal text pairs the label for the level that wifiLevel derives with the raw
            // reading, e.g. "<label> · -62 dBm". It is null when no dBm is known.
            val sig = it.signalDbm?.let { "${levelLabel(wifiLevel(it))} · $it dBm" }
            val speed = it.linkMbps?.let { "$it Mbps" }
            // The tail skips missing parts. With both parts present it reads "<signal> · 433
            // Mbps"; with neither it is an empty string, which the second text then hides.
            val tail = listOf(sig, speed).filterNotNull().joinToString(" · ")
            name to tail
        }
        // linkLine is null only when link is null. In that case the card goes straight from the
        // heading to the address facts.
        if (linkLine != null) {
            Row(
                modifier = Modifier.padding(top = 2.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Bars are drawn only when a dBm reading exists; the text column shows either way.
                link?.signalDbm?.let { dbm ->
                    SignalBars(wifiLevel(dbm))
                }
                Column {
                    Text(linkLine.first, color = t.text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    if (linkLine.second.isNotEmpty()) Text(linkLine.second, color = t.muted, fontSize = 12.sp)
                }
            }
        }

        // This phone's address, then the gateway.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Fact("This phone", net.ip, Modifier.weight(1f))
            // A missing gateway shows "unknown" instead of an empty fact.
            Fact("Gateway", net.gateway ?: "unknown", Modifier.weight(1f))
        }
    }
}

/** 2×2 action grid: Scan / Find free · Look up / Scan a range. */
@Composable
internal fun QuickActions(connected: Boolean, actions: DashboardActions, onLookup: () -> Unit) {
    val t = LocalTokens.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionLabel("Quick actions")
        if (!connected) Text("Connect to Wi-Fi to scan.", color = t.muted, fontSize = 13.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // All four tiles share one enabled flag. onScan, onFindFree and onRange pass straight
            // through, while the lookup tile uses the local dialog opener.
            ActionTile("Scan network", actions.onScan, enabled = connected, modifier = Modifier.weight(1f), primary = true)
            ActionTile("Find free IP", actions.onFindFree, enabled = connected, modifier = Modifier.weight(1f))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ActionTile("Look up an IP", onLookup, enabled = connected, modifier = Modifier.weight(1f))
            ActionTile("Scan a range", actions.onRange, enabled = connected, modifier = Modifier.weight(1f))
        }
    }
}

/** One tile of the quick-action grid; the primary tile is filled, the others outlined. */
@Composable
private fun ActionTile(
    title: String,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    primary: Boolean = false,
) {
    val t = LocalTokens.current
    val shape = RoundedCornerShape(12.dp)
    // clip comes before clickable so the touch ripple stays inside the rounded shape. With enabled
    // false, taps are ignored but the fill stays; only the text turns muted.
    Surface(
        modifier = modifier.clip(shape).clickable(enabled = enabled, onClick = onClick),
        shape = shape,
        color = if (primary) t.primary else t.card,
        border = if (primary) null else BorderStroke(1.dp, t.lineStrong),
    ) {
        Box(
            modifier = Modifier.heightIn(min = 44.dp).padding(horizontal = 14.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                title,
                color = when {
                    // The disabled check comes first, so a disabled primary tile shows muted text
                    // on the primary fill.
                    !enabled -> t.muted
                    primary -> t.onPrimary
                    else -> t.text
                },
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** Signal strength, as [level] colored bars (0–4) with no dB/dBm readout. */
@Composable
fun SignalBars(level: Int) {
    val t = LocalTokens.current
    FoundationCanvas(modifier = Modifier.size(26.dp, 20.dp)) {
        val s = size.width
        val h = size.height
        val gap = s * 0.10f
        // Four bars and three gaps fill the width. Each gap is 10% of it and each bar is (width −
        // 3·gap)/4, or 17.5%, so on 26dp the bars are about 4.55dp wide with 2.6dp gaps.
        val barW = (s - gap * 3) / 4f
        for (i in 0 until 4) {
            // Bar i is (i+1)/4 of the height and is bottom-aligned via top = h − barH. It takes
            // the accent color when i < level, so level 0 lights none, level 2 lights the two
            // shortest, and 4 or more lights all.
            val barH = h * (i + 1) / 4f
            drawRoundRect(
                color = if (i < level) t.accent else t.line,
                topLeft = Offset(i * (barW + gap), h - barH),
                size = Size(barW, barH),
                cornerRadius = CornerRadius(0.3f * barW),
            )
        }
    }
}

/** Mobile network card, with one row per SIM. */
@Composable
internal fun MobileCard(mobile: MobileState, onShowAll: () -> Unit, onOpen: () -> Unit) {
    val t = LocalTokens.current
    NetCard(onClick = onOpen) {
        // The Data tag only serves to tell SIMs apart, so it appears only when there is more than
        // one SIM.
        val multi = mobile.sims.size > 1
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                SectionLabel("Mobile network")
            }
            when {
                // The "Show both SIMs" link takes priority over "In use". If neither applies, the
                // header holds just the label and the chevron. The link's own clickable takes the
                // tap, so it launches the permission request instead of opening the detail.
                mobile.canShowAll -> Text(
                    "Show both SIMs",
                    modifier = Modifier.clickable(onClick = onShowAll).padding(vertical = 6.dp),
                    color = t.accent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                mobile.sims.any { it.inUse } -> Text("In use", color = t.muted, fontSize = 12.sp)
            }
            Chevron()
        }
        // One row is drawn per entry, in list order. An empty list leaves only the header.
        for (info in mobile.sims) SimRow(info, showData = multi)
    }
}

/**
 * Draws one SIM. If the SIM is not ready, it shows a single "No SIM card" line. Otherwise it shows
 * signal bars, a one-line summary that ellipsizes, and the level text.
 */
@Composable
internal fun SimRow(info: MobileInfo, showData: Boolean) {
    val t = LocalTokens.current
    if (!info.simReady) {
        Text("No SIM card", color = t.muted, fontSize = 14.sp)
        return
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SignalBars(info.level)
        // A null operator shows as "Searching…", so the summary never starts empty.
        val name = info.operator ?: "Searching…"
        // Parts are joined with " · " and nulls are dropped. With everything set, the line reads
        // operator, then generation, then "Roaming", then "Data" (only when showData is true).
        val nameLine = listOfNotNull(
            name,
            info.generation,
            if (info.roaming) "Roaming" else null,
            if (showData && info.isData) "Data" else null,
        ).joinToString(" · ")
        // weight(1f) with maxLines 1 and an ellipsis lets the name shrink, keeping room for the
        // level text at the end of the row.
        Text(
            nameLine,
            color = t.text,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.weight(1f),
        )
        // The level label is always shown; the dBm suffix appears only when a reading exists.
        val lvlText = levelLabel(info.level) + (info.dbm?.let { " · $it dBm" } ?: "")
        Text(lvlText, color = t.muted, fontSize = 12.sp, maxLines = 1)
    }
}

/**
 * Shows one legend entry: the count in large type above an icon and label tinted by host state.
 * Online uses up, offline uses pending, and free uses accent, held in the local named color.
 */
@Composable
private fun Stat(state: HostState, count: Int, label: String) {
    val t = LocalTokens.current
    val color = t.stateColor(state)
    Column {
        Text("$count", color = t.text, fontSize = 26.sp, fontWeight = FontWeight.Bold)
        Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
            StateIcon(state, color, 13.dp)
            Text(label, color = color, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** Sun / moon button that toggles the theme. */
@Composable
internal fun ThemeToggle(darkTheme: Boolean, onToggle: () -> Unit) {
    val t = LocalTokens.current
    // This is a 44dp circular target with the Button role. Its description names the mode a tap
    // switches to, not the current one.
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .clickable(role = Role.Button, onClick = onToggle)
            .semantics { contentDescription = if (darkTheme) "Switch to light mode" else "Switch to dark mode" },
        contentAlignment = Alignment.Center,
    ) {
        FoundationCanvas(modifier = Modifier.size(22.dp)) {
            val r = size.width / 2f
            // The dark theme draws a sun (a tap switches to light) and the light theme draws a
            // crescent moon.
            if (darkTheme) {
                drawCircle(t.text, 0.42f * r)
                for (i in 0 until 8) {
                    // Eight rays at 45° steps (i·π/4 radians) run from 0.68 to 0.96 of the radius,
                    // leaving a gap around the 0.42r disc.
                    val a = i * PI / 4
                    val c = center
                    val cos = kotlin.math.cos(a).toFloat()
                    val sin = kotlin.math.sin(a).toFloat()
                    val p1 = Offset(c.x + cos * r * 0.68f, c.y + sin * r * 0.68f)
                    val p2 = Offset(c.x + cos * r * 0.96f, c.y + sin * r * 0.96f)
                    drawLine(t.text, p1, p2, strokeWidth = 2.dp.toPx(), cap = StrokeCap.Round)
                }
            } else {
                // Crescent: a full disc with an offset disc cut out of it.
                val disc = Path().apply { addOval(Rect(center, r * 0.8f)) }
                // The bite is a 0.7r circle centered 0.45r right of and 0.3r above the middle.
                // Subtracting it from the 0.8r disc leaves a crescent cut away toward the upper
                // right.
                val bite = Path().apply {
                    addOval(Rect(Offset(center.x + 0.45f * r, center.y - 0.3f * r), r * 0.7f))
                }
                drawPath(Path.combine(PathOperation.Difference, disc, bite), t.text)
            }
        }
    }
}

/** The lookup dialog's submit. */
internal fun onLookupSubmit(onLookup: (String) -> Unit, textState: MutableState<String>, errorState: MutableState<String?>) {
    val text by textState
    var error by errorState
    when (val r = Targets.parse(text)) {
        is TargetResult.Error -> error = r.message
        is TargetResult.Ok -> if (r.target.isLookup) onLookup(r.target.label)
        else error = "Enter a single address. To scan a range, use Scan a range."
    }
}

/**
 * Shows a dialog with one text field. Input is parsed by Targets.parse, only a lookup target
 * reaches onLookup, and everything else shows an error under the field and keeps the dialog open.
 */
@Composable
internal fun LookupDialog(onLookup: (String) -> Unit, onClose: () -> Unit) {
    val t = LocalTokens.current
    val textState = remember { mutableStateOf("") }
    var text by textState
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState
    val focus = remember { FocusRequester() }
    // The keyboard's Done action and the Look up button both call submit, so they apply the same
    // checks. A parse error shows its own message, while a valid target that is not a lookup gets
    // a fixed hint pointing to range scanning.
    val submit: () -> Unit = { onLookupSubmit(onLookup, textState, errorState) }
    // Any edit clears the error at once. supportingText is null when there is no error, so no
    // empty helper slot is reserved.
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text("Look up an IP") },
        text = {
            // Focus is requested once, after the dialog first composes, so typing can start without
            // tapping the field. Inside the dialog, the field is attached by then.
            LaunchedEffect(Unit) { focus.requestFocus() }
            TextField(
                value = text,
                onValueChange = { text = it; error = null },
                isError = error != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { submit() }),
                supportingText = error?.let { { Text(it) } },
                modifier = Modifier.focusRequester(focus),
            )
        },
        confirmButton = { TextButton(onClick = { submit() }) { Text("Look up") } },
        dismissButton = { SecondaryButton("Cancel", onClose) },
        containerColor = t.card,
        titleContentColor = t.text,
        textContentColor = t.muted,
    )
}
