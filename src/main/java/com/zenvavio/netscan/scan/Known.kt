package com.zenvavio.netscan.scan

/** A previously seen device: the user's label for it, the last name it answered to, and when it was last seen. */
data class Known(
    val label: String? = null,
    val lastName: String? = null,
    val lastSeen: Long = 0L,
)
