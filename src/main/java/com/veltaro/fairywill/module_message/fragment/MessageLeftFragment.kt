/*
 * Shows the user's weekly brushing reports as a list and keeps that list in step with the server
 * and the user's Bluetooth toothbrushes. The list comes from getAllWeekReports, is placed in the
 * adapter, and is reloaded on pull-to-refresh, after a finished sync, and when a sync fails for
 * the last device. Tapping a row first asks for its read status and then opens either a local
 * week-record screen or a web report. If the row offers a sync, the user can instead connect to
 * the device. During that connection, incoming packets are decoded in pairs into a shared
 * ReportModel: packet 0 is a header, each odd packet starts a record and the next even packet
 * completes it. A device-update event uploads each device's unsynced local reports and then asks
 * the server to sync everything after the newest stored record time.
 */
package com.veltaro.fairywill.module_message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.calcDayList
import com.telvedor.lib_base.ble.calcWeekData
import com.telvedor.lib_base.ble.calcWeekList
import com.telvedor.lib_base.ble.dayModelList
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.ble.hexToInt
import com.telvedor.lib_base.ble.hexToLong
import com.telvedor.lib_base.ble.scoreList
import com.telvedor.lib_base.ble.timeList
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.db.WeekRecordDto
import com.telvedor.lib_base.entity.MainDeviceDataModule
import com.telvedor.lib_base.entity.ReportModel
import com.telvedor.lib_base.entity.ReportWeekShowModel
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.isFastClick
import com.telvedor.lib_base.ext.showToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.StatusConnectPopup
import com.telvedor.lib_base.pop.StatusFinishPopup
import com.telvedor.lib_base.pop.connectPopup
import com.telvedor.lib_base.pop.dialogDoPopup
import com.telvedor.lib_base.pop.finishPopup
import com.telvedor.lib_base.pop.loadingPopup
import com.telvedor.lib_base.pop.showConnectPopup
import com.telvedor.lib_base.pop.showDoPopup
import com.telvedor.lib_base.pop.showFinishPopup
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_message.R
import com.veltaro.fairywill.module_message.action.entity.MsgReadEntity
import com.veltaro.fairywill.module_message.action.entity.ReportWeekDataDto
import com.veltaro.fairywill.module_message.action.entity.SynceDataDto
import com.veltaro.fairywill.module_message.action.entity.SyncDto
import com.veltaro.fairywill.module_message.action.viewmodel.MessageDBViewModel
import com.veltaro.fairywill.module_message.action.viewmodel.MessageViewModel
import com.veltaro.fairywill.module_message.databinding.FragmentLeftBinding
import com.veltaro.fairywill.module_message.fragment.adapter.MessageLeftMainAdapter
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The base class calls initData, initListener and initView. Of these, initData builds the list and
 * initListener subscribes to the background-colour and device-update events.
 */
class MessageLeftFragment : BaseViewBingFragment<FragmentLeftBinding>() {

    /**
     * Backs both the visible list and the row lookups done by position in onItemClick,
     * onMessageRead, openReportPage and doNext. handleWeekReportResponse replaces its data
     * wholesale.
     */
    var mainAdapter: MessageLeftMainAdapter? = null
    var clickedPosition = 0
    var isBusy = false
    var syncStartTime = 0L
    /**
     * Set from the header packet to twice the record-count byte, because each record takes one odd
     * packet and one even packet. For example, a count byte read as 3 gives 6, covering packets 1
     * to 6.
     */
    var totalRecordCount = 0
    /**
     * The record being decoded. An odd packet replaces it with a fresh model and the following
     * even packet fills in the rest, so the two packets of a record must arrive in that order.
     */
    var reportModel: ReportModel? = null

    var currentUrl = ""

    val dbViewModel: MessageDBViewModel by viewModel()
    val messageViewModel: MessageViewModel by viewModel()

    /**
     * Rid of the last accepted tap. When a header packet reports no records, it is used as the
     * SPUtils key for the sync time and passed to markReportRead.
     */
    var currentRid = ""

    var deviceTitle = ""
    /**
     * Empty when the tapped row has no report url. openReportPage treats an empty url as a request
     * for the local week-record screen rather than the web page.
     */
    var reportUrl = ""

    /**
     * Recomputed on every tap, including taps that isFastClick rejects: 3 for models containing
     * "S3", 2 for "S2", otherwise 1.
     */
    var deviceType = 1
    var selectedPosition = -1
    /**
     * The last successful server list. If the response has null data, this becomes an empty list
     * rather than keeping the old rows.
     */
    var weekReportList: MutableList<ReportWeekDataDto> = mutableListOf()

    /**
     * Replaced whenever a header packet (sequence 0) arrives, so it only holds the decode log of
     * the current sync session.
     */
    var logBuilder = StringBuilder()

    /**
     * Reused by every upload in calcSyncData. It is cleared before each upload and after a failed
     * one, and the request is built from a toList copy taken at send time.
     */
    val dailyDataList = mutableListOf<SynceDataDto.DailyData>()

    /**
     * Report days collected by sendAddReport during a device sync, with each day appearing once.
     * looadSendData clears it when the session ends.
     */
    var dayList = mutableListOf<String>()

    /**
     * On code 200, replaces the adapter rows with the server list and then runs updateWeeklyReport
     * in the same coroutine scope. Any other code, or a null response, only shows the server
     * message as a toast when both the message and the context exist.
     */
    private fun handleWeekReportResponse(response: BaseAnyModel<List<ReportWeekDataDto>>?) {
        if (response?.code == 200) {
            weekReportList = response.data as MutableList<ReportWeekDataDto>? ?: mutableListOf()
            rxLifeScope.launch {
                // Clearing, adding and notifying all happen together in one coroutine, so the
                // adapter never stays half-filled after a successful response.
                mainAdapter?.data?.clear()
                mainAdapter?.data?.addAll(weekReportList)
                mainAdapter?.notifyDataSetChanged()
                updateWeeklyReport(this)
            }
        } else {
            response?.message?.also { mContext?.let { ctx -> it.showToast(ctx) } }
        }
    }

