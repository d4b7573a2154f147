/*
 * Builds a weekly brushing report screen for the nowMac value: it reads the title and date range
 * from the launching intent, loads that period's reports and a stored week score through
 * HomeDBViewModel, and fills a day/night score graph, a grouped bar chart of session durations, a
 * radar chart and five tip texts. initView loads the string arrays and configures the bottom sheet
 * and bar chart; initObserver then does the data work inside a lifecycle-bound coroutine. Reports
 * are bucketed by weekday ("1" to "7" from DateUtil.getWeek) and by the zone from getDayPeriod.
 * calcPeriodReport builds the aggregate whose first element, read through getPeriodReportList(),
 * supplies the score, zone times and pressure values. The tip and label arrays are shared fields
 * read by the chart formatters and the tip builders, so their sizes bound the indices used below.
 */
package com.veltaro.fairywill.module_home.activity.record

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ble.calcPeriodReport
import com.telvedor.lib_base.ble.calcReportScore
import com.telvedor.lib_base.ble.formatHms
import com.telvedor.lib_base.ble.getDayPeriod
import com.telvedor.lib_base.ble.getPeriodReportList
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.Arith
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.view.oval.CircleProgressBar9
import com.telvedor.lib_base.util.view.user.GraphView
import com.telvedor.lib_base.util.view.user.SpiderView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils
import com.drarivo.jgraph.DisplayUtil
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.activity.record.view.CustomBarChart
import com.veltaro.fairywill.module_home.databinding.HomeActivityWeeekReportBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

/**
 * @功能: 周报
 */
@Route(path = "/module_home/ui/record/WeekRecordActivity.java")
class WeekRecordActivity : BaseViewBingActivity<HomeActivityWeeekReportBinding>() {

    /**
     * Full screen height in pixels, set in initBottomSheet; it is both the sheet's own height and
     * the base for peekHeight.
     */
    var screenHeight = 0
    /**
     * Starts at 100 dp in initBottomSheet, then is replaced in layoutBottomSheet once topRl has
     * been measured.
     */
    var peekHeight = 0

    /**
     * Behavior attached to binding.bottomSheet; it is null until initBottomSheet runs, and
     * layoutBottomSheet dereferences it with !!.
     */
    var bottomSheet: BottomSheetBehavior<View>? = null

    /**
     * Filled from intent extras in initObserver; a missing extra becomes the text "null" because
     * toString() is called on the nullable result. nowMac selects the device in both database
     * queries, and startDay and endDay bound the report period.
     */
    var nowMac: String = ""
    var showTitle: String = ""
    var startDay: String = ""
    var endDay: String = ""

    /**
     * Loaded in initView. Entry 0 of each array is the no-data text; the builders in initObserver
     * read up to index 6 of tip1Texts and tip3Texts, index 5 of tip2Texts and index 2 of tip4Texts
     * and tip5Texts, so each array must be at least that long.
     */
    var tip1Texts: List<String> = arrayListOf()
    var tip2Texts: List<String> = arrayListOf()
    var tip3Texts: List<String> = arrayListOf()
    var tip4Texts: List<String> = arrayListOf()
    var tip5Texts: List<String> = arrayListOf()

    /**
     * Seven weekday labels for positions 0 to 6, read lazily by the x-axis formatter and by the
     * 120-second and under-60-second day lists.
     */
    var xAxisLabels: List<String> = arrayListOf()
    /**
     * Zone names joined into the zone-time and over-pressure tips; indices 0 to 3 are read.
     */
    var stepTexts: List<String> = arrayListOf()


    /**
     * Koin view model created lazily on first access, which happens inside the coroutine in
     * initObserver.
     */
    private val dbViewModel: HomeDBViewModel by viewModel()

    /**
     * Placeholders; initBarChart replaces both with the chart's own axes.
     */
    var xAxis = XAxis()
    var yAxis = YAxis()

    /**
     * Sizes the sheet after layout so topRl.height is real. Example: screenHeight 2400, topRl 1500
     * px and 45 dp at density 3 (135 px) give a peek height of 1035 px; toInt truncates any
     * fraction.
     */
    private fun layoutBottomSheet(activity: WeekRecordActivity, binding: HomeActivityWeeekReportBinding) {
        activity.peekHeight = (activity.screenHeight - binding.topRl.height + ViewUtils.dpToPx(activity, 45)).toInt()
        // 底部面板高度设为屏幕高度
        val params = binding.bottomSheet.layoutParams
        // A full-screen height with isFitToContents false lets expandedOffset and
        // halfExpandedRatio apply: fully expanded, the sheet stops 96 dp from the top; half
        // expanded, it takes 45% of the parent's height.
        params.height = activity.screenHeight
        binding.bottomSheet.layoutParams = params
        bottomSheet!!.isFitToContents = false
        bottomSheet!!.expandedOffset = ViewUtils.dpToPx(activity, 96).toInt()
        bottomSheet!!.halfExpandedRatio = 0.45f
        bottomSheet!!.isHideable = false //是否支持下滑收起
        // Passing true animates the change from the 100 dp default to the computed height;
        // STATE_COLLAPSED then rests the sheet at this height.
        bottomSheet!!.setPeekHeight(activity.peekHeight,true)
        bottomSheet!!.state = BottomSheetBehavior.STATE_COLLAPSED //默认折叠
    }


