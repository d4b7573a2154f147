/*
 * Shows the custom mode stored for nowMac as a themed header and a per-mode panel, with a calendar
 * that dots each qualifying day and a progress bar counting those days against the cycle length.
 * The setting is loaded in onResume and after a DEVIICE_MODE_SETTING_UPDATE event. Each load calls
 * updateModePanel, which themes the header, inflates the mode's layout into bottom_v_ll and starts
 * loadReportAndPaint. That coroutine fetches reports since the setting's createTime, stores them
 * in reportList, and paints the calendar and progress. It then marks time slots through
 * markRecordsForDay, which calendar date changes also call. Choosing a cycle in the week popup
 * updates the setting, redraws the panel, and submits the new cycleDuration with bindingId.
 */
package com.veltaro.fairywill.module_home.activity.cussetting

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.lifecycle.rxLifeScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.ext.clickNoRepeat
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.language.LanguagesPreferences
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.DateUtil
import com.lihang.ShadowLayout
import com.necer.calendar.EmuiCalendar
import com.necer.enumeration.CalendarState
import com.necer.listener.OnCalendarScrollingListener
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.activity.cussetting.view.TicketPainter
import com.veltaro.fairywill.module_home.databinding.HomeActivityCusMainBinding
import com.veltaro.fairywill.module_home.dialog.DialogWeekPopupView
import com.veltaro.fairywill.module_home.dialog.showWeek
import com.veltaro.fairywill.module_home.dialog.weekPopup
import kotlinx.coroutines.delay
import org.joda.time.LocalDate
import org.ixnorix.lib_net.AppContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * ARouter opens this screen by this path string; the swap button opens a sibling route and passes
 * it the same two extras.
 */
@Route(path = "/module_home/ui/record/CusSettingActivity.java")
class CusSettingActivity : BaseViewBingActivity<HomeActivityCusMainBinding>() {

    /**
     * Null until the first queryUserSetting completes; updateModePanel and loadReportAndPaint read
     * it, and the !! in loadReportAndPaint requires it to be set by then.
     */
    var userSetting: CusUserSettingDto? = null
    /**
     * The layout inflated for the current cusMode; markRecordsForDay looks up its sel_* slot
     * images, so nothing is marked while it is null.
     */
    private var brushView: View? = null
    var changed = false

    /**
     * Filled from the intent extra when initView calls inject; it is the key for the setting and
     * report queries.
     */
    @JvmField
    @Autowired
    var nowMac = ""

    /**
     * Filled the same way; sent with every submitSettings request and passed on to the swap
     * screen.
     */
    @JvmField
    @Autowired
    var bindingId = ""

    /**
     * Reports from the last loadReportAndPaint query; markRecordsForDay filters this list by date,
     * so it has nothing to mark until that query returns.
     */
    var reportList: List<ReportDto> = mutableListOf()

    private val mViewModel by viewModel<HomeDBViewModel>()
    val mHomeViewModel by viewModel<HomeViewModel>()

    override fun getViewModel(): BaseViewModel? {
        return mViewModel
    }

    override fun inflateBinding(): HomeActivityCusMainBinding {
        return HomeActivityCusMainBinding.inflate(layoutInflater)

    }

