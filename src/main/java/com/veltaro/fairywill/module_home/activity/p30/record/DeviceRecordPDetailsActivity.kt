/*
 * Shows one device's stored brushing reports: a calendar whose day cells are marked by how many
 * reports fall on each day, and a list of the reports for the selected day. initObserver wires the
 * calendar listeners and the list adapter, then setDayView marks every day from the earliest
 * report to today and records that earliest date in rangeDay. Each date change formats the header,
 * builds selectedDay and reloads the list; non-click changes after the first one also re-mark a
 * period starting at that day. Report models received through the "test1" event are saved on the
 * next onResume, and toggling a care flag in the list is stored locally and submitted remotely.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import android.view.View
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.blankj.utilcode.util.NetworkUtils
import com.telvedor.lib_base.BaseBleBaseActivity
import com.telvedor.lib_base.ble.calcBrushScore
import com.telvedor.lib_base.ble.filterDayReports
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
import com.necer.calendar.BaseCalendar
import com.necer.enumeration.CalendarState
import com.necer.enumeration.DateChangeBehavior
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.BrushRecordStateDto
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.activity.cussetting.view.TicketDayPainter
import com.veltaro.fairywill.module_home.activity.p30.record.adapter.DeviceRecordStateAdapter
import com.veltaro.fairywill.module_home.activity.p30.record.adapter.StateListener
import com.veltaro.fairywill.module_home.databinding.HomeActivityPSRecordDetailsBinding
import com.veltaro.fairywill.module_home.dialog.showBrushRecordTip
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import kotlinx.android.synthetic.main.home_activity_p_s_record_details.*
import org.joda.time.LocalDate
import org.ixnorix.lib_net.AppContext
import org.ixnorix.lib_net.entity.BaseModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 刷牙记录详情：日历上标记每天的刷牙次数，列表展示选中日期的刷牙记录
 */