    /**
     * Receives MESSAGE_REPORT_BG_EVENT3. True paints the empty-state layout with color_F8F8FC, and
     * false paints it white.
     */
    private fun updateBackgroundColor(isScrollOld: Boolean) {
        if (isScrollOld) {
            binding!!.nodataLl.setBackgroundColor(resources.getColor(R.color.color_F8F8FC))
        } else {
            binding!!.nodataLl.setBackgroundColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Handles a row tap. It records the row's rid, position, title and report url in fields, then
     * either asks whether to sync the device first or goes straight to doNext.
     */
    private fun onItemClick(adapter: MessageLeftMainAdapter, qAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        deviceType = when {
            // "S3" is tested before "S2", so a model string containing both gets type 3.
            adapter.data[position].deviceModel.contains("S3") -> 3
            adapter.data[position].deviceModel.contains("S2") -> 2
            else -> 1
        }
        // These two resets run before the fast-click check, so they happen even when the tap is
        // then ignored.
        selectedPosition = -1
        isBusy = false
        // Everything below runs only when isFastClick(view) returns true.
        if (isFastClick(view)) {
            currentRid = adapter.data[position].rid
            clickedPosition = position
            deviceTitle = "${adapter.data[position].deviceName}${context?.getString(R.string.message_txt_2_7)}"

            reportUrl = ""
            // The language code is appended only to a non-empty url. For example, a url ending in
            // "?id=5" becomes "?id=5&lang=" followed by getLanguageCode().
            if (adapter.data[position].reportUrl.isNotEmpty()) {
                reportUrl = "${adapter.data[position].reportUrl}&lang=${getLanguageCode()}"
            }
            // The sync dialog appears only when isSync is 0 and isHas is true. Every other
            // combination opens the report directly through doNext.
            if (adapter.data[position].isSync == 0) {
                // 将title 和url 传入连接设备页面
                if (adapter.data[position].isHas) {
                    showSyncDialog(position, deviceTitle, reportUrl, formatMac(adapter.data[position].deviceMac))
                } else {
                    doNext(position, deviceTitle, reportUrl)
                }
            } else {
                doNext(position, deviceTitle, reportUrl)
            }
        }
    }

    /**
     * Runs once the loading popup has closed after a sync. It shows the finish popup, and the
     * popup's save button reloads the weekly list from the server.
     */
    private fun onStatusPopupDismissed() {
        mContext?.let { ctx ->
            showFinishPopup(ctx)
            finishPopup?.onListener = (object : StatusFinishPopup.OnListener {
                override fun onSave() {
                    this@MessageLeftFragment.rxLifeScope.launch {
                        getWeeklyReportList()
                    }
                }
            })
        }
    }

    /**
     * Completes a row tap after the read-status request returns. It marks the row read locally,
     * stores any reward points, opens the report page and redraws the list.
     */
    private fun onMessageRead(adapter: MessageLeftMainAdapter, position: Int, messageLeftFragment: MessageLeftFragment, url: String, title: String, response: BaseAnyModel<MsgReadEntity>) {
        // Changed locally so the redraw below shows the row as read without waiting for a new
        // server list.
        adapter.data[position].readState = "1"
        val baseResponse = response.data
        var integralNum = 0
        baseResponse?.let { res ->
            integralNum = res.integralNum
        }
        // ConstantUtil.progress is overwritten only by a positive value. Null data or zero leaves
        // the previous value in place.
        if (integralNum > 0) {
            ConstantUtil.progress = integralNum
        }
        rxLifeScope.launch {
            messageLeftFragment.openReportPage(url, title, position, adapter.data[position].rid)
        }

        mainAdapter?.notifyDataSetChanged()
    }

    /**
     * Result of the server sync request for one device. Success hands the returned list to
     * syncDataBatch along with isEnd.
     */
    private fun onSyncResponse(isEnd: Boolean, response: BaseAnyModel<List<SyncDto>>?) {
        if (response?.code == 200) {
            rxLifeScope.launch {
                syncDataBatch(isEnd, response)
            }
        } else {
            response?.message?.also { mContext?.let { ctx -> it.showToast(ctx) } }
            // On failure, only the call for the last device reloads the list, so earlier failures
            // just show their toast.
            if (isEnd) {
                getWeeklyReportList()
            }
        }
    }

    /**
     * Each call registers another observer, with this fragment as lifecycle owner, on the LiveData
     * that getAllWeekReports returns.
     */
    fun getWeeklyReportList() {
        messageViewModel.getAllWeekReports().observe(this) {
            handleWeekReportResponse(it)
        }
    }

    /**
     * Decodes one packet from a non-S3 device. Each entry of dataString is one byte as a hex
     * string, and entry 3 is the packet's sequence number.
     */
    fun inComeSyncDataing(dataString: List<String>) {
        val no = "${dataString[3]}".hexToInt()
        // Sequence 0 is the header packet: it carries the device time in entries 4 to 7 and the
        // record count in entry 14.
        if (no == 0) {
            logBuilder = StringBuilder()
            logBuilder.append(" 开始同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> \n")
            logBuilder.append(" 执行 版本分析.........................................no $no \n")
            val time1 = "${dataString[4]}".hexToInt()
            val time2 = "${dataString[5]}".hexToInt()
            val time3 = "${dataString[6]}".hexToInt()
            val time4 = "${dataString[7]}".hexToInt()
            // The four time strings are joined and parsed as base 16 seconds. For example,
            // "00","00","01","2C" gives 0x12C = 300 s, and then 300000 ms for changeDate.
            val time = "${dataString[4]}${dataString[5]}${dataString[6]}${dataString[7]}"
            val changeTime = DateUtil.changeDate(("$time").toLong(16) * 1000)
            totalRecordCount = "${dataString[14]}".hexToInt() * 2
            logBuilder.append("开机时间 时间--> time1 $time1 time2 $time2 time3 $time3 time4 $time4 \n")
            logBuilder.append("开机时间 时间--> time $time ${"$time".toLong(16)} \n")
            logBuilder.append("开机时间 时间--> time $changeTime \n")
            logBuilder.append("开机时间 总条数-->   $totalRecordCount \n")
            // Since no is 0 here, this is true only when the count byte yields 0. In that case
            // there is nothing to read, so the sync time is stored and the session is closed at
            // once.
            if (no == totalRecordCount) {
                logBuilder.append("停止同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  \n")
                SPUtils.getInstance().put(
                    currentRid, System.currentTimeMillis()
                )
                looadSendData(false)
                messageViewModel.markReportRead(currentRid).observe(this) { }
            }
        } else {
            logBuilder.append("开机时间 奇偶数--> no  ${no % 2 == 1} \n")
            // Odd sequence numbers start a new record; even ones (except 0) complete it.
            if (no % 2 == 1) {
                val time1 = "${dataString[4]}".hexToInt()
                val time2 = "${dataString[5]}".hexToInt()
                val time3 = "${dataString[6]}".hexToInt()
                val time4 = "${dataString[7]}".hexToInt()
                val time = "${dataString[4]}${dataString[5]}${dataString[6]}${dataString[7]}"
                val changeTime = DateUtil.changeDate(("$time").toLong(16) * 1000)
                logBuilder.append("开机时间 时间--> time1 $time1 time2 $time2 time3 $time3 time4 $time4 \n")
                logBuilder.append("开机时间 时间--> time $time ${"$time".toLong(16)} \n")
                logBuilder.append("开机时间 时间--> time ${DateUtil.changeDate(("$time").toLong(16) * 1000)} \n")

                val nextDay = DateUtil.getDateUTC0("$time".toLong(16) * 1000)
                // A fresh model is created for every odd packet, which discards any record whose
                // even packet never came.
                reportModel = ReportModel(reportTime = changeTime, reportTime2 = nextDay.toLong())

                // If entry 8 contains "00", the id is built from the five entries 9 to 13.
                // Otherwise entry 8 is included and the id uses six entries.
                if (dataString[8].contains("00")) {
                    val msgid = "${dataString[9]}${dataString[10]}${dataString[11]}${dataString[12]}${dataString[13]}".hexToLong()
                    reportModel?.testId = "${msgid}"
                    logBuilder.append("即配对码ID --> testId $msgid   \n")
                } else {
                    val msgid = "${dataString[8]}${dataString[9]}${dataString[10]}${dataString[11]}${dataString[12]}${dataString[13]}".hexToLong()
                    logBuilder.append("即配对码ID --> testId $msgid   \n")
                    reportModel?.testId = "${msgid}"
                }
                // Entries 14 to 16 give mode, total time and uniformity for the record started by
                // this packet.
                val brushMode = "${dataString[14]}".hexToInt()
                logBuilder.append("刷牙模式--> brushMode $brushMode  \n")
                val totalTime = "${dataString[15]}".hexToInt()
                logBuilder.append("刷牙模式总时长--> totalTime $totalTime  \n")
                val UniformityRate = "${dataString[16]}".hexToInt()
                logBuilder.append("均匀率--> uniformityRate $UniformityRate  \n")
                logBuilder.append("执行 版本分析.........奇数......end..........................no $no   ")
                reportModel?.apply {
                    mode = brushMode
                    modeAllTime = totalTime
                    scoreUniformity = UniformityRate
                }
            } else {
                // Even packet layout: entries 4 to 7 are coverage for zones A to D, entries 8 to
                // 11 are times, entries 12 to 15 are over-pressure values, and entry 16 is the
                // over-pressure count.
                val coverageRateA = "${dataString[4]}".hexToInt()
                val coverageRateB = "${dataString[5]}".hexToInt()
                val coverageRateC = "${dataString[6]}".hexToInt()
                val coverageRateD = "${dataString[7]}".hexToInt()
                logBuilder.append("覆盖率A--> coverageRateA ${coverageRateA}  \n")
                logBuilder.append("覆盖率B--> coverageRateB ${coverageRateB}  \n")
                logBuilder.append("覆盖率C--> coverageRateC ${coverageRateC}  \n")
                logBuilder.append("覆盖率D--> coverageRateD ${coverageRateD}  \n")

                val timeA = "${dataString[8]}".hexToInt()
                val timeB = "${dataString[9]}".hexToInt()
                val timeC = "${dataString[10]}".hexToInt()
                val timeD = "${dataString[11]}".hexToInt()

                logBuilder.append("刷牙时长A1-左上-> timeA ${timeA}  \n")
                logBuilder.append("刷牙时长B2-右上-> timeB ${timeB}  \n")
                logBuilder.append("刷牙时长C3-右下-> timeC ${timeC}  \n")
                logBuilder.append("刷牙时长D4-左下-> timeD ${timeD}  \n")

                val overA = "${dataString[12]}".hexToInt()
                val overB = "${dataString[13]}".hexToInt()
                val overC = "${dataString[14]}".hexToInt()
                val overD = "${dataString[15]}".hexToInt()
                val overCount = "${dataString[16]}".hexToInt()
                // Uses ?.apply, so an even packet that arrives while reportModel is still null
                // sets nothing here.
                reportModel?.apply {
                    this.coverageRateA = coverageRateA
                    this.coverageRateB = coverageRateB
                    this.coverageRateC = coverageRateC
                    this.coverageRateD = coverageRateD

                    this.timeA = timeA
                    this.timeB = timeB
                    this.timeC = timeC
                    this.timeD = timeD

                    this.voltageA = overA
                    this.voltageB = overB
                    this.voltageC = overC
                    this.voltageD = overD

                    this.overCount = overCount
                    // Integer mean of the four coverage rates. For example, 80, 90, 70 and 61 give
                    // 301 / 4 = 75, with the remainder dropped.
                    this.scoreCoverage = (coverageRateA + coverageRateB + coverageRateC + coverageRateD) / 4

                    // The record's rid comes from the current time when the even packet is
                    // decoded, not from the packet itself.
                    rid = DateUtil.getTimeStr().toString()

                    flossing = 0
                    mouthWashing = 0
                    tongueCleaning = 0
                }

                logBuilder.append("过压时长A1-左上-> overA ${overA}  \n")
                logBuilder.append("过压时长B2-右上-> overB ${overB}  \n")
                logBuilder.append("过压时长C3-右下-> overC ${overC}  \n")
                logBuilder.append("过压总次数-左下-> overD ${overD}  \n")
                logBuilder.append("过压总次数-> overCount ${overCount}  \n")
                logBuilder.append("执行 版本分析.........偶数......end..........................no $no   ")
                // The completed record is handed to InComeSyncDataingTask, with the sequence
                // number wrapped in an IntRef, inside the fragment's lifecycle scope.
                rxLifeScope.launch { with(InComeSyncDataingTask(Ref.IntRef().also { it.element = no }, this@MessageLeftFragment)) { invoke() } }
            }
        }
    }

    /**
     * Same decoding as inComeSyncDataing, but for S3 devices.
     */
    fun inComeSyncDataingS3(dataString: List<String>) {
        // The sequence number is built from entries 3 and 4 joined together, so every later field
        // sits one entry further right than in the non-S3 layout.
        val no = "${dataString[3]}${dataString[4]}".hexToInt()
        if (no == 0) {
            logBuilder = StringBuilder()
            logBuilder.append(" 开始同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> \n")
            logBuilder.append(" 执行 版本分析.........................................no $no \n")
            val time1 = "${dataString[5]}".hexToInt()
            val time2 = "${dataString[6]}".hexToInt()
            val time3 = "${dataString[7]}".hexToInt()
            val time4 = "${dataString[8]}".hexToInt()
            val time = "${dataString[5]}${dataString[6]}${dataString[7]}${dataString[8]}"
            val changeTime = DateUtil.changeDate(("$time").toLong(16) * 1000)
            // The record count is read from entry 15 and doubled, just as entry 14 is in the
            // non-S3 header.
            totalRecordCount = "${dataString[15]}".hexToInt() * 2
            logBuilder.append("开机时间 时间--> time1 $time1 time2 $time2 time3 $time3 time4 $time4 \n")
            logBuilder.append("开机时间 时间--> time $time ${"$time".toLong(16)} \n")
            logBuilder.append("开机时间 时间--> time $changeTime \n")
            logBuilder.append("开机时间 总条数-->   $totalRecordCount \n")
            if (no == totalRecordCount) {
                logBuilder.append("停止同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  \n")
                SPUtils.getInstance().put(
                    currentRid, System.currentTimeMillis()
                )
                looadSendData(false)
                messageViewModel.markReportRead(currentRid).observe(this) { }
            }
        } else {
            logBuilder.append("开机时间 奇偶数--> no  ${no % 2 == 1} \n")
            if (no % 2 == 1) {
                val time1 = "${dataString[5]}".hexToInt()
                val time2 = "${dataString[6]}".hexToInt()
                val time3 = "${dataString[7]}".hexToInt()
                val time4 = "${dataString[8]}".hexToInt()
                val time = "${dataString[5]}${dataString[6]}${dataString[7]}${dataString[8]}"
                val changeTime = DateUtil.changeDate(("$time").toLong(16) * 1000)
                logBuilder.append("开机时间 时间--> time1 $time1 time2 $time2 time3 $time3 time4 $time4 \n")
                logBuilder.append("开机时间 时间--> time $time ${"$time".toLong(16)} \n")
                logBuilder.append("开机时间 时间--> time ${DateUtil.changeDate(("$time").toLong(16) * 1000)} \n")

                val nextDay = DateUtil.getDateUTC0("$time".toLong(16) * 1000)
                reportModel = ReportModel(reportTime = changeTime, reportTime2 = nextDay.toLong())

                // The "00" test moves to entry 9. The id uses entries 10 to 14, or 9 to 14 when
                // entry 9 does not contain "00".
                if (dataString[9].contains("00")) {
                    val msgid = "${dataString[10]}${dataString[11]}${dataString[12]}${dataString[13]}${dataString[14]}".hexToLong()
                    reportModel?.testId = "${msgid}"
                    logBuilder.append("即配对码ID --> testId $msgid   \n")
                } else {
                    val msgid = "${dataString[9]}${dataString[10]}${dataString[11]}${dataString[12]}${dataString[13]}${dataString[14]}".hexToLong()
                    logBuilder.append("即配对码ID --> testId $msgid   \n")
                    reportModel?.testId = "${msgid}"
                }
                val brushMode = "${dataString[15]}".hexToInt()
                logBuilder.append("刷牙模式--> brushMode $brushMode  \n")
                val totalTime = "${dataString[16]}".hexToInt()
                logBuilder.append("刷牙模式总时长--> totalTime $totalTime  \n")
                val UniformityRate = "${dataString[17]}".hexToInt()
                logBuilder.append("均匀率--> uniformityRate $UniformityRate  \n")
                logBuilder.append("执行 版本分析.........奇数......end..........................no $no   ")
                reportModel?.apply {
                    mode = brushMode
                    modeAllTime = totalTime
                    scoreUniformity = UniformityRate
                }
            } else {
                val coverageRateA = "${dataString[5]}".hexToInt()
                val coverageRateB = "${dataString[6]}".hexToInt()
                val coverageRateC = "${dataString[7]}".hexToInt()
                val coverageRateD = "${dataString[8]}".hexToInt()
                logBuilder.append("覆盖率A--> coverageRateA ${coverageRateA}  \n")
                logBuilder.append("覆盖率B--> coverageRateB ${coverageRateB}  \n")
                logBuilder.append("覆盖率C--> coverageRateC ${coverageRateC}  \n")
                logBuilder.append("覆盖率D--> coverageRateD ${coverageRateD}  \n")

                val timeA = "${dataString[9]}".hexToInt()
                val timeB = "${dataString[10]}".hexToInt()
                val timeC = "${dataString[11]}".hexToInt()
                val timeD = "${dataString[12]}".hexToInt()

                logBuilder.append("刷牙时长A1-左上-> timeA ${timeA}  \n")
                logBuilder.append("刷牙时长B2-右上-> timeB ${timeB}  \n")
                logBuilder.append("刷牙时长C3-右下-> timeC ${timeC}  \n")
                logBuilder.append("刷牙时长D4-左下-> timeD ${timeD}  \n")

                val overA = "${dataString[13]}".hexToInt()
                val overB = "${dataString[14]}".hexToInt()
                val overC = "${dataString[15]}".hexToInt()
                val overD = "${dataString[16]}".hexToInt()
                val overCount = "${dataString[17]}".hexToInt()
                reportModel?.apply {
                    this.coverageRateA = coverageRateA
                    this.coverageRateB = coverageRateB
                    this.coverageRateC = coverageRateC
                    this.coverageRateD = coverageRateD

                    this.timeA = timeA
                    this.timeB = timeB
                    this.timeC = timeC
                    this.timeD = timeD

                    this.voltageA = overA
                    this.voltageB = overB
                    this.voltageC = overC
                    this.voltageD = overD

                    this.overCount = overCount
                    this.scoreCoverage = (coverageRateA + coverageRateB + coverageRateC + coverageRateD) / 4

                    rid = DateUtil.getTimeStr().toString()

                    flossing = 0
                    mouthWashing = 0
                    tongueCleaning = 0
                }

                logBuilder.append("过压时长A1-左上-> overA ${overA}  \n")
                logBuilder.append("过压时长B2-右上-> overB ${overB}  \n")
                logBuilder.append("过压时长C3-右下-> overC ${overC}  \n")
                logBuilder.append("过压总次数-左下-> overD ${overD}  \n")
                logBuilder.append("过压总次数-> overCount ${overCount}  \n")
                logBuilder.append("执行 版本分析.........偶数......end..........................no $no   ")
                // S3 records are passed to SyncS3Task instead of InComeSyncDataingTask, again with
                // no wrapped in an IntRef.
                rxLifeScope.launch {
                    with(SyncS3Task(Ref.IntRef().also { it.element = no }, this@MessageLeftFragment)) { invoke() }
                }
            }
        }
    }

    /**
     * Installs a FragmentBleListener for this mac as the single messageListener on ListenerUtil,
     * replacing any previous one. looadSendData sets it back to null.
     */
    private fun initListener(nowMac: String) {
        ListenerUtil.getInstance()?.messageListener = FragmentBleListener(nowMac, Ref.BooleanRef(), this)
    }


    /**
     * Does nothing if there is no adapter. The position must index the adapter's current data,
     * because the mac, dates and name are read from that row.
     */
    fun openReportPage(url: String, title: String, position: Int, rid: String) {
        mainAdapter?.let { adapter ->
            if (url.isEmpty()) {
                ARouter.getInstance().build("/module_home/ui/record/WeekRecordActivity.java")
                    .withString("nowMac", formatMac(adapter.data[position].deviceMac))
                    .withString("startDay", adapter.data[position].recordStartTime)
                    .withString("endDay", adapter.data[position].recordEndTime)
                    .withString("showTitle", "${adapter.data[position].deviceName}${context?.getString(R.string.message_txt_2_7)}")
                    .navigation()
            } else {
                // A non-empty url opens the web report, passing the rid along with the url.
                ARouter.getInstance().build("/module_mine/ui/splash/BrushWebNoScrollActivity")
                    .withString("title", resources.getString(R.string.message_txt_2_4))
                    .withBoolean("is_integral_jump", true)
                    .withString("web_url", url)
                    .withString("rid", rid)
                    .navigation()
            }
        }
    }

    /**
     * Starts a scan-and-connect to mac if Bluetooth is on. If it is off, it closes the connect
     * popup and asks the user to enable Bluetooth.
     */
    private fun loadConnectFindDevice(mac: String) {
        if (!BleManager.getInstance().isBlueEnable) {
            connectPopup?.dismiss()
            showBluetoothEnablePrompt(mac)
            return
        }
        // The second lambda is the error handler and is empty, so a failure in the listener setup
        // or the connection ends the coroutine without any message.
        rxLifeScope.launch({
            // The listener is installed before scanning starts, so packets from the new connection
            // reach this fragment.
            initListener(mac)
            val connectJob = async { BleUtil.scanAndConnect(mac) }
            connectJob.await()
        }, { })
    }

    /**
     * Shows a dialog asking the user to turn Bluetooth on. Confirming calls enable() if the
     * adapter is still off, then reruns loadConnectFindDevice, which checks the adapter state
     * again.
     */
    private fun showBluetoothEnablePrompt(mac: String) {
        mContext?.let {
            val promptText = it.resources.getString(R.string.home_diolog_device_tip_1_4)
            val negativeText = it.resources.getString(R.string.btn_do_cancel)
            val positiveText = it.resources.getString(R.string.home_diolog_device_tip_1_3)
            showDoPopup(it, promptText, negativeText, positiveText)
        }
        // The listener is attached to whatever dialogDoPopup holds after showDoPopup, even when
        // mContext is null and no popup was shown.
        dialogDoPopup?.onListener = (object : DialogDoPopupView.OnListener {
            override fun onBack() {
            }

            override fun onDo() {
                if (!BleManager.getInstance().isBlueEnable) {
                    BleManager.getInstance().bluetoothAdapter.enable()
                }
                loadConnectFindDevice(mac)
            }
        })
    }

    /**
     * Ends a device sync session. It sends command 1 and ignores the write result, clears the day
     * list, stops scanning, disconnects every device, removes the packet listener, then completes
     * the loading popup.
     */
    fun looadSendData(needRefresh: Boolean) {
        BleUtil.writeCommand(1, object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
            }

            override fun onWriteFailure(exception: BleException?) {
            }
        })
        // The listener is cleared after disconnecting, so late packets from this session are no
        // longer routed to the fragment.
        dayList.clear()
        BleManager.getInstance().cancelScan()
        BleManager.getInstance().disconnectAllDevice()
        ListenerUtil.getInstance()?.messageListener = null
        // The progress is set to 100, and 1500 ms later the popup dismisses itself and hands over
        // to onStatusPopupDismissed.
        loadingPopup?.setProgress(100)
        loadingPopup?.delayDismissWith(1500L) {
            onStatusPopupDismissed()
        }
    }

