/*
 * Turns cumulative byte counters into per-second rates and readable strings, keeps sample windows
 * with pushed, and summarizes nullable samples as min, mean and max.
 */
package com.zenvavio.netscan.scan

import java.util.Locale
import kotlin.math.roundToInt

/** Default number of samples kept by [pushed]. */
const val LIVE_WINDOW = 60

/** Traffic rate as a human string: "1.2 MB/s", "340 KB/s", "12 B/s". */
fun formatRate(bytesPerSecond: Float): String = when {
    // Thresholds are decimal, so 1,500,000 B/s prints "1.5 MB/s"; Locale.US keeps the dot as the
    // decimal separator.
    bytesPerSecond >= 1_000_000f -> "%.1f MB/s".format(Locale.US, bytesPerSecond / 1_000_000f)
    // %.0f rounds, so 999,600 B/s shows as "1000 KB/s" rather than switching to MB/s.
    bytesPerSecond >= 1_000f -> "%.0f KB/s".format(Locale.US, bytesPerSecond / 1_000f)
    else -> "%.0f B/s".format(Locale.US, bytesPerSecond)
}

/** Total bytes minus mobile bytes, or -1 when either total is unavailable. */
fun nonMobileBytes(total: Long, mobile: Long): Long =
    if (total < 0 || mobile < 0) -1L else total - mobile

/** Bytes per second between two cumulative byte counters [dtSeconds] apart. 0 on any implausible read. */
fun rate(startBytes: Long, endBytes: Long, dtSeconds: Double): Float =
    if (startBytes < 0 || endBytes < 0 || dtSeconds <= 0 || endBytes < startBytes) 0f
    else ((endBytes - startBytes) / dtSeconds).toFloat()

/** Min / mean / max of the non-null samples. Null when there are none. */
fun summarize(values: List<Int?>): Triple<Int, Int, Int>? {
    val ok = values.filterNotNull()
    // Returns null here because min and max would throw on an empty list.
    if (ok.isEmpty()) return null
    return Triple(ok.min(), ok.average().roundToInt(), ok.max())
}

/** Append [value] to this list, keeping at most the newest [max]. Returns a new list. */
fun <T> List<T>.pushed(value: T, max: Int = LIVE_WINDOW): List<T> = (this + value).takeLast(max)
