/*
 * The screens' jobs as a user runs them, through MainActivity on the stand-in device: the splash,
 * the theme toggle, the Dashboard's cards and the Scan a range action, the Wi-Fi and Mobile details
 * and the back button.
 */
package com.zenvavio.netscan.ui

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.netscan.KnownStore
import com.zenvavio.netscan.LastScan
import com.zenvavio.netscan.MainActivity
import com.zenvavio.netscan.ScanViewModel
import com.zenvavio.netscan.StandInDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSubscriptionManager
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Taller than the default screen so the Dashboard fits without scrolling; the width stays at 320dp (wider, a
// dialog with a text field never gets idle under Robolectric, robolectric#8460).
@Config(qualifiers = "h800dp")
class ScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val network = "127.0.0.0/29"
    private var scenario: ActivityScenario<MainActivity>? = null
    private lateinit var activity: MainActivity
    private val vm: ScanViewModel get() = activity.viewModel

    @After
    fun close() {
        scenario?.close()
    }

    /** Starts the app as the launcher does; unless [splash] is kept, lets it end by itself. */
    private fun launch(wifi: Boolean = true, splash: Boolean = false) {
        scenario?.close()
        StandInDevice.install(wifi)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario!!.onActivity { activity = it }
        if (!splash) {
            compose.mainClock.advanceTimeBy(3_000)
            compose.waitForIdle()
        }
    }

    private fun back() {
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    private fun text(text: String) = compose.onNodeWithText(text)

    /** Writes what the user sees to /tmp (set -Dscreens.png=true), to look at, never committed. */
    private fun screenshot(name: String) {
        if (System.getProperty("screens.png") == null) return
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("/tmp/netscan-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun splashShowsThenEndsByItselfOrOnTap() {
        launch(splash = true)
        compose.mainClock.advanceTimeBy(1_800)
        screenshot("splash")
        text("ACME").assertExists()
        compose.onNodeWithText("NetScan").assertExists()
        compose.mainClock.advanceTimeBy(1_000)
        text("ACME").assertDoesNotExist()
        text("Address usage").assertExists()
        text("Dashboard").assertIsSelected()

        launch(splash = true)
        compose.mainClock.advanceTimeBy(300)
        text("Made by Acme Labs").assertExists().performClick()
        text("ACME").assertDoesNotExist()
        text("Address usage").assertExists()
    }

    @Test
    fun themeToggleSwitchesAndIsKeptAfterRestart() {
        launch()
        screenshot("dark")
        fun lightBars() = activity.window.insetsController!!.systemBarsAppearance and APPEARANCE_LIGHT_STATUS_BARS != 0
        assertEquals(false, lightBars())
        compose.onNodeWithContentDescription("Switch to light mode").performClick()
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Switch to dark mode").assertExists()
        assertEquals(true, lightBars())
        screenshot("light")

        scenario!!.recreate()
        scenario!!.onActivity { activity = it }
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Switch to dark mode").assertExists()

        launch()
        compose.onNodeWithContentDescription("Switch to dark mode").assertExists()
        assertEquals(true, lightBars())
    }

    @Test
    fun addressUsageShowsNoScanYetThenTheSavedScanUntilTheNetworkGoes() {
        launch()
        text("No scan yet. Tap Scan network below.").assertExists()

        val scan = LastScan(
            time = 1L, target = network, total = 6, online = setOf("127.0.0.1", "127.0.0.2", "127.0.0.3"),
            offline = 1, free = 2, appeared = emptyList(), gone = emptyList(), compared = false,
        )
        KnownStore(context.getSharedPreferences("netscan", Context.MODE_PRIVATE)).saveScan(network, scan)
        launch()
        screenshot("usage")
        text("No scan yet. Tap Scan network below.").assertDoesNotExist()
        // 3 online + 1 offline of 6 addresses are in use.
        text("66%").assertExists()
        text("in use").assertExists()
        for ((count, label) in listOf("3" to "Online", "1" to "Offline", "2" to "Free")) {
            text(count).assertExists()
            text(label).assertExists()
        }

        // The device loses its network: back in the app, that network's scan is no longer shown.
        StandInDevice.install(wifi = false)
        scenario!!.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
        text("66%").assertDoesNotExist()
        text("No scan yet. Tap Scan network below.").assertExists()
    }

    @Test
    fun wifiCardOpensTheDetailAndBackReturns() {
        launch()
        text("Wi-Fi 6 · 5 GHz").assertExists()
        text("Good · -58 dBm · 866 Mbps").assertExists()
        text("This phone").assertExists()
        text("127.0.0.1").assertExists()
        text("Gateway").assertExists()
        text("127.0.0.2").assertExists()

        text("Wi-Fi network").performClick()
        compose.mainClock.advanceTimeBy(3_000)
        compose.waitForIdle()
        screenshot("wifi")
        // Sampled each second while shown.
        assertTrue(vm.state.value.live.wifiDbm.count { it == -58 } >= 3)
        text("Signal strength").assertExists()
        text("Min -58 · Avg -58 · Max -58 dBm. Higher is better.").assertExists()
        text("Speed").assertExists()
        text("Live traffic on Wi-Fi, not a speed test.").assertExists()
        for ((label, value) in listOf(
            "Link speed" to "866 Mbps", "Channel" to "Ch 36 · 5180 MHz", "Range" to network,
        )) {
            text(label).assertExists()
            text(value).assertExists()
        }
        text("DNS").assertExists()
        // Gateway and DNS server are both 127.0.0.2 on the stand-in device.
        compose.onAllNodesWithText("127.0.0.2").assertCountEquals(2)
        // The header's back chevron.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Wi-Fi"))).performClick()
        text("Address usage").assertExists()
        text("Live traffic on Wi-Fi, not a speed test.").assertDoesNotExist()
    }

    @Test
    fun withoutANetworkTheCardSaysSoAndQuickActionsAreOff() {
        launch(wifi = false)
        screenshot("offline")
        text("Not connected to Wi-Fi or Ethernet.").assertExists()
        text("Wi-Fi network").assertDoesNotExist()
        text("Connect to Wi-Fi to scan.").assertExists()
        for (action in listOf("Scan network", "Find free IP", "Look up an IP", "Scan a range")) {
            text(action).assertIsNotEnabled()
        }
        text("Scan network").performClick()
        text("Address usage").assertExists()
        assertEquals(false, vm.state.value.hasScanned)
    }

    @Test
    fun mobileCardShowsEachSimAndOpensItsDetail() {
        launch()
        text("Mobile network").assertExists()
        text("Loopback Mobile · 4G").assertExists()
        text("Good · -95 dBm").assertExists()
        text("Show both SIMs").assertDoesNotExist()

        text("Loopback Mobile · 4G").performClick()
        compose.mainClock.advanceTimeBy(2_000)
        compose.waitForIdle()
        screenshot("mobile")
        text("Signal strength").assertExists()
        text("Live mobile data traffic for all SIMs, not a speed test.").assertExists()
        for ((label, value) in listOf("Carrier" to "Loopback Mobile", "Network" to "4G", "SIM slot" to "Default")) {
            text(label).assertExists()
            text(value).assertExists()
        }
        back()
        text("Address usage").assertExists()

        // A second modem without the phone-state permission: the card offers to show both SIMs.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setActiveModemCount(2)
        compose.mainClock.advanceTimeBy(3_000)
        compose.waitForIdle()
        text("Show both SIMs").performClick()
        compose.waitForIdle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), asked?.requestedPermissions?.toList())
        text("Address usage").assertExists()

        // Granted, with two SIMs, the second carrying data: one row each, and a chooser in the detail.
        val tm = context.getSystemService(TelephonyManager::class.java)
        val second = TelephonyManager::class.java.getDeclaredConstructor(Context::class.java, Int::class.java)
            .newInstance(context, 2)
        shadowOf(second).setSimState(TelephonyManager.SIM_STATE_READY)
        shadowOf(second).setNetworkOperatorName("Loopback Two")
        shadowOf(second).setSignalStrength(tm.signalStrength)
        shadowOf(tm).setTelephonyManagerForSubscriptionId(1, tm)
        shadowOf(tm).setTelephonyManagerForSubscriptionId(2, second)
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).buildSubscriptionInfo(),
        )
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(2)
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        compose.mainClock.advanceTimeBy(3_000)
        compose.waitForIdle()
        text("Show both SIMs").assertDoesNotExist()
        text("Loopback Mobile · 4G").assertExists()
        text("Loopback Two · 4G · Data").performClick()
        compose.waitForIdle()
        screenshot("sims")
        for ((carrier, slot, data) in listOf(
            Triple("Loopback Two", "SIM 2", "This SIM"), Triple("Loopback Mobile", "SIM 1", "Other SIM"),
        )) {
            compose.onNode(hasScrollAction()).performScrollToIndex(0)
            compose.onAllNodesWithText(carrier)[0].performClick()
            text("$carrier · 4G").assertExists()
            // The facts sit below the charts.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Mobile data"))
            text("Carrier").assertExists()
            text(slot).assertExists()
            text(data).assertExists()
        }
    }

    @Test
    fun scanARangeOpensTheScannerWithTheNetworksRangeAndScansNothing() {
        launch()
        // A focused field's cursor blinks for ever: from here frames are advanced by hand.
        compose.mainClock.autoAdvance = false
        text("Scan a range").assertIsEnabled().performClick()
        compose.mainClock.advanceTimeBy(100)
        text("Network scan").assertExists()
        compose.onNode(hasSetTextAction()).assertTextContains(network).assertIsFocused()
        assertEquals(false, vm.state.value.scanning)
    }

    @Test
    fun backLeavesTheScannerForTheDashboard() {
        launch()
        text("Scanner").performClick()
        text("Network scan").assertExists()
        back()
        text("Network scan").assertDoesNotExist()
        text("Address usage").assertExists()
    }
}