    /**
     * Records the report's day in dayList at most once. For example, two reports from the same day
     * add a single entry. It then saves the report through the two-argument sendAddReport.
     */
    fun sendAddReport(reportModel: ReportModel) {
        val reportTime = DateUtil.getYMD(reportModel.reportTime)
        if (dayList.size == 0) {
            dayList.add(reportTime)
        } else {
            if (!dayList.contains(reportTime)) {
                dayList.add(reportTime)
            }
        }
        rxLifeScope.launch { sendAddReport(reportModel, this@MessageLeftFragment) }
    }

    /**
     * Asks whether to sync the device before opening the report. onBack starts the device
     * connection, and onDo opens the report without syncing.
     */
    private fun showSyncDialog(position: Int, title: String, url: String, mac: String) {
        mContext?.let {
            val instruction = resources.getString(R.string.message_txt_2_10)
            val yesButton = resources.getString(R.string.home_diolog_device_tip_1_3)
            val noButton = resources.getString(R.string.message_txt_2_6)
            showDoPopup(it, instruction, yesButton, noButton)
        }
        dialogDoPopup?.onListener = (object : DialogDoPopupView.OnListener {
            override fun onBack() {
                toConnectView(mac, title, url)
            }

            override fun onDo() {
                doNext(position, title, url)
            }
        })
    }

