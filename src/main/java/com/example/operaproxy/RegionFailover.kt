package com.example.operaproxy

object RegionFailover {
    /**
     * This order is the failover priority; the first untried entry wins.
     */
    private val ORDER = listOf("EU", "AS", "AM")

    /** Next region not in [tried], or null if all were tried. */
    fun nextUntriedRegion(tried: Set<String>): String? {
        for (r in ORDER) {
            if (r !in tried) return r
        }
        return null
    }
}
