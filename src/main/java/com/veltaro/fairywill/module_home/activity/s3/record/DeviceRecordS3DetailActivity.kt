/*
 * Shows one device's stored reports in a week or month calendar and lets the user change three
 * per-record states. initData sets up the calendar listener. On each date change, that listener
 * builds a "yyyy-MM-dd" dateKey and loads that day's rows into the adapter. setDayView paints a
 * mark on each day from the first queried report's day to the end day. Lists delivered by the
 * "test1" event are kept in reportModels; on every resume, up to four of them are scored, saved
 * locally, and the current day is reloaded. A state toggle updates the row, the local store and a
 * remote call, in that order.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import android.view.View
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.blankj.utilcode.util.NetworkUtils
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ble.calcReportScore2
import com.telvedor.lib_base.ble.filterReportsByDay
import com.telvedor.lib_base.ble.formatHms
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.entity.ReportModel
import com.telvedor.lib_base.entity.ReportModelEvent
import com.telvedor.lib_base.ext.clickNoRepeat
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.language.LanguagesPreferences
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.DateUtil
import com.necer.enumeration.CalendarState
import com.necer.enumeration.DateChangeBehavior
import com.veltaro.fairywill.module_home.action.entity.BrushRecordStateDto
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.activity.cussetting.view.TicketDayPainter
import com.veltaro.fairywill.module_home.activity.s3.record.adapter.DeviceRecordStateS3Adapter
import com.veltaro.fairywill.module_home.activity.s3.record.adapter.StateListener
import com.veltaro.fairywill.module_home.databinding.ActivityDeviceRecordS3DetailBinding
import com.veltaro.fairywill.module_home.dialog.showBrushRecordTip
import kotlinx.android.synthetic.main.activity_device_record_s3_detail.*
import kotlinx.coroutines.async
import org.ixnorix.lib_net.AppContext
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The ARouter path names this route; callers must use exactly this string, with its ".java"
 * ending, to open the screen.
 */