    /**
     * Configures the axes, look and interaction of the weekly bar chart; setBarData supplies the
     * data later. Both axis animations run for 1000 ms with linear easing.
     */
    fun initBarChart(barChart: BarChart) {
        barChart.description.isEnabled = false //设置柱状图描述label
        barChart.setBackgroundColor(Color.WHITE) //设置背景
        barChart.setDrawGridBackground(false) //是否绘制背景
        barChart.setDrawBarShadow(false) // 是否绘制阴影背景
        barChart.isHighlightFullBarEnabled = false // 是否启用以突出显示整个条形
        barChart.setDrawBorders(false) //绘制图表边框
        val easing = Easing.Linear
        barChart.animateY(1000, easing) //设置动画
        barChart.animateX(1000, easing)
        barChart.setPinchZoom(false)
        barChart.isDoubleTapToZoomEnabled = false
        // Keeps the chart's own axis in the field, so later changes through the field affect the
        // drawn chart.
        xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM //设置X轴线显示的位置;设置显示在在底部
        // Minimum 0, step 1 and centered labels match groupBars starting at 0 with groups about
        // one unit wide, so each label falls under one weekday's group of four bars.
        xAxis.setAxisMinimum(0f)
        xAxis.setGranularity(1f)
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(true)
        xAxis.setDrawAxisLine(false)
        xAxis.textColor = Color.parseColor("#888D9D") //X轴线字体颜色
        // Truncates the position to Int and maps 0 to 6 onto xAxisLabels, so anything from 0 up to
        // just below 1 shows xAxisLabels[0]; other positions, such as those near the axis end at
        // 7.07, get an empty label.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return when(value.toInt()){
                    0 ->xAxisLabels[0]
                    1 ->xAxisLabels[1]
                    2 ->xAxisLabels[2]
                    3 ->xAxisLabels[3]
                    4 ->xAxisLabels[4]
                    5 ->xAxisLabels[5]
                    6 ->xAxisLabels[6]
                    else ->""
                }
            }
        }
        yAxis = barChart.axisLeft
        val rightAxis: YAxis = barChart.axisRight
        // Fixed range of 0 to 180, so the axis does not rescale to the data.
        yAxis.setAxisMinimum(0f)
        yAxis.setAxisMaximum(180F)
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawGridLines(false)
        yAxis.textColor = Color.parseColor("#888D9D")


        // Treats values as seconds and labels only multiples of 30 up to 180; any other tick,
        // after truncation to Int, prints nothing. For example, 90 prints 1m30s and 45 prints an
        // empty string.
        yAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                var str = ""
                when(value.toInt()){
                    0 -> str = "0"
                    30 -> str = "30s"
                    60 -> str = "1m00s"
                    90 -> str = "1m30s"
                    120 -> str = "2m00s"
                    150 -> str = "2m30s"
                    180 -> str = "3m00s"
                }
                return str
            }
        }
        // Only the left axis and no legend are shown.
        rightAxis.isEnabled = false
        barChart.legend.isEnabled = false //设置比例图标示
    }


    /**
     * The lint suppression covers the restricted ViewUtils.dpToPx call. The method attaches the
     * BottomSheetBehavior and defers the final sizing to layoutBottomSheet through View.post, so
     * that sizing runs after a layout pass when topRl has a measured height. Run earlier,
     * topRl.height would still be 0 and the peek height would cover the whole screen.
     */
    @SuppressLint("RestrictedApi")
    fun initBottomSheet(){
        binding?.apply {
            screenHeight = DisplayUtil.getScreenHeight(this@WeekRecordActivity)
            peekHeight = ViewUtils.dpToPx(this@WeekRecordActivity, 100).toInt()
            // Inside apply, the binding's bottomSheet view shadows the field, so the field is
            // assigned through this@WeekRecordActivity; the post call below therefore goes to the
            // view, not the behavior.
            this@WeekRecordActivity.bottomSheet = BottomSheetBehavior.from(this@WeekRecordActivity.binding!!.bottomSheet)
            val activity = this@WeekRecordActivity
            val viewBinding = this
            bottomSheet.post(Runnable { layoutBottomSheet(activity, viewBinding) })
        }
    }

    /**
     * Reads the extras, sets the title and date range, then loads and renders all report data in a
     * coroutine from rxLifeScope, which is tied to this activity's lifecycle. The tip arrays and
     * xAxisLabels must already be filled (initView does this) before the coroutine body indexes
     * them.
     */
    override fun initObserver() {
        super.initObserver()
        nowMac = intent.getStringExtra("nowMac").toString()
        showTitle = intent.getStringExtra("showTitle").toString()
        startDay = intent.getStringExtra("startDay").toString()
        endDay = intent.getStringExtra("endDay").toString()
        val tv = findViewById<TextView>(R.id.title_tv)
        tv.text = showTitle
        // Language 1 and -1 use dateFormatMonthDay; every other value uses dateFormatMonthDayEN.
        // Start and end are joined with a hyphen.
        if (UserSettings.Account.language == 1 || UserSettings.Account.language == -1) {
            val dayTotextView = findViewById<TextView>(R.id.day_len_tv)
            dayTotextView.text =
                DateUtil.getDate(
                    startDay,
                    DateUtil.dateFormatMonthDay
                ) + "-" + DateUtil.getDate(endDay, DateUtil.dateFormatMonthDay)
        } else {
            val dayTotextView = findViewById<TextView>(R.id.day_len_tv)
            dayTotextView.text =
                DateUtil.getDate(
                    startDay, DateUtil.dateFormatMonthDayEN
                ) + "-" + DateUtil.getDate(endDay, DateUtil.dateFormatMonthDayEN)
        }

         // Date derived from startDay by getV2PreStartday; its YMD form is the key for the stored
         // week score that this period's score is compared against.
         val startDate = DateUtil.getV2PreStartday(startDay)
        // The same language test shows dayscore_tip_tv; otherwise both score tip views are hidden,
        // while the first case leaves dayscore_tip2_tv as laid out.
        if (UserSettings.Account.language == 1 || UserSettings.Account.language == -1) {
            findViewById<TextView>(R.id.dayscore_tip_tv).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.dayscore_tip_tv).visibility = View.GONE
            findViewById<TextView>(R.id.dayscore_tip2_tv).visibility = View.GONE
        }

        rxLifeScope.launch {
            val weekScoreEntity =
                dbViewModel.queryWeekRecordByStart(
                    nowMac,
                    DateUtil.getYMD(startDate)
                )
            // All reports for nowMac from startDay to endDay; every chart and tip below is built
            // from this list.
            val listLast = dbViewModel.queryReportsForPeriod(startDay, endDay, nowMac)
            // One list per chart data set: list k holds, for each weekday, the duration of that
            // day's k-th session.
            val barDataValue1 = ArrayList<BarEntry>()
            val barDataValue2 = ArrayList<BarEntry>()
            val barDataValue3 = ArrayList<BarEntry>()
            val barDataValue4 = ArrayList<BarEntry>()
            // With no reports, the zone times read 0s, the averages are blank and each tip takes
            // entry 0 of its array; the charts get no data and the coroutine ends here.
            if (listLast.isEmpty()) {
                findViewById<TextView>(R.id.time_1_tv).text = "0s"
                findViewById<TextView>(R.id.time_2_tv).text = "0s"
                findViewById<TextView>(R.id.time_3_tv).text = "0s"
                findViewById<TextView>(R.id.time_4_tv).text = "0s"

                findViewById<TextView>(R.id.ava_1_tv).text = ""
                findViewById<TextView>(R.id.ava_2_tv).text = ""
                findViewById<TextView>(R.id.ava_3_tv).text = ""
                findViewById<TextView>(R.id.ava_4_tv).text = ""

                findViewById<TextView>(R.id.tip_1_tv).text = tip1Texts[0]
                findViewById<TextView>(R.id.tip_2_tv).text = tip2Texts[0]
                findViewById<TextView>(R.id.tip_3_tv).text = tip3Texts[0]
                findViewById<TextView>(R.id.tip_4_tv).text = tip4Texts[0]
                findViewById<TextView>(R.id.tip_5_tv).text = tip5Texts[0]
                return@launch
            }
            // Per-weekday accumulators for daytime scores, night scores and every session's
            // duration. allWipedDays keeps one date string per report, duplicates included, and
            // allTime sums all durations.
            var allWipedDays = arrayListOf<String>()
            var allTime = 0 //总刷牙时长
            var day1Sum = arrayListOf<Double>()
            var night1Sum = arrayListOf<Double>()
            var day1AllTime = arrayListOf<Int>()
            var day2Sum = arrayListOf<Double>()
            var night2Sum = arrayListOf<Double>()
            var day2AllTime = arrayListOf<Int>()
            var day3Sum = arrayListOf<Double>()
            var night3Sum = arrayListOf<Double>()
            var day3AllTime = arrayListOf<Int>()
            var day4Sum = arrayListOf<Double>()
            var night4Sum = arrayListOf<Double>()
            var day4AllTime = arrayListOf<Int>()
            var day5Sum =arrayListOf<Double>()
            var night5Sum = arrayListOf<Double>()
            var day5AllTime = arrayListOf<Int>()
            var day6Sum =  arrayListOf<Double>()
            var night6Sum = arrayListOf<Double>()
            var day6AllTime = arrayListOf<Int>()
            var day7Sum = arrayListOf<Double>()
            var night7Sum = arrayListOf<Double>()
            var day7AllTime = arrayListOf<Int>()
            listLast.forEach {
                allWipedDays.add(DateUtil.getDate(it.reportTime, DateUtil.strParseDay)) //提取每一天
                allTime += it.modeAllTime //总时长
                // Zone 0 or 1 counts as daytime and 2 as night; any other zone adds no score,
                // though the duration is still recorded for the weekday. A weekday string outside
                // "1" to "7" adds nothing to the per-day lists but still counts in allTime and
                // allWipedDays.
                val zone = getDayPeriod(it.reportTime) //白天晚上
                var num = calcReportScore(it) //总得分
                when (DateUtil.getWeek(it.reportTime, false)) {
                    "1" -> {
                        when (zone) {
                            0, 1 -> day1Sum.add(num)
                            2 -> night1Sum.add(num)
                        }
                        day1AllTime.add(it.modeAllTime)
                    }

                    "2" -> {
                        when (zone) {
                            0, 1 -> day2Sum.add(num)
                            2 -> night2Sum.add(num)
                        }
                        day2AllTime.add(it.modeAllTime)
                    }

                    "3" -> {
                        when (zone) {
                            0, 1 -> day3Sum.add(num)
                            2 -> night3Sum.add(num)
                        }
                        day3AllTime.add(it.modeAllTime)
                    }

                    "4" -> {
                        when (zone) {
                            0, 1 -> day4Sum.add(num)
                            2 -> night4Sum.add(num)
                        }
                        day4AllTime.add(it.modeAllTime)
                    }

                    "5" -> {
                        when (zone) {
                            0, 1 -> day5Sum.add(num)
                            2 -> night5Sum.add(num)
                        }
                        day5AllTime.add(it.modeAllTime)
                    }

                    "6" -> {
                        when (zone) {
                            0, 1 -> day6Sum.add(num)
                            2 -> night6Sum.add(num)
                        }
                        day6AllTime.add(it.modeAllTime)
                    }

                    "7" -> {
                        when (zone) {
                            0, 1 -> day7Sum.add(num)
                            2 -> night7Sum.add(num)
                        }
                        day7AllTime.add(it.modeAllTime)
                    }
                }
            }

            if (allTime != 0) {
                Arith.div(
                    allTime,
                    listLast.size,
                    0
                ) //计算平均刷牙时长
            }

            // Distinct dates give the number of brushing days; for example, reports on Mon, Mon
            // and Tue give 3 sessions over 2 days.
            val totalbrushdays = allWipedDays.distinct().size
            // Builds the period aggregate that getPeriodReportList() is read for further down, so
            // it has to run before those reads.
            calcPeriodReport(listLast, startDay, endDay, allWipedDays.distinct())

            // Each weekday's daytime scores are summed and then truncated; for example, 85.6 +
            // 90.7 = 176.3 becomes 176. Index 0 of the array is weekday "1".
            var day1SumToi = day1Sum.sum().toInt()
            var day2SumToi = day2Sum.sum().toInt()
            var day3SumToi = day3Sum.sum().toInt()
            var day4SumToi = day4Sum.sum().toInt()
            var day5SumToi = day5Sum.sum().toInt()
            var day6SumToi = day6Sum.sum().toInt()
            var day7SumToi = day7Sum.sum().toInt()
            var day1SumArray = intArrayOf(
                (day1SumToi),
                (day2SumToi),
                (day3SumToi),
                (day4SumToi),
                (day5SumToi),
                (day6SumToi),
                (day7SumToi)
            )

            var night1SumToi = night1Sum.sum().toInt()
            var night2SumToi = night2Sum.sum().toInt()
            var night3SumToi = night3Sum.sum().toInt()
            var night4SumToi = night4Sum.sum().toInt()
            var night5SumToi = night5Sum.sum().toInt()
            var night6SumToi = night6Sum.sum().toInt()
            var night7SumToi = night7Sum.sum().toInt()
            // Night totals are built the same way, in the same weekday order.
            var night1SumArray = intArrayOf(
                night1SumToi,
                night2SumToi,
                night3SumToi,
                night4SumToi,
                night5SumToi,
                night6SumToi,
                night7SumToi
            )

            // GraphView gets the same weekday labels as the bar chart, then the day and night
            // totals as its two series.
            findViewById<GraphView>(R.id.line_1).setMXTextArray(resources.getStringArray(R.array.week_report_tip_1))
            findViewById<GraphView>(R.id.line_1).setValueTwo(day1SumArray, night1SumArray)


            // Four calls per weekday: data set k receives that weekday's k-th session duration at
            // x = weekday index, or 0 when the day has fewer than k+1 sessions. A fifth or later
            // session on a day is not charted.
            addBarEntry(barDataValue1, day1AllTime, 0, 0)
            addBarEntry(barDataValue2, day1AllTime, 0, 1)
            addBarEntry(barDataValue3, day1AllTime, 0, 2)
            addBarEntry(barDataValue4, day1AllTime, 0, 3)

            addBarEntry(barDataValue1, day2AllTime, 1, 0)
            addBarEntry(barDataValue2, day2AllTime, 1, 1)
            addBarEntry(barDataValue3, day2AllTime, 1, 2)
            addBarEntry(barDataValue4, day2AllTime, 1, 3)

            addBarEntry(barDataValue1, day3AllTime, 2, 0)
            addBarEntry(barDataValue2, day3AllTime, 2, 1)
            addBarEntry(barDataValue3, day3AllTime, 2, 2)
            addBarEntry(barDataValue4, day3AllTime, 2, 3)

            addBarEntry(barDataValue1, day4AllTime, 3, 0)
            addBarEntry(barDataValue2, day4AllTime, 3, 1)
            addBarEntry(barDataValue3, day4AllTime, 3, 2)
            addBarEntry(barDataValue4, day4AllTime, 3, 3)

            addBarEntry(barDataValue1, day5AllTime, 4, 0)
            addBarEntry(barDataValue2, day5AllTime, 4, 1)
            addBarEntry(barDataValue3, day5AllTime, 4, 2)
            addBarEntry(barDataValue4, day5AllTime, 4, 3)

            addBarEntry(barDataValue1, day6AllTime, 5, 0)
            addBarEntry(barDataValue2, day6AllTime, 5, 1)
            addBarEntry(barDataValue3, day6AllTime, 5, 2)
            addBarEntry(barDataValue4, day6AllTime, 5, 3)

            addBarEntry(barDataValue1, day7AllTime, 6, 0)
            addBarEntry(barDataValue2, day7AllTime, 6, 1)
            addBarEntry(barDataValue3, day7AllTime, 6, 2)
            addBarEntry(barDataValue4, day7AllTime, 6, 3)

            // Wraps, groups and sets the four data sets on the bar chart.
            setBarData(barDataValue1, barDataValue2, barDataValue3, barDataValue4)

            // Day count and session count, each followed by its unit string.
            findViewById<TextView>(R.id.all_brush_day_tv).text =
                totalbrushdays.toString() + resources.getString(R.string.home_record_txt_1)
            findViewById<TextView>(R.id.all_brush_times_tv).text =
                listLast.size.toString() + resources.getString(R.string.home_record_txt_1_2)


            ///////////////////////// 取第一条分析///////////////////////////
            if (getPeriodReportList().isNotEmpty()) {

                //得分、时长、按压、均匀、覆盖
                findViewById<TextView>(R.id.dayscore_tv).text = getPeriodReportList()[0].dayScore.roundToInt().toString()
                // Change against the stored week score: a positive difference gets a plus sign,
                // while zero or a negative value prints as is. Example: 82.4 against 75 gives 7.4,
                // shown as "+7"; a difference of 0.3 also passes the > 0 test and shows "+0".
                // Without a stored score, the whole score is shown as the gain.
                if (weekScoreEntity != null) {
                    val aveNum = getPeriodReportList()[0].dayScore - weekScoreEntity.score
                    if (aveNum > 0) {
                        findViewById<TextView>(R.id.daytip_value_tv).text =
                            "+" + aveNum.roundToInt()
                    } else {
                        findViewById<TextView>(R.id.daytip_value_tv).text = aveNum.roundToInt().toString()
                    }
                } else {
                    findViewById<TextView>(R.id.daytip_value_tv).text =
                        "+" + getPeriodReportList()[0].dayScore.roundToInt()
                }
                // The ring shows the rounded score, then animates.
                findViewById<CircleProgressBar9>(R.id.cp_one).setProgress(getPeriodReportList()[0].dayScore.roundToInt())
                findViewById<CircleProgressBar9>(R.id.cp_one).showAnim()

                // Period average brushing time formatted by formatHms; the zone averages A to D
                // below are shown as whole seconds.
                findViewById<TextView>(R.id.ava_time_tv).text = formatHms(getPeriodReportList()[0].dayAverageBrushTime).toString()
                val aveAlltimeA = getPeriodReportList()[0].aveAlltimeA
                val aveAlltimeB = getPeriodReportList()[0].aveAlltimeB
                val aveAlltimeC = getPeriodReportList()[0].aveAlltimeC
                val aveAlltimeD = getPeriodReportList()[0].aveAlltimeD

                findViewById<TextView>(R.id.time_1_tv).text = "${aveAlltimeA}s"
                findViewById<TextView>(R.id.time_2_tv).text = "${aveAlltimeB}s"
                findViewById<TextView>(R.id.time_3_tv).text = "${aveAlltimeC}s"
                findViewById<TextView>(R.id.time_4_tv).text = "${aveAlltimeD}s"

                // These are mutable because they are capped at 120 for the radar chart after the
                // raw values have been printed.
                var dayAverageBrushTime = getPeriodReportList()[0].dayAverageBrushTime
                var dayOverPress = getPeriodReportList()[0].dayOverPress
                val dayUniformit = getPeriodReportList()[0].dayUniformit
                val dayAverage = getPeriodReportList()[0].dayAverage

                findViewById<TextView>(R.id.ava_1_tv).text = formatHms(dayAverageBrushTime).toString()
                findViewById<TextView>(R.id.ava_2_tv).text = "${dayOverPress}s"
                findViewById<TextView>(R.id.ava_3_tv).text = "${dayUniformit}%"
                findViewById<TextView>(R.id.ava_4_tv).text = "${dayAverage}%"

                /** 蜘蛛图: 实际超过上限，绘制图使用上限数据*/
                dayAverageBrushTime = if (getPeriodReportList()[0].dayAverageBrushTime > 120) 120 else dayAverageBrushTime
                dayOverPress = if (getPeriodReportList()[0].dayOverPress > 120) 120 else dayOverPress
                // Each radar axis is scaled to 0..25: time and pressure from 0..120 after the cap,
                // uniformity and coverage from 0..100. Pressure is inverted, so more over-pressure
                // gives a smaller value. Example: time 96 → 20, over-pressure 30 → 18.75,
                // uniformity 80 → 20, coverage 60 → 15. Uniformity and coverage are not capped, so
                // inputs over 100 exceed 25.
                val maxtime = (dayAverageBrushTime * 25f / 120f)  // ui区间转换
                val overpress = (1 - dayOverPress / 120f) * 25  // 按压反逻辑
                val uniformity = dayUniformit * 25f / 100f  // 均匀度 0 -> 100， 数值高越好
                val coverage = dayAverage * 25f / 100f
                // The array order fixes the axis order (time, pressure, uniformity, coverage), and
                // the weakest-axis tip below maps indices 0 to 3 in that order.
                findViewById<SpiderView>(R.id.radar_v).data =
                    doubleArrayOf(
                        maxtime.toDouble(),  // 刷牙时间 0 -> 120， 数值高越好
                        overpress.toDouble(),
                        uniformity.toDouble(),
                        coverage.toDouble()
                    )

                // Per-zone over-pressure averages; any value above 0 marks that zone in the
                // over-pressure tip.
                val aveAllvoltageA = getPeriodReportList()[0].aveAllvoltageA //正常使用左上舌侧超量均值
                val aveAllvoltageB = getPeriodReportList()[0].aveAllvoltageB
                val aveAllvoltageC = getPeriodReportList()[0].aveAllvoltageC
                val aveAllvoltageD = getPeriodReportList()[0].aveAllvoltageD

                findViewById<TextView>(R.id.over_1_tv).text = "${aveAllvoltageA}s"
                findViewById<TextView>(R.id.over_2_tv).text = "${aveAllvoltageB}s"
                findViewById<TextView>(R.id.over_3_tv).text = "${aveAllvoltageC}s"
                findViewById<TextView>(R.id.over_4_tv).text = "${aveAllvoltageD}s"

                ///////////  提示计算---
                var avgSum =  day1SumArray.sum() / 7
                // Both averages divide the week total by 7 with integer division, however many
                // days had reports; for example, a daytime total of 560 gives 80.
                var avgnight = night1SumArray.sum() / 7 //晚上总得分 /天数

                // Each band needs both averages in range: 90 and 85 pick entry 2, and 90 and 70
                // fall through to entry 3. 80 and 50 match no band and leave an empty string.
                // Entry 3's test also accepts pairs entry 2 already catches, so the order of the
                // branches matters.
                var tip1Str = when {
                    avgSum == 100 && avgnight == 100 -> tip1Texts[1]
                    80 <= avgSum && avgSum < 100 && 80 <= avgnight && avgnight < 100 -> tip1Texts[2]
                    60 <= avgSum && avgSum < 100 && 60 <= avgnight && avgnight < 100 -> tip1Texts[3]
                    avgSum < 60 && avgnight < 60 -> tip1Texts[4]
                    else -> ""
                }
                // A gap over 25 appends an extra line; with 80 and 50, the tip becomes just a
                // newline followed by entry 5.
                if ((avgSum) - (avgnight) > 25) { //白天得分明显高于晚上
                    tip1Str += "\n" + tip1Texts[5]
                }
                if ((avgnight) - (avgSum) > 25) { //晚上得分明显高于白天
                    tip1Str += "\n" + tip1Texts[6]
                }
                findViewById<TextView>(R.id.tip_1_tv).text = tip1Str

                // Radar values are truncated to Int before banding: all 25 gives entry 1, all at
                // least 20 gives entry 2, all at least 15 gives entry 3, and anything else gives
                // entry 4. The example values (20, 18, 20, 15) give entry 3.
                val maxToi = maxtime.toInt()
                val overToi = overpress.toInt()
                val dayUniformitToi = uniformity.toInt()
                val dayAverageToi = coverage.toInt()
                var tip2Str = when {
                    maxToi == 25 && overToi == 25 && dayUniformitToi == 25 && dayAverageToi == 25 -> tip2Texts[1]
                    maxToi >= 20 && overToi >= 20 && dayUniformitToi >= 20 && dayAverageToi >= 20 -> tip2Texts[2]
                    maxToi >= 15 && overToi >= 15 && dayUniformitToi >= 15 && dayAverageToi >= 15 -> tip2Texts[3]
                    else -> tip2Texts[4]
                }

                //找出蜘蛛图中是哪个最低
                val max: Double? = findViewById<SpiderView>(R.id.radar_v).data.maxOrNull()
                val min: Double? = findViewById<SpiderView>(R.id.radar_v).data.minOrNull()  // 最小值
                // When the radar spread exceeds 15, every axis equal to the minimum is named, ties
                // are joined with 、, and entry 5 is appended. Example: (25, 5, 20, 20) has a
                // spread of 20 and names only the pressure axis; (20, 18.75, 20, 15) has a spread
                // of 5.25 and adds nothing.
                if (max != null) {
                    if (min != null) {
                        if (max - min > 15) {
                            var tipStr = ""
                            findViewById<SpiderView>(R.id.radar_v).data.forEachIndexed { index, v ->
                                if (min == v) {
                                    when (index) {
                                        0 -> tipStr = resources.getString(R.string.home_week_txt_9_1)
                                        1 -> tipStr = if (tipStr.isEmpty()) resources.getString(R.string.home_week_txt_9_2) else tipStr + "、" + resources.getString(R.string.home_week_txt_9_2)
                                        2 -> tipStr = if (tipStr.isEmpty()) resources.getString(R.string.home_week_txt_9_3) else tipStr + "、" + resources.getString(R.string.home_week_txt_9_3)
                                        3 -> tipStr = if (tipStr.isEmpty()) resources.getString(R.string.home_week_txt_9_4) else tipStr + "、" + resources.getString(R.string.home_week_txt_9_4)
                                    }
                                }
                            }

                            tip2Str += tipStr + tip2Texts[5]
                        }
                    }
                }

                findViewById<TextView>(R.id.tip_2_tv).text = tip2Str


                // Per-weekday duration totals; avg7Day divides their sum by 7 with integer
                // division, so days with no sessions count as 0.
                val day1Time = day1AllTime.sum()
                val day2Time = day2AllTime.sum()
                val day3Time = day3AllTime.sum()
                val day4Time = day4AllTime.sum()
                val day5Time = day5AllTime.sum()
                val day6Time = day6AllTime.sum()
                val day7Time = day7AllTime.sum()
                var avg7Day = (day1Time + day2Time + day3Time + day4Time + day5Time + day6Time + day7Time) / 7

                // 刷满120秒的日期
                var time3Str = if (day1Time == 120) xAxisLabels[0] else ""
                // A day is listed only when its total is exactly 120, so 119 or 150 are left out;
                // labels are joined with 、 in weekday order.
                if (day2Time == 120) time3Str = if (time3Str.isNotEmpty()) time3Str + "、" + xAxisLabels[1] else xAxisLabels[1]
                if (day3Time == 120) time3Str = if (time3Str.isNotEmpty()) time3Str + "、" + xAxisLabels[2] else xAxisLabels[2]
                if (day4Time == 120) time3Str = if (time3Str.isNotEmpty()) time3Str + "、" + xAxisLabels[3] else xAxisLabels[3]
                if (day5Time == 120) time3Str = if (time3Str.isNotEmpty()) time3Str + "、" + xAxisLabels[4] else xAxisLabels[4]
                if (day6Time == 120) time3Str = if (time3Str.isNotEmpty()) time3Str + "、" + xAxisLabels[5] else xAxisLabels[5]
                if (day7Time == 120) time3Str = if (time3Str.isNotEmpty()) time3Str + "、" + xAxisLabels[6] else xAxisLabels[6]

                // 不足60秒的日期
                var time4Str = if (day1Time < 60) xAxisLabels[0] else ""
                // Days with a total under 60 are listed, which includes every weekday with no
                // sessions (total 0).
                if (day2Time < 60) time4Str = if (time4Str.isNotEmpty()) time4Str + "、" + xAxisLabels[1] else xAxisLabels[1]
                if (day3Time < 60) time4Str = if (time4Str.isNotEmpty()) time4Str + "、" + xAxisLabels[2] else xAxisLabels[2]
                if (day4Time < 60) time4Str = if (time4Str.isNotEmpty()) time4Str + "、" + xAxisLabels[3] else xAxisLabels[3]
                if (day5Time < 60) time4Str = if (time4Str.isNotEmpty()) time4Str + "、" + xAxisLabels[4] else xAxisLabels[4]
                if (day6Time < 60) time4Str = if (time4Str.isNotEmpty()) time4Str + "、" + xAxisLabels[5] else xAxisLabels[5]
                if (day7Time < 60) time4Str = if (time4Str.isNotEmpty()) time4Str + "、" + xAxisLabels[6] else xAxisLabels[6]

                // Average bands are exactly 120, 100–119, 80–99 and 60–79; anything else,
                // including values above 120, gives an empty first line. Example: one 120 s day
                // and six empty days give 120/7 = 17, so the first line is empty.
                val time1Str = when (avg7Day){
                    120 ->tip3Texts[1]
                    in 100..119 ->tip3Texts[2]
                    in 80..99 -> tip3Texts[3]
                    in 60..79 ->tip3Texts[4]
                    else ->""
                }

                // The day lists follow the band text on separate lines, each with its suffix:
                // entry 5 after the 120-second days and entry 6 after the under-60 days.
                if (time3Str.isNotEmpty() && time4Str.isNotEmpty()) {
                    findViewById<TextView>(R.id.tip_3_tv).text = time1Str + "\n" + time3Str + tip3Texts[5] + "\n" + time4Str + tip3Texts[6]
                } else if (time3Str.isNotEmpty() && time4Str.isEmpty()) {
                    findViewById<TextView>(R.id.tip_3_tv).text = time1Str + "\n" + time3Str + tip3Texts[5] + " "
                } else if (time3Str.isEmpty() && time4Str.isNotEmpty()) {
                    findViewById<TextView>(R.id.tip_3_tv).text = time1Str + "\n" + time4Str + tip3Texts[6] + " "
                } else {
                    findViewById<TextView>(R.id.tip_3_tv).text = time1Str + " "
                }


                var avgAllTimeTip = ""
                // Each zone whose average time is under 20 s turns red, gets the yellow icon and
                // adds its stepTexts name; zone A uses stepTexts[1] and zone B stepTexts[0],
                // joined in A, B, C, D order.
                if (aveAlltimeA < 20) {
                    avgAllTimeTip = stepTexts[1]
                    findViewById<TextView>(R.id.time_1_tv).setTextColor(resources.getColor(R.color.color_FF323C))
                    findViewById<ImageView>(R.id.time_1_iv).setImageResource(R.mipmap.icon_brush_left_top_sel_yellow)
                }
                if (aveAlltimeB < 20) {
                    avgAllTimeTip = if (avgAllTimeTip.isNotEmpty()) avgAllTimeTip + "、" + stepTexts[0] else stepTexts[0]
                    findViewById<TextView>(R.id.time_2_tv).setTextColor(resources.getColor(R.color.color_FF323C))
                    findViewById<ImageView>(R.id.time_2_iv).setImageResource(R.mipmap.icon_brush_right_top_sel_yellow)
                }
                if (aveAlltimeC < 20) {
                    avgAllTimeTip = if (avgAllTimeTip.isNotEmpty()) avgAllTimeTip + "、" + stepTexts[2] else stepTexts[2]
                    findViewById<TextView>(R.id.time_3_tv).setTextColor(resources.getColor(R.color.color_FF323C))
                    findViewById<ImageView>(R.id.time_3_iv).setImageResource(R.mipmap.icon_brush_right_bottom_sel_yellow)
                }
                if (aveAlltimeD < 20) {
                    avgAllTimeTip = if (avgAllTimeTip.isNotEmpty()) avgAllTimeTip + "、" + stepTexts[3] else stepTexts[3]
                    findViewById<TextView>(R.id.time_4_tv).setTextColor(resources.getColor(R.color.color_FF323C))
                    findViewById<ImageView>(R.id.time_4_iv).setImageResource(R.mipmap.icon_brush_left_bottom_sel_yellow)
                }

                // With no short zone, the tip is entry 1; otherwise it is the zone list followed
                // by entry 2.
                if (avgAllTimeTip.isEmpty()) {
                    findViewById<TextView>(R.id.tip_4_tv).text = tip4Texts[1]
                } else {
                    findViewById<TextView>(R.id.tip_4_tv).text = avgAllTimeTip + tip4Texts[2]
                }

                //判断是否超过上限
                if (aveAllvoltageA == 0 && aveAllvoltageB == 0 && aveAllvoltageB == 0 && aveAllvoltageD == 0) {
                    findViewById<TextView>(R.id.tip_5_tv).text = tip5Texts[1]
                }

                // Any zone with an over-pressure average above 0 turns red, gets the red icon and
                // adds its name in A, B, C, D order, using the same stepTexts mapping as the time
                // tip.
                var overText = ""
                if (aveAllvoltageA > 0) {
                    overText = stepTexts[1]
                    findViewById<TextView>(R.id.over_1_tv).setTextColor(resources.getColor(R.color.color_FF323C))
                    findViewById<ImageView>(R.id.over_1_iv).setImageResource(R.mipmap.icon_brush_left_top_sel_red)
                }
                if (aveAllvoltageB > 0) {
                    overText = if (overText.isNotEmpty()) overText + "、" + stepTexts[0] else stepTexts[0]
                    findViewById<TextView>(R.id.over_2_tv).setTextColor(resources.getColor(R.color.color_FF323C))
                    findViewById<ImageView>(R.id.over_2_iv).setImageResource(R.mipmap.icon_brush_right_top_sel_red)
                }
                if (aveAllvoltageC > 0) {
                    overText = if (overText.isNotEmpty()) overText + "、" + stepTexts[2] else stepTexts[2]
                    findViewById<TextView>(R.id.over_3_tv).setTextColor(resources.getColor(R.color.color_FF323C))
                    findViewById<ImageView>(R.id.over_3_iv).setImageResource(R.mipmap.icon_brush_right_bottom_sel_red)
                }
                if (aveAllvoltageD > 0) {
                    overText = if (overText.isNotEmpty()) overText + "、" + stepTexts[3] else stepTexts[3]
                    findViewById<TextView>(R.id.over_4_tv).setTextColor(resources.getColor(R.color.color_FF323C))
                    findViewById<ImageView>(R.id.over_4_iv).setImageResource(R.mipmap.icon_brush_left_bottom_sel_red)
                }

                // With no zone over, the tip is entry 1; otherwise it is the zone list followed by
                // entry 2.
                if (overText.isEmpty()) {
                    findViewById<TextView>(R.id.tip_5_tv).text = tip5Texts[1]
                } else {
                    if (findViewById<TextView>(R.id.tip_5_tv).text.isNotEmpty()) {
                        findViewById<TextView>(R.id.tip_5_tv).text = overText + tip5Texts[2]
                    } else {
                        findViewById<TextView>(R.id.tip_5_tv).text = overText + tip5Texts[2]
                    }
                }

            } else {
                // With no period aggregate, the same placeholders as the empty-report case are
                // set, although the bar chart, GraphView and counts above have already been
                // filled.
                findViewById<TextView>(R.id.time_1_tv).text = "0s"
                findViewById<TextView>(R.id.time_2_tv).text = "0s"
                findViewById<TextView>(R.id.time_3_tv).text = "0s"
                findViewById<TextView>(R.id.time_4_tv).text = "0s"

                findViewById<TextView>(R.id.ava_1_tv).text = ""
                findViewById<TextView>(R.id.ava_2_tv).text = ""
                findViewById<TextView>(R.id.ava_3_tv).text = ""
                findViewById<TextView>(R.id.ava_4_tv).text = ""

                findViewById<TextView>(R.id.tip_1_tv).text = tip1Texts[0]
                findViewById<TextView>(R.id.tip_2_tv).text = tip2Texts[0]
                findViewById<TextView>(R.id.tip_3_tv).text = tip3Texts[0]
                findViewById<TextView>(R.id.tip_4_tv).text = tip4Texts[0]
                findViewById<TextView>(R.id.tip_5_tv).text = tip5Texts[0]
            }
        }

    }

    /**
     * Runs ARouter injection for this activity and loads every text array before setting up the
     * sheet and chart, so the formatters and tip builders find the arrays filled.
     */
    override fun initView() {
        super.initView()
        ARouter.getInstance().inject(this)
        tip1Texts = resources.getStringArray(R.array.week_report_1).toList()
        tip2Texts = resources.getStringArray(R.array.week_report_2).toList()
        tip3Texts = resources.getStringArray(R.array.week_report_3).toList()
        tip4Texts = resources.getStringArray(R.array.week_report_4).toList()
        tip5Texts = resources.getStringArray(R.array.week_report_5).toList()
        xAxisLabels = resources.getStringArray(R.array.week_report_tip_1).toList()
        stepTexts = resources.getStringArray(R.array.cus_step_2).toList()

        initBottomSheet()
        initChart()
    }


    /**
     * 添加柱状图的数据
     */
    fun addBarEntry(values1: ArrayList<BarEntry>, day7AllTime: List<Int>, index: Int, dataIndex: Int) {
        // An index past the end of the day's list throws and is caught, adding a 0 bar so all four
        // data sets keep one entry per weekday; for example, a day with [110, 95] gives 110, 95,
        // 0, 0.
        try {
            values1.add(BarEntry(index.toFloat(), day7AllTime[dataIndex].toFloat()))
        } catch (e: Exception) {
            values1.add(BarEntry(index.toFloat(), 0f))
        }

    }

    /**
     * All four sets share the same two colours and gradient, with highlighting and icons off; the
     * result is grouped into seven weekday groups.
     */
    fun setBarData(
        values1: ArrayList<BarEntry>,
        values2: ArrayList<BarEntry>,
        values3: ArrayList<BarEntry>,
        values4: ArrayList<BarEntry>,
    ) {
        val barDataSet1 = BarDataSet(values1, "")
        barDataSet1.setColors(Color.parseColor("#26BAA5"), Color.parseColor("#6DEDD9"))
        barDataSet1.setGradientColor(Color.parseColor("#26BAA5"), Color.parseColor("#6DEDD9"))

        val barDataSet2 = BarDataSet(values2, "")
        barDataSet2.setColors(Color.parseColor("#26BAA5"), Color.parseColor("#6DEDD9"))
        barDataSet2.setGradientColor(Color.parseColor("#26BAA5"), Color.parseColor("#6DEDD9"))

        val barDataSet3 = BarDataSet(values3, "")
        barDataSet3.setColors(Color.parseColor("#26BAA5"), Color.parseColor("#6DEDD9"))
        barDataSet3.setGradientColor(Color.parseColor("#26BAA5"), Color.parseColor("#6DEDD9"))

        val barDataSet4 = BarDataSet(values4, "")
        barDataSet4.setColors(Color.parseColor("#26BAA5"), Color.parseColor("#6DEDD9"))
        barDataSet4.setGradientColor(Color.parseColor("#26BAA5"), Color.parseColor("#6DEDD9"))

        barDataSet1.setDrawIcons(false)
        barDataSet2.setDrawIcons(false)
        barDataSet3.setDrawIcons(false)
        barDataSet4.setDrawIcons(false)

        barDataSet1.isHighlightEnabled = false
        barDataSet2.isHighlightEnabled = false
        barDataSet3.isHighlightEnabled = false
        barDataSet4.isHighlightEnabled = false

        val data = BarData(barDataSet1, barDataSet2, barDataSet3, barDataSet4)
        // LargeValueFormatter shortens large value labels.
        data.setValueFormatter(LargeValueFormatter())
        findViewById<CustomBarChart>(R.id.barChart).setData(data)
        // The bar width must be set before getGroupWidth and groupBars, because both use it: group
        // width = 4 × (0.2 + 0.03) + 0.09 = 1.01, so the x axis ends at 7.07 and group i starts at
        // i × 1.01.
        data.setBarWidth(0.2f)

        // x轴范围按7组的组宽计算
        findViewById<CustomBarChart>(R.id.barChart).xAxis.setAxisMaximum(
            0 + findViewById<CustomBarChart>(R.id.barChart).barData.getGroupWidth(
                0.09f,
                0.03f
            ) * 7
        )

        // groupBars shifts each set's entries into their slots within the groups starting at x =
        // 0, and setting the data again makes the chart redraw with the shifted positions.
        data.groupBars(0f, 0.09f, 0.03f) //分组 起始为0f
        //重新设置数据
        findViewById<CustomBarChart>(R.id.barChart).data = data
    }

    /**
     * Looks up the CustomBarChart and applies the shared configuration; it runs from initView,
     * before any call to setBarData.
     */
    fun initChart() {
        val barChart: CustomBarChart = findViewById(R.id.barChart)
        initBarChart(barChart)
    }

    /**
     * View binding inflated with this activity's layout inflater.
     */
    override fun inflateBinding(): HomeActivityWeeekReportBinding {
        return HomeActivityWeeekReportBinding.inflate(layoutInflater)
    }

    /**
     * There is no base view model; this screen reads its data through dbViewModel instead.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

}
