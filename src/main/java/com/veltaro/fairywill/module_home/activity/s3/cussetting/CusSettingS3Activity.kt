/*
 * Lets the user pick one of five brushing modes for the device at nowMac, then saves the choice
 * locally, uploads it and writes it to the device. Five CusSettingS3Fragment pages sit in a
 * ViewPager, and five tab TextViews above it are kept in step through selectTab, which takes a
 * one-based mode number while the pager uses zero-based pages. A tab click stores the mode as
 * lastTimeMode in the local setting row, uploads it and calls sendCus2. sendCus2 reloads that row
 * and writes it to the device as a hex order string. When no row is stored, sendDefault saves a
 * new one, writes a fixed order and closes the screen.
 */
package com.veltaro.fairywill.module_home.activity.s3.cussetting

import android.view.View
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.telvedor.lib_base.BaseBleBaseActivity
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.ext.createUserSetting
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showWarningToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.userlistener.bleWriteResult
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.setDrawTop
import com.telvedor.lib_base.util.view.MyAdapter
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.activity.s3.cussetting.fragment.CusSettingS3Fragment
import com.veltaro.fairywill.module_home.databinding.ActivityCussettingS3Binding
import com.trello.rxlifecycle3.components.support.RxFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/module_home/ui/record/CusSettingS3Activity")
class CusSettingS3Activity: BaseBleBaseActivity<ActivityCussettingS3Binding>() {

    /**
     * Device address, used both as the lookup key for the stored setting row and for every BLE
     * connection check; it stays empty until ARouter injection runs.
     */
    @Autowired
    @JvmField
    var nowMac:String=""

    /**
     * Handed to each page fragment and sent as "bindingId" in uploadSetting.
     */
    @Autowired
    @JvmField
    var bindingId:String=""

    /**
     * Pages in tab order: index i belongs to mode i + 1, so index 0 is mode 1 and index 4 is mode
     * 5.
     */
    val  fragments = java.util.ArrayList<RxFragment>()

    private val mViewModel: HomeDBViewModel by viewModel()
    private val mHomeViewModel: HomeViewModel by viewModel()

    override fun getViewModel(): BaseViewModel? {
        return mViewModel
    }

    /**
     * After the activity closes, posts the DEVIICE_MODE_SETTING_UPDATE2 event with an empty
     * payload and clears the shared brush-swap listener, so other screens are not called back
     * through this one.
     */
    override fun finish() {
        super.finish()
        sendData("DEVIICE_MODE_SETTING_UPDATE2", "")

        ListenerUtil.getInstance()?.brushSwapListener = null
    }


    override fun inflateBinding(): ActivityCussettingS3Binding =
        ActivityCussettingS3Binding.inflate(layoutInflater)


    /**
     * Must run before the adapter is built in initView, since the adapter is given this list; the
     * second constructor argument runs 0..4 in the same order as the tabs.
     */
    private fun initFragments(){
        val fragmentCleanS3 = CusSettingS3Fragment(nowMac,0,bindingId)
        val fragmentSoftS3 = CusSettingS3Fragment(nowMac,1,bindingId)
        val fragmentWhiteS3 = CusSettingS3Fragment(nowMac,2,bindingId)
        val fragmentTongueS3 = CusSettingS3Fragment(nowMac,3,bindingId)
        val fragmentSmartS3 = CusSettingS3Fragment(nowMac,4,bindingId)

        fragments.add(fragmentCleanS3)
        fragments.add(fragmentSoftS3)
        fragments.add(fragmentWhiteS3)
        fragments.add(fragmentTongueS3)
        fragments.add(fragmentSmartS3)
    }

    /**
     * Holds the row last read by a tab click; each click queries again rather than trusting this
     * value.
     */
    var settingInfo: CusUserSettingDto? = null