@Route(path = "/module_home/ui/p30/record/DeviceRecordPDetailsActivity.java")
class DeviceRecordPDetailsActivity() :
    BaseBleBaseActivity<HomeActivityPSRecordDetailsBinding>() {

    var userSetting: CusUserSettingDto? = null
    /**
     * Filled only by the "test1" event in initView; while null, saveAndRefresh does nothing.
     */
    var reportModels: MutableList<ReportModel>? = null
    /**
     * Filled by the ARouter inject call in initView and used as the device filter for every report
     * query and for each saved ReportDto; it stays empty until injection runs.
     */
    @Autowired
    @JvmField
    var nowMac = ""
    /**
     * Assigned in initObserver; loadChangeClickDayData calls setList on it, so that path must not
     * complete before initObserver has run.
     */
    lateinit var recordAdapter: DeviceRecordStateAdapter
    /**
     * Overwritten by both setDayView (earliest report to today) and loadSelectDayData (one
     * period), so it holds whichever query finished last.
     */
    var reportDtos: List<ReportDto> = mutableListOf()

    private val dbViewModelLazy by viewModel<HomeDBViewModel>()
    private val homeViewModelLazy by viewModel<HomeViewModel>()
    /**
     * The first non-click date change only reloads the list, and this flag is then cleared; later
     * non-click changes also call loadSelectDayData.
     */
    var firstClick: Boolean = true  //仅展示数据使用，不加载数据
    var selectedDay = ""//点击的日期
    /**
     * Stays empty until setDayView finds at least one report, and loadSelectDayData does nothing
     * while it is empty.
     */
    var rangeDay = ""//仅刷牙日期的开始日期
    override fun inflateBinding(): HomeActivityPSRecordDetailsBinding =
        HomeActivityPSRecordDetailsBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list for selectedDay is reloaded after any pending report
        // models are saved.
        saveAndRefresh()
    }

    override fun initView() {
        super.initView()
        // Must run before anything reads nowMac, otherwise queries use the empty default.
        ARouter.getInstance().inject(this)
        Aria.download(this).register()
        mode_tip_iv.clickNoRepeat {
            showBrushRecordTip(this@DeviceRecordPDetailsActivity)
        }
        mode_back_iv.clickNoRepeat {
            finish()
        }

        // The payload is cast to ReportModelEvent, so any other payload type on this event throws
        // ClassCastException; the stored list is written to the database on the next onResume.
        observeEvent("test1") {
            reportModels = (it as ReportModelEvent).reportModelLis
        }

    }

    override fun initObserver() {
        emuiCalendar.setDefaultCheckedFirstDate(true)
        //添加单选事件
        emuiCalendar?.setOnCalendarChangedListener { baseCalendar,i,i1,date,dateChangeBehavior ->
            onDateChanged(baseCalendar,i,i1,date,dateChangeBehavior)
        }
        //添加多选事件
        emuiCalendar?.setOnCalendarMultipleChangedListener { baseCalendar,i,i1,localDates,localDates1,dateChangeBehavior ->
            onMultipleDatesChanged(baseCalendar, i, i1, localDates, localDates1, dateChangeBehavior)
        }

        //-----------------列表更改---------------
        recordAdapter = DeviceRecordStateAdapter(this@DeviceRecordPDetailsActivity)
        data_rv.layoutManager = LinearLayoutManager(mContext)
        data_rv.adapter = recordAdapter
        // Type 1, 2 and 3 map to cState, bState and aState. A flag of 0 becomes 1 and any other
        // value becomes 0, so a value of 2 is reset to 0. An unknown type changes no field but
        // still refreshes the row and submits with state 0.
        recordAdapter.listener = object : StateListener {
            override fun onStateClick(type: Int, recordStateDto: BrushRecordStateDto, index: Int) {
                // Without a network connection the click only shows a toast and leaves the row
                // unchanged.
                if (!NetworkUtils.isConnected()) {
                    mContext?.let {
                        this@DeviceRecordPDetailsActivity.getString(R.string.network_error).showErrorToast(it)
                    }
                    return
                }
                var state = 0
                when (type) {
                    1 -> {
                        state = if (recordStateDto.cState == 0) 1 else 0
                        recordAdapter.data[index].cState = state
                    }
                    2 -> {
                        state = if (recordStateDto.bState == 0) 1 else 0
                        recordAdapter.data[index].bState = state
                    }
                    3 -> {
                        state = if (recordStateDto.aState == 0) 1 else 0
                        recordAdapter.data[index].aState = state
                    }
                }
                recordAdapter.notifyItemChanged(index)
                // The element passed here is the one just modified, so the submitted states
                // already include the new value.
                setAppDailyCareData(type, state, recordAdapter.data[index])

            }
        }

        // Starts in week view, then marks the calendar asynchronously; the marks appear when the
        // coroutine finishes.
        emuiCalendar.toWeek()
        setDayView() //设置日历数据的刷牙次数
    }


    //加载刷牙记录数据
    private fun onDateChanged(
        calendar: BaseCalendar,
        i: Int,
        i1: Int,
        date: LocalDate,
        behavior: DateChangeBehavior?
    ) {
        // Only language setting 1 or -1 combined with a "zh" locale gets the Chinese labels; every
        // other case uses dotted numbers, so month 5 day 7 shows "5.7" under the header.
        if(UserSettings.Account.language==1 || UserSettings.Account.language==-1){
            if(LanguagesPreferences.getInstance(AppContext.applicationContext).getLocale().language=="zh"){
                day_tv.text = "${i}年${i1}月"
                day_other_tv.text = "${i1}月${date.dayOfMonth}日"
            }else{
                day_tv.text = "${i}.${i1}"
                day_other_tv.text = "${i1}.${date.dayOfMonth}"
            }
        }else{
            day_tv.text = "${i}.${i1}"
            day_other_tv.text = "${i1}.${date.dayOfMonth}"
        }

        //处理数据
        selectedDay = "${i}-${if (i1 < 10) "0$i1" else "$i1"}-${if (date.dayOfMonth < 10) "0${date.dayOfMonth}" else date.dayOfMonth}"
        // A click reloads only the list. Any other behavior, including null, reloads the list and,
        // after the first such change, re-marks the calendar starting at the selected day.
        when (behavior) {
            DateChangeBehavior.CLICK -> {
                loadChangeClickDayData(selectedDay)}
            else -> {
                loadChangeClickDayData(selectedDay)
                if (firstClick) {
                    firstClick = false
                    return
                } else {
                    loadSelectDayData(selectedDay)
                }
            }
        }
    }

    /**
     * Marks each day from the given day up to DateUtil.getLastDay(day) with none, single or all
     * according to its report count (0, 1, or 2 and more), then adds these marks to the painter
     * with appendDateMarks rather than replacing them as setDayView does.
     */
    fun loadSelectDayData(day: String) {
        val drawUI = TicketDayPainter(this, emuiCalendar)
        var localDatesAll = HashMap<LocalDate, String>()
        if (rangeDay.isNotEmpty()) {
            rxLifeScope.launch {
                val endTime = DateUtil.getLastDay(day)
                reportDtos = getMViewModel().queryReportsForPeriod(day, endTime, nowMac)
                // The count is the day difference plus one so both ends are included: a difference
                // of 29 gives 30 days.
                val days30Lis = DateUtil.getDiffDateLis(endTime, DateUtil.dateDiff(day, endTime, "yyyy-MM-dd").toInt() + 1)
                days30Lis.forEach { day ->
                    val size = filterDayReports(reportDtos, day).size
                    when (size) {
                        0 -> localDatesAll[LocalDate(day)] = TicketDayPainter.MODE_NONE
                        1 -> localDatesAll[LocalDate(day)] = TicketDayPainter.MODE_SINGLE
                        else -> localDatesAll[LocalDate(day)] = TicketDayPainter.MODE_ALL
                    }
                }

                drawUI.appendDateMarks(localDatesAll)
                emuiCalendar.setCalendarPainter(drawUI)
                emuiCalendar.notifyCalendar()
            }
        }
    }

    //多选事件
    private fun onMultipleDatesChanged(
        calendar: BaseCalendar,
        i: Int,
        i1: Int,
        localDates: List<LocalDate>?,
        localDates1: List<LocalDate>?,
        behavior: DateChangeBehavior?
    ) {
        if(UserSettings.Account.language==1 || UserSettings.Account.language==-1){
            if(LanguagesPreferences.getInstance(AppContext.applicationContext).getLocale().language=="zh"){
                day_tv.text = "${i}年${i1}月"
            }else{
                day_tv.text = "${i}.${i1}"
            }
        }else{
            day_tv.text = "${i}.${i1}"
        }
    }


    private fun onModelResult(model: BaseModel?) {
        // A null model also fails this check because its code is null, but then no message exists
        // and no toast appears.
        if (model?.code != 200) {
            model?.message?.let { message ->
                mContext?.let { message.showErrorToast(it) }
            }
        }
    }

    fun fold(view: View?) {
        // Toggles between week and month view; the view argument is not used.
        if (emuiCalendar.calendarState == CalendarState.WEEK) {
            emuiCalendar.toMonth()
        } else {
            emuiCalendar.toWeek()

        }
    }

    //加载选中日期的刷牙记录列表
    fun loadChangeClickDayData(day: String) {
        // Queries the reports of one day for nowMac and rebuilds the list. When the day has no
        // reports, the no-data view is shown and the adapter keeps its old contents hidden.
        rxLifeScope.launch {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val list = getMViewModel().queryReportsOnDateForDevice(DateUtil.getYMD(day), nowMac)

            if (list.isEmpty()) {
                nodata_ll.visibility = View.VISIBLE
                data_rv.visibility = View.GONE
            } else {
                nodata_ll.visibility = View.GONE
                data_rv.visibility = View.VISIBLE
                var stateLis = mutableListOf<BrushRecordStateDto>()
                list.forEach {
                    val calendar = Calendar.getInstance()
                    // reportTime must match the yyyy-MM-dd HH:mm:ss pattern; otherwise
                    // SimpleDateFormat.parse throws ParseException and the remaining records are
                    // not built.
                    calendar.setTime(simpleDateFormat.parse(it.reportTime))
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    // Hours 4 through 16 inclusive count as day (0), all others as night (1):
                    // 16:59 gives 0, 17:00 and 03:59 give 1.
                    val isDayWhim = if (hour in 4..16) 0 else 1 //是否夜间
                    val date = DateUtil.parse2Date(it.reportTime,"HH:mm")
                    val score = it.brushScore

                    // On a device version of "TH2.0", modes 1 and 2 swap their label strings;
                    // modes 3 to 8 have fixed labels, and any other mode falls back to the same
                    // label as the else branch.
                    val modeName = when (it.mode) {
                        1 -> {
                            if (ConstantUtil.deviceVersion == "TH2.0") {
                                resources.getString(R.string.brush_other_user_hit_11_2)
                            } else {
                                resources.getString(R.string.brush_other_user_hit_11_1)
                            }

                        }
                        2 -> {
                            if (ConstantUtil.deviceVersion == "TH2.0") {
                                resources.getString(R.string.brush_other_user_hit_11_1)
                            } else {
                                resources.getString(R.string.brush_other_user_hit_11_2)
                            }
                        }
                        3 -> resources.getString(R.string.brush_other_user_hit_11_s2_3)
                        4 -> resources.getString(R.string.brush_other_user_hit_11_s2_4)
                        5 -> resources.getString(R.string.brush_other_user_hit_11_s2_5)
                        6 -> resources.getString(R.string.brush_other_user_hit_11_s2_6)
                        7 -> resources.getString(R.string.brush_other_user_hit_11_s2_7)
                        8 -> resources.getString(R.string.brush_other_user_hit_11_s2_8)
                        else -> resources.getString(R.string.brush_other_user_hit_11_2)
                    }

                    val mode = modeName
                    // Sums the four voltage*2 fields of the report into one count shown on the
                    // row.
                    val contactCount = it.voltageA2 + it.voltageB2 + it.voltageC2 + it.voltageD2
                    val modeAllTime = formatHms(it.modeAllTime)
                    //时长无法格式化的记录不展示
                    if (modeAllTime != null) {
                        var brushRecordStateDto = BrushRecordStateDto(date, modeAllTime, isDayWhim, mode, it.tongueCleaning, it.mouthWashing, it.flossing, score, it.rid, contactCount, onlineState = it.state)
                        stateLis.add(brushRecordStateDto)
                    }
                }
                // Replaces the whole list with the rebuilt records and refreshes the calendar.
                recordAdapter.setList(stateLis)
                emuiCalendar.notifyCalendar()
            }
        }

    }

    /**
     * Saves at most the first four received models (indices 0 to 3) as ReportDto rows tied to
     * nowMac and ConstantUtil's offset, length and index, then reloads the selected day's list
     * after each save, so up to four reloads run.
     */
    fun saveAndRefresh() {
        if (reportModels != null) {
            rxLifeScope.launch {
                reportModels?.forEachIndexed { index, value ->
                    //最多保存前4条
                    if(index <4) {
                        val brushPara = ReportDto(
                            null,
                            value.reportTime,
                            value.mode,
                            value.modeAllTime,
                            value.scoreCoverage,
                            value.scoreUniformity,
                            value.timeA,
                            value.timeB,
                            value.timeC,
                            value.timeD,
                            value.voltageA,
                            value.voltageB,
                            value.voltageC,
                            value.voltageD,
                            this@DeviceRecordPDetailsActivity.nowMac,
                            value.testId,
                            value.coverageRateA,
                            value.coverageRateB,
                            value.coverageRateC,
                            value.coverageRateD,
                            value.overCount,
                            0,
                            value.rid,
                            ConstantUtil.offset,
                            ConstantUtil.length,
                            ConstantUtil.index,
                            value.reportTimeMis,
                            value.planTime,
                            value.state,
                            0
                        )
                        // The score is computed from the finished ReportDto, so it must be
                        // assigned after construction and before the save.
                        brushPara.brushScore = calcBrushScore(brushPara)
                        getMViewModel().saveReport(brushPara)
                        loadChangeClickDayData(selectedDay)
                    }
                }

            }
        }
    }

    //保存日常护理的勾选状态到本地并提交
    fun setAppDailyCareData(type: Int, value: Int, recordStateDto: BrushRecordStateDto) {
            rxLifeScope.launch {
                getMViewModel().querycurrentStateByType(value, recordStateDto.rid, type)
            }
            getMHomeViewModel().getAppDailyCareData(recordStateDto.rid, recordStateDto.cState.toString(), recordStateDto.bState.toString(),recordStateDto.aState.toString())
                .observe(this) {
                    onModelResult(it)
                }
    }

    //底部标识
    fun clearBottomState() {
        // Removes the children of the bottom state container only when it has any.
        if (bottom_state_ll.childCount > 0) {
            bottom_state_ll.removeAllViews()
        }
    }

    //在日历上标记每天的刷牙次数
    fun setDayView() {
        var drawUI = TicketDayPainter(this, emuiCalendar)
        var localDatesAll = HashMap<LocalDate, String>()
        rxLifeScope.launch {
            val topData = getMViewModel().queryTopOneDay(nowMac)
            val reportDto2 = getMViewModel().queryTopEndDay(nowMac)
            if (topData != null) {
                reportDtos = getMViewModel().queryReportsForPeriod(DateUtil.getYMD(topData.reportTime),DateUtil.StringData(),nowMac)
                //从最早的记录到今天的日期
                val intervalTime = DateUtil.dateDiff(topData.reportTime, DateUtil.StringData(),"yyyy-MM-dd").toInt() + 1
                val days30Lis = DateUtil.get30dateType2(intervalTime)

                //记录最早的刷牙日期
                rangeDay = topData.reportTime

                days30Lis.forEach { day ->
                    val size = reportDtos.count {
                        // Counts reports by comparing getYMD of each reportTime with the listed
                        // day string, so both must use the same date format to match.
                        DateUtil.getYMD(it.reportTime) == day
                    }
                    when (size) {
                        0 -> localDatesAll[LocalDate(day)] = TicketDayPainter.MODE_NONE
                        1 -> localDatesAll[LocalDate(day)] = TicketDayPainter.MODE_SINGLE
                        else -> localDatesAll[LocalDate(day)] = TicketDayPainter.MODE_ALL

                    }
                }
            }
            // setDateMarks replaces the painter's marks, whereas loadSelectDayData adds to them.
            drawUI.setDateMarks(localDatesAll)
            emuiCalendar.setCalendarPainter(drawUI)
            emuiCalendar.notifyCalendar()
        }
    }

    /**
     * The base class receives the database view model.
     */
    override fun getViewModel(): BaseViewModel? = getMViewModel()

    fun getMHomeViewModel(): HomeViewModel = homeViewModelLazy

    fun getMViewModel(): HomeDBViewModel = dbViewModelLazy
}
