/*
 * Runs a data sync with a connected Bluetooth brushing device through the FastBle library and
 * turns its packets into ReportModel records. Setup goes through initBle. Then sendCheck writes
 * the account code, and sendCus2 writes the settings command. Each write moves on to the next step
 * on either result, ending in loadSync(0). inComeSyncDataing takes each packet as a list of hex
 * byte strings and works on state the object shares: the build log, the pending reportModel,
 * reportModelLis, daList2 and reportDataCount. When the last packet number is reached, sendSyncEnd
 * posts the collected days and records on LiveBus.
 */
package com.ps.games.fairywill

import android.content.Context
import android.util.SparseArray
import androidx.core.util.valueIterator
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.ScanRecordUtil
import com.telvedor.lib_base.ble.WriteBleCodeUtil
import com.telvedor.lib_base.ble.hexToInt
import com.telvedor.lib_base.ble.hexToLong
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.entity.ReportModel
import com.telvedor.lib_base.entity.SyncDataModule
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.util.DateUtil
import java.util.Calendar
import okhttp3.internal.toHexString
import org.ixnorix.lib_net.application
import org.ixnorix.lib_net.config.Settings

/**
 * 同步数据
 * */
object UnityBleUtil {
    /**
     * Filled from the cus_weeks, cus_colors and cus_times string arrays each time sendCus2 runs.
     */
    var durationUserList: List<String>? = mutableListOf()
    var modeUserList: List<String>? = mutableListOf()
    var timeUserList: List<String>? = mutableListOf()

    var modeUserIndex = 1
    var weekUserIndex = 2
    var timeUserIndex = 0
    var weekUser = "21"
    var timeUser = "2"
    var modeUser = 1

    /**
     * Running log text of the sync: replaced by a new builder at packet 0, then appended to by
     * every later packet and by sendSyncEnd.
     */
    var build = StringBuilder()