    override fun initView() {
        // Must run before nowMac or bindingId are read, because it copies the launch extras into
        // them.
        ARouter.getInstance().inject(this@CusSettingActivity)
        findViewById<TextView>(R.id.swap_tv).clickNoRepeat {
            ARouter.getInstance().build("/module_home/ui/record/CusSettingSwapActivity.java")
                .withString("nowMac",nowMac)
                .withString("bindingId",bindingId)
                .navigation()
        }

        findViewById<EmuiCalendar>(R.id.emuiCalendar).setDefaultCheckedFirstDate(true)

        findViewById<TextView>(R.id.name_tv).clickNoRepeat {
            userSetting?.apply {
                showWeek(this@CusSettingActivity,weekIndexAlias)
            }

            // showWeek runs first, so weekPopup is read after it; when userSetting is null,
            // showWeek is skipped and the listener goes to whatever weekPopup already holds, or
            // nowhere if it is null.
            weekPopup?.apply {
                setOnListener(object : DialogWeekPopupView.OnListener {
                    override fun onTypeSelected(type: Int) {
                        this@CusSettingActivity.rxLifeScope.launch {
                            // The new index is stored on the same in-memory setting object that
                            // updateModePanel reads. The setting is then passed to
                            // updateUserSetting; after a 200 ms wait the panel is redrawn and the
                            // cycle is submitted.
                            userSetting?.weekIndex = type
                            userSetting?.let {
                                mViewModel.updateUserSetting(it)
                            }

                            delay(200)

                            updateModePanel()

                            val params = HashMap<String, Any>()
                            // Popup index 0..3 maps to 7, 14, 21 and 30 days, and any other index
                            // sends 30. These equal totalDay + 1 in loadReportAndPaint for
                            // weekIndexAlias 0..3 (6, 13, 20, 29).
                            params["cycleDuration"] = when (type) {
                                0 -> 7 // 一周
                                1 -> 14 // 二周
                                2 -> 21 // 三周
                                3 -> 30 // 四周
                                else -> 30
                            }
                            submitSettings(params)
                        }
                    }
                })
            }
        }

        // On each date change the header shows the year and month, and the slot markers are
        // redrawn for the new date.
        findViewById<EmuiCalendar>(R.id.emuiCalendar).setOnCalendarChangedListener { view, year, month, localDate, _ ->
            if (UserSettings.Account.language == 1 || UserSettings.Account.language==-1
            ) {
                // The Chinese form is used only with language setting 1 or -1 and a zh locale:
                // year Y and month M give "Y年M月". Every other case gives "Y.M", with the month
                // unpadded.
                if(LanguagesPreferences.getInstance(AppContext.getApplicationContext()).getLocale().language == "zh"){
                    val year = year.toString() + "年"
                    val month = month.toString() + "月"
                    findViewById<TextView>(R.id.day_tv).setText(year + month)
                }else{
                    val year = year.toString() + "."
                    val month = month.toString()
                    findViewById<TextView>(R.id.day_tv).setText(year + month)
                }


            }else{
                val year = year.toString() + "."
                val month = month.toString()
                findViewById<TextView>(R.id.day_tv).setText(year + month)
            }


            // Joda's LocalDate.toString() gives yyyy-MM-dd, and it must match DateUtil.getYMD's
            // output for any report to be marked.
            markRecordsForDay(localDate.toString())
        }

        // Multi-select changes update only the header text, by the same rules; slot markers are
        // not redrawn here.
        findViewById<EmuiCalendar>(R.id.emuiCalendar).setOnCalendarMultipleChangedListener { view, year, month, localDateList,lastYearMonth,_ ->
            if (UserSettings.Account.language == 1 || UserSettings.Account.language==-1
            ) {
                if(LanguagesPreferences.getInstance(AppContext.getApplicationContext()).getLocale().language == "zh"){
                    val year = year.toString() + "年"
                    val month = month.toString() + "月"
                    findViewById<TextView>(R.id.day_tv).setText(year + month)
                }else{
                    val year = year.toString() + "."
                    val month = month.toString()
                    findViewById<TextView>(R.id.day_tv).setText(year + month)
                }
            }else{
                val year = year.toString() + "."
                val month = month.toString()
                findViewById<TextView>(R.id.day_tv).setText(year + month)
            }
        }

        var calendarState: CalendarState = CalendarState.MONTH

        // In this screen 180° means folded (week view) and 0° means expanded (month view); the
        // arrow starts at 180° to match the toWeek call at the end of initView.
        findViewById<ImageView>(R.id.tv_fold).rotation = 180f

        // 监听滚动事件
        findViewById<EmuiCalendar>(R.id.emuiCalendar).setOnCalendarScrollingListener(object : OnCalendarScrollingListener {
            // 最近一次滚动停在折叠或展开位置时的y坐标
            var foldTarget = 0

            // Sets the arrow from the calendar's state at the moment the scroll state changes.
            override fun onCalendarScrollStateChanged(dy: Float) {
                if (findViewById<EmuiCalendar>(R.id.emuiCalendar).calendarState == CalendarState.MONTH) {
                    findViewById<ImageView>(R.id.tv_fold).rotation = 0f
                } else if (findViewById<EmuiCalendar>(R.id.emuiCalendar).calendarState == CalendarState.WEEK) {
                    findViewById<ImageView>(R.id.tv_fold).rotation = 180f
                }
            }

            override fun onCalendarScrollEnd(dy: Float) {
                // foldTarget records the end position only when the scroll settles exactly at
                // weekHeight or monthHeight. Any other end position keeps the previous target, so
                // the arrow follows the last settled position.
                val endY = dy.toInt()

                //动态获取展开与折叠的y坐标
                if (endY == findViewById<EmuiCalendar>(R.id.emuiCalendar).weekHeight) {
                    //折叠
                    foldTarget = findViewById<EmuiCalendar>(R.id.emuiCalendar).weekHeight
                } else if (endY == findViewById<EmuiCalendar>(R.id.emuiCalendar).monthHeight) {
                    //展开
                    foldTarget = findViewById<EmuiCalendar>(R.id.emuiCalendar).monthHeight
                }

                //根据最终的坐标，决定是展开还是折叠
                if (foldTarget == findViewById<EmuiCalendar>(R.id.emuiCalendar).weekHeight) {
                    findViewById<ImageView>(R.id.tv_fold).rotation = 180f
                } else if (foldTarget == findViewById<EmuiCalendar>(R.id.emuiCalendar).monthHeight) {
                    findViewById<ImageView>(R.id.tv_fold).rotation = 0f
                }
            }

            override fun onCalendarScrollStart(dy: Float) {

            }

            override fun onCalendarScrolling(dy: Float) {
                // While dragging, a negative dy shows the arrow as folded; zero or positive shows
                // it as expanded.
                if (dy < 0) {
                    findViewById<ImageView>(R.id.tv_fold).rotation = 180f
                } else {
                    findViewById<ImageView>(R.id.tv_fold).rotation = 0f
                }

            }
        })

        // 可以监听状态,MONTH月视图，WEEK周视图
        findViewById<EmuiCalendar>(R.id.emuiCalendar).setOnCalendarStateChangedListener { state ->
            when (state) {
                CalendarState.MONTH -> {}
                CalendarState.WEEK -> {}
                else -> {}
            }
            calendarState = state
        }

        // The screen opens in week view.
        findViewById<EmuiCalendar>(R.id.emuiCalendar).toWeek()
    }