    /**
     * Requests the read status for the row's rid. The response goes to onMessageRead, which marks
     * the row read and opens the page. Nothing happens without an adapter.
     */
    fun doNext(position: Int, title: String, url: String) {
        mainAdapter?.let { tmpAdapter ->
            val reportLeftFragment = this
            messageViewModel.getMsgReadStatus(tmpAdapter.data[position].rid).observe(this) {
                onMessageRead(tmpAdapter, position, reportLeftFragment, url, title, it)
            }
        }
    }

    /**
     * Asks the server to sync records for this device that come after time. The result goes to
     * onSyncResponse with the end flag passed through.
     */
    private fun toSyncData(time: Long, nowMac: String, end: Boolean) {
        val synceDataDto = SynceDataDto(
            accountId = Settings.Account.loginAccountId2,
            lang = getLanguageCode(),
            curDeviceMac = formatMac(nowMac),
            lastRecordTime = time
        )
        messageViewModel.syncData(synceDataDto).observe(this) { response ->
            onSyncResponse(end, response)
        }
    }

    /**
     * Subscribes to two events for this fragment's lifecycle: the background-colour flag and the
     * device update that starts a sync.
     */
    override fun initListener() {
        super.initListener()

        (subscribeEvent(
            "MESSAGE_REPORT_BG_EVENT3",
            Boolean::class.java
        ))?.observe(this) {
            updateBackgroundColor(it)
        }

        (subscribeEvent("DEVIICE_HOME_UPDATE_EVENT", MainDeviceDataModule::class.java))?.observe(this) {
            onDeviceUpdated(it)
        }
    }