@Route(path = "/module_home/ui/p30/record/DeviceRecordS3DetailsActivity.java") class DeviceRecordS3DetailActivity :
    BaseViewBingActivity<ActivityDeviceRecordS3DetailBinding>() {

    /**
     * Re-read from the database for every report that saveAndRefresh saves; only its addMode1Alias
     * value is used.
     */
    var cusUserSetting: CusUserSettingDto? = null
    /**
     * Filled only by the "test1" event handler in initView; while it is null, onResume saves
     * nothing.
     */
    var reportModels:List<ReportModel>? =null
    /**
     * ARouter.inject in initView fills this from the route's extras; every database query on this
     * screen filters by it.
     */
    @Autowired @JvmField var nowMac = ""

    override fun onResume() {
        super.onResume()
        // Saving is deferred to resume, so a list that arrives through the event is stored only
        // when the screen comes back to the foreground.
        if(reportModels!=null){
            saveAndRefresh()
        }
    }
    override fun getViewModel(): BaseViewModel? {
        return mViewModel
    }
    /**
     * Set by setDayView to the first report's time; loadSelectDayData does nothing while this is
     * still empty.
     */
    var selectedDay = ""
    override fun inflateBinding() = ActivityDeviceRecordS3DetailBinding.inflate(layoutInflater)
    /**
     * Holds the most recent period query; setDayView and loadSelectDayData both overwrite it, so
     * it reflects whichever ran last.
     */
    var reportDtos: List<ReportDto> = mutableListOf()
    private val mViewModel by viewModel<HomeDBViewModel>()
    override fun initData() {
        emuiCalendar.setDefaultCheckedFirstDate(true)
        // Runs on each date change. With language setting 1 or -1 and a Chinese locale, the header
        // uses year/month characters; every other case uses dot-separated numbers.
        emuiCalendar.setOnCalendarChangedListener { mView, year: Int, month: Int, currentDate, behaviorEnum ->
            if (UserSettings.Account.language == 1 || UserSettings.Account.language == -1) {
                if (LanguagesPreferences.getInstance(AppContext.getApplicationContext()).getLocale().language == "zh") {
                    day_tv.text = "$year" + "年" + "$month" + "月"
                    day_other_tv.text = "$month" + "月" + "${currentDate.dayOfMonth}" + "日"
                } else {
                    day_tv.text = "$year" + "." + "$month"
                    day_other_tv.text = "$month" + "." + "${currentDate.dayOfMonth}"
                }
            } else {
                day_tv.text = "$year" + "." + "$month"
                day_other_tv.text = "$month" + "." + "${currentDate.dayOfMonth}"
            }
            // Month and day are padded to two digits so dateKey matches the "yyyy-MM-dd" format
            // used in queries; for example, month 3 and day 7 become "03" and "07".
            val monthS = if (month < 10) {
                "0" + month
            } else {
                "$month"
            }
            val dayS = if (currentDate.dayOfMonth < 10) {
                "0" + currentDate.dayOfMonth
            } else {
                "${currentDate.dayOfMonth}"
            }
            // Both branches load the day's rows. Changes that are not clicks, such as paging, also
            // repaint the marks. loadChangeClickDayData only launches its own coroutine, so the
            // await finishes as soon as that launch returns, not when its query ends.
            if (behaviorEnum === DateChangeBehavior.CLICK) {
                dateKey = "$year-$monthS-$dayS"
                loadChangeClickDayData(dateKey)
            } else {
                dateKey = "$year-$monthS-$dayS"
                loadChangeClickDayData(dateKey)
                rxLifeScope.launch {
                    async {
                        loadChangeClickDayData(dateKey)
                    }.await()
                    loadSelectDayData(dateKey)
                }
            }
        }
        // The multiple-selection callback only rewrites the month header and loads no data.
        emuiCalendar.setOnCalendarMultipleChangedListener { mView, year: Int, month: Int, pagerCheckedDates, allCheckedDates, behaviorEnum ->
            if (UserSettings.Account.language == 1 || UserSettings.Account.language == -1) {
                if (LanguagesPreferences.getInstance(AppContext.getApplicationContext()).getLocale().language == "zh") {
                    day_tv.text = "$year" + "年" + "$month" + "月"
                } else {
                    day_tv.text = "$year" + "." + "$month"
                }
            } else {
                day_tv.text = "$year" + "." + "$month"
            }
        }

        recordAdapter = DeviceRecordStateS3Adapter(this).apply {
            setStateListener(object : StateListener{
                override fun onStateClick(
                    type: Int,
                    recordStateDto: BrushRecordStateDto,
                    index: Int
                ) {
                    // Returns before any state is changed, so the row, the local store and the
                    // remote record all stay as they were.
                    if(!NetworkUtils.isConnected()){
                        this@DeviceRecordS3DetailActivity.context?.let { showErrorToast(getString(com.telvedor.lib_base.R.string.network_error), it) }
                        return
                    }
                    // Type 1 flips cState, 2 flips bState and 3 flips aState: 0 becomes 1 and any
                    // other value becomes 0. For example, bState 0 with type 2 sets it to 1. Any
                    // other type changes nothing and passes 0 on.
                    val cState =
                        when(type) {
                         1->{ val state = if (recordStateDto.cState == 0) 1 else 0
                            val index0 = this@apply.data[index]
                            index0.cState=state
                            state
                        }
                         2->{ val state = if (recordStateDto.bState == 0) 1 else 0
                            val index0 = this@apply.data[index]
                            index0.bState=state
                            state
                        }
                         3->{ val state = if (recordStateDto.aState == 0) 1 else 0
                            val index0 = this@apply.data[index]
                            index0.aState=state
                            state
                        } else-> 0 }
                    // setAppDailyCareData reads the states from data[index], which already holds
                    // the new value written above.
                    notifyItemChanged(index)
                    setAppDailyCareData(type, cState, data[index])
                }
            })
        }
        data_rv.layoutManager = LinearLayoutManager(context)
        data_rv.adapter = recordAdapter
        // Starts in week view; setDayView then paints the day marks from the database.
        emuiCalendar.toWeek()
        setDayView()
    }

    private val mHomeViewModel by viewModel<HomeViewModel>()
    var dateKey = ""
    override fun initView() {
        // Fills nowMac; the queries in initData and in later callbacks need it to have run first.
        ARouter.getInstance().inject(this)
        Aria.download(this).register()
        mode_tip_iv.clickNoRepeat() {
            showBrushRecordTip(this@DeviceRecordS3DetailActivity)
        }
        mode_back_iv.clickNoRepeat() {
            finish()
        }

        // Stores the delivered list only; converting and saving it happens in saveAndRefresh on
        // the next onResume.
        this.observeEvent("test1") { reportModelEvent ->
            val repModel = reportModelEvent as ReportModelEvent
            reportModels = repModel.reportModelLis
        }
    }
    lateinit var recordAdapter: DeviceRecordStateS3Adapter

    /**
     * Toggles the calendar between week and month view based on its current state.
     */
    fun fold(view: View?) {
        if (emuiCalendar.calendarState == CalendarState.WEEK) {
            emuiCalendar.toMonth()
        } else {
            emuiCalendar.toWeek()
        }
    }

    /**
     * Queries this device's reports from day to DateUtil.getLastDay(day), then marks diff+1 dates
     * listed by DateUtil.getDiffDateLis back from that end. A date with no report gets MODE_NONE,
     * one report gets MODE_SINGLE, and two or more get MODE_ALL. For example, three reports on one
     * date mark it MODE_ALL.
     */
    private fun loadSelectDayData(day: String) {
        val ticketDayPainter =
            TicketDayPainter(this@DeviceRecordS3DetailActivity, emuiCalendar)
        val dateMap: HashMap<LocalDate, String> = hashMapOf()
        if (selectedDay.isNotEmpty()) {
            rxLifeScope.launch {
                val end = DateUtil.getLastDay(day)
                reportDtos = mViewModel.queryReportsForPeriod(day, end, nowMac)
                for (report in reportDtos) {
                }
                val diff = DateUtil.dateDiff(day, end, "yyyy-MM-dd")
                DateUtil.getDiffDateLis(end, (diff + 1).toInt()).forEach {
                    val reportsOnDate = reportDtos.filterReportsByDay(it)
                    when(reportsOnDate.size) {
                        0 -> {
                            dateMap[LocalDate(it)] = TicketDayPainter.MODE_NONE
                        }
                        1 -> {
                            dateMap[LocalDate(it)] = TicketDayPainter.MODE_SINGLE
                        }
                        else -> {
                            dateMap[LocalDate(it)] = TicketDayPainter.MODE_ALL
                        }
                    }
                }
                // Appends these marks to the painter's date marks, whereas setDayView sets its
                // marks with setDateMarks.
                ticketDayPainter.appendDateMarks(dateMap)
                emuiCalendar.setCalendarPainter(ticketDayPainter)
                emuiCalendar.notifyCalendar()
            }
        }
    }
    /**
     * The local update runs in its own coroutine while the remote call starts at once, so neither
     * waits for the other. The remote call sends all three states of the row as strings.
     */
    fun setAppDailyCareData(type: Int, selected: Int, recordStateDto: BrushRecordStateDto){
        rxLifeScope.launch {
            mViewModel.querycurrentStateByType(selected, recordStateDto.rid,type)
        }
        mHomeViewModel.getAppDailyCareData(
            recordStateDto.rid,
            recordStateDto.cState.toString(),
            recordStateDto.bState.toString(),
            recordStateDto.aState.toString()).observe(this){
            // On a non-200 response, a toast shows the server message, but only when a message
            // exists; the local change is not undone.
            if (it?.code != 200) it?.message?.let { it1 ->
                context?.let { it2 ->
                    showErrorToast(
                        it1, it2)
                }
            }
        }
    }

    private fun clearBottomState() {
        // 检查容器中是否有子视图
        if (bottom_state_ll.childCount>0) {
            bottom_state_ll.removeAllViews()
        }
    }
    /**
     * Uses the report that queryTopOneDay returns as the start day and DateUtil.StringData() as
     * the end. It loads every report in that range and counts reports per date over diff+1 dates
     * from DateUtil.get30dateType2, using the same none, single and all rule as loadSelectDayData.
     */
    fun setDayView(){
        val ticketDayPainter =
            TicketDayPainter(this@DeviceRecordS3DetailActivity, emuiCalendar)
        val dateMap: HashMap<LocalDate, String> = hashMapOf()
        rxLifeScope.launch {
            val reportSummary = mViewModel.queryTopOneDay(nowMac)
            val queryFirstReport = mViewModel.queryTopOneDay(nowMac)
            reportSummary?.let { report->
                val start =  DateUtil.getYMD(report.reportTime)
                val end = DateUtil.StringData()
                reportDtos = mViewModel.queryReportsForPeriod(start, end, nowMac)
                // Setting selectedDay here is what later allows loadSelectDayData to run.
                selectedDay = report.reportTime
                val diff = DateUtil.dateDiff(report.reportTime, DateUtil.StringData(), "yyyy-MM-dd")
                end.let {
                        end ->
                    DateUtil.get30dateType2((diff + 1).toInt()).forEach {
                        // Compares only the year-month-day part of reportTime, so reports at any
                        // hour of a date count toward that date.
                        val result = reportDtos.filter { value -> it == DateUtil.getYMD(value.reportTime) }
                        when(result.size) {
                            0 -> {
                                dateMap[LocalDate(it)] = TicketDayPainter.MODE_NONE
                            }
                            1 -> {
                                dateMap[LocalDate(it)] = TicketDayPainter.MODE_SINGLE
                            }
                            else -> {
                                dateMap[LocalDate(it)] = TicketDayPainter.MODE_ALL
                            }
                        }
                    }
                }
            }
            // Runs even when no report was found; the painter then gets an empty map and no day is
            // marked.
            ticketDayPainter.setDateMarks(dateMap)
            emuiCalendar.setCalendarPainter(ticketDayPainter)
            emuiCalendar.notifyCalendar()
        }
    }
    /**
     * Loads one day's reports for nowMac and turns them into adapter rows. An empty result shows
     * the no-data view and hides the list.
     */
    private fun loadChangeClickDayData(day: String) {
        rxLifeScope.launch {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val ymd = DateUtil.getYMD(day)
            val queryReportsOnDateForDevice = mViewModel.queryReportsOnDateForDevice(ymd,nowMac)
            if (queryReportsOnDateForDevice.isEmpty()) {
                nodata_ll.visibility = View.VISIBLE
                data_rv.visibility = View.GONE
            } else {
                nodata_ll.visibility = View.GONE
                data_rv.visibility = View.VISIBLE
                val report11Array = ArrayList<BrushRecordStateDto>()
                queryReportsOnDateForDevice.forEach() {
                    val localCalendar: Calendar = Calendar.getInstance()
                    localCalendar.time = sdf.parse(it.reportTime)
                    // Hours 4 through 16 give aMpM 0, and every other hour gives 1; for example,
                    // 17:30 and 03:10 both give 1.
                    val int = localCalendar.get(Calendar.HOUR_OF_DAY)
                    val aMpM =
                        if (int>=4 && int<17) {
                            0
                        } else {
                            1
                        }
                    val time = DateUtil.parse2DateNoAPM(it.reportTime,"HH:mm")
                    // brushScore is passed as the row's mode number, the eighth constructor
                    // argument.
                    val modeInt = it.brushScore
                    // Modes 1 to 4 each get their own label, and modes 5, 6 and 7 share one label.
                    // Any other value falls back to the label used for mode 1.
                    val modeString=
                        when(it.mode) {
                        1 -> {
                           this@DeviceRecordS3DetailActivity.resources.getString(com.veltaro.fairywill.module_home.R.string.brush_other_user_hit_11_2)
                        }
                        2 -> {
                            this@DeviceRecordS3DetailActivity.resources.getString(com.veltaro.fairywill.module_home.R.string.brush_other_user_hit_11_3)
                        }
                        3 -> {
                            this@DeviceRecordS3DetailActivity.resources.getString(com.veltaro.fairywill.module_home.R.string.brush_other_user_hit_11_1)
                        }
                        4 -> {
                            this@DeviceRecordS3DetailActivity.resources.getString(com.veltaro.fairywill.module_home.R.string.brush_other_user_hit_11_s2_11)
                        }
                      5,6,7-> {
                          this@DeviceRecordS3DetailActivity.resources.getString(com.veltaro.fairywill.module_home.R.string.cussetting_s3_text_5)
                      }
                            else ->{
                                this@DeviceRecordS3DetailActivity.resources.getString(com.veltaro.fairywill.module_home.R.string.brush_other_user_hit_11_2)
                            }
                    }
                    // Sum of the four voltage values ending in 2, passed to the row along with the
                    // coverage score and uniformity score.
                    val mData= (it.voltageA2+it.voltageB2+it.voltageC2+it.voltageD2)
                    val mCover = it.scoreCoverage
                    val mUniformity = it.scoreUniformity2
                    val now = formatHms(it.modeAllTime)
                    // A report whose modeAllTime gives null from formatHms is left out, so the
                    // list can be shorter than the query result, or even empty while the list view
                    // is shown.
                    val mResult = if (now == null) { null } else {
                        BrushRecordStateDto(time,now,aMpM,modeString , it.tongueCleaning, it.mouthWashing, it.flossing, modeInt, it.rid,mData,mCover,mUniformity,it.state)
                    }
                    mResult?.let { it1 -> report11Array.add(it1) }
                }
                // Replaces all adapter rows with this day's list.
                recordAdapter.setList(report11Array)
                emuiCalendar.notifyCalendar()
            }
        }
    }

    /**
     * Converts and saves at most the first four entries of reportModels, skipping null entries.
     * Each saved entry triggers a reload of the day in dateKey.
     */
    private fun saveAndRefresh(){
        rxLifeScope.apply {
                launch {
                    reportModels?.let {
                        for(i in it.indices){
                            if(i>=4){
                                break
                            }
                            it[i]?.let {report->
                            cusUserSetting = mViewModel.queryUserSetting(nowMac)
                                cusUserSetting?.let {dto->
                                    if(dto.addMode1Alias==0){
                                        ConstantUtil.index=0
                                    }else{
                                        if(report.tongueStatus==0){
                                            ConstantUtil.index=0
                                        }else{
                                            ConstantUtil.index=1
                                        }
                                    }
                                }

                            // The first argument is null, and the device is recorded as nowMac.
                            // ConstantUtil offset, length and the index chosen above are stored
                            // with the report.
                            var reportDto = ReportDto(
                                null,
                                report.reportTime,
                                report.mode,
                                report.modeAllTime,
                                report.scoreCoverage,
                                report.scoreUniformity,
                                report.timeA,
                                report.timeB,
                                report.timeC,
                                report.timeD,
                                report.voltageA,
                                report.voltageB,
                                report.voltageC,
                                report.voltageD,
                                nowMac,
                                report.testId,
                                report.coverageRateA,
                                report.coverageRateB,
                                report.coverageRateC,
                                report.coverageRateD,
                                report.overCount,
                                0,
                                report.rid,
                                ConstantUtil.offset,
                                ConstantUtil.length,
                                ConstantUtil.index,
                                report.reportTimeMis,
                                report.planTime,
                                report.state,
                                0
                            )
                            // The score is computed from the fully built dto before saving, so the
                            // stored row carries it.
                            reportDto.brushScore = calcReportScore2(reportDto)
                            mViewModel.saveReport(reportDto)
                            // Reloading after each save lets the day's list show the report just
                            // stored; each reload launches a separate coroutine.
                            loadChangeClickDayData(dateKey)
                            }
                        }
                    }
                }
        }
    }
}
