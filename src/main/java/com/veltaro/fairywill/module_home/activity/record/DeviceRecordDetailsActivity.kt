/*
 * Shows stored brushing report records for one device, identified by the "nowMac" intent extra, as
 * a scrollable line graph with a draggable bottom sheet of per-day records and a score. Setup
 * fills mac and builds the sheet and list; initObserver then calls loadData, which queries
 * HomeDBViewModel in a lifecycle-bound coroutine, fills the graph data and calls drawGraph.
 * drawGraph feeds the graph and then selectLatestDay, which picks a date and calls
 * refreshRecordList to fill the list and score views. The selected dates and isDayMode are shared
 * state that every refresh reads.
 */
package com.veltaro.fairywill.module_home.activity.record

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ble.*
import com.telvedor.lib_base.entity.ReporDayModel
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.UserUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils
import com.drarivo.jgraph.DisplayUtil
import com.drarivo.jgraph.inter.OnGraphItemListener
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.activity.record.adapter.DayRecordDataAdapter
import com.veltaro.fairywill.module_home.brushutil.LiveBtnAnimUtil
import com.veltaro.fairywill.module_home.databinding.HomeActivityUserReportDetailsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered under this ARouter path; callers pass the device MAC as the "nowMac" extra.
 */
@Route(path = "/module_home/ui/record/DeviceRecordDetailsActivity.java")
class DeviceRecordDetailsActivity: BaseViewBingActivity<HomeActivityUserReportDetailsBinding>(){

    /**
     * Created in initView; refreshRecordList uses safe calls, so a refresh before that does
     * nothing to the list.
     */
    var dayAdapter: DayRecordDataAdapter?= null
    /**
     * Filled in setupBottomSheet and read later by adjustBottomSheetLayout to size the sheet.
     */
    private var screenHeight = 0
    /**
     * The 100dp value set in setupBottomSheet is replaced in adjustBottomSheetLayout once the top
     * layout has a height.
     */
    private var peekHeight = 0
    private var bottomSheetBehavior: BottomSheetBehavior<View>? =null
    var mac = ""
    private var isDayMode = true
    /**
     * Date compared against DateUtil.getYMD output when filtering records; empty means
     * refreshRecordList falls back to getDefaultDate.
     */
    private var selectedStartDate: String = "" // 当前选中的开始日期
    private var selectedEndDate: String = "" // 当前选中的结束日期

    
    @SuppressLint("RestrictedApi")
    private fun setupBottomSheet() {
        binding?.let { binding ->
            // 获取屏幕高度
            val screenHeight = DisplayUtil.getScreenHeight(this)
            this.screenHeight = screenHeight
            // This peekHeight is not passed to the behavior here; adjustBottomSheetLayout
            // recomputes and applies it.
            peekHeight = ViewUtils.dpToPx(this, 100).toInt() // 设置最小高度
            bottomSheetBehavior = BottomSheetBehavior.from(this.binding!!.bottomSheet)
            bottomSheetBehavior!!.apply {
                addBottomSheetCallback(createBottomSheetCallback())

                // 在布局完成后设置确切的高度和行为
                binding.bottomSheet.post {
                    adjustBottomSheetLayout(binding)
                }
            }
        }
    }

