/*
 * Hosts the app's Compose UI and links it to the activity lifecycle. The intent action that
 * started or re-launched the activity is kept in Compose state and passed to NetScanApp, which
 * clears it through a callback. The view model's dark flag drives both the theme and the system
 * bar icon colours. Network state is refreshed on every resume, and the home screen widgets are
 * redrawn on stop.
 */
package com.zenvavio.netscan

import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.WindowInsetsController
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.glance.appwidget.updateAll
import androidx.lifecycle.coroutineScope
import com.zenvavio.netscan.ui.NetScanApp
import com.zenvavio.netscan.ui.NetScanTheme
import com.zenvavio.netscan.widget.NetScanWidget
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    val viewModel by viewModels<ScanViewModel>()
    /**
     * Compose state, so an action set in onNewIntent recomposes NetScanApp; the callback resets it
     * to null so a handled action isn't left pending.
     */
    var launchAction by mutableStateOf<String?>(null)
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    private val localNetworkPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        requestLocalNetworkAccess()
        // A recreated activity (after a rotation, say) has handled its intent's action already.
        if (savedInstanceState == null) launchAction = intent?.action
        setContent {
            val dark by viewModel.dark.collectAsState()
            // Reruns only when dark changes; the mask covers both light-bar flags, so dark clears
            // them (light icons) and light sets them (dark icons).
            LaunchedEffect(dark) {
                window.insetsController?.apply {
                    setSystemBarsAppearance(
                        if (dark) 0
                        else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                    )
                }
            }
            NetScanTheme(dark) {
                NetScanApp(
                    viewModel,
                    launchAction,
                    { launchAction = null }
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent returning this intent rather than the one that first created the
        // activity.
        setIntent(intent)
        launchAction = intent.action
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the foreground, including after the permission dialog closes.
        viewModel.refreshNetwork()
    }

    override fun onStop() {
        super.onStop()
        // Update the home screen widgets once the activity is no longer visible.
        lifecycle.coroutineScope.launch { NetScanWidget().updateAll(applicationContext) }
    }

    private fun requestLocalNetworkAccess() {
        // The permission only exists from API level BAKLAVA, so older devices skip the request.
        if (Build.VERSION.SDK_INT < 36) return
        if (checkSelfPermission(LOCAL_NETWORK) == PERMISSION_GRANTED) return
        localNetworkPermission.launch(LOCAL_NETWORK)
    }

    companion object {
        const val ACTION_SCAN = "com.zenvavio.netscan.action.SCAN"
        private const val LOCAL_NETWORK = "android.permission.ACCESS_LOCAL_NETWORK"
    }
}
