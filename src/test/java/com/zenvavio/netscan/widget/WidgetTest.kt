/*
 * The home-screen widget's jobs on the stand-in device: it renders real WidgetData for each size the
 * host may ask for, with and without a saved scan; its copy action puts the next free IP on the
 * clipboard; and a finished scan and MainActivity's stop update the widgets, placed or not.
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
import androidx.compose.ui.unit.DpSize
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.Lifecycle
import androidx.work.Configuration
import androidx.work.WorkManager
import com.zenvavio.netscan.KnownStore
import com.zenvavio.netscan.LastScan
import com.zenvavio.netscan.MainActivity
import com.zenvavio.netscan.ScanViewModel
import com.zenvavio.netscan.StandInDevice
import com.zenvavio.netscan.scan.NetworkInfo
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalGlanceApi::class)
class WidgetTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun device() = StandInDevice.install()

    /** The widget as Glance lays it out for [size], applied as a launcher would; its texts in order. */
    private fun render(size: DpSize): String = runBlocking {
        texts(NetScanWidget().compose(context, size = size).apply(context, FrameLayout(context)))
    }

    /** The shown texts under [view], in order, joined by |. */
    private fun texts(view: View): String {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return texts.joinToString("|")
    }

    @Test
    fun rendersSavedScanAtEverySizeAndSaysWhenThereIsNone() {
        val id = NetworkInfo.current(context)!!.id
        val store = KnownStore(context.getSharedPreferences("netscan", Context.MODE_PRIVATE))
        val time = System.currentTimeMillis() - 5 * 60_000
        store.saveScan(id, LastScan(time, id, 6, setOf("127.0.0.1", "127.0.0.2"), 1, 3, emptyList(), emptyList(), false, "127.0.0.4"))

        assertEquals("50%", render(Tiny))
        val small = render(Small)
        listOf("Wi-Fi", "-58 dBm", "50%", "5 min ago").forEach { assertTrue("$it in $small", it in small) }
        for (size in listOf(Tall, Medium, Large)) {
            val text = render(size)
            listOf("Wi-Fi", "-58 dBm", "Loopback Mobile", "50%", "5 min ago", "Next free", "127.0.0.4")
                .forEach { assertTrue("$it in $text ($size)", it in text) }
        }

        context.getSharedPreferences("netscan", Context.MODE_PRIVATE).edit().clear().commit()
        assertEquals("No scan", render(Tiny))
        for (size in listOf(Small, Large)) assertTrue(render(size).contains("No saved scan for this network."))
        StandInDevice.install(wifi = false)
        for (size in listOf(Small, Large)) assertTrue(render(size).contains("No Wi-Fi or Ethernet link"))
    }

    @Test
    fun copyActionPutsTheIpOnTheClipboard() {
        val info = AppWidgetProviderInfo().also { it.provider = ComponentName(context, NetScanWidgetReceiver::class.java) }
        shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(1, info)
        val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(1)
        runBlocking { CopyIpCallback().onAction(context, glanceId, actionParametersOf(IpKey to "127.0.0.4")) }
        val clip = context.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("127.0.0.4", clip.getItemAt(0).text)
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

    /** Launches MainActivity with [action], lets a SCAN finish, stops it as leaving the app does, and waits for [done]. */
    private fun launchAndStop(action: String, done: () -> Boolean) {
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java).setAction(action)).use {
            lateinit var vm: ScanViewModel
            it.onActivity { activity -> vm = activity.viewModel }
            if (action == MainActivity.ACTION_SCAN) idleUntil { vm.state.value.finished }
            it.moveToState(Lifecycle.State.CREATED)
            idleUntil(done)
        }
    }

    @Test
    fun finishedScanAndStopUpdateWidgetsPlacedOrNot() {
        // No widget placed: the scan's and the stop's updates find none and do not fail (about a second).
        val thrown = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        var rounds = 0
        try {
            launchAndStop(MainActivity.ACTION_SCAN) { ++rounds > 50 }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(emptyList<Throwable>(), thrown)

        // A widget placed on the home screen: the launcher binds it and sends the receiver an update
        // (WorkManager, which runs Glance's sessions, is started here as its library manifest would).
        WorkManager.initialize(context, Configuration.Builder().build())
        val manager = AppWidgetManager.getInstance(context)
        val provider = ComponentName(context, NetScanWidgetReceiver::class.java)
        val info = AppWidgetProviderInfo().also { it.provider = provider }
        shadowOf(manager).addInstalledProvider(info)
        shadowOf(manager).addBoundWidget(7, info)
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true)
        val prefs = context.getSharedPreferences("netscan", Context.MODE_PRIVATE)
        val work = WorkManager.getInstance(context)
        fun shows(text: String) = shadowOf(manager).getViewFor(7)?.let { text in texts(it) } == true
        try {
            prefs.edit().clear().commit()
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
            idleUntil { shows("No scan") }
            // Its session ends (after 45 s on a device) so that the next update starts a new one.
            work.cancelAllWork().result.get()
            val vm = ScanViewModel(context as Application)
            vm.startScan()
            idleUntil { vm.state.value.finished }
            idleUntil { shows("${vm.state.value.last!!.let { (it.online.size + it.offline) * 100 / it.total }}%") }

            work.cancelAllWork().result.get()
            prefs.edit().clear().commit()
            launchAndStop(Intent.ACTION_MAIN) { shows("No scan") }
        } finally {
            work.cancelAllWork().result.get()
        }
    }
}
