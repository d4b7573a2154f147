// Stand-in for FastBle's BleScanRuleConfig (com.clj.fastble.scan), which no registry serves: the
// scan filter (advertised names, exact or fuzzy) and the scan time-out.
package com.clj.fastble.scan

class BleScanRuleConfig private constructor(
    val deviceNames: List<String>,
    val isFuzzy: Boolean,
    val scanTimeOut: Long,
) {
    /** True when no names are set, or the name equals (fuzzy: contains) one of them. */
    internal fun matches(name: String?): Boolean {
        if (deviceNames.isEmpty()) return true
        if (name == null) return false
        return deviceNames.any { if (isFuzzy) name.contains(it) else name == it }
    }

    /**
     * Unlike FastBle's builder, no service UUID, MAC or auto-connect rule can be set; only names
     * and the time-out.
     */
    class Builder {
        private var names: List<String> = emptyList()
        private var fuzzy = false
        private var timeOut = DEFAULT_SCAN_TIME

        fun setDeviceNameList(fuzzy: Boolean, vararg names: String): Builder {
            this.fuzzy = fuzzy
            this.names = names.filter { it.isNotEmpty() }
            return this
        }

        /** Milliseconds; 0 or less scans until cancelScan(). */
        fun setScanTimeOut(timeOut: Long): Builder {
            this.timeOut = timeOut
            return this
        }

        fun build() = BleScanRuleConfig(names, fuzzy, timeOut)
    }

    companion object {
        const val DEFAULT_SCAN_TIME = 10_000L
    }
}