    /**
     * Starts one calcSyncData per device and marks only the last one as the end. An empty list
     * therefore starts no sync and triggers no reload.
     */
    fun syncDevices(deviceLis: List<DeviceDto>) {
        deviceLis.forEachIndexed { index, device ->
            calcSyncData(device, index == deviceLis.size - 1)
        }
    }

    /**
     * Runs in a coroutine per device. Local reports with upload state 0 are uploaded first; after
     * success, or when there are none, it calls toSyncData with the device's newest local record
     * time.
     */
    fun calcSyncData(device: DeviceDto, isEnd: Boolean) {
        rxLifeScope.launch {
            // Fallback time, used when the device has no local report at all.
            val lastRecordTime = 0L
            val unsyncedReports = dbViewModel.getReportsByUploadState(device.deviceMac, 0)
            if (unsyncedReports.isNotEmpty()) {
                dailyDataList.clear()
                for (dto in unsyncedReports) {
                    dailyDataList.add(
                        SynceDataDto.DailyData(
                            rid = dto.rid, brushMode = dto.mode.toString(),
                            coverageRateA = dto.coverageRateA, coverageRateB = dto.coverageRateB, coverageRateC = dto.coverageRateC, coverageRateD = dto.coverageRateD,
                            brushTimeA = dto.timeA, brushTimeB = dto.timeB, brushTimeC = dto.timeC, brushTimeD = dto.timeD,
                            deviceMac = formatMac(dto.deviceMac),
                            overPressTimeA = dto.voltageA, overPressTimeB = dto.voltageB, overPressTimeC = dto.voltageC, overPressTimeD = dto.voltageD,
                            brushModeTime = dto.modeAllTime, recordTime = dto.serviceRecordTime, smoothRate = dto.scoreUniformity,
                            overPressTimes = dto.overCount, flossing = dto.flossing, mouthWashing = dto.mouthWashing, tongueCleaning = dto.tongueCleaning,
                            planTime = dto.planTime, state = dto.state, score = dto.brushScore.toString()
                        )
                    )
                }
                // The request's lastRecordTime is the recordTime of the last entry in
                // dailyDataList, which follows the order getReportsByUploadState returned.
                val synceDataDto = SynceDataDto(
                    Settings.Account.loginAccountId2,
                    dailyDataList.toList(),
                    getLanguageCode(),
                    lastRecordTime = dailyDataList[dailyDataList.size - 1].recordTime
                )
                // Only a code-200 upload moves on to the download step, and it looks up the newest
                // local record again at that point.
                messageViewModel.syncData(synceDataDto).observe(this@MessageLeftFragment) { response ->
                    if (response?.code == 200) {
                        rxLifeScope.launch {
                            // listOfNotNull turns a null result into an empty list, which makes
                            // the time fall back to 0.
                            val latestReports = listOfNotNull(dbViewModel.getLatestReport(device.deviceMac))
                            toSyncData(
                                if (latestReports.isNotEmpty()) latestReports[0].serviceRecordTime else 0L,
                                device.deviceMac,
                                isEnd
                            )
                        }
                    } else {
                        // On failure the shared list is emptied, and only the last device's call
                        // reloads the weekly list.
                        dailyDataList.clear()
                        response?.message?.also { mContext?.let { ctx -> it.showToast(ctx) } }
                        if (isEnd) {
                            getWeeklyReportList()
                        }
                    }
                }
            } else {
                val latestReports = listOfNotNull(dbViewModel.getLatestReport(device.deviceMac))
                val time = if (latestReports.isNotEmpty()) latestReports[0].serviceRecordTime else lastRecordTime
                toSyncData(time, device.deviceMac, isEnd)
            }
        }
    }