    private fun createBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        val offset = binding!!.bottomSheet.scrollY
                    }
                }
            }

            /**
             * Fades scoreLl with drag progress: below 0.45 it is hidden, from 0.45 to 0.9 alpha
             * equals the offset, above 0.9 it is fully shown. For example 0.3 gives 0, 0.6 gives
             * 0.6 and 0.95 gives 1. The 0.45 cut matches the half-expanded ratio set in
             * adjustBottomSheetLayout.
             */
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // 当 slideOffset > 0 时，说明 bottom sheet 正在被拖动出来
                if (slideOffset > 0) {
                    val binding = binding!!

                    val halfExpandedRatio = bottomSheetBehavior!!.halfExpandedRatio
                    if (slideOffset < 0.45f){
                        // 在低于半展开高度时，透明度保持为 0
                        binding!!.scoreLl.alpha = 0.toFloat()
                    }
                    else {
                        // 在拖动出来的每一步中，透明度从 0 到 1
                        binding!!.scoreLl.alpha = slideOffset
                    }

                    // 确保透明度不会超过 1
                    if (slideOffset>0.9f){
                        binding!!.scoreLl.alpha = 1.toFloat()
                    }
                }
                else{
                    var peekHeight = bottomSheetBehavior!!.peekHeight
                }
            }
        }
    }

    private fun adjustBottomSheetLayout(binding: HomeActivityUserReportDetailsBinding) {
        // 调整布局高度
        peekHeight = (screenHeight - binding.topRl.height + ViewUtils.dpToPx(this, 25)).toInt()
        // Sheet height is set to the full screen height so it can be dragged up to the expanded
        // offset.
        binding.bottomSheet.layoutParams.apply {
            height = screenHeight
            binding.bottomSheet.layoutParams = this
        }

        // 配置 BottomSheetBehavior
        bottomSheetBehavior!!.apply {
            // With isFitToContents false the sheet supports the half-expanded state at 45% and
            // stops 95dp from the top when expanded.
            isFitToContents = false
            expandedOffset = ViewUtils.dpToPx(this@DeviceRecordDetailsActivity, 95).toInt()
            halfExpandedRatio = 0.45f
            // isHideable false keeps the sheet from being swiped off screen; it starts collapsed
            // at the computed peek.
            isHideable = false
            setPeekHeight(this@DeviceRecordDetailsActivity.peekHeight, true)

            // 设置初始状态为折叠
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Queries from getMonthStartDate up to today; mode 1 tells loadRecords to also load reminders.
     */
    private fun  loadMonthRecords(){
        var nowDate = DateUtil.StringData()
        var startDate = getMonthStartDate()

        loadRecords(nowDate, startDate, 1)
    }

    /**
     * Mode 2 path: same range query from getWeekStartDate, without reminders.
     */
    private fun loadWeekRecords(){
        var nowDate = DateUtil.StringData()
        var startDate = getWeekStartDate()
        loadRecords(nowDate, startDate, 2)
    }

    /**
     * Scans getReportLines from index 0 and stops at the first entry with a score above 0. Its
     * date becomes the start and the next entry's date the end, or its own date if it is the last
     * entry. The graph index is mirrored because drawGraph reversed the data: with 7 graph dates
     * and i = 2, point 4 is selected. If no entry scores, the previous selection is kept.
     */
    private fun selectLatestDay() {
        // 检查本地数据集合
        for (i in getReportLines().indices) {

            if (getReportLines()[i].score>0) {

                if (i == getReportLines().size-1){
                    selectedStartDate = getReportLines()[i].date
                    selectedEndDate = getReportLines()[i].date
                    // 设置图表选中项
                    binding?.sugRecodeLine?.setmSelected(getGraphDates().size - 1 - i)
                }else{
                    selectedStartDate = getReportLines()[i].date
                    selectedEndDate = getReportLines()[i+1].date
                    // 设置图表选中项
                    binding?.sugRecodeLine?.setmSelected(getGraphDates().size - 1 - i)
                }
                break
            }
        }

        refreshRecordList()
    }

    /**
     * In day mode, records matching the selected day fill the list; with none, getEmptyDayRecords
     * supplies placeholder rows and timesHidden is set.
     */
    fun refreshRecordList() {
        if (selectedStartDate.isEmpty()) {
            selectedStartDate = getDefaultDate()
        }

        if (isDayMode) {
            val dailyRecords = getDayShowRecords().filter {  DateUtil.getYMD(it.date) == selectedStartDate }
            if (dailyRecords.isEmpty()) {
                // 没有数据时，显示空数据和暂无数据提示
                dayAdapter?.timesHidden = true
                dayAdapter?.setList(getEmptyDayRecords(selectedStartDate))
            } else {
                dayAdapter?.timesHidden = false
                dayAdapter?.setList(dailyRecords)
            }
        }
        // Score source depends on mode: day reports matched by full date, or month reports matched
        // by year and month of the start date.
        var monthlyRecords: List<ReporDayModel>
        if (isDayMode) {
            monthlyRecords = getDayReports().filter { DateUtil.getYMD(it.reportTime) == selectedStartDate }
        } else {
            monthlyRecords = getMonthReports().filter { DateUtil.getYM(it.reportTime) == DateUtil.getYM(selectedStartDate) }
        }

        if (selectedStartDate.length>0) {
            binding!!.qTv.text = DateUtil.getYM(selectedStartDate)
        }

        // Only the first matching report is shown, animated in one view and rounded with
        // UserUtil.round to one decimal in the other; no match shows "0" in both.
        if (monthlyRecords.isNotEmpty()) {
            LiveBtnAnimUtil.animateNumber(findViewById<TextView>(R.id.dayscore_tv), monthlyRecords.get(0).dayScore)
            findViewById<TextView>(R.id.dayscore2_tv).text = UserUtil.round(monthlyRecords.get(0).dayScore, 1).toString()
        }else{
            findViewById<TextView>(R.id.dayscore_tv).text = "0"
            findViewById<TextView>(R.id.dayscore2_tv).text = "0"
        }
    }

    /**
     * Hides the date switch panel, then shows day_rv for 0 or month_ll for 1; any other value
     * hides both.
     */
    private fun showViewType(type: Int) {
        findViewById<LinearLayout>(R.id.date_swap_ll).visibility = View.GONE
        findViewById<RecyclerView>(R.id.day_rv).visibility = if (type == 0) View.VISIBLE else View.GONE

        findViewById<LinearLayout>(R.id.month_ll).visibility  = if (type == 1) View.VISIBLE else View.GONE

    }

    /**
     * Resolved lazily through Koin and also returned to the base class by getViewModel.
     */
    private val mViewModel: HomeDBViewModel by viewModel()

    private fun loadRecords(nowDate: String, startDate:String, modeType: Int) {
        // rxLifeScope ties the coroutine to this activity's lifecycle.
        rxLifeScope.launch {
            val weekData = mViewModel.queryReportsForPeriod(startDate, nowDate, mac)
            // An empty result builds placeholder data with calcEmptyData and still draws, so the
            // graph is never left unfed.
            if (weekData != null && weekData.size == 0) {
                calcEmptyData(isDayMode)
                drawGraph()
                return@launch
            }
            if (modeType == 1){
                val remindData = mViewModel.queryRemindsInRange(startDate, nowDate, mac)
                // Month mode merges reports with reminders from the same range before drawing.
                calcMonthData(weekData as MutableList, remindData as MutableList)
                binding?.sugRecodeLine?.setFirst(true)
                drawGraph()
            }else {
                //每周数据
                calcWeekData(weekData as MutableList)
                binding?.sugRecodeLine?.setFirst(true)
                drawGraph()
            }
        }
    }

    /**
     * isDayMode starts true, so the month-range query runs unless it is changed.
     */
    fun loadData() {
        if (isDayMode) {
            loadMonthRecords()
        } else {
            loadWeekRecords()
        }
    }

    override fun initObserver() {
        super.initObserver()
        // loadData reads mac, which initView fills from the intent, so mac must be set before this
        // runs.
        loadData()
    }

    private fun drawGraph() {
        binding?.let { binding ->
            binding.sugRecodeLine.apply {
                // Reverses the stored list in place before feeding it, so each call flips its
                // order again.
                getGraphData().reverse()
                feedData(getGraphData())
                setSelectedMode(1)
                setVisibleNums(7)
                setScrollAble(true)
                setShaderAreaColors(Color.parseColor("#FFffffff"), Color.parseColor("#00ffffff"))
                setLineMode(0)
                setLinePointRadio(DisplayUtil.dpToPx(4))
                setNormalColor(Color.parseColor("#FFffffff"))
                // Any exception from setYaxisValues is caught so the remaining graph setup still
                // runs.
                try {
                    setYaxisValues(100, 100)
                } catch (ex: Exception) {
                }
                aniShow_growing()
                setOnGraphItemListener(object : OnGraphItemListener{
                    // Position counts from the opposite end of getGraphDates: with 10 dates,
                    // tapping position 3 selects dates[6] as start and dates[7] as end. Position 0
                    // maps to the last date and leaves the end empty; -1 is ignored.
                    override fun onItemClick(position: Int) {
                        if (position!=-1){
                            selectedStartDate = getGraphDates()[getGraphDates().size-1-position]
                            if (position == 0){
                                selectedEndDate = ""
                            }else{
                                selectedEndDate = getGraphDates()[getGraphDates().size-1-position+1]
                            }
                            refreshRecordList()
                        }
                    }
                    override fun onItemLongClick(position: Int) {
                    }
                })

                // A default end date; selectLatestDay overwrites it when it finds a scored day.
                selectedEndDate = getGraphDates()[1]

            }
        }
        // 选中最近一天有数据的日期
        selectLatestDay()

    }

    override fun initView() {
        super.initView()
        ARouter.getInstance().inject(this)
        // getStringExtra can return null, and toString then yields the text "null" as the MAC.
        mac = getIntent().getStringExtra("nowMac").toString()

        // Sheet setup must follow binding creation since it reads binding.bottomSheet.
        setupBottomSheet()

        dayAdapter= DayRecordDataAdapter(this)

        findViewById<RecyclerView>(R.id.day_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.day_rv).adapter = dayAdapter

        // 设置按钮点击事件
        findViewById<TextView>(R.id.day_swap_txt_tv).setOnClickListener { view ->
            showDateSwap(view)
        }

        // 设置按钮点击事件
        findViewById<TextView>(R.id.swap_1_tv).setOnClickListener { view ->
            showDayView(view)
        }

        // 设置按钮点击事件
        findViewById<TextView>(R.id.swap_2_tv).setOnClickListener { view ->
            showMonthView(view)
        }

    }

    // 显示日期切换选项
    private fun showDateSwap(view: View) {
        // Opens the panel; showViewType closes it again when a view type is picked.
        findViewById<LinearLayout>(R.id.date_swap_ll).visibility = View.VISIBLE
    }

    // 设置日视图
    private fun showDayView(view: View) {
        showViewType(0)
    }

    // 设置月视图
    private fun showMonthView(view: View) {
        showViewType(1)
    }

    /**
     * Supplies the view binding that the base class exposes as binding.
     */
    override fun inflateBinding(): HomeActivityUserReportDetailsBinding {
        return HomeActivityUserReportDetailsBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel? = mViewModel
}