    /**
     * Maps a zero-based page index to its tab; any index outside 1..4, including 0, gives the
     * clean tab.
     */
    fun getTabView(position: Int): View {
        when (position) {
            1 -> return mBinding.softTv
            2 -> return mBinding.whiteTv
            3 -> return mBinding.tongueTv
            4 -> return mBinding.smartTv
            else -> return mBinding.cleanTv
        }
    }

    override fun initView() {

        // Runs first so nowMac and bindingId are filled before the fragments and database queries
        // read them.
        ARouter.getInstance().inject(this)

        // Starts at "1/5"; onPageSelected rewrites the counter from the page index and the
        // fragment count.
        findViewById<TextView>(R.id.swap_title_tv).setText(resources.getString(R.string.home_cus_txt_2_10) + "	" + "1/5")

        initFragments()

        rxLifeScope.launch {
            settingInfo = mViewModel.queryUserSetting(nowMac)
        }

        // Every tab follows the same pattern: refuse with a warning when the device is not
        // connected, otherwise store the tab's mode number (1 for this tab, up to 5 for smart),
        // upload it, resend the full setting, then switch the tab and page.
        mBinding.cleanTv.setOnClickListener {
            if(!BleManager.getInstance().isConnected(nowMac)){
                val toast = resources.getString(R.string.device_status_connect_tip_1)
                showWarningToast(toast,this)
                return@setOnClickListener
            }

            rxLifeScope.launch {

                settingInfo = mViewModel.queryUserSetting(nowMac)
                settingInfo?.let{
                    it.lastTimeMode = 1
                    //更新
                    mViewModel.updateUserSetting(it)
                    uploadSetting(it)


                    sendCus2()

                }

                // Runs even when no setting row exists, so the tab still changes although nothing
                // was saved or sent.
                selectTab(1)


            }


        }

        mBinding.softTv.setOnClickListener {
            if(!BleManager.getInstance().isConnected(nowMac)){
                val toast = resources.getString(R.string.device_status_connect_tip_1)
                showWarningToast(toast,this)
                return@setOnClickListener
            }
            rxLifeScope.launch {
                settingInfo = mViewModel.queryUserSetting(nowMac)
                if (null != settingInfo) {
                    settingInfo?.let {

                        it.lastTimeMode = 2
                        //更新
                        mViewModel.updateUserSetting(it)
                        uploadSetting(it)

                        sendCus2()


                    }
                }


                selectTab(2)

            }

        }

        mBinding.whiteTv.setOnClickListener {
            if(!BleManager.getInstance().isConnected(nowMac)){
                val toast = resources.getString(R.string.device_status_connect_tip_1)
                showWarningToast(toast,this)
                return@setOnClickListener
            }
            rxLifeScope.launch {
                settingInfo = mViewModel.queryUserSetting(nowMac)
                if (null != settingInfo) {
                    settingInfo?.let {

                        it.lastTimeMode = 3
                        //更新
                        mViewModel.updateUserSetting(it)
                        uploadSetting(it)
                        sendCus2()


                    }
                }


                selectTab(3)

            }

        }

        mBinding.tongueTv.setOnClickListener {

            if(!BleManager.getInstance().isConnected(nowMac)){
                val toast = resources.getString(R.string.device_status_connect_tip_1)
                showWarningToast(toast,this)
                return@setOnClickListener
            }

            rxLifeScope.launch {
                settingInfo = mViewModel.queryUserSetting(nowMac)

                settingInfo?.let {


                    it.lastTimeMode = 4
                    //更新
                    mViewModel.updateUserSetting(it)
                    uploadSetting(it)
                    sendCus2()
                }


                selectTab(4)

            }


        }

        mBinding.smartTv.setOnClickListener {
            if(!BleManager.getInstance().isConnected(nowMac)){
                val toast = resources.getString(R.string.device_status_connect_tip_1)
                showWarningToast(toast,this)
                return@setOnClickListener
            }
            rxLifeScope.launch {
                settingInfo = mViewModel.queryUserSetting(nowMac)
                settingInfo?.let{

                    it.lastTimeMode = 5
                    //更新
                    mViewModel.updateUserSetting(it)
                    uploadSetting(it)
                    sendCus2()
                }

                selectTab(5)

            }


        }

        // With the offscreen limit equal to the page count (5), all five fragments stay alive
        // while the user swipes.
        val adapter = MyAdapter(supportFragmentManager, fragments)
        mBinding.viewPager.setAdapter(adapter)
        mBinding.viewPager.setOffscreenPageLimit(fragments.size)
        // Parallax effect: position runs from -1 to 1 across a swipe, so at 0.5 the title moves
        // 100 px and the bottom block 200 px, and the two slide at different speeds.
        mBinding.viewPager.setPageTransformer(true) { page, position ->
            val logo: View = page.findViewById(R.id.titletip_tv)
            val text: View = page.findViewById(R.id.bottom_ll)
            logo.translationX = 200 * position
            text.translationX = 400 * position
        }

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Swiping reaches here with a zero-based page, so 1 is added for selectTab. selectTab
            // sets the same page again, which ViewPager skips when that page is already current,
            // so the two calls do not loop.
            override fun onPageSelected(position: Int) {
                selectTab(position+1)
                findViewById<TextView>(R.id.swap_title_tv).setText(resources.getString(R.string.home_cus_txt_2_10) + "	" + (position + 1) + "/" + fragments.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }


        })