    /**
     * Passes server daily data to syncDailyData inside the fragment's lifecycle scope.
     */
    fun setSyncData(dailyData: List<SynceDataDto.DailyData>) {
        rxLifeScope.launch { syncDailyData(dailyData) }
    }

    /**
     * Used when the user chooses to sync before viewing a report. A locally stored device gets the
     * connect popup and a connection attempt; an unknown mac opens the web report instead.
     */
    private fun toConnectView(mac: String, title: String, url: String) {
        rxLifeScope.launch({
            val device = dbViewModel.getDevice(mac)
            if (device != null) {
                mContext?.let {
                    showConnectPopup(it)
                    connectPopup?.setTextOk(it.resources.getString(R.string.device_status_connect_tip_2))
                }
                // Saving in the connect popup ends the session through looadSendData, which also
                // disconnects.
                connectPopup?.onListener = (object : StatusConnectPopup.OnListener {
                    override fun onSave() {
                        looadSendData(true)
                    }
                })
                loadConnectFindDevice(mac)
            } else {
                // This web report is opened without a rid, unlike the one in openReportPage.
                ARouter.getInstance().build("/module_mine/ui/splash/BrushWebNoScrollActivity")
                    .withString("title", title)
                    .withBoolean("is_integral_jump", true)
                    .withString("web_url", url)
                    .navigation()
            }
        }, { })
    }

