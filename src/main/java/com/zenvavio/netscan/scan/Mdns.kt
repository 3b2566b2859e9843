/*
 * Browses several DNS-SD service types on the local link while holding a multicast lock, and
 * records each resolved IPv4 address with its service instance name. start() registers one
 * discovery listener per type, and each found service is queued. A single daemon thread drains the
 * queue and resolves one service at a time. stop() ends discovery, lets the worker exit within one
 * poll interval and releases the lock; queued items that remain are handled after a later start().
 */
package com.zenvavio.netscan.scan

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Multicast DNS / DNS-SD discovery via the platform NsdManager. Browses a set of common service
 * types on the local link; each found service is resolved to an IPv4 address + its published
 * mDNS name. Best-effort: holds a multicast lock and only ever sees devices that advertise a
 * service.
 */
class Mdns(context: Context) {

    private var lock: WifiManager.MulticastLock? = null

    @Volatile private var running = false
    // The current worker; one that an earlier start() began exits when it is replaced.
    @Volatile private var worker: Thread? = null

    private val nsd = context.getSystemService(NsdManager::class.java)
    private val wifi =
        context.applicationContext.getSystemService(WifiManager::class.java)

    private val listeners = ArrayList<NsdManager.DiscoveryListener>()

    // Funnel all discoveries through a single worker thread that resolves one at a time.
    private val resolveQueue = LinkedBlockingQueue<NsdServiceInfo>()

    /** ip -> mDNS instance name ("Living Room TV"). */
    val names = ConcurrentHashMap<String, String>()

    private val serviceTypes = listOf(
        "_workstation._tcp",
        "_http._tcp",
        "_ipp._tcp",
        "_googlecast._tcp",
        "_airplay._tcp",
        "_smb._tcp",
        "_device-info._tcp",
        "_hap._tcp",
    )

    /**
     * Turns the callback-based resolve into a blocking call so the worker handles one service at a
     * time. The latch opens on success or failure, and after two seconds the worker moves on
     * regardless.
     */
    private fun resolveBlocking(info: NsdServiceInfo) {
        val latch = CountDownLatch(1)
        try {
            nsd.resolveService(info, object : NsdManager.ResolveListener {
                override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                    latch.countDown()
                }

                override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                    val host = serviceInfo.host?.hostAddress
                    // Only IPv4 results are kept, since a colon marks an IPv6 literal. putIfAbsent
                    // keeps the first name when several services share one host.
                    if (host != null && ':' !in host) names.putIfAbsent(host, serviceInfo.serviceName)
                    latch.countDown()
                }
            })
            latch.await(2, TimeUnit.SECONDS)
        } catch (_: Exception) {
            // Best-effort; a failed resolve is skipped.
        }
    }

    private fun runResolveLoop() {
        while (running && worker === Thread.currentThread()) {
            // The timed poll lets the loop see running turn false within about 500 ms, even when
            // nothing is queued.
            val info = resolveQueue.poll(500, TimeUnit.MILLISECONDS) ?: continue
            // Replaced while waiting: the item goes back for the current worker.
            if (worker !== Thread.currentThread()) { resolveQueue.offer(info); break }
            resolveBlocking(info)
        }
    }

    fun start() {
        if (running) return
        running = true
        lock = wifi?.createMulticastLock("netscan-mdns")?.apply {
            // Without reference counting, the single release in stop() frees the lock fully.
            setReferenceCounted(false)
            acquire()
        }
        Thread(::runResolveLoop).apply { isDaemon = true; worker = this; start() }

        for (type in serviceTypes) {
            val listener = object : NsdManager.DiscoveryListener {
                override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {}
                override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
                override fun onDiscoveryStarted(serviceType: String) {}
                override fun onDiscoveryStopped(serviceType: String) {}
                override fun onServiceLost(serviceInfo: NsdServiceInfo) {}

                override fun onServiceFound(serviceInfo: NsdServiceInfo) {
                    resolveQueue.offer(serviceInfo)
                }
            }
            try {
                nsd.discoverServices(type, NsdManager.PROTOCOL_DNS_SD, listener)
                // Only listeners whose discoverServices call did not throw are kept for stop().
                listeners.add(listener)
            } catch (_: Exception) {
                // Discovery could not start for this type — skip it.
            }
        }
    }

    fun stop() {
        running = false
        for (listener in listeners) {
            try {
                nsd.stopServiceDiscovery(listener)
            } catch (_: Exception) {
            }
        }
        listeners.clear()
        // The lock is null when no WifiManager was available, and it is released only while held.
        lock?.takeIf { it.isHeld }?.release()
        lock = null
    }
}