    override fun finish() {
        // Collapses the calendar to week view before the activity closes.
        findViewById<EmuiCalendar>(R.id.emuiCalendar).toWeek()
        super.finish()
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initListener() {
        super.initListener()
        // Re-broadcasts the event as DEVIICE_MODE_SETTING_UPDATE2, then reloads the setting and
        // the panel.
        registerObserver("DEVIICE_MODE_SETTING_UPDATE", Any::class.java)?.observe(this) {
            sendData("DEVIICE_MODE_SETTING_UPDATE2","")
            loadDeviceSetting()
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the panel reflects the stored setting each time the screen
        // returns to the foreground.
        rxLifeScope.launch {
            userSetting = mViewModel.queryUserSetting(nowMac)
            updateModePanel()
        }
    }

    fun updateModePanel() {
        // Clears the previous mode's layout so the container holds at most one panel. For a null
        // setting or a cusMode outside 1..4 the container stays empty and the header keeps its
        // last theme.
        if (findViewById<LinearLayout>(R.id.bottom_v_ll).childCount > 0) {
            findViewById<LinearLayout>(R.id.bottom_v_ll).removeAllViews()
        }
        when (userSetting?.cusMode) {
            1 -> {
                // Each mode passes a main color, two tinted variants, an image and a name to
                // applyModeTheme, then inflates its own layout; modes 2 and 4 use the same image.
                val mainColor = "#585CE5".toColorInt()
                val backColor = "#29585CE5".toColorInt()
                val shaderowcolor = "#99585CE5".toColorInt()
                val img = R.mipmap.bg_custom_novice_1
                val nameTxt = resources.getString(R.string.home_cus_mode_txt_1_1)
                applyModeTheme(mainColor, backColor, shaderowcolor, img, nameTxt)

                // Inflated with no parent, so the root's layout params come from the
                // LinearLayout's defaults when it is added.
                brushView = layoutInflater.inflate(R.layout.layout_brush_1, null, false)
                findViewById<LinearLayout>(R.id.bottom_v_ll).apply {
                    addView(brushView)
                }
            }

            2 -> {
                val mainColor = "#87B0C2".toColorInt()
                val backColor = "#2987B0C2".toColorInt()
                val shaderowcolor = "#9987B0C2".toColorInt()
                val img = R.mipmap.bg_custom_fresh_1
                val nameTxt = resources.getString(R.string.home_cus_mode_txt_2_1)
                applyModeTheme(mainColor, backColor, shaderowcolor, img, nameTxt)

                brushView = layoutInflater.inflate(R.layout.layout_brush_2, null, false)
                findViewById<LinearLayout>(R.id.bottom_v_ll).apply {
                    addView(brushView)
                }
            }

            3 -> {
                val mainColor = "#DE7660".toColorInt()
                val backColor = "#29DE7660".toColorInt()
                val shaderowcolor = "#99DE7660".toColorInt()
                val img = R.mipmap.bg_custom_massage_1
                val nameTxt = resources.getString(R.string.home_cus_mode_txt_3_1)
                applyModeTheme(mainColor, backColor, shaderowcolor, img, nameTxt)

                brushView = layoutInflater.inflate(R.layout.layout_brush_3, null, false)
                findViewById<LinearLayout>(R.id.bottom_v_ll).apply {
                    addView(brushView)
                }
            }

            4 -> {
                val mainColor = "#2DBEB5".toColorInt()
                val backColor = "#292DBEB5".toColorInt()
                val shaderowcolor = "#992DBEB5".toColorInt()
                val img = R.mipmap.bg_custom_fresh_1
                val nameTxt = resources.getString(R.string.home_cus_mode_txt_4_1)
                applyModeTheme(mainColor, backColor, shaderowcolor, img, nameTxt)

                brushView = layoutInflater.inflate(R.layout.layout_brush_4, null, false)
                findViewById<LinearLayout>(R.id.bottom_v_ll).apply {
                    addView(brushView)
                }
            }

        }

        // A new painter is built on each call and installed on the calendar only after the report
        // query finishes.
        val painter = TicketPainter(this, findViewById<EmuiCalendar>(R.id.emuiCalendar))
        loadReportAndPaint(painter)
    }


    /**
     * Shows which time slots of currentDate have a report, using reportList and the slot images
     * inside brushView.
     */
    private fun markRecordsForDay(currentDate: String) {
        val dataList = mutableListOf<ReportDto>()
        brushView?.apply {
            val imgview = findViewById<ImageView>(R.id.sel_sun_iv)
            val imgviewnight = findViewById<ImageView>(R.id.sel_night_iv)
            val imgmiddle = findViewById<ImageView?>(R.id.sel_middlet_iv)
            // All slots are hidden first, so a date with no reports shows none.
            imgview.visibility = View.INVISIBLE
            imgviewnight.visibility = View.INVISIBLE
            imgmiddle?.visibility = View.INVISIBLE

            reportList.forEach {
                if (DateUtil.getYMD(it.reportTime) == currentDate) {
                    dataList.add(it)
                    // reportTime is parsed as yyyy-MM-dd HH:mm:ss in the default time zone; only
                    // its hour picks the slot.
                    val formatter2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val calendar2 = Calendar.getInstance()
                    calendar2.time = formatter2.parse(it.reportTime)
                    val hour: Int = calendar2.get(Calendar.HOUR_OF_DAY)

                    val equCode: Int = equCodeOf(userSetting?.cusMode)
                    // Codes 5 to 7 have two slots: hours 4-9 are morning and hours 0-3 and 17-23
                    // are evening, while hours 10-16 mark nothing. For example, 08:15 shows
                    // sel_sun_iv, 22:40 shows sel_night_iv and 13:00 shows nothing.
                    if (equCode == 5 || equCode == 6 || equCode == 7) {
                        if (hour in 4..9) { //早上
                            imgview.visibility = View.VISIBLE
                        } else if (hour !in 10..16) {//晚
                            imgviewnight.visibility = View.VISIBLE
                        }
                    } else if (equCode == 8) {
                        if (hour in 4..9) { //早上
                            imgview.visibility = View.VISIBLE
                        } else if (hour in 10..16) {//中
                            imgmiddle?.visibility = View.VISIBLE
                        } else {//晚
                            imgviewnight.visibility = View.VISIBLE
                        }
                    }

                }
            }

        }
    }

    /**
     * cusMode 1, 2, 3 and 4 map to codes 5, 6, 7 and 8; anything else maps to 5. Only code 8, mode
     * 4's, has a midday slot.
     */
    private fun equCodeOf(cusMode: Int?): Int = when (cusMode) {
        1 -> 5
        2 -> 6
        3 -> 7
        4 -> 8
        else -> 5
    }

    /**
     * Queries the reports and counts the days that have every required slot. It then paints a dot
     * on each such day and fills the progress bar and its labels.
     */
    private fun loadReportAndPaint(painter: TicketPainter) {

        var mMapCountForWeek = HashMap<LocalDate, String>()

        val mode: Int = userSetting?.cusMode ?: 0
        // Throws NullPointerException if userSetting is null when this runs.
        val createTime = userSetting?.createTime!!

        rxLifeScope.launch {
            // Reports for this device and mode from createTime onward; the view updates below run
            // after it returns, in the same coroutine.
            reportList = mViewModel.queryReportsByModeFrom(nowMac, mode, createTime)
            val formatter2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var dataList = mutableListOf<String>()

            if (reportList.isNotEmpty()) {
                var currentDate = ""
                var haveamr = false
                var havepmr = false
                var havemiddle = false

                // The slot flags reset only when a report's date differs from the previous
                // report's, so a day counts only if its reports come one after another in the
                // list.
                reportList.forEach {
                    if (currentDate == "") {
                        currentDate = DateUtil.getYMD(it.reportTime)
                    }

                    val calendar2 = Calendar.getInstance()
                    calendar2.time = formatter2.parse(it.reportTime)
                    val hour = calendar2.get(Calendar.HOUR_OF_DAY)
                    if (currentDate != DateUtil.getYMD(it.reportTime)) {
                        currentDate = DateUtil.getYMD(it.reportTime)
                        haveamr = false
                        havepmr = false
                        havemiddle = false
                    }

                    val equCode: Int = equCodeOf(mode)

                    if (equCode == 5 || equCode == 6 || equCode == 7) {
                        if (hour in 4..9) { //早上
                            // Right after the reset above this comparison is true, so any morning
                            // report sets the flag for the current day.
                            haveamr = currentDate == DateUtil.getYMD(it.reportTime)
                        } else if (hour !in 10..16) {//晚
                            havepmr = currentDate == DateUtil.getYMD(it.reportTime)
                        }

                        // A day qualifies once both flags are set. Each later report that day adds
                        // it again, and distinct() below removes the repeats. For example, 07:10
                        // then 21:30 on one date adds that date, but 07:10 and 12:00 do not.
                        if (haveamr && havepmr) {//上下午都有指标才算OK天
                            dataList.add(DateUtil.getYMD(it.reportTime))
                        }
                    } else if (equCode == 8) {
                        if (hour in 4..9) { //早上
                            haveamr = currentDate == DateUtil.getYMD(it.reportTime)
                        } else if (hour in 10..16) {//中
                            havemiddle = currentDate == DateUtil.getYMD(it.reportTime)
                        } else {//晚
                            havepmr = currentDate == DateUtil.getYMD(it.reportTime)
                        }

                        // Mode 4 needs morning, midday and evening reports on the same date.
                        if (haveamr && havepmr && havemiddle) {//早中晚都有指标才算OK天
                            dataList.add(DateUtil.getYMD(it.reportTime))
                        }

                    }
                }
            }

            // Each qualifying date gets a "·" note for TicketPainter to draw.
            dataList.distinct().forEach {
                mMapCountForWeek[LocalDate(it)] = "·"
            }

            painter.setNotes(mMapCountForWeek)
            findViewById<EmuiCalendar>(R.id.emuiCalendar).setCalendarPainter(painter)

            //达标天数
            val total = dataList.distinct().size
            //总周天数
            val totalDay = if (userSetting != null && userSetting?.weekIndexAlias == 3) {
                29
            } else if (userSetting != null && userSetting?.weekIndexAlias == 2) {
                20
            } else if (userSetting != null && userSetting?.weekIndexAlias == 1) {
                13
            } else if (userSetting != null && userSetting?.weekIndexAlias == 0) {
                6
            } else {
                20
            }

            // For example, weekIndexAlias 1 gives max 14 and labels 0, 6 (13/2 by integer
            // division) and 14; with 5 qualifying days the score reads "5/14".
            findViewById<ProgressBar>(R.id.process_bar).max = totalDay + 1
            findViewById<ProgressBar>(R.id.process_bar).progress = total

            findViewById<TextView>(R.id.day_1_tv).text = "0" + resources.getString(R.string.home_record_txt_1)
            findViewById<TextView>(R.id.day_2_tv).text = (totalDay / 2).toString() + resources.getString(R.string.home_record_txt_1)
            findViewById<TextView>(R.id.day_3_tv).text = (totalDay + 1).toString() + resources.getString(R.string.home_record_txt_1)

            // Reaching the goal hides the score and shows the completion text in day_tip_tv
            // instead.
            if (total >= totalDay + 1) {
                findViewById<TextView>(R.id.dayscore_tv).visibility = View.GONE
                findViewById<TextView>(R.id.day_tip_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.day_tip_tv).text = resources.getString(R.string.home_record_txt_1_1)
            } else {
                findViewById<TextView>(R.id.day_tip_tv).text = resources.getString(R.string.home_record_txt_1)
                findViewById<TextView>(R.id.dayscore_tv).text = "$total/${totalDay + 1}"
                findViewById<TextView>(R.id.dayscore_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.day_tip_tv).visibility = View.VISIBLE
            }

            // Runs after reportList has been filled above, marking slots for the date returned by
            // DateUtil.StringData().
            val currentDate = DateUtil.StringData()
            markRecordsForDay(currentDate)
        }
    }


    /**
     * Same reload as onResume, triggered by the update event.
     */
    fun loadDeviceSetting() {
        rxLifeScope.launch {
            userSetting = mViewModel.queryUserSetting(nowMac)
            updateModePanel()
        }
    }

    /**
     * Adds bindingId and the language code to the caller's map, which is modified, and sends it
     * through appXianweiDevice. Code 200 broadcasts DEVIICE_MODE_SETTING_UPDATE3, any other code
     * shows its message as an error toast, and a null result does nothing.
     */
    fun submitSettings(params: MutableMap<String, Any>) {
        params["bindingId"] = bindingId
        params["lang"] = getLanguageCode()
        mHomeViewModel.appXianweiDevice(params).observe(this) {
            if (it != null) {
                if (it.code == 200) {
                    sendData("DEVIICE_MODE_SETTING_UPDATE3","")
                } else {
                    it.message?.let { msg -> context?.let { ctx -> msg.showErrorToast(ctx) } }
                }
            }
        }
    }

    /**
     * lastPager, nextPager, today and fold take a View, so they match the click-handler signature;
     * fold toggles between week view and month view.
     */
    fun lastPager(v:View?){
        findViewById<EmuiCalendar>(R.id.emuiCalendar).toLastPager()
    }

    fun nextPager(v:View?){
        findViewById<EmuiCalendar>(R.id.emuiCalendar).toNextPager()
    }

    fun today(v:View?){
        findViewById<EmuiCalendar>(R.id.emuiCalendar).toToday()
    }

    fun fold(v:View?){
        if (findViewById<EmuiCalendar>(R.id.emuiCalendar).calendarState == CalendarState.WEEK) {
            // WEEK -> MONTH
            findViewById<EmuiCalendar>(R.id.emuiCalendar).toMonth()
        } else {
            // MONTH -> WEEK
            findViewById<EmuiCalendar>(R.id.emuiCalendar).toWeek()
        }
    }

    /**
     * Recolors the header for the chosen mode: the shadow, the image, the mode name and the swap
     * text color.
     */
    private fun applyModeTheme(
        mainColor: Int,
        backColor: Int,
        shaderowcolor: Int,
        img: Int,
        nameTxt: String,
    ) {
        findViewById<ShadowLayout>(R.id.setting_sl).setShadowColor(shaderowcolor)
        findViewById<ImageView>(R.id.setting_iv).setImageResource(img)
        findViewById<TextView>(R.id.name_tv).text = nameTxt
        findViewById<TextView>(R.id.swap_tv).setTextColor(mainColor)

    }
}