    /**
     * Builds a week summary from local data for each stored device. It saves or updates that
     * device's week record, then sends the has-message flag and the list-visibility events.
     */
    fun getLocalData() {
        rxLifeScope.launch {
            val startDate = DateUtil.getV2PreStartday()
            val nowDate = DateUtil.getV2PreEndday()
            mainAdapter?.data?.clear()
            val deviceList = dbViewModel.getAllDevices()
            val showList = ArrayList<ReportWeekShowModel>()
            var hasMsg = false
            for (index in 0 until deviceList.size) {
                val days = ArrayList<String>()
                // Reports for this device that fall between the week's start and end dates.
                val reports = dbViewModel.getReportsBetween(startDate, nowDate, deviceList[index].deviceMac)
                for (report in reports) {
                    days.add(DateUtil.getDate(report.reportTime, DateUtil.strParseDay))
                }
                if (days.size > 0) {
                    days.distinct().size
                    // calcWeekData fills shared lists such as dayModelList. The score is then read
                    // from the first day model, or stays 0.0 when that list is empty.
                    calcWeekData(reports, startDate, nowDate, days.distinct())
                    var score = 0.0
                    if (dayModelList.isNotEmpty()) {
                        score = dayModelList[0].dayScore
                    }
                    val record = dbViewModel.getWeekRecord(deviceList[index].deviceMac, DateUtil.getYMD(startDate))
                    if (record == null) {
                        // A device without a record for this week gets a new one, and its row
                        // counts as unread.
                        val newRecord = WeekRecordDto(
                            null, deviceList[index].deviceName, startDate, nowDate, score,
                            deviceList[index].deviceMac, Settings.Account.loginAccountId2, 0, 0
                        )
                        dbViewModel.saveWeekRecord(newRecord)
                        // English dates unless the language type is 1 or -1
                        if (UserSettings.Account.languageType != 1 && UserSettings.Account.languageType != -1) {
                            showList.add(
                                ReportWeekShowModel(
                                    startDate, nowDate,
                                    DateUtil.getDate(startDate, DateUtil.dateFormatMonthDayEN),
                                    DateUtil.getDate(nowDate, DateUtil.dateFormatMonthDayEN),
                                    score, deviceList[index].deviceMac, deviceList[index].deviceName, false, reports.size
                                )
                            )
                        } else {
                            showList.add(
                                ReportWeekShowModel(
                                    startDate, nowDate,
                                    DateUtil.getDate(startDate, DateUtil.dateFormatMonthDay),
                                    DateUtil.getDate(nowDate, DateUtil.dateFormatMonthDay),
                                    score, deviceList[index].deviceMac, deviceList[index].deviceName, false, reports.size
                                )
                            )
                        }
                        hasMsg = true
                    } else {
                        record.score = score
                        record.name = deviceList[index].deviceName
                        dbViewModel.updateWeekRecord(record)
                        // A row counts as read only if the integer part of the score is non-zero
                        // and isRed is 1. For example, a score of 0.6 truncates to 0, so the row
                        // stays unread and sets hasMsg.
                        val isRead = record.score.toInt() != 0 && record.isRed == 1
                        if (UserSettings.Account.languageType != 1 && UserSettings.Account.languageType != -1) {
                            showList.add(
                                ReportWeekShowModel(
                                    startDate, nowDate,
                                    DateUtil.getDate(startDate, DateUtil.dateFormatMonthDayEN),
                                    DateUtil.getDate(nowDate, DateUtil.dateFormatMonthDayEN),
                                    score, deviceList[index].deviceMac, deviceList[index].deviceName, isRead, reports.size
                                )
                            )
                        } else {
                            showList.add(
                                ReportWeekShowModel(
                                    startDate, nowDate,
                                    DateUtil.getDate(startDate, DateUtil.dateFormatMonthDay),
                                    DateUtil.getDate(nowDate, DateUtil.dateFormatMonthDay),
                                    score, deviceList[index].deviceMac, deviceList[index].deviceName, isRead, reports.size
                                )
                            )
                        }
                        if (!isRead) {
                            hasMsg = true
                        }
                    }
                    // Pauses 100 ms after each device that had reports.
                    delay(100)
                } else {
                    // no reports in this week: reset the calculated lists
                    calcDayList.clear()
                    calcWeekList.clear()
                    dayModelList?.clear()
                    scoreList.clear()
                    timeList.clear()
                    if (UserSettings.Account.languageType != 1 && UserSettings.Account.languageType != -1) {
                        showList.add(
                            ReportWeekShowModel(
                                startDate, nowDate,
                                DateUtil.getDate(startDate, DateUtil.dateFormatMonthDayEN),
                                DateUtil.getDate(nowDate, DateUtil.dateFormatMonthDayEN),
                                0.0, deviceList[index].deviceMac, deviceList[index].deviceName, true, reports.size
                            )
                        )
                    } else {
                        showList.add(
                            ReportWeekShowModel(
                                startDate, nowDate,
                                DateUtil.getDate(startDate, DateUtil.dateFormatMonthDay),
                                DateUtil.getDate(nowDate, DateUtil.dateFormatMonthDay),
                                0.0, deviceList[index].deviceMac, deviceList[index].deviceName, true, reports.size
                            )
                        )
                    }
                }
            }
            // Tells the rest of the app whether any device has an unread week, and afterwards
            // whether any rows exist.
            sendData("MESSAGE_REPORT_HAS_MSG", hasMsg)
            binding!!.refreshSl.finishRefresh()
            if (showList.size > 0) {
                binding?.dataRv?.visibility = View.VISIBLE
                binding?.nodataLl?.visibility = View.GONE
            } else {
                binding?.dataRv?.visibility = View.GONE
                binding?.nodataLl?.visibility = View.VISIBLE
            }
            sendData("MESSAGE_REPORT_BG_EVENT1", showList.size > 0)
        }
    }

