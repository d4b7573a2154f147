package com.telvedor.lib_base.ble

/**
 * Desc: User parameter for ble
 */
object UserUtil {

    /**
     * These fields are process-wide state in one object; every caller reads and writes the same
     * values.
     */
    var index = 0

    /** A visitor uses the app without a logged-in account. */
    fun isVisitor() = org.ixnorix.lib_net.config.Settings.Account.token.isEmpty()
    var retryCount = 0
    const val TIMEOUT_MS = 5000L

    const val CODE_1 = 80001
    const val CODE_2 = 80002
    const val CODE_3 = 80003
    const val CODE_4 = 80004
    const val CODE_5 = 80005

    const val DELAY_SHORT_MS  = 10000

    const val DELAY_LONG_MS  = 15000

    var isConnected = false
    var rssi: Int = 0
    var mtu: Int = 0

    var delay = 0
    var length = 0
    var offset = 0
    var progress = 0

    var isScanning = false
    var isReady = true
    var isEnabled = false

    // The same flags under the names the screens use; isX already takes the JVM setter setX.
    @set:JvmName("setScanningFlag") var scanning by ::isScanning
    @set:JvmName("setReadyFlag") var ready by ::isReady
    @set:JvmName("setEnabledFlag") var enabled by ::isEnabled

    // 牙刷状态: the brushing mode of the last N02 frame, 0 idle
    var brushState = 0
    var isUpdateDisabled = false

    /**
     * Both ids start at -1.
     */
    var pendingId = -1
    var activeId = -1

    var stepOne = 1

    var stepTwo = 2

    var stepThree = 3

    var stepFour = 4


}
