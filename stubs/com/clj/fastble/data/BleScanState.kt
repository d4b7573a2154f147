// Stand-in for FastBle's BleScanState (com.clj.fastble.data), which no registry serves.
package com.clj.fastble.data

enum class BleScanState(val code: Int) {
    STATE_IDLE(-1),
    STATE_SCANNING(0x01)
}
