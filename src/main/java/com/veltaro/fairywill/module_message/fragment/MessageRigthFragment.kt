/*
 * Shows a refreshable list of device notifications and opens the matching device screen when a row
 * is tapped. Notifications come from MessageViewModel, and each one is joined with its locally
 * stored device through MessageDBViewModel. Rows without a stored device are dropped. The list
 * reloads at startup, on pull-to-refresh, after a notice is marked read and on several app-wide
 * events. After each load it posts flags for whether the list has content and whether every row is
 * read.
 */
package com.veltaro.fairywill.module_message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.createUserSetting
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.DateUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.veltaro.fairywill.module_message.R
import com.veltaro.fairywill.module_message.action.entity.SysNotificationEntityItem
import com.veltaro.fairywill.module_message.action.entity.WeekReportTimeDto
import com.veltaro.fairywill.module_message.action.viewmodel.MessageDBViewModel
import com.veltaro.fairywill.module_message.action.viewmodel.MessageViewModel
import com.veltaro.fairywill.module_message.databinding.FragmentRightBinding
import com.veltaro.fairywill.module_message.fragment.adapter.MessageRightAdapter
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class MessageRigthFragment :
    BaseViewBingFragment<FragmentRightBinding>(){

    /**
     * Created in initData, so initData must run before onItemClick, setAdapterData or
     * loadLocalData touch it.
     */
    lateinit var mainReportAdapter: MessageRightAdapter
    private val dbViewModel  by viewModel<MessageDBViewModel>()
    private val messageViewModel  by viewModel<MessageViewModel>()

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentRightBinding {
        // Inflates with the fragment's own layoutInflater; the passed inflater and container are
        // not used.
        return FragmentRightBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        super.initListener()
        // The background event only recolours the empty view. The "read" event and both message
        // events lead to a full reload through loadData.
        subscribeEvent("MESSAGE_REPORT_BG_EVENT4", Boolean::class.java)?.observe(this) {
            setBackgroundByState(it)
        }
        subscribeEvent("read", String::class.java)?.observe(this) {
            observeReadEvent(it)
        }
        subscribeEvent("MESSAGE_REPORT_RIGHT_MSG", Any::class.java)?.observe(this) {
            onRightMsgReceived(it)
        }
        subscribeEvent("MESSAGE_REPORT_UPDATE_MSG", Boolean::class.java)?.observe(this) {
            onUpdateMsg(it)
        }
    }

    override fun initObserver() {
        super.initObserver()
        // First fetch of the list; later fetches come from the listeners set up in initListener
        // and initData.
        loadData()
    }

    override fun initData() {

        binding?.run {
            mainReportAdapter = MessageRightAdapter()
            dataRv.layoutManager = LinearLayoutManager(context)
            dataRv.adapter = mainReportAdapter
            refreshSl.setOnRefreshListener { onRefreshRequested(it) }
            // Only pull-to-refresh is enabled, because every load replaces the whole list rather
            // than appending a page.
            refreshSl.setEnableLoadMore(false)
        }

        // Only taps on the root_ll view of a row reach onItemClick.
        mainReportAdapter.addChildClickViewIds(R.id.root_ll)
        // 设置点击事件
        mainReportAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

    }


    /**
     * Forwards straight to sendData; it is used for the MESSAGE_REPORT_* flags posted after a
     * load.
     */
    private fun postEvent(key: Any?, value: Any?) {
        sendData(key,value)
    }

    /**
     * true gives color_F8F8FC and false gives white. The binding!! calls throw if the view has
     * already been destroyed.
     */
    fun setBackgroundByState(isReport: Boolean) {
        if (isReport) {
            binding!!.nodataLl.setBackgroundColor(resources.getColor(R.color.color_F8F8FC))
        } else {
            binding!!.nodataLl.setBackgroundColor(resources.getColor(R.color.white))
        }
    }
    private fun observeReadEvent(uid: String) {
        // Marks the notice with this id as read on the server, then reloads whatever the response
        // is.
        messageViewModel.markNoticeRead(uid).observe(this) { onReadComplete(it) }
    }
    private fun onReadComplete(it: BaseModel?) {
        loadData()

    }
    private fun onRightMsgReceived(response: Any) {
        loadData()
    }
    private fun onUpdateMsg(it: Boolean?) {
        loadData()

    }
    private fun onRefreshRequested(it: RefreshLayout) {
        loadData()
    }

    override fun getViewModel(): BaseViewModel? {
        // The database view model, not messageViewModel, is the one handed to the base fragment.
        return dbViewModel

    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item: WeekReportTimeDto? = mainReportAdapter.data[position]
        // Only rows whose readState is "0" are marked read. The response triggers a reload, while
        // navigation below goes ahead without waiting for it.
        if (item?.readState == "0") {
            messageViewModel.markNoticeRead(item.notifyId).observe(this) {
                onNotifyRead(it)
            }
        }

        val router = ARouter.getInstance()

        // A module string containing k7sModel opens the child game screen and sets the shared
        // ConstantUtil.sending flag to true; every other model sets it to false.
        if (item?.deviceModule!!.contains(ConstantUtil.k7sModel)) {
            ConstantUtil.sending = true
            rxLifeScope.launch {
                // The user setting is loaded, or created and saved first if missing, so the next
                // screen always receives a setting serialized as JSON together with the device.
                val setting = dbViewModel.getUserSetting(item.deviceMac)
                    ?: run {
                        val created = createUserSetting(item.deviceMac)
                        dbViewModel.saveUserSetting(created)
                        created
                    }

                val deviceDto = dbViewModel.getDevice(item.deviceMac)

                router.build("/module_child/ui/ChildGameActivity.java")
                    .withString("deviceStr", GsonUtils.toJson(deviceDto))
                    .withString("settingInfoStr", GsonUtils.toJson(setting))
                    .navigation()
            }
        } else {
            ConstantUtil.sending = false

            val model = item?.deviceModule
            // The first matching branch wins: a module containing both s2Model and s3Model opens
            // the P record screen, and one containing neither opens the default record screen.
            val path = when {
                model?.contains(ConstantUtil.s2Model) == true -> "/module_home/ui/p30/record/DeviceRecordPMainActivity.java"
                model?.contains(ConstantUtil.s3Model) == true -> "/module_home/ui/record/DeviceRecordS3MainActivity.java"
                else -> "/module_home/ui/record/DeviceRecordMainActivity.java"
            }

            router.build(path)
                .withString("nowMac", item?.deviceMac)
                .withString("nickName", item?.deviceName)
                .navigation()
        }
    }

    private fun onNotifyRead(it: BaseModel?) {
        loadData()
    }


    private fun loadData(){
        // Each call starts a new fetch; the result goes to handleModelResult.
        messageViewModel.getSysNotifications().observe(this) {handleModelResult(it) }
    }



    private fun handleModelResult(model: BaseAnyModel<List<SysNotificationEntityItem>>) {
        // Only code 200 replaces the list. Any other code shows the server message as a toast when
        // both the message and the context are present, and the list stays unchanged.
        if (model.code == 200) {
            val list = model.data
            setAdapterData(list)
        } else {
            model.message?.let {
                mContext?.let { ctx -> showErrorToast(it, ctx) }
            }
        }
    }
    /**
     * Builds rows from local devices instead of notifications, using the day distance between
     * devicHead and today's date string.
     */
    private fun loadLocalData() {

        rxLifeScope.launch {
            val result  = dbViewModel.getDeviceList()

            var isCompositeOrReport2 = false
            val rightItemList1 = arrayListOf<WeekReportTimeDto>()
            result.forEach {
                val dayHead = it.devicHead
                // An empty devicHead or "0" means there is no date to measure, so the device is
                // skipped.
                if (dayHead.isNotEmpty() && dayHead != "0") {
                    val dayDiff = abs(DateUtil.getDayDiff(dayHead, DateUtil.StringData()))
                    // only exactly 80 days or 90 days and more are reported
                    if (dayDiff == 80 || dayDiff >= 90) {
                        isCompositeOrReport2 = true
                        rightItemList1.add(
                            WeekReportTimeDto(
                                it.deviceNickName,
                                dayDiff,
                                it.deviceMac,
                                it.deviceName,
                                "",
                                it.deviceModule
                            )
                        )
                    }
                }
            }

            postEvent("MESSAGE_REPORT_HAS2_MSG", isCompositeOrReport2)
            mainReportAdapter.setList(rightItemList1)
            // Stops the pull-to-refresh spinner after the list is replaced.
            binding!!.refreshSl.finishRefresh()

            // Exactly one of the list and the empty view is visible.
            if (rightItemList1.size > 0) {
                binding?.dataRv?.visibility = View.VISIBLE
                binding?.nodataLl?.visibility = View.GONE
            } else {
                binding?.dataRv?.visibility = View.GONE
                binding?.nodataLl?.visibility = View.VISIBLE
            }

            postEvent("MESSAGE_REPORT_BG_EVENT2", rightItemList1.size > 0)




        }
    }


    private fun setAdapterData(noticeList: List<SysNotificationEntityItem>?) {
        rxLifeScope.launch {


            val rightItemList1 = arrayListOf<WeekReportTimeDto>()

            noticeList?.forEach {
                // The MAC is normalised and trimmed before the lookup; notifications with no
                // matching stored device produce no row. The day count is always 0 here.
                val mac = formatMac(it.deviceMac).trim()
                dbViewModel.getDevice(mac)?.let { dto ->
                    rightItemList1.add(
                        WeekReportTimeDto(
                            dto.deviceNickName,
                            0,
                            dto.deviceMac,
                            dto.deviceName,
                            "",
                            dto.deviceModule,
                            it.title,
                            it.subTitle,
                            it.readState,
                            it.rid,
                            it.createTime
                        )
                    )
                }
            }


            var all = false
            // takeWhile counts only the leading run of read rows ("1"), so all is true only when
            // every row is read. For example, "1","0","1" gives 1 of 3 and false, while an empty
            // list gives 0 of 0 and true.
            var num: Int = rightItemList1.takeWhile { it.readState == "1" }.size
            if (num == rightItemList1.size) {
                all = true
            }

            // The same all-read flag is posted under two keys.
            postEvent("MESSAGE_REPORT_HAS2_MSG", all)
            postEvent("MESSAGE_REPORT_RIGHT", all)
            mainReportAdapter.setList(rightItemList1)
            binding!!.refreshSl.finishRefresh()

            if (rightItemList1.size > 0) {
                binding?.dataRv?.visibility = View.VISIBLE
                binding?.nodataLl?.visibility = View.GONE
            } else {
                binding?.dataRv?.visibility = View.GONE
                binding?.nodataLl?.visibility = View.VISIBLE
            }

            // Tells listeners whether the list has any rows.
            postEvent("MESSAGE_REPORT_BG_EVENT2", rightItemList1.size > 0)

        }
    }


    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
