package com.telvedor.lib_base.config

/**
 * Process-wide mutable state shared without synchronization; values reset when the process
 * restarts.
 */
object ConstantUtil {

    var updating = false

    var sending = false

    var packetSize = 0

    var scanning = false

    var connected = false

    var paused = false

    var progress = 0

    var timestamp = 0L

    var retryCount = 0

    var writing = false

    var mainClass: Class<*>? = null

    var serviceClass: Class<*>? = null

    var visible = false

    var locked = false

    var finished = false

    var cancelled = false

    /**
     * The version code bytes of the brush's advertisement; the screens clear and refill it.
     */
    var codeList: MutableList<Int> = mutableListOf<Int>()

    var deviceName: String = ""

    var firmwareName: String = ""

    var deviceVersion: String = ""

    var logged = false

    var checked = false

    var initialized = false

    var hardwareVersion: String = ""

    var serialNumber: String = ""

    var macAddress: String = ""

    var deviceId: String = ""

    var token: String = ""

    var debug = false

    var userName: String = ""

    var verified = false

    var ready = false

    var offset: Int = 0

    var length: Int = 0

    var index: Int = 0

    //设备Model P30
    var p30Model: String = "P30"

    //设备Model S2
    var s2Model: String = "S2"

    //设备Model S3
    var s3Model: String = "S3"
    var s2iModel: String = "S2I"
    var syncState = 0
    //设备Model K7S
    var k7sModel: String = "K7S"

    //设备Model P80S
    var p80sModel: String = "P80S"

    //设备Model SL
    var slModel: String = "SL"

    //设备OTA文件后缀
    var slFileSuffix: String = "_sl.bin"

    //设备OTA文件后缀
    var nbFileSuffix: String = "_nb.zip"
    fun otaVersionTag() = slModel
    fun otaFileSuffix() = slFileSuffix
    fun dfuFileSuffix() = nbFileSuffix


    /**
     * Defaults to true, unlike the other flags here.
     */
    var enabled:Boolean = true

    // 同步: the last history sync reached its final record
    var sync = false

    // 需要重连: the brush was lost while a dashboard was open
    var needConnect = false

    // 电量 % from the last N02 frame
    var battery = 0

    // The same flags under the names the screens read them by.
    @set:JvmName("setScanningFlag") var isScanning by ::scanning
    val isLogged get() = logged
    val isVerified get() = verified
    val isReady get() = ready
    val isBleBusy get() = sync
    val printDeviceVersion get() = deviceVersion
    var isConnected5 by ::connected
    var isDeviceConnected by ::connected
    @JvmName("setReadyFlag") fun setReady(value: Boolean) { ready = value }

    // 游戏页打开中
    var isGameRunning = false

    var versionList: MutableList<Int> = mutableListOf()
    var syncIndex = 0
    var syncTotal = 0
    var syncCount = 0
    var isRecordPage = false
    var isUploadEnd = false
    // The dashboards reset these transfer counters and download flags when they open.
    var maxCount = 0
    var nowCount = 0
    var totalCount = 0
    var downLoadFilling = false
    var downLoadAutoResume = false

}
