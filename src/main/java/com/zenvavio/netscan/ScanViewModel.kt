/*
 * Holds a network scanner's whole screen state in one StateFlow and changes it only through copy.
 * startScan parses the target, resets the shared fields (online, scope, hosts, known), then
 * launches the scanner. Each reported host is stored in online and triggers rebuild, which
 * recomputes the rows. When the scan completes, remember folds the seen devices into the saved
 * map, the finally block marks the scan finished or partial, and finishScan saves a summary with a
 * diff against the previous scan. sampleLive is polled separately to feed the sparklines, and name
 * and forget only work after a scan has set scope.
 */
package com.zenvavio.netscan

import android.app.Application
import android.content.Context
import androidx.glance.appwidget.updateAll
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zenvavio.netscan.scan.Device
import com.zenvavio.netscan.scan.HostRow
import com.zenvavio.netscan.scan.HostState
import com.zenvavio.netscan.scan.Known
import com.zenvavio.netscan.scan.LiveStats
import com.zenvavio.netscan.scan.LocalNetwork
import com.zenvavio.netscan.scan.Mobile
import com.zenvavio.netscan.scan.NetworkInfo
import com.zenvavio.netscan.scan.ScanFilter
import com.zenvavio.netscan.scan.ScanProgress
import com.zenvavio.netscan.scan.Scanner
import com.zenvavio.netscan.scan.TargetResult
import com.zenvavio.netscan.scan.Targets
import com.zenvavio.netscan.scan.diffScans
import com.zenvavio.netscan.scan.nextFree
import com.zenvavio.netscan.scan.buildRows
import com.zenvavio.netscan.scan.nonMobileBytes
import com.zenvavio.netscan.scan.pushed
import com.zenvavio.netscan.scan.rate
import com.zenvavio.netscan.widget.NetScanWidget
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScanViewModel(app: Application) : AndroidViewModel(app) {

    private val store = KnownStore(app.getSharedPreferences("netscan", Context.MODE_PRIVATE))
    private val scanner = Scanner(app)
    /**
     * Same preference file the store is built on, so the dark key lives beside whatever KnownStore
     * writes there.
     */
    private val settings = app.getSharedPreferences("netscan", Context.MODE_PRIVATE)

    /**
     * Defaults to dark when the key has never been saved.
     */
    private val _dark = MutableStateFlow(settings.getBoolean("dark", true))
    val dark: StateFlow<Boolean> = _dark.asStateFlow()

    fun toggleTheme() {
        val next = !_dark.value
        // The preference is written with apply, before the flow emits the new value.
        settings.edit().putBoolean("dark", next).apply()
        _dark.value = next
    }

    /**
     * Devices reported by the running scan, keyed by IP. It is cleared at each start and read by
     * rebuild, remember and finishScan's caller; the concurrent map tolerates writes from the
     * callback while other code reads it.
     */
    private val online = ConcurrentHashMap<String, Device>()

    // Saved devices of the scanned network, keyed by IP.
    @Volatile private var known: Map<String, Known> = emptyMap()
    // The network of the current or last scan.
    @Volatile private var scope: LocalNetwork? = null
    /**
     * Hosts of the current target; buildRows turns these into rows.
     */
    @Volatile private var hosts: List<String> = emptyList()

    /**
     * Null until the first scan. Cancelling it runs the finally block in startScan with completed
     * still false.
     */
    private var job: Job? = null
    // Filter to apply when the running scan finishes.
    private var filterWhenDone: ScanFilter? = null

    /**
     * initialState runs during construction, so the first emission already carries the network and
     * its last saved scan.
     */
    private val _state = MutableStateFlow(initialState(app))
    val state: StateFlow<ScanUiState> = _state.asStateFlow()

    private fun initialState(app: Application): ScanUiState {
        val network = NetworkInfo.current(app)
        // Show the last saved scan of this network.
        val last = network?.let { store.loadLatest(it.id) }
        return ScanUiState(
            network = network,
            link = NetworkInfo.details(app),
            mobile = Mobile.read(app),
            last = last,
        )
    }

    /** Re-read the current network and its last saved scan. */
    fun refreshNetwork() {
        // Don't re-read the network mid-scan.
        if (_state.value.scanning) return
        val ctx = getApplication<Application>()
        val network = NetworkInfo.current(ctx)
        _state.update {
            it.copy(
                network = network,
                link = NetworkInfo.details(ctx),
                last = network?.let { n -> store.loadLatest(n.id) },
            )
        }
    }

    fun refreshMobile() {
        val mobile = Mobile.read(getApplication())
        // Returns the same state when nothing changed, so collectors see no new value.
        _state.update { if (it.mobile != mobile) it.copy(mobile = mobile) else it }
    }

    // Reads TrafficStats deltas and signal strength and feeds every sparkline.
    // Nothing here touches the network.
    private var counters: Counters? = null

    class Counters(
        val time: Long,
        val rx: Long,
        val tx: Long,
        val mobileRx: Long,
        val mobileTx: Long,
    )

    /**
     * Each call pushes one sample into every series. The first call after creation has no previous
     * counters, so every rate it pushes is 0.
     */
    fun sampleLive() {
        val ctx = getApplication<Application>()
        val now = android.os.SystemClock.elapsedRealtime()
        val current = Counters(
            now,
            android.net.TrafficStats.getTotalRxBytes(),
            android.net.TrafficStats.getTotalTxBytes(),
            android.net.TrafficStats.getMobileRxBytes(),
            android.net.TrafficStats.getMobileTxBytes(),
        )

        val previous = counters
        counters = current
        /**
         * Elapsed wall time between samples in seconds, for example 2500 ms gives 2.5.
         */
        val seconds = if (previous != null) (now - previous.time) / 1000.0 else 0.0

        val details = NetworkInfo.details(ctx)
        val mobile = Mobile.read(ctx)
        /**
         * SIMs that are not ready are left out, and a SIM without a slot is keyed as slot 0; if
         * two share a slot, associate keeps the last.
         */
        val mobileDbm = mobile?.sims?.filter { it.simReady }?.associate { (it.slot ?: 0) to it.dbm }
            ?: emptyMap()

        // Non-mobile traffic is total minus mobile.
        fun wifi(total: (Counters) -> Long, mobileBytes: (Counters) -> Long): Float {
            if (previous == null) return 0f
            return rate(
                nonMobileBytes(total(previous), mobileBytes(previous)),
                nonMobileBytes(total(current), mobileBytes(current)),
                seconds,
            )
        }

        _state.update { state ->
            val live = state.live

            // Union of old and new slots, so a SIM that vanished still gets a null sample pushed
            // and keeps its history, while a new SIM starts from an empty list.
            val allSims = live.mobileDbm.keys + mobileDbm.keys
            LiveStats(
                wifiDbm = live.wifiDbm.pushed(details?.signalDbm),
                mobileDbm = allSims.associateWith { slot ->
                    (live.mobileDbm[slot] ?: emptyList()).pushed(mobileDbm[slot])
                },
                wifiDown = live.wifiDown.pushed(wifi({ it.rx }, { it.mobileRx })),
                wifiUp = live.wifiUp.pushed(wifi({ it.tx }, { it.mobileTx })),
                mobileDown = live.mobileDown.pushed(if (previous == null) 0f else rate(previous.mobileRx, current.mobileRx, seconds)),
                mobileUp = live.mobileUp.pushed(if (previous == null) 0f else rate(previous.mobileTx, current.mobileTx, seconds)),
            ).let { state.copy(link = details, mobile = mobile, live = it) }
        }
    }

    // ---- scan -------------------------------------------------------------

    /** Find a free IP: if this network was fully scanned, just show its free IPs,
     *  else sweep this network's range and show the free IPs when done. */
    fun findFree() {
        val state = _state.value
        val currentId = state.network?.id
        // The shortcut applies only when the last scan completed, was not a lookup, and its label
        // equals the network id, meaning the default whole-network range was covered.
        if (state.finished && !state.lookup && state.scannedLabel == currentId) {
            setFilter(ScanFilter.Free); return
        }
        // Consumed by finishScan. If a scan is already running, startScan returns early and that
        // running scan applies this filter when it completes; if none runs (no network), it is dropped.
        filterWhenDone = ScanFilter.Free
        _state.update { it.copy(target = "") }
        startScan()
        if (!_state.value.scanning) filterWhenDone = null
    }

    /**
     * Editing the target clears any parse error shown for it.
     */
    fun setTarget(text: String) = _state.update { it.copy(target = text, targetError = null) }

    fun setFilter(filter: ScanFilter) = _state.update { it.copy(filter = filter) }

    fun setQuery(query: String) = _state.update { it.copy(query = query) }

    fun edit(row: HostRow?) = _state.update { it.copy(editing = row) }

    fun cancelScan() {
        job?.cancel()
    }

    fun startScan() {
        val ctx = getApplication<Application>()
        val network = NetworkInfo.current(ctx)
        // Network and details are refreshed even when no scan starts.
        _state.update { it.copy(network = network, link = NetworkInfo.details(ctx)) }
        if (network == null || _state.value.scanning) return

        // A blank target means the network's own range, given by its id.
        val spec = _state.value.target.ifBlank { network.id }
        val target = when (val result = Targets.parse(spec)) {
            is TargetResult.Error -> {
                _state.update { it.copy(targetError = result.message) }
                return
            }
            is TargetResult.Ok -> result.target
        }

        // These fields must be set before the launch, because the onHost callback calls rebuild,
        // which reads them.
        online.clear()
        scope = network
        hosts = target.hosts
        known = store.load(network.id)

        // Snapshot of IPs saved before this scan, passed to the scanner as preExisting.
        val seenBefore = known.keys.toSet()
        // The earlier scan of the same network and label, used later for the diff.
        val previous = store.loadScan(network.id, target.label)
        val startedAt = System.currentTimeMillis()

        _state.update {
            it.copy(
                scanning = true, hasScanned = true, finished = false, cancelled = false,
                targetError = null, elapsedSeconds = null, changes = null,
                rows = emptyList(), progress = null, query = "",
                filter = ScanFilter.All,
                scannedLabel = target.label, lookup = target.isLookup,
            )
        }

        job = viewModelScope.launch {
            var completed = false
            try {
                scanner.scan(
                    network = network,
                    hosts = target.hosts,
                    preExisting = seenBefore,
                    onHost = { device ->
                        addDevice(device)
                    },
                    onProgress = { progress ->
                        applyProgress(progress)
                    },
                )
                // Only a scan that runs to the end reaches this point, so a cancelled or failed
                // scan never updates the saved devices.
                completed = true
                remember(network)
            } finally {
                // Whole seconds with truncation, for example 12999 ms gives 12.
                val elapsedSec = ((System.currentTimeMillis() - startedAt) / 1000).toInt()
                _state.update {
                    it.copy(scanning = false, finished = completed, cancelled = !completed, elapsedSeconds = elapsedSec)
                }
                // Runs after finished is set, so buildRows receives the final flag.
                rebuild()
                // finishScan reads the rows that the rebuild just produced, so it must come after
                // it.
                if (completed) finishScan(network, target.label, previous)
                // Cleared whether or not the scan completed, so a later scan does not inherit it.
                filterWhenDone = null
            }
        }
    }

    /** The scanner's onHost callback: records the host and rebuilds the rows. */
    @JvmName("addDevice")
    internal fun addDevice(device: Device) {
        online[device.ip] = device
        rebuild()
    }

    /** The scanner's onProgress callback. */
    @JvmName("applyProgress")
    internal fun applyProgress(progress: ScanProgress) {
        _state.update { it.copy(progress = progress) }
    }

    /** Save and show the finished scan. A lookup scan keeps the shown last scan
     *  and doesn't update the widget. */
    private fun finishScan(network: LocalNetwork, label: String, previous: LastScan?) {
        val rows = _state.value.rows
        val online = rows.filter { it.state == HostState.Online }.map { it.ip }.toSet()
        // The first list of the pair becomes appeared, the second becomes gone.
        val diff = diffScans(previous?.online ?: emptySet(), online)
        // Live-scan names keyed by IP.
        val live = rows.associate { it.ip to it.name }

        val scan = LastScan(
            time = System.currentTimeMillis(),
            target = label,
            total = rows.size,
            online = online,
            offline = rows.count { it.state == HostState.Offline },
            free = rows.count { it.state == HostState.Free },
            appeared = diff.first.map { it to live[it] },
            gone = diff.second.map { ip -> ip to (live[ip] ?: known[ip]?.lastName ?: known[ip]?.label) },
            compared = previous != null,
            nextFree = nextFree(rows)?.ip,
        )
        val lookup = _state.value.lookup
        // Lookup scans are still saved, but not as history entries.
        store.saveScan(network.id, scan, updateLatest = !lookup)
        _state.update {
            it.copy(
                last = if (lookup) it.last else scan,
                changes = scan,
                filter = filterWhenDone ?: it.filter,
            )
        }
        if (!lookup) viewModelScope.launch {
            NetScanWidget().updateAll(getApplication<Application>())
        }
    }

    // ---- merge + rebuild --------------------------------------------------

    /** Fold hosts seen live into the saved-device map. Names from the live scan
     *  win; an existing custom label is never overwritten. Runs once after a scan. */
    private fun remember(network: LocalNetwork) {
        // Builds the new map locally and swaps the volatile reference once at the end.
        var next = known
        online.values.forEach { device ->
            val previous = next[device.ip]
            // Keeps the label, replaces lastName only when the device reported a name, and stamps
            // lastSeen with the current time.
            next = next + (device.ip to Known(
                label = previous?.label,
                lastName = device.name ?: previous?.lastName,
                lastSeen = System.currentTimeMillis(),
            ))
        }
        known = next
        store.save(network.id, known)
    }

    private fun rebuild() {
        // Does nothing before the first scan has set scope.
        val network = scope ?: return
        _state.update {
            it.copy(rows = buildRows(hosts, online, known, network.ip, network.gateway, it.finished))
        }
    }

    /** Rename a host. */
    fun name(ip: String, label: String) {
        // Before any scan, a rename is ignored, because there is no network id to save under.
        val network = scope ?: return
        val e = known[ip]
        // A host that was never seen gets lastSeen 0; its lastName is carried over.
        known = known + (ip to Known(label.trim(), e?.lastName, e?.lastSeen ?: 0L))
        store.save(network.id, known)
        _state.update { it.copy(editing = null) }
        rebuild()
    }

    /** Drop a saved device. */
    fun forget(ip: String) {
        val network = scope ?: return
        // Removes the label, lastName and lastSeen together.
        known = known - ip
        store.save(network.id, known)
        _state.update { it.copy(editing = null) }
        rebuild()
    }
}
