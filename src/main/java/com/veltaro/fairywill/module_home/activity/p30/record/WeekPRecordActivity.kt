/*
 * Shows a weekly report screen with a title and date range taken from the launch intent, a
 * draggable bottom sheet sized after layout, and a grouped bar chart of seven groups with four
 * bars each. initObserver fills the header from intent extras. initView loads string arrays and
 * then sets up the sheet and the chart axes. buildBarData later turns four entry lists into
 * grouped bars, and addBarEntry fills those lists one point at a time. The x-axis formatter reads
 * weekReportTip1 only when labels are drawn, so that list must be loaded before the chart renders.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.DateUtil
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
import com.veltaro.fairywill.module_home.databinding.HomeActivityPSWeeekReportBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * ARouter opens this activity by the path string, and ARouter.inject in initView binds any routed
 * fields.
 */
@Route(path = "/module_home/ui/p30/record/WeekPRecordActivity.java")
class WeekPRecordActivity :
    BaseViewBingActivity<HomeActivityPSWeeekReportBinding>() {
    private var screenHeight = 0 //屏幕高
    private var peekHeight = 0 //初始高度

    /**
     * Stays null until initBottomSheet runs, and is only dereferenced inside the posted layout
     * callback.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * mac, showTitle, startDay and endDay start empty and are overwritten from intent extras in
     * initObserver.
     */
    var mac = ""
    var showTitle = ""
    var startDay = ""
    var endDay = ""
    /**
     * The report lists are empty until initView copies the matching string-array resources into
     * them.
     */
    var weekReport1 = listOf<String>()
    var weekReport2 = listOf<String>()
    var weekReport3 = listOf<String>()
    var weekReport4 = listOf<String>()
    var weekReport5 = listOf<String>()
    /**
     * Supplies the seven x-axis labels, one per chart group from 0 to 6.
     */
    var weekReportTip1 = listOf<String>()
    var cusStep2 = listOf<String>()
    /**
     * Resolved lazily through Koin on first access, so it is not created unless something reads
     * it.
     */
    val homeDBViewModel: HomeDBViewModel by viewModel()
    /**
     * These start as fresh axis objects and are replaced by the chart's own axes in initBarChart,
     * so only the later objects affect drawing.
     */
    var xAxis = XAxis()
    var yAxis = YAxis()


    /**
     * Returning null means the base activity gets no view model from this screen.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun inflateBinding(): HomeActivityPSWeeekReportBinding {
        return HomeActivityPSWeeekReportBinding.inflate(layoutInflater)
    }

    /**
     * Calling getStringExtra(...).toString() on a missing extra yields the text "null", not an
     * empty string.
     */
    override fun initObserver() {
        super.initObserver()
        mac = intent.getStringExtra("nowMac").toString()
        showTitle = intent.getStringExtra("showTitle").toString()
        startDay = intent.getStringExtra("startDay").toString()
        endDay = intent.getStringExtra("endDay").toString()

        findViewById<TextView>(R.id.title_tv).text=showTitle
        // Language values 1 and -1 use the month-day pattern, and every other value uses the EN
        // pattern; both show "start-end".
        if(UserSettings.Account.language==1||UserSettings.Account.language==-1) {
            findViewById<TextView>(R.id.day_len_tv).text =
                DateUtil.getDate(startDay, DateUtil.dateFormatMonthDay)+"-"+ DateUtil.getDate(endDay, DateUtil.dateFormatMonthDay)
        }else{
            findViewById<TextView>(R.id.day_len_tv).text =
                DateUtil.getDate(startDay, DateUtil.dateFormatMonthDayEN) +"-"+ DateUtil.getDate(endDay, DateUtil.dateFormatMonthDayEN)
        }
        DateUtil.getV2PreStartday(startDay)

    }



    /**
     * The resource arrays are loaded before the chart is built, so the label formatter finds a
     * filled weekReportTip1 once drawing starts.
     */
    override fun initView() {
        super.initView()
        ARouter.getInstance().inject(this)
        weekReport1 = resources.getStringArray(R.array.week_report_1).toList()
        weekReport2 = resources.getStringArray(R.array.week_report_2).toList()
        weekReport3 = resources.getStringArray(R.array.week_report_3).toList()
        weekReport4 = resources.getStringArray(R.array.week_report_4).toList()
        weekReport5 = resources.getStringArray(R.array.week_report_5).toList()
        weekReportTip1 = resources.getStringArray(R.array.week_report_tip_1).toList()
        cusStep2 = resources.getStringArray(R.array.cus_step_2).toList()
        initBottomSheet()
        initChart()

    }

    //初始化
    fun initChart() {
        initBarChart(findViewById<CustomBarChart>(R.id.barChart))
    }

    @SuppressLint("RestrictedApi")
    fun initBottomSheet() {
        binding?.run {
            screenHeight = DisplayUtil.getScreenHeight(this@WeekPRecordActivity)
            // Placeholder peek value, replaced inside post once topRl has been measured.
            peekHeight = ViewUtils.dpToPx(this@WeekPRecordActivity, 100).toInt()
            // binding is non-null here because this code runs inside binding?.run.
            bottomSheetBehavior = BottomSheetBehavior.from(binding!!.bottomSheet)
            // Runs after layout because topRl.height is still 0 before the first measure pass.
            bottomSheet.post {
                // The collapsed sheet covers the screen below topRl plus 45dp of overlap; e.g.
                // a 2000px screen with an 800px top and 45dp ≈ 135px gives 1335px.
                peekHeight = (screenHeight - topRl.height + ViewUtils.dpToPx(
                    this@WeekPRecordActivity,
                    45
                )).toInt()
                // The sheet is made as tall as the screen; with isFitToContents false, it can then
                // be dragged up to expandedOffset instead of stopping at its content height.
                val cl = bottomSheet.layoutParams
                cl.height = screenHeight
                bottomSheet.layoutParams = cl
                bottomSheetBehavior!!.apply {
                    isFitToContents = false //是否随子视图的高度变化而变化
                    expandedOffset =
                        ViewUtils.dpToPx(this@WeekPRecordActivity, 96).toInt() //展开时距离屏幕顶部的高度
                    halfExpandedRatio = 0.45f //半展开时占屏幕比例
                    isHideable = false //是否可拖动隐藏
                    setPeekHeight(this@WeekPRecordActivity.peekHeight, true) //折叠时的高度
                    state = BottomSheetBehavior.STATE_COLLAPSED //初始状态
                }
            }
        }
    }



    /**
     * Only configures styling and axes; no data is set here, so the chart stays empty until
     * buildBarData assigns BarData.
     */
    fun initBarChart(barChart: BarChart) {
        barChart.description.isEnabled = false
        barChart.setBackgroundColor(Color.WHITE)
        barChart.setDrawGridBackground(false)
        barChart.setDrawBarShadow(false)
        barChart.setHighlightFullBarEnabled(false)
        barChart.setDrawBorders(false)
//显示动画，从底部开始，逐步增高
        barChart.animateY(1000, Easing.Linear)
        barChart.animateX(1000, Easing.Linear)
//禁用双指缩放
        barChart.setPinchZoom(false)
//禁用双击缩放
        barChart.setDoubleTapToZoomEnabled(false)

        // With a minimum of 0, granularity 1 and centred labels, label i is drawn in the middle of
        // the span from i to i+1, which matches one bar group.
        xAxis = barChart.xAxis
        xAxis.axisMinimum = 0f
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.granularity = 1f //设置最小间距
        xAxis.setDrawGridLines(false) //是否绘制竖线
        xAxis.setCenterAxisLabels(true) //标签居中
        xAxis.setDrawAxisLine(false) //是否绘制轴线
        xAxis.textColor = Color.parseColor("#888D9D")
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                var a = ""
                // Only whole values 0 to 6 get a label, and any other axis value shows as an empty
                // string.
                when (value.toInt()) {
                    0 -> {
                        a = weekReportTip1[0]
                    }

                    1 -> {
                        a = weekReportTip1[1]
                    }

                    2 -> {
                        a = weekReportTip1[2]
                    }

                    3 -> {
                        a = weekReportTip1[3]
                    }

                    4 -> {
                        a = weekReportTip1[4]
                    }

                    5 -> {
                        a = weekReportTip1[5]
                    }

                    6 -> {
                        a = weekReportTip1[6]
                    }
                }
                return a
            }
        }
        yAxis = barChart.axisLeft
        val yAxis1: YAxis = barChart.axisRight
        yAxis.axisMinimum = 0f //设置Y轴也就是本身实际数据的最小值
        // The left axis is fixed at 0 to 180, read as seconds, which is three minutes.
        yAxis.axisMaximum = 3 * 60f
        yAxis.setDrawGridLines(false) //是否绘制横线
        yAxis.setDrawAxisLine(false) //是否绘制轴线
        yAxis.textColor = Color.parseColor("#888D9D")
        // Only multiples of 30 up to 180 get text, so a tick at 90 reads "1m30s" and a tick at 45
        // shows nothing.
        yAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                var a = ""
                when (value.toInt()) {
                    0 -> {
                        a = "0"
                    }

                    30 -> {
                        a = "30s"
                    }

                    60 -> {
                        a = "1m00s"
                    }

                    90 -> {
                        a = "1m30s"
                    }

                    120 -> {
                        a = "2m00s"
                    }

                    150 -> {
                        a = "2m30s"
                    }

                    180 -> {
                        a = "3m00s"
                    }
                }

                return a
            }
        }
        // The right axis and the legend are both switched off, leaving only the left axis labels
        // beside the bars.
        yAxis1.isEnabled = false
        val lengend = barChart.legend
        lengend.isEnabled = false
    }



    /**
     * Expects the four lists to describe the same seven x positions, one entry per group, because
     * groupBars lays out bars by entry order across the sets.
     */
    fun buildBarData(
        values1: java.util.ArrayList<BarEntry>,
        values2: java.util.ArrayList<BarEntry>,
        values3: java.util.ArrayList<BarEntry>,
        values4: java.util.ArrayList<BarEntry>
    ) {

        // All four sets use the same solid colours and the same gradient, so bars within a group
        // look identical.
        val set1 = BarDataSet(values1, "")
        set1.setColors(
            Color.parseColor("#26BAA5"),
            Color.parseColor("#6DEDD9")
        )
        set1.setGradientColor(
            Color.parseColor("#26BAA5"),
            Color.parseColor("#6DEDD9")
        )
        val set2 = BarDataSet(values2, "")
        set2.setColors(
            Color.parseColor("#26BAA5"),
            Color.parseColor("#6DEDD9")
        )
        set2.setGradientColor(
            Color.parseColor("#26BAA5"),
            Color.parseColor("#6DEDD9")
        )
        val set3 = BarDataSet(values3, "")
        set3.setColors(
            Color.parseColor("#26BAA5"),
            Color.parseColor("#6DEDD9")
        )
        set3.setGradientColor(
            Color.parseColor("#26BAA5"),
            Color.parseColor("#6DEDD9")
        )
        val set4 = BarDataSet(values4, "")
        set4.setColors(
            Color.parseColor("#26BAA5"),
            Color.parseColor("#6DEDD9")
        )
        set4.setGradientColor(
            Color.parseColor("#26BAA5"),
            Color.parseColor("#6DEDD9")
        )
        // Disabling icons and highlight keeps taps from marking any bar.
        set1.setDrawIcons(false)
        set2.setDrawIcons(false)
        set3.setDrawIcons(false)
        set4.setDrawIcons(false)
        set1.isHighlightEnabled = false
        set2.isHighlightEnabled = false
        set3.isHighlightEnabled = false
        set4.isHighlightEnabled = false
        // LargeValueFormatter applies to the value labels drawn on the bars, not to the axes.
        val data = BarData(set1, set2, set3, set4)
        data.setValueFormatter(LargeValueFormatter())
        findViewById<CustomBarChart>(R.id.barChart).data = (data)


        //每组4根柱子，组间距0.09f，柱间距0.03f，X轴共7组
        var groupSpace: Float = 0.09f
        // Bar width must be set on the data before getGroupWidth is called, because the group
        // width is computed from it.
        var barWidth: Float = 0.2f

        data.setBarWidth(barWidth)
        // The group width is (0.2 + 0.03) × 4 + 0.09 = 1.0, so seven groups give an axis maximum
        // of 7 and each group fills one label slot.
        findViewById<CustomBarChart>(R.id.barChart).xAxis.setAxisMaximum(
            0 +
                    (findViewById<CustomBarChart>(R.id.barChart).barData.getGroupWidth(
                        groupSpace,
                        0.03f
                    )) * 7
        )

        // Groups start at x = 0, matching axisMinimum; the data is assigned again afterwards so
        // the chart picks up the regrouped positions.
        data.groupBars(0f, groupSpace, 0.03f)
        findViewById<CustomBarChart>(R.id.barChart).data = (data)
    }

    /**
     * Appends one point at x = index, with y taken from day7AllTime at dataIndex.
     */
    fun addBarEntry(
        values1: java.util.ArrayList<BarEntry>,
        day7AllTime: List<Int>,
        index: Int,
        dataIndex: Int
    ) {
        // Any failure, such as dataIndex 6 on a five-item list, adds a zero-height bar, so each
        // set still has an entry at every index.
        try {
            values1.add(BarEntry(index.toFloat(), day7AllTime[dataIndex].toFloat()))
        } catch (e: Exception) {
            values1.add(BarEntry(index.toFloat(), 0.0f))
        }
    }
}
