package com.zenvavio.netscan.widget

/** Một dòng kênh tín hiệu; [level] là -1 khi không có mức. */
data class SignalLine(val level: Int, val label: String, val value: String)