    override fun initData() {
        super.initData()
        // The server list is requested before the adapter is created below, and
        // handleWeekReportResponse reaches the adapter only through mainAdapter?.
        getWeeklyReportList()
        binding?.let {
            // The adapter is created only when mContext is non-null. Otherwise the list has no
            // adapter and no click handling.
            mainAdapter = mContext?.let { ctx -> MessageLeftMainAdapter(ctx) }
            it.dataRv.layoutManager = LinearLayoutManager(context)
            it.dataRv.adapter = mainAdapter

            // Pull-to-refresh reloads from the server, and load-more is turned off.
            it.refreshSl.setOnRefreshListener { getWeeklyReportList() }
            it.refreshSl.setEnableLoadMore(false)
        }

        // The click handler is attached only when the adapter exists.
        mainAdapter?.let { adapter ->
            adapter.setOnItemClickListener { a, v, pos ->
                onItemClick(adapter, a, v, pos)
            }
        }
    }

    /**
     * Handles DEVIICE_HOME_UPDATE_EVENT by syncing every device in the update.
     */
    private fun onDeviceUpdated(response: MainDeviceDataModule) {
        syncDevices(response.deviceLis)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }


    override fun inflateBinding(
        layoutInflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentLeftBinding = FragmentLeftBinding.inflate(getLayoutInflater())

    override fun initView() {
        super.initView()
    }

    /**
     * The base fragment receives dbViewModel, not messageViewModel.
     */
    override fun getViewModel(): BaseViewModel? {
        return dbViewModel
    }

}