        // Opens on the mode used last: stored values 1..4 select pages 0..3, and any other value,
        // 5 included, selects the last page.
        rxLifeScope.launch {
            val lastTimeMode = mViewModel.queryUserSetting(nowMac)!!.lastTimeMode
            when(lastTimeMode){
                1->mBinding.viewPager.setCurrentItem(0)
                2->mBinding.viewPager.setCurrentItem(1)
                3->mBinding.viewPager.setCurrentItem(2)
                4->mBinding.viewPager.setCurrentItem(3)
                else->mBinding.viewPager.setCurrentItem(4)
            }
        }

        // Each event on this channel sends the stored setting to the device again.
        val modeChange = this.registerObserver("DEVIICE_MODE_SETTING_UPDATE3", Any::class.java)


        modeChange?.observe(this){
            sendCus2()
        }
    }

    /**
     * Reloads the row instead of using the value a tab click just changed, so the device gets
     * whatever the database holds. With no row, sendDefault takes over, and it also closes the
     * screen.
     */
    private fun sendCus2() {
        rxLifeScope.launch {
            var s = mViewModel.queryUserSetting(nowMac)
            if(s==null){
                sendDefault()
                return@launch
            }else{
                // Fills a missing creation time before saving, so a row that was stored without
                // one gets a value.
                if (s!!.createTime.isEmpty()) s!!.createTime = DateUtil.StringData()

                mViewModel.updateUserSetting(s!!)

                // Connection state is checked again here because the device can drop between the
                // click and this write.
                deviceConnected = BleManager.getInstance().isConnected(nowMac)
                if (deviceConnected) {
                  sendSettingOrder(s!!)
                }
            }
        }
    }

    /**
     * Last connection state read by sendCus2 or sendDefault.
     */
    var deviceConnected = false

    /**
     * Lets a failed settings write be retried once; it is reset after success and after the second
     * failure.
     */
    private var settingRetried = false

    /**
     * Builds the order as one hex string of two-character fields: morning power, time, mode; night
     * power, time, mode; special area; start area; a fixed "00"; lastTimeMode; and four gear
     * strengths. Example: morning power 6 gives "06" and 120 s gives "78". specialArea is padded
     * to two hex digits, so 10 gives "0a" and 20 gives "14".
     */
    private fun sendSettingOrder(settingInfo: CusUserSettingDto) {

        // plan durations are in seconds and sent as a hex byte
        val sendSettingOrder = "0" + settingInfo.morningPlanPower +

                when (settingInfo.morningPlanTime) {
                    // Duration in seconds as one hex byte: 120 = 0x78, 150 = 0x96, 180 = 0xb4, 210
                    // = 0xd2, 240 = 0xf0. Any other value is sent as 120 s.
                    120->"78"
                    150->"96"
                    180->"b4"
                    210->"d2"
                    240->"f0"
                    else->"78"
                }+
                "0" + settingInfo.morningPlanMode +
                "0" + settingInfo.nightPlanPower +

                when (settingInfo.nightPlanTime) {

                    120->"78"
                    150->"96"
                    180->"b4"
                    210->"d2"
                    240->"f0"
                    else->"78"
                }+
                "0" + settingInfo.nightPlanMode +
                (if (settingInfo.specialArea < 16) "0" + settingInfo.specialArea.toString(16) else settingInfo.specialArea.toString(16)) +
                "0" + settingInfo.startArea +
                "00" +
                "0"+settingInfo.lastTimeMode+
                "0"+settingInfo.gearStrength1 +
                "0"+settingInfo.gearStrength2 +
                "0"+settingInfo.gearStrength3 +
                "0"+settingInfo.gearStrength4

        // Whether it succeeds or fails twice, the write ends by posting
        // DEVIICE_SYNC_DATA_END_EVENT, so listeners learn that syncing has stopped.
        writeModeCode(sendSettingOrder, bleWriteResult {
            onWriteSuccess { _, _, _ ->
                settingRetried = false
                sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
            }

            onWriteFailure {
                // A failed write calls this method again once. The sync-end event is sent when
                // that second attempt also fails.
                if (!settingRetried) {
                    settingRetried = true
                    sendSettingOrder(settingInfo)
                } else {
                    settingRetried = false
                    sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                }
            }
        })

    }

    /**
     * Fixed order of 28 hex characters, the same length as the one built in sendSettingOrder. It
     * is sent in place of stored values when the device has no setting row yet.
     */
    private fun sendDefault(){

        val defaultOrder = StringBuilder().append("06")
            .append("78")
            .append("03")
            .append("06")
            .append("78")
            .append("03")
            .append("01")
            .append("01")
            .append("00")
            .append("0506060606")

        rxLifeScope.launch {

            // Saves a new row for this address, so later calls to sendCus2 find it and no longer
            // fall back here.
            val createUserSetting = createUserSetting(nowMac)
            mViewModel.saveUserSetting(createUserSetting)

            deviceConnected = BleManager.getInstance().isConnected(nowMac)
            if (deviceConnected) {

                writeModeCode(defaultOrder.toString(),object : BleWriteCallback() {
                    override fun onWriteSuccess(i: Int, i1: Int, bytes: ByteArray?) {
                        sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                    }

                    override fun onWriteFailure(bleException: BleException?) {
                        sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                    }
                })
            }
            // Runs right after the write is started, whether or not the device was connected, so
            // the screen closes without waiting for the write result.
            finish()
        }


    }

    /**
     * Takes a one-based mode number (1..5). It selects that tab with its _sel icon, clears the
     * other four to their _nor icons and moves the pager to position - 1. Any other value changes
     * nothing.
     */
    private fun selectTab(position:Int){
        when(position){
            1->{
                mBinding.cleanTv.isSelected = true
                setDrawTop(this, mBinding.cleanTv,R.drawable.clean_sel)

                mBinding.softTv.isSelected = false
                mBinding.whiteTv.isSelected = false
                mBinding.tongueTv.isSelected = false
                mBinding.smartTv.isSelected = false

                setDrawTop(this, mBinding.softTv,R.drawable.soft_nor)
                setDrawTop(this, mBinding.whiteTv,R.drawable.white_nor)
                setDrawTop(this, mBinding.tongueTv,R.drawable.tongue_nor)
                setDrawTop(this, mBinding.smartTv,R.drawable.smart_nor)
                mBinding.viewPager.setCurrentItem(0)
            }
            2->{
                mBinding.softTv.isSelected = true
                setDrawTop(this, mBinding.softTv,R.drawable.soft_sel)

                mBinding.cleanTv.isSelected = false
                mBinding.whiteTv.isSelected = false
                mBinding.tongueTv.isSelected = false
                mBinding.smartTv.isSelected = false

                setDrawTop(this, mBinding.cleanTv,R.drawable.clean_nor)
                setDrawTop(this, mBinding.whiteTv,R.drawable.white_nor)
                setDrawTop(this, mBinding.tongueTv,R.drawable.tongue_nor)
                setDrawTop(this, mBinding.smartTv,R.drawable.smart_nor)
                mBinding.viewPager.setCurrentItem(1)


            }

            3->{
                mBinding.whiteTv.isSelected = true
                setDrawTop(this, mBinding.whiteTv,R.drawable.white_sel)

                mBinding.softTv.isSelected = false
                mBinding.cleanTv.isSelected = false
                mBinding.tongueTv.isSelected = false
                mBinding.smartTv.isSelected = false

                setDrawTop(this, mBinding.softTv,R.drawable.soft_nor)
                setDrawTop(this, mBinding.cleanTv,R.drawable.clean_nor)
                setDrawTop(this, mBinding.tongueTv,R.drawable.tongue_nor)
                setDrawTop(this, mBinding.smartTv,R.drawable.smart_nor)
                mBinding.viewPager.setCurrentItem(2)



            }

            4->{
                mBinding.tongueTv.isSelected = true
                setDrawTop(this, mBinding.tongueTv,R.drawable.tongue_sel)

                mBinding.softTv.isSelected = false
                mBinding.whiteTv.isSelected = false
                mBinding.cleanTv.isSelected = false
                mBinding.smartTv.isSelected = false

                setDrawTop(this, mBinding.softTv,R.drawable.soft_nor)
                setDrawTop(this, mBinding.whiteTv,R.drawable.white_nor)
                setDrawTop(this, mBinding.cleanTv,R.drawable.clean_nor)
                setDrawTop(this, mBinding.smartTv,R.drawable.smart_nor)
                mBinding.viewPager.setCurrentItem(3)


            }

            5->{
                mBinding.smartTv.isSelected = true
                setDrawTop(this, mBinding.smartTv,R.drawable.smart_sel)

                mBinding.softTv.isSelected = false
                mBinding.whiteTv.isSelected = false
                mBinding.tongueTv.isSelected = false
                mBinding.cleanTv.isSelected = false

                setDrawTop(this, mBinding.softTv,R.drawable.soft_nor)
                setDrawTop(this, mBinding.whiteTv,R.drawable.white_nor)
                setDrawTop(this, mBinding.tongueTv,R.drawable.tongue_nor)
                setDrawTop(this, mBinding.cleanTv,R.drawable.clean_nor)
                mBinding.viewPager.setCurrentItem(4)


            }



        }
    }

    /**
     * Sends the chosen mode to the server as memoryMode, together with the binding id and the app
     * language. The local row is saved before this is called, so a server error leaves the local
     * choice in place.
     */
    private fun uploadSetting(settingInfo: CusUserSettingDto) {


        val updateCusUserSettingMap = HashMap<String, Any>()

        updateCusUserSettingMap["memoryMode"] = settingInfo.lastTimeMode
        updateCusUserSettingMap["bindingId"] = bindingId
        updateCusUserSettingMap["lang"] = getLanguageCode()

        mHomeViewModel.appXianweiDevice(updateCusUserSettingMap).observe(this@CusSettingS3Activity,{
            // Code 200 counts as success and does nothing more. Otherwise a toast shows the server
            // message, but only when there is both a response with a message and a context; a null
            // response shows nothing.
            if(it!=null&&it.code==200){

            }else{
                it?.message?.let { message ->
                    context?.let { ctx ->
                        showErrorToast(message, ctx)
                    }
                }
            }
        })
    }
}
