/*
 * The rules the scan jobs rest on: target parsing, the row states and their filters and diff, the
 * saved store, NetBIOS replies, the live rates, and the Scanner itself against a local TCP server
 * on loopback.
 */
package com.zenvavio.netscan

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.netscan.scan.Device
import com.zenvavio.netscan.scan.HostState
import com.zenvavio.netscan.scan.Known
import com.zenvavio.netscan.scan.LocalNetwork
import com.zenvavio.netscan.scan.NetBios
import com.zenvavio.netscan.scan.ScanFilter
import com.zenvavio.netscan.scan.ScanProgress
import com.zenvavio.netscan.scan.ScanTarget
import com.zenvavio.netscan.scan.Scanner
import com.zenvavio.netscan.scan.TargetResult
import com.zenvavio.netscan.scan.Targets
import com.zenvavio.netscan.scan.buildRows
import com.zenvavio.netscan.scan.countRows
import com.zenvavio.netscan.scan.diffScans
import com.zenvavio.netscan.scan.filterRows
import com.zenvavio.netscan.scan.formatRate
import com.zenvavio.netscan.scan.nextFree
import com.zenvavio.netscan.scan.nonMobileBytes
import com.zenvavio.netscan.scan.pushed
import com.zenvavio.netscan.scan.rate
import com.zenvavio.netscan.scan.summarize
import java.util.Collections
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanRulesTest {

    private fun ok(text: String): ScanTarget = (Targets.parse(text) as TargetResult.Ok).target

    private fun error(text: String): String = (Targets.parse(text) as TargetResult.Error).message

    @Test
    fun targetsParseEachFormAndRefuseEachError() {
        assertEquals(ScanTarget("192.168.1.20", listOf("192.168.1.20"), true), ok(" 192.168.1.020 "))
        val range = ok("192.168.1.10-50")
        assertEquals("192.168.1.10-50", range.label)
        assertFalse(range.isLookup)
        assertEquals(41, range.hosts.size)
        assertEquals(listOf("192.168.1.10", "192.168.1.50"), listOf(range.hosts.first(), range.hosts.last()))
        // A block is labelled and listed as LocalNetwork gives the own network.
        val block = ok("10.0.0.77/24")
        val own = LocalNetwork("10.0.0.77", 24, null)
        assertEquals(ScanTarget(own.id, own.hosts(), false), block)
        assertEquals(listOf("10.0.0.0/24", "10.0.0.1", "10.0.0.254", "254"),
            listOf(block.label, block.hosts.first(), block.hosts.last(), "${block.hosts.size}"))
        assertEquals(1022, ok("10.0.4.0/22").hosts.size)

        val malformed = error("10.0.0")
        assertTrue(malformed, malformed.startsWith("Enter an address like"))
        assertEquals("Each number of an address goes from 0 to 255.", error("10.0.0.256"))
        assertEquals("Each number of an address goes from 0 to 255.", error("10.0.0.1-300"))
        assertEquals("A range goes from low to high, like 192.168.1.10-50.", error("10.0.0.50-10"))
        assertTrue(error("10.0.0.0/21").startsWith("That block is too big"))
        assertTrue(error("10.0.0.0/31").startsWith("A block goes from /22 to /30"))
    }

    private val hosts = (1..6).map { "10.0.0.$it" }
    private val online = mapOf(
        "10.0.0.1" to Device("10.0.0.1", isNew = true),
        "10.0.0.2" to Device("10.0.0.2", isNew = true),
        "10.0.0.3" to Device("10.0.0.3", name = "nas.local", detail = "NAS admin", openPorts = listOf(22, 80), isNew = true),
        "10.0.0.4" to Device("10.0.0.4", name = "tv.local"),
    )
    private val known = mapOf(
        "10.0.0.4" to Known(label = "Living room TV", lastName = "tv", lastSeen = 5),
        "10.0.0.5" to Known(lastName = "printer", lastSeen = 7),
    )

    /** Finished: every host in order; self 10.0.0.6 (silent), gateway 10.0.0.2. */
    private fun rows() = buildRows(hosts, online, known, "10.0.0.6", "10.0.0.2", true)

    @Test
    fun buildRowsGivesStatesNamesAndNotes() {
        val rows = rows()
        assertEquals(hosts, rows.map { it.ip })
        assertEquals(
            listOf(HostState.Online, HostState.Online, HostState.Online, HostState.Online, HostState.Offline, HostState.Offline),
            rows.map { it.state },
        )
        val (plain, gateway, fresh, labelled, seen) = rows
        val self = rows[5]
        assertTrue(gateway.isGateway && !gateway.isNew && !gateway.isSelf)
        assertTrue(fresh.isNew && !fresh.known)
        assertEquals(listOf("nas.local", "NAS admin", listOf(22, 80)), listOf(fresh.name, fresh.detail, fresh.ports))
        // A saved label wins over the live name; a silent host keeps its last name and time.
        assertEquals(listOf("Living room TV", "Living room TV", true), listOf(labelled.name, labelled.label, labelled.known))
        assertEquals(listOf("printer", 7L), listOf(seen.name, seen.lastSeen))
        assertTrue(self.isSelf && !self.isNew)
        assertTrue(plain.isNew && !plain.isGateway && !plain.isSelf)
        // A silent address never seen is free; the gateway is online even when silent.
        val silent = buildRows(listOf("10.0.0.1", "10.0.0.2"), emptyMap(), emptyMap(), "10.0.0.6", "10.0.0.2", true)
        assertEquals(listOf(HostState.Free, HostState.Online), silent.map { it.state })
        assertEquals("10.0.0.1", nextFree(silent)?.ip)
        assertNull(nextFree(rows))
        // While running, only answering hosts are listed, in address order.
        val running = buildRows(hosts, mapOf("200.0.0.1" to Device("200.0.0.1"), "10.0.0.9" to Device("10.0.0.9")), emptyMap(), null, null, false)
        assertEquals(listOf("10.0.0.9", "200.0.0.1"), running.map { it.ip })
    }

    @Test
    fun filterRowsByStateAndSearchByNameOrIp() {
        val rows = rows() + buildRows(listOf("10.0.0.7"), emptyMap(), emptyMap(), null, null, true)
        assertEquals(
            mapOf(ScanFilter.All to 7, ScanFilter.Online to 4, ScanFilter.Offline to 2, ScanFilter.Free to 1),
            countRows(rows),
        )
        fun ips(filter: ScanFilter, query: String) = filterRows(rows, filter, query).map { it.ip.substringAfterLast('.') }
        assertEquals(listOf("1", "2", "3", "4"), ips(ScanFilter.Online, ""))
        assertEquals(listOf("5", "6"), ips(ScanFilter.Offline, " "))
        assertEquals(listOf("7"), ips(ScanFilter.Free, ""))
        assertEquals(listOf("4"), ips(ScanFilter.All, "  Living ROOM "))
        assertEquals(listOf("3"), ips(ScanFilter.All, "0.0.3"))
        assertEquals(emptyList<String>(), ips(ScanFilter.Online, "print"))
    }

    @Test
    fun diffScansListsAppearedAndGoneInAddressOrder() {
        val (appeared, gone) = diffScans(
            setOf("10.0.0.1", "10.0.0.2", "200.0.0.1", "10.0.0.3"),
            setOf("10.0.0.3", "200.0.0.9", "10.0.0.2", "10.0.0.10"),
        )
        assertEquals(listOf("10.0.0.10", "200.0.0.9"), appeared)
        assertEquals(listOf("10.0.0.1", "200.0.0.1"), gone)
        assertEquals(emptyList<String>() to emptyList<String>(), diffScans(setOf("10.0.0.1"), setOf("10.0.0.1")))
    }

    @Test
    fun knownStoreSurvivesNewInstanceAndReadsBadDataAsAbsent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = context.getSharedPreferences("netscan", Context.MODE_PRIVATE)
        val names = mapOf(
            "10.0.0.4" to Known("TV", "tv", 5),
            "10.0.0.5" to Known(null, null, 0),
        )
        val scan = LastScan(9, "10.0.0.0/29", 6, setOf("10.0.0.1", "10.0.0.4"), 1, 3,
            listOf("10.0.0.4" to "TV"), listOf("10.0.0.2" to null), true, "10.0.0.3")
        val lookup = LastScan(10, "10.0.0.4", 1, setOf("10.0.0.4"), 0, 0, emptyList(), emptyList(), false)
        KnownStore(prefs).apply {
            save("10.0.0.0/29", names)
            saveScan("10.0.0.0/29", scan)
            saveScan("10.0.0.0/29", lookup, updateLatest = false)
        }
        val again = KnownStore(context.getSharedPreferences("netscan", Context.MODE_PRIVATE))
        assertEquals(names, again.load("10.0.0.0/29"))
        assertEquals(scan, again.loadLatest("10.0.0.0/29"))
        assertEquals(scan, again.loadScan("10.0.0.0/29", "10.0.0.0/29"))
        assertEquals(lookup, again.loadScan("10.0.0.0/29", "10.0.0.4"))
        assertEquals(emptyMap<String, Known>(), again.load("192.168.0.0/24"))
        // A latest scan of fewer than 2 addresses reads as absent.
        again.saveScan("10.0.0.4/32", lookup)
        assertNull(again.loadLatest("10.0.0.4/32"))

        prefs.edit()
            .putString("known:bad", "{not json")
            .putString("latest:bad", "[]")
            .putString("scan:bad|x", """{"time":1,"target":"x"}""")
            .commit()
        assertEquals(emptyMap<String, Known>(), again.load("bad"))
        assertNull(again.loadLatest("bad"))
        assertNull(again.loadScan("bad", "x"))
    }

    /** A node status reply: header and echoed name (56 bytes), the name count, then 18-byte entries. */
    private fun reply(vararg entries: Triple<String, Int, Int>): ByteArray =
        ByteArray(56) + byteArrayOf(entries.size.toByte()) + entries.flatMap { (name, suffix, flags) ->
            (name.padEnd(15).toByteArray(Charsets.US_ASCII) + byteArrayOf(suffix.toByte(), (flags shr 8).toByte(), flags.toByte())).toList()
        }

    @Test
    fun netBiosParseTakesFirstUniqueWorkstationName() {
        val buf = reply(Triple("WORKGROUP", 0x00, 0x8400), Triple("NAS", 0x20, 0x0400), Triple("NAS", 0x00, 0x0400))
        assertEquals("NAS", NetBios.parse(buf, buf.size))
        val groupOnly = reply(Triple("WORKGROUP", 0x00, 0x8400))
        assertNull(NetBios.parse(groupOnly, groupOnly.size))
        // Too short for the count, or an entry cut off.
        assertNull(NetBios.parse(buf, 56))
        assertNull(NetBios.parse(buf, 57 + 18 + 10))
    }

    @Test
    fun ratesFormattingSummaryAndWindow() {
        assertEquals(100f, rate(100, 350, 2.5), 0f)
        assertEquals(listOf(0f, 0f, 0f, 0f), listOf(rate(-1, 350, 2.5), rate(100, -1, 2.5), rate(350, 100, 2.5), rate(100, 350, 0.0)))
        assertEquals(listOf(70L, -1L, -1L), listOf(nonMobileBytes(100, 30), nonMobileBytes(-1, 30), nonMobileBytes(100, -1)))
        assertEquals(
            listOf("1.5 MB/s", "340 KB/s", "12 B/s", "1000 KB/s"),
            listOf(formatRate(1_500_000f), formatRate(340_000f), formatRate(12f), formatRate(999_600f)),
        )
        assertEquals(Triple(-70, -60, -50), summarize(listOf(null, -60, -70, null, -50)))
        assertNull(summarize(listOf(null, null)))
        val full = (1..60).toList().pushed(61)
        assertEquals(listOf(60, 2, 61), listOf(full.size, full.first(), full.last()))
    }

    @Test
    fun scannerFindsLocalServerAndMarksSelfGatewayAndNew() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val server = localServer("127.0.0.2")
        val port = server.localPort
        val network = LocalNetwork("127.0.0.1", 29, "127.0.0.2")
        val found = Collections.synchronizedList(ArrayList<Device>())
        val progress = Collections.synchronizedList(ArrayList<ScanProgress>())
        val scanner = Scanner(context)
        try {
            runBlocking {
                withTimeout(30_000) {
                    scanner.scan(network, listOf("127.0.0.1", "127.0.0.2", "127.0.0.3"), setOf("127.0.0.3"), { found += it }, { progress += it })
                }
            }
        } finally {
            server.close()
        }
        assertEquals((1..3).map { ScanProgress(it, 3) }, progress)
        val byIp = found.associateBy { it.ip }
        assertEquals(setOf("127.0.0.1", "127.0.0.2", "127.0.0.3"), byIp.keys)
        val gateway = byIp.getValue("127.0.0.2")
        assertTrue("$port in ${gateway.openPorts}", port in gateway.openPorts)
        assertTrue(gateway.isGateway && !gateway.isSelf && gateway.isNew)
        if (port == 8080) assertEquals(PAGE_TITLE, gateway.detail)
        assertTrue(byIp.getValue("127.0.0.1").isSelf)
        assertFalse(byIp.getValue("127.0.0.3").isNew)
    }
}
