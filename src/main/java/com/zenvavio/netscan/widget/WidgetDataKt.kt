/*
 * Pure helpers that split a fixed-width bar into confirmed, offline and silent segments.
 */
@file:JvmName("WidgetDataKt")

package com.zenvavio.netscan.widget

/** Số ô mặc định của thanh trong [barCells]. */
const val BAR_CELLS = 20

/**
 * Chia [cells] ô thành bộ ba (confirmed, offline, silent) theo tỉ lệ, làm tròn; phần khác 0 có ít nhất 1 ô.
 * Tổng 0 → cả thanh thuộc phần silent.
 */
fun barCells(confirmed: Int, offline: Int, silent: Int, cells: Int = BAR_CELLS): Triple<Int, Int, Int> {
    val total = confirmed + offline + silent
    if (total == 0) return Triple(0, 0, cells)
    // For example, 3, 1 and 6 over 20 cells give a total of 10. The shares round to 6 and 2, and
    // silent takes the remaining 12.
    fun share(count: Int): Int =
        if (count == 0) 0 else maxOf(1, Math.round(count.toFloat() * cells / total))
    val L = share(confirmed)
    val R = share(offline)
    val S = maxOf(cells - L - R, 0)
    val silentCells = if (silent != 0) maxOf(S, 1) else 0
    // Rounding up and the one-cell minimum can overshoot the bar; the larger share gives the extra back.
    val over = maxOf(L + R + silentCells - cells, 0)
    return if (L >= R) Triple(L - over, R, silentCells) else Triple(L, R - over, silentCells)
}
