/*
 * Root composable for a two-tab app shell that collects the view model's scan state and theme flag
 * and picks one of three screens: a network detail view, the dashboard or the scanner. Local state
 * holds the selected tab, the open detail view (stored as an enum ordinal), the splash flag and a
 * one-shot focus request. Dashboard callbacks switch to the scanner tab before calling the view
 * model, so a scan started from the dashboard shows up there. Tab clicks and the back handler both
 * close any detail view, and the splash overlay is drawn above everything until it dismisses
 * itself.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import com.zenvavio.netscan.MainActivity
import com.zenvavio.netscan.ScanViewModel
import kotlinx.coroutines.launch

// Two-tab navigation (Dashboard / Scanner).
private const val DASHBOARD = 0
private const val SCANNER = 1

/**
 * Draws a 2×2 grid of rounded squares: gap = (s − 0.12s) / 2 = 0.44s is both the square side and
 * its offset step minus the spacing, so at s = 100 px the squares are 44 px wide, placed at 0 and
 * 56 px, with 12 px between them.
 */
@Composable
@JvmName("DashboardIcon")
internal fun DashboardIcon(c: Color) =
    Canvas(Modifier.size(22.dp)) { drawDashboardCanvas(c) }

/** The drawing of [DashboardIcon]. */
@JvmName("drawDashboardCanvas")
internal fun DrawScope.drawDashboardCanvas(c: Color) {
        val s = this.size.width
        val cell = s * 0.12f
        val gap = (s - cell) / 2
        val tl = listOf(
            Offset(0f, 0f),
            Offset(gap + cell, 0f),
            Offset(0f, gap + cell),
            Offset(gap + cell, gap + cell),
        )
        tl.forEach {
            drawRoundRect(
                c,
                topLeft = it,
                size = Size(gap, gap),
                cornerRadius = CornerRadius(gap * 0.25f),
            )
        }
    }

/**
 * Draws two rings and a centre dot; the outer radius is reduced by half the stroke width because a
 * stroke straddles its path, which keeps the ring inside the canvas.
 */
@Composable
@JvmName("RadarIcon")
internal fun RadarIcon(c: Color) =
    Canvas(Modifier.size(22.dp)) { drawRadarCanvas(c) }

/** The drawing of [RadarIcon]. */
@JvmName("drawRadarCanvas")
internal fun DrawScope.drawRadarCanvas(c: Color) {
        val center = this.center
        val w = this.size.width
        val sw = w * 0.09f
        drawCircle(
            c,
            radius = w / 2 - sw / 2,
            center = center,
            style = Stroke(sw),
        )
        drawCircle(c, radius = w * 0.27f, center = center, style = Stroke(sw))
        drawCircle(c, radius = w * 0.08f, center = center)
    }

/**
 * The icon slot receives the chosen colour as a parameter, because the canvas icons draw with the
 * colour they are given rather than a colour supplied by the navigation bar.
 */
@Composable
private fun RowScope.TabItem(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable (Color) -> Unit,
) {
    val t = LocalTokens.current
    val color = if (selected) t.accent else t.muted
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = { icon(color) },
        label = { Text(label) },
        // Colours come from the tokens palette.
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = t.accent,
            selectedTextColor = t.accent,
            indicatorColor = t.card2,
            unselectedIconColor = t.muted,
            unselectedTextColor = t.muted,
        ),
    )
}

@Composable
fun NetScanApp(
    vm: ScanViewModel,
    launchAction: String? = null,
    onLaunchActionHandled: () -> Unit = {},
) {
    val t = LocalTokens.current
    val state by vm.state.collectAsState()
    val dark by vm.dark.collectAsState()
    var tab by rememberSaveable { mutableIntStateOf(DASHBOARD) }
    var detail by rememberSaveable { mutableIntStateOf(-1) } // -1 = none, else DetailKind.ordinal
    var splash by rememberSaveable { mutableStateOf(true) }
    // Asks the scanner to focus its host field; cleared once handled.
    var focusRequest by remember { mutableStateOf(false) }
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // Every callback sets the tab to SCANNER first. onScan clears the target, so the scan does not
    // reuse a host left from earlier, and onRange only fills in and focuses the host field
    // without starting a scan.
    val actions =
        DashboardActions(
            onScan = {
                vm.setTarget("")
                tab = SCANNER
                vm.startScan()
            },
            onFindFree = {
                tab = SCANNER
                vm.findFree()
            },
            onLookup = { ip ->
                vm.setTarget(ip)
                tab = SCANNER
                vm.startScan()
            },
            onRange = {
                vm.setTarget(state.network?.id.orEmpty())
                tab = SCANNER
                focusRequest = true
            },
        )

    // Honour a launch action: start the network scan, then report the action
    // as handled.
    LaunchedEffect(launchAction) {
        // Only the SCAN action is acted on, and it first closes any detail view.
        when (launchAction) {
            MainActivity.ACTION_SCAN -> {
                detail = -1
                actions.onScan()
            }
        }
        // Any non-null action, including an unrecognised one, is reported as handled so the caller
        // can reset it; because the effect is keyed on launchAction, it reruns only when the value
        // changes.
        if (launchAction != null) onLaunchActionHandled()
    }

    // Back from a detail view returns to its tab, and from the Scanner to the
    // Dashboard.
    BackHandler(enabled = tab == SCANNER || detail >= 0) {
        // Back closes an open detail view before leaving the scanner; when neither applies, the
        // handler is disabled and the system handles back.
        if (detail >= 0) detail = -1 else tab = DASHBOARD
    }

    // The background and pattern are drawn on this Box, so the Scaffold's transparent container
    // lets them show behind every screen.
    Box(Modifier.fillMaxSize().background(t.bg).networkPattern(t.pattern)) {
        Scaffold(
            snackbarHost = { SnackbarHost(snackbar) },
            bottomBar = {
                NavigationBar(containerColor = t.card) {
                    TabItem(
                        "Dashboard",
                        tab == DASHBOARD,
                        { tab = DASHBOARD; detail = -1 },
                    ) {
                        DashboardIcon(it)
                    }
                    TabItem(
                        "Scanner",
                        tab == SCANNER,
                        { tab = SCANNER; detail = -1 },
                    ) {
                        RadarIcon(it)
                    }
                }
            },
            containerColor = Color.Transparent,
            contentColor = t.text,
        ) { inner ->
            when {
                // A detail view is shown only on the dashboard tab.
                tab == DASHBOARD && detail >= 0 ->
                    NetworkDetails(
                        DetailKind.entries[detail],
                        state,
                        vm::sampleLive,
                        { detail = -1 },
                        Modifier.padding(inner),
                    )

                tab == DASHBOARD ->
                    Dashboard(
                        state,
                        actions,
                        vm::refreshMobile,
                        { detail = it.ordinal },
                        dark,
                        vm::toggleTheme,
                        Modifier.padding(inner),
                    )

                else ->
                    ScannerScreen(
                        vm,
                        focusRequest,
                        { focusRequest = false },
                        { scope.launch { snackbar.showSnackbar(it) } },
                        Modifier.padding(inner),
                    )
            }
        }
        // The splash is drawn after the Scaffold inside the Box, so it covers the whole app until
        // its callback clears the saved flag.
        if (splash) Splash { splash = false }
    }
}
