/*
 * The home-screen widget's jobs on the stand-in device: it renders real WidgetData for each size the
 * host may ask for, with and without a saved scan; placed as a launcher places it, a finished scan and
 * MainActivity's stop update it; tapping its next free IP copies it, and its Scan button opens the scanner.
 */
package com.zenvavio.netscan.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.unit.DpSize
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.compose
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.zenvavio.netscan.KnownStore
import com.zenvavio.netscan.LastScan
import com.zenvavio.netscan.MainActivity
import com.zenvavio.netscan.StandInDevice
import com.zenvavio.netscan.scan.NetworkInfo
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalGlanceApi::class)
class WidgetTest {
    // Drives MainActivity's Compose frames as in the other tests (without it, its effects stall after them).
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs get() = context.getSharedPreferences("netscan", Context.MODE_PRIVATE)

    @Before
    fun device() = StandInDevice.install()

    /** A scan of the own network 5 minutes ago: 2 online and 1 offline of 6 (50% in use), next free 127.0.0.4. */
    private fun saveScan() {
        val id = NetworkInfo.current(context)!!.id
        val time = System.currentTimeMillis() - 5 * 60_000
        KnownStore(prefs).saveScan(id, LastScan(time, id, 6, setOf("127.0.0.1", "127.0.0.2"), 1, 3, emptyList(), emptyList(), false, "127.0.0.4"))
    }

    /** The widget as Glance lays it out for [size], applied as a launcher would. */
    private fun render(size: DpSize): View = runBlocking {
        NetScanWidget().compose(context, size = size).apply(context, FrameLayout(context))
    }

    /** The shown text views under [view], in order. */
    private fun textViews(view: View): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.visibility == View.VISIBLE })

    /** The shown texts under [view], in order, joined by |. */
    private fun texts(view: View): String = textViews(view).joinToString("|") { it.text }

    @Test
    fun rendersSavedScanAtEverySizeAndSaysWhenThereIsNone() {
        saveScan()
        assertEquals("50%", texts(render(Tiny)))
        val small = texts(render(Small))
        listOf("Wi-Fi", "-58 dBm", "50%", "5 min ago").forEach { assertTrue("$it in $small", it in small) }
        for (size in listOf(Tall, Medium, Large)) {
            val text = texts(render(size))
            listOf("Wi-Fi", "-58 dBm", "Loopback Mobile", "50%", "5 min ago", "Next free", "127.0.0.4")
                .forEach { assertTrue("$it in $text ($size)", it in text) }
        }

        prefs.edit().clear().commit()
        assertEquals("No scan", texts(render(Tiny)))
        for (size in listOf(Small, Large)) assertTrue(texts(render(size)).contains("No saved scan for this network."))
        StandInDevice.install(wifi = false)
        for (size in listOf(Small, Large)) assertTrue(texts(render(size)).contains("No Wi-Fi or Ethernet link"))
    }

    /** Runs the main looper until [done], at most 60 s. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** Taps the clickable view that holds the text [text], as a finger on the home screen does. */
    private fun tap(view: View, text: String) {
        var target: View = textViews(view).first { it.text.toString() == text }
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
    }

    /** Ends the widget's Glance session, as 45 s do on a device, so that the next update starts a new one. */
    private fun endSession() {
        WorkManager.getInstance(context).cancelAllWork().result.get()
        // The cancelled session closes on the main thread; idled first, it can't close the next update's session.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun placedWidgetIsUpdatedByAScanAndTheAppsStopAndItsTapsWork() {
        val thrown = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            saveScan()
            // Placed on the home screen: the launcher binds it and sends the receiver an update.
            val manager = AppWidgetManager.getInstance(context)
            val provider = ComponentName(context, NetScanWidgetReceiver::class.java)
            val info = AppWidgetProviderInfo().also { it.provider = provider }
            shadowOf(manager).addInstalledProvider(info)
            shadowOf(manager).addBoundWidget(7, info)
            shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true)
            // The host here applies the smallest size, Tiny: the used % or "No scan".
            fun shows(text: String) = shadowOf(manager).getViewFor(7)?.let { texts(it) == text } == true
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
            idleUntil { shows("50%") }

            // At a size that shows them, the next free IP goes on the clipboard and Scan opens the scanner.
            val large = render(Large)
            tap(large, "127.0.0.4")
            val clipboard = context.getSystemService(ClipboardManager::class.java)
            idleUntil { clipboard.primaryClip?.getItemAt(0)?.text == "127.0.0.4" }
            tap(large, "Scan")
            val scan = shadowOf(context as Application).nextStartedActivity
            assertEquals(listOf(MainActivity.ACTION_SCAN, MainActivity::class.java.name), listOf(scan.action, scan.component?.className))

            endSession()
            ActivityScenario.launch<MainActivity>(scan).use {
                // Every 127.x answers: 6 of 6 in use.
                idleUntil { shows("100%") }
                endSession()
                prefs.edit().clear().commit()
                it.moveToState(Lifecycle.State.CREATED)
                idleUntil { shows("No scan") }
            }
            endSession()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(emptyList<Throwable>(), thrown)
    }
}