     /**
      * Rebuilds ConstantUtil.codeList from the scan record's manufacturer data. Only entries of
      * exactly 10 bytes count, and each adds three values, so two such entries give six. A parse
      * error is printed and leaves the list as far as it was filled.
      */
     fun doTempVersion(bleDevice: BleDevice) {
        try {
            val scanRecordUtil: ScanRecordUtil = ScanRecordUtil.parseFromBytes(bleDevice.scanRecord)
            ConstantUtil.codeList.clear()
            val m: SparseArray<ByteArray> = scanRecordUtil.manufacturerData
            for (bytes in m.valueIterator()) {
                if (bytes.size == 10) {
                    // bytes 1..3 carry the version code
                    for ((index, temp) in bytes.withIndex()) {
                        // Kotlin bytes are signed, so this maps them to 0..255: for example, -1
                        // becomes 255 and 0x7F stays 127.
                        val t = if (temp < 0) 256 + temp else temp.toInt()
                        if (index == 1 || index == 2 || index == 3) {
                            ConstantUtil.codeList.add(t)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles one sync packet given as hex byte strings, with the packet number at index 3. Packet
     * 0 is the header. After it, each odd packet starts a record and the next even packet
     * completes and stores it, so packets must arrive in that order. Indexes up to 16 are read, so
     * a shorter list throws IndexOutOfBoundsException.
     */
    fun inComeSyncDataing(dataString: List<String>) {
        val noIndex = dataString[3]
        if (hexToInt(noIndex) == 0) {
            build = StringBuilder()
            build.append(" 开始同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> \n")
            build.append(" 执行 版本分析.........................................no ${hexToInt(noIndex)} \n")
            val time1 = hexToInt(dataString[4])
            val time2 = hexToInt(dataString[5])
            val time3 = hexToInt(dataString[6])
            val time4 = hexToInt(dataString[7])
            // The four bytes are joined as big-endian hex, so "65","00","00","01" gives
            // 0x65000001.
            val time = dataString[4] + dataString[5] + dataString[6] + dataString[7];
            // The header gives the record count, and each record takes two packets. A count byte
            // of "03" therefore means packets 1 to 6 follow, and packet 6 ends the sync.
            reportDataCount = hexToInt(dataString[14]) * 2;
            build.append(
                "开机时间 时间-->" +
                        " time1 $time1" +
                        " time2 $time2" +
                        " time3 $time3" +
                        " time4 $time4" +
                        " \n"
            )
            build.append("开机时间 时间-->" + " time " + time + " " + time.toLong(16) + " \n")
            build.append("开机时间 总条数-->" + "   $reportDataCount \n")

            // Clearing here keeps records of an earlier sync out of the new one.
            daList2.clear()
            reportModelLis.clear()
            // Packet 0 is numbered zero, so this holds only when the device reports no records;
            // the sync end is then sent at once, and its listener closes the sync with loadSync(1).
            if (hexToInt(noIndex) == reportDataCount) {
                sendSyncEnd()
            }
        } else {
            build.append("开机时间 奇偶数--> " + "no  ${hexToInt(noIndex) % 2 == 1} \n")
            // An odd packet carries the time, test ID, mode, total time and uniformity of one
            // record.
            if (hexToInt(noIndex) % 2 == 1) {

                val time1 = hexToInt(dataString[4])
                val time2 = hexToInt(dataString[5])
                val time3 = hexToInt(dataString[6])
                val time4 = hexToInt(dataString[7])
                val time = dataString[4] + dataString[5] + dataString[6] + dataString[7];
                // The value is a count of seconds, multiplied by 1000 for DateUtil's milliseconds.
                var time_3 = time.toLong(16)
                val time_4 = DateUtil.changeDate(time_3 * 1000)
                build.append(
                    "开机时间 时间-->" +
                            " time1 $time1" +
                            " time2 $time2" +
                            " time3 $time3" +
                            " time4 $time4" +
                            " \n"
                )
                build.append(
                    "开机时间 时间-->" +
                            " time " + time + " " + time.toLong(16) + " \n"
                )
                build.append(
                    "开机时间 时间-->" +
                            " time " + time_4 + " \n"
                )

                // Each odd packet makes a fresh ReportModel, so records already added to
                // reportModelLis are not changed by later packets.
                reportModel =
                    ReportModel(reportTime = time_4, reportTimeMis = DateUtil.getDateUTC0(time.toLong(16) * 1000).toLong())
                // A leading zero byte at index 8 means the ID is the five bytes 9 to 13. Otherwise
                // all six bytes 8 to 13 form it, read as one hex number by hexToLong.
                if (dataString[8].startsWith("00")) {
//                        00060D74-EB8876
                    val XTestId = dataString[9] + dataString[10] +
                            dataString[11] + dataString[12] +
                            dataString[13];
                    val XTestIdInt = hexToLong(XTestId)
                    reportModel?.testId = "$XTestIdInt"
                    build.append("即配对码ID --> testId $XTestIdInt   \n")
                } else {
//                        01060D74-EB8876
                    val XTestId = dataString[8] + dataString[9] +
                            dataString[10] + dataString[11] +
                            dataString[12] + dataString[13];
                    val XTestIdInt = hexToLong(XTestId)
                    build.append("即配对码ID --> testId $XTestIdInt   \n")
                    reportModel?.testId = "$XTestIdInt"
                }
                val mode = dataString[14];
                val modeInt = hexToInt(mode)
                build.append("刷牙模式--> brushMode $modeInt  \n")
                val allTime = dataString[15];
                val allTimeInt = hexToInt(allTime)
                build.append("刷牙模式总时长--> totalTime $allTimeInt  \n")
                val Uniformity = dataString[16];
                val UniformityInt = hexToInt(Uniformity)
                build.append("均匀率--> uniformityRate $UniformityInt  \n")
                build.append(
                    "执行 版本分析.........奇数......end.........................." +
                            "no ${hexToInt(noIndex)}   "
                )
                reportModel?.mode = modeInt
                reportModel?.modeAllTime = allTimeInt
                reportModel?.scoreUniformity = UniformityInt
                reportModel?.planTime = 120

                reportModel?.state = 1
            } else {

                // An even packet fills the pending reportModel from the odd packet before it. If
                // no record has been made yet, the let blocks are skipped and nothing is added.
                val coverageRateA = dataString[4];
                val coverageRateB = dataString[5];
                val coverageRateC = dataString[6];
                val coverageRateD = dataString[7];
                build.append("覆盖率A--> coverageRateA ${hexToInt(coverageRateA)}  \n")
                build.append("覆盖率B--> coverageRateB ${hexToInt(coverageRateB)}  \n")
                build.append("覆盖率C--> coverageRateC ${hexToInt(coverageRateC)}  \n")
                build.append("覆盖率D--> coverageRateD ${hexToInt(coverageRateD)}  \n")

                val timeA = dataString[8];
                val timeB = dataString[9];
                val timeC = dataString[10];
                val timeD = dataString[11];
                build.append("刷牙时长A1" + "-左上-> timeA ${hexToInt(timeA)}  \n")
                build.append("刷牙时长B2" + "-右上-> timeB ${hexToInt(timeB)}  \n")
                build.append("刷牙时长C3" + "-右下-> timeC ${hexToInt(timeC)}  \n")
                build.append("刷牙时长D4" + "-左下-> timeD ${hexToInt(timeD)}  \n")

//                过压时长
                val voltageA = dataString[12];
                val voltageB = dataString[13];
                val voltageC = dataString[14];
                val voltageD = dataString[15];
                val overCount = dataString[16];
                // The four coverage values set here are averaged below with integer division: for
                // example, 80, 90, 70 and 61 sum to 301 and give scoreCoverage 75.
                reportModel?.let {
                    it.coverageRateA = hexToInt(coverageRateA)
                    it.coverageRateB = hexToInt(coverageRateB)
                    it.coverageRateC = hexToInt(coverageRateC)
                    it.coverageRateD = hexToInt(coverageRateD)

                    it.timeA = hexToInt(timeA)
                    it.timeB = hexToInt(timeB)
                    it.timeC = hexToInt(timeC)
                    it.timeD = hexToInt(timeD)

                    it.voltageA = hexToInt(voltageA)
                    it.voltageB = hexToInt(voltageB)
                    it.voltageC = hexToInt(voltageC)
                    it.voltageD = hexToInt(voltageD)
                    it.overCount = hexToInt(overCount)
                }

                build.append(
                    "过压时长" + "->左上" + "=" + hexToInt(voltageA) + "->右上" + "=" + hexToInt(
                        voltageB
                    ) +
                            "->右下" + "=" + hexToInt(voltageC) + "->左下" + "=" + hexToInt(voltageD) + "\n"
                )
                build.append("过压总次数->overCount=${hexToInt(overCount)}\n")

                //                计算覆盖率
                reportModel?.scoreCoverage =
                    (hexToInt(coverageRateA) + hexToInt(coverageRateB) + hexToInt(coverageRateC) + hexToInt(coverageRateD)) / 4;

                // rid comes from the current clock, not from the packet.
                reportModel?.rid = "${DateUtil.getTimeStr()}"

                // The three care reminder values are copied only while ConstantUtil.isReady is
                // set; otherwise all three are stored as 0.
                if (ConstantUtil.isReady) {
                    reportModel?.flossing = ConstantUtil.offset;
                    reportModel?.mouthWashing = ConstantUtil.length;
                    reportModel?.tongueCleaning = ConstantUtil.index;
                } else {
                    reportModel?.flossing = 0;
                    reportModel?.mouthWashing = 0;
                    reportModel?.tongueCleaning = 0;
                }
                build.append("在线刷牙开关-> ${ConstantUtil.isReady}\n")
                build.append("护理提醒->TEST_FLOSSING=${ConstantUtil.offset}\n")
                build.append("护理提醒->TEST_WASHING=${ConstantUtil.length}\n")
                build.append("护理提醒->TEST_CLEANING=${ConstantUtil.index}\n")
                build.append("护理提醒->flossing=${reportModel?.flossing}\n")
                build.append("护理提醒->mouthWashing=${reportModel?.mouthWashing}\n")
                build.append("护理提醒->tongueCleaning=${reportModel?.tongueCleaning}\n")
                build.append(
                    "执行 版本分析.........偶数......end.........................." +
                            "no ${hexToInt(noIndex)}   "
                )
                // The record is stored only after its even packet, so an odd packet with no even
                // partner adds nothing to the lists.
                reportModel?.let { rp -> sendAddReport(rp) }
                // Past the header, only an even packet can end the sync, when its number equals
                // twice the count read at packet 0.
                if (hexToInt(noIndex) == reportDataCount) {
                    sendSyncEnd()
                }
            }
        }
    }

    /** Logs the end of the sync and hands the records collected so far to the game's listener. */
    private fun sendSyncEnd() {
        build.append("停止同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  \n")
        // The first argument is always 1, and the count passed is the number of distinct days, not
        // of records.
        LiveBus.get()
            .send(
                "DEVIICE_SYNC_DATA_END_EVENT6",
                SyncDataModule(1, daList2.size, daList2, reportModelLis)
            )
    }

    /**
     * Appends the record and keeps daList2 as the distinct days from DateUtil.getYMD, in order of
     * first appearance. Two records on the same day add one day entry but two records.
     */
    fun sendAddReport(reportModel: ReportModel) {
        val ymd = DateUtil.getYMD(reportModel.reportTime)
        if (daList2.size == 0) {
            daList2.add(ymd)
        } else {
            if (!daList2.contains(ymd)) {
                daList2.add(ymd)
            }
        }
        reportModelLis.add(reportModel)
    }

    /**
     * Record begun by the last odd packet, waiting for its even packet to complete it.
     */
    var reportModel: ReportModel? = null
    var addUserMode3: Boolean = false
    var addUserMode2: Boolean = false
    var addUserMode1: Boolean = false
    var reportModelLis = mutableListOf<ReportModel>()
    var daList2: MutableList<String> = mutableListOf()
    /**
     * Last packet number expected, set at packet 0 to twice the record count.
     */
    var reportDataCount = 0
    var reportTimeTemp = 0L
    /**
     * Resets the three care switches, stops any running scan and drops every connection, and only
     * then sets BleUtil up again with 8000L. That setup is skipped when application is null.
     */
    fun initBle(context: Context) {
        UserSettings.Account.flossingOpen = false
        UserSettings.Account.washingOpen = false
        UserSettings.Account.cleaningOpen = false
        if (BleManager.getInstance().scanSate === BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        BleManager.getInstance().disconnectAllDevice()
        application?.let { BleUtil.getInstance(context, it)?.initBleManager(8000L) }
    }

    /**
     * Writes the account code and goes on to sendCus2 whether the write succeeds or fails, so the
     * settings command is always tried.
     */
    fun sendCheck(mContext: Context, cus: CusUserSettingDto) {
        // The account ID becomes lowercase hex with no padding behind a fixed "00", so 255 gives
        // "00ff" and 4096 gives "001000".
        val accountCode = "00" + Settings.Account.loginAccountId2.toLong().toHexString()
        UserSettings.Account.bleAccountCode = accountCode
        BleUtil.sendCommand(UserSettings.Account.bleAccountCode, object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                sendCus2(mContext, cus)
            }
            override fun onWriteFailure(exception: BleException?) {
                sendCus2(mContext, cus)
            }
        })
    }

    /**
     * Builds the settings command from cus and the local hour, writes it to the current device,
     * and starts the sync with loadSync(0) on either write result.
     */
    fun sendCus2(mContext: Context, cus: CusUserSettingDto) {
        durationUserList =
            mContext.resources.getStringArray(com.veltaro.fairywill.module_home.R.array.cus_weeks).toList()
        modeUserList =
            mContext.resources.getStringArray(com.veltaro.fairywill.module_home.R.array.cus_colors).toList()
        timeUserList =
            mContext.resources.getStringArray(com.veltaro.fairywill.module_home.R.array.cus_times).toList()

        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) //>=4:00 <17:00 时间段
        // Hours 4 to 16 select "01" and all others "02", so 16:59 counts as daytime and 17:00 does
        // not.
        val isDaytime = hour in 4..16
        // Each part is meant as two hex characters. specialAreaAlias is padded to two, so 10 gives
        // "0a" and 20 gives "14". powerIndexAlias and startAreaAlias only get a plain "0" in
        // front, so they fit in two characters only for values 0 to 9.
        var cmd =
            StringBuilder()
                .append("00")
                .append("01")
                .append((if (isDaytime) "01" else "02"))
                .append("0${cus.powerIndexAlias}")
                .append("78")
                .append("01")
                .append(
                    if (cus.specialAreaAlias < 16) "0${cus.specialAreaAlias.toString(16)}"
                    else cus.specialAreaAlias.toString(16)
                )
                .append("0${cus.startAreaAlias}")

        // createTime is filled before the write but is not part of the command.
        if (cus.createTime.isEmpty()) {
            cus.createTime = DateUtil.StringData()
        }
        BleManager.getInstance().write(
            BleUtil.getCurrentDevice(),
            WriteBleCodeUtil.SERVICE_UUID,
            WriteBleCodeUtil.WRITE_CHARACTERISTIC_UUID,
            HexUtil.hexStringToBytes(
                WriteBleCodeUtil.getInstance().buildCommand04(cmd.toString())
            ),
            object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    loadSync(0)
                }

                override fun onWriteFailure(exception: BleException?) {
                    loadSync(0)
                }

            })
    }

    /**
     * True when FastBle reports the device with this MAC address as connected.
     */
    fun isConnect(mac:String):Boolean{
        return BleManager.getInstance().isConnected(mac)
    }

    /**
     * Sends the sync command with the given mode; sendCus2 uses mode 0. Both write results are
     * ignored, so a failed write gives no signal here.
     */
    fun loadSync(mode: Int) {
        BleUtil.syncData(mode, object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
            }

            override fun onWriteFailure(exception: BleException?) {
            }
        })
    }
}
