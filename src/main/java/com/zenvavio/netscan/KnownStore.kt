/*
 * Stores per-network scan data as JSON strings in SharedPreferences. Known devices for a network
 * sit under one key, as an object that maps each IP to short fields l, n and t. Each scan is kept
 * under a key built from the network and target, and can also be copied as the network's latest.
 * Missing or unreadable data comes back as null or an empty map, never as an exception.
 */
package com.zenvavio.netscan

import android.content.SharedPreferences
import com.zenvavio.netscan.scan.Known
import org.json.JSONArray
import org.json.JSONObject

class KnownStore(private val prefs: SharedPreferences) {
    private fun readScan(key: String): LastScan? {
        val raw = prefs.getString(key, null) ?: return null
        return try {
            val o = JSONObject(raw)
            // A missing compared becomes false, and an absent or empty nextFree becomes null. If
            // any other field is missing, the whole scan reads as null.
            LastScan(
                time = o.getLong("time"),
                target = o.getString("target"),
                total = o.getInt("total"),
                online = strings(o.getJSONArray("online")).toSet(),
                offline = o.getInt("offline"),
                free = o.getInt("free"),
                appeared = pairs(o.getJSONArray("appeared")),
                gone = pairs(o.getJSONArray("gone")),
                compared = o.optBoolean("compared", false),
                nextFree = o.optString("nextFree").takeIf { it.isNotEmpty() })
        } catch (e: Exception) {
            null
        }
    }

    fun load(networkId: String): Map<String, Known> {
        // Each network has its own bucket of known entries.
        val raw = prefs.getString("known:$networkId", null) ?: return emptyMap()
        return try {
            val o = JSONObject(raw)
            val map = LinkedHashMap<String, Known>()
            for (k in o.keys()) {
                val e = o.getJSONObject(k)
                // An empty l or n becomes null and a missing t becomes 0, which matches save,
                // since save leaves out a null label or lastName.
                map[k] = Known(
                    e.optString("l").takeIf { it.isNotEmpty() },
                    e.optString("n").takeIf { it.isNotEmpty() },
                    e.optLong("t", 0L)
                )
            }
            map
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun save(networkId: String, known: Map<String, Known>) {
        val o = JSONObject()
        for ((ip, k) in known) {
            val e = JSONObject()
            k.label?.let { e.put("l", it) }
            k.lastName?.let { e.put("n", it) }
            e.put("t", k.lastSeen)
            o.put(ip, e)
        }
        // The new object replaces this network's whole known map.
        prefs.edit().putString("known:$networkId", o.toString()).apply()
    }

    /**
     * If the stored total is below 2, for example 1, the latest scan reads as absent.
     */
    fun loadLatest(networkId: String): LastScan? =
        readScan("latest:$networkId")?.takeIf { it.total >= 2 }

    /**
     * For network net1 and target t1 the key is scan:net1|t1.
     */
    fun loadScan(networkId: String, target: String): LastScan? =
        readScan("scan:$networkId|$target")

    // Always save under the scanned target's key; also store as latest only
    // when asked.
    fun saveScan(networkId: String, scan: LastScan, updateLatest: Boolean = true) {
        val json = scanToJson(scan).toString()
        // One editor holds both writes, so the per-target copy and the latest copy are applied
        // together.
        prefs.edit().apply {
            putString("scan:$networkId|${scan.target}", json)
            if (updateLatest) putString("latest:$networkId", json)
        }.apply()
    }

    private fun scanToJson(scan: LastScan): JSONObject = JSONObject().apply {
        put("time", scan.time)
        put("target", scan.target)
        put("total", scan.total)
        put("online", JSONArray(scan.online.toList()))
        put("offline", scan.offline)
        put("free", scan.free)
        put("appeared", toJson(scan.appeared))
        put("gone", toJson(scan.gone))
        put("compared", scan.compared)
        scan.nextFree?.let { put("nextFree", it) }
    }

    private fun strings(a: JSONArray) = (0 until a.length()).map { a.getString(it) }

    private fun pairs(a: JSONArray) = (0 until a.length()).map {
        val o = a.getJSONObject(it)
        // A missing or empty name becomes null, which matches toJson, since toJson leaves out null
        // names.
        Pair(o.getString("ip"), o.optString("name").takeIf { n -> n.isNotEmpty() })
    }

    private fun toJson(list: List<Pair<String, String?>>): JSONArray =
        JSONArray(list.map { (ip, name) ->
            JSONObject().put("ip", ip).apply { if (name != null) put("name", name) }
        })
}
