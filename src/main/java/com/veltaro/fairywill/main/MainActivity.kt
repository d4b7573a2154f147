/*
 * Hosts the main screen: a ViewPager of four fragments, switched by a bottom tab bar whose icon
 * and label selection follows the current page. initObserver sets the push alias and registers the
 * Bluetooth and time-tick receivers. It also listens for bus events that show the message badge or
 * jump to the home page. onDestroy unregisters both receivers, so it relies on initObserver having
 * assigned them. The pages are in the order home, integral, message and mine, and the click
 * listeners, adapter list and onPageSelected all depend on that order.
 */
package com.veltaro.fairywill.main

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.showPlainToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.receive.BluetoothMonitorReceiver
import com.telvedor.lib_base.receive.TimeReceiver
import com.telvedor.lib_base.util.view.MyAdapter
import com.gyf.immersionbar.ImmersionBar
import com.veltaro.fairywill.main.databinding.ActivityMainBinding
import com.veltaro.fairywill.module_home.fragment.HomeFragment
import com.veltaro.fairywill.module_integral.fragment.IntegralFragment
import com.veltaro.fairywill.module_message.fragment.MessageFragment
import com.veltaro.fairywill.module_mine.fragment.MineFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import androidx.lifecycle.Observer
import org.ixnorix.lib_net.config.Settings

/**
 *主界面 有四个 Fragment 组合而成，ViewPager 实现切换
 */
@Route(path = "/fairymain/ui/splash/MainActivity.java")
class MainActivity : BaseViewBingActivity<ActivityMainBinding>() {
    /*通知有无动态*/
    var hasNoMsg: Boolean = false
    /**
     * Paired with hasNoMsg, and msg_iv stays visible while either one is true: if the first event
     * reports false (hasNoMsg = true) and the second reports true (hasNoMsg2 = false), the second
     * observer still finds hasNoMsg true and keeps the badge shown.
     */
    var hasNoMsg2: Boolean = false
    /**
     * Both receivers are lateinit and are assigned only by the register functions, so
     * unregisterReceivers throws if initObserver never ran.
     */
    lateinit var bleListenerReceiver : BluetoothMonitorReceiver//bluetooth receiver
    lateinit var mTimeTickReceiver: TimeReceiver

    /**
     * 注册蓝牙状态监听接收器
     */
    fun registerBleReceiver() {
        bleListenerReceiver = BluetoothMonitorReceiver()// 蓝牙监听器
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)// 蓝牙状态发生变化
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)// 蓝牙连接断开
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)// 蓝牙连接上
        // Once the receiver is registered, BleUtil is set up only when lib_net's application is
        // non-null, and 5000L is passed to initBleManager.
        registerReceiver(bleListenerReceiver, filter) //注册蓝牙状态接收器
        // 初始化蓝牙
        org.ixnorix.lib_net.application?.let { BleUtil.getOrCreateInstance(this, it)?.apply { setContextAndApplication(this@MainActivity, it) }?.initBleManager(5000L) }
    }

    /**
     * 注册时间变化监听
     */
    fun registerTimeReceiver() {
        // ACTION_TIME_TICK arrives once a minute and can only be received by a receiver registered
        // in code like this.
        mTimeTickReceiver = TimeReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        registerReceiver(mTimeTickReceiver, filter)
    }

    /**
     * Once set, this is never reset, so every later back press is timed against lastBackPressTime.
     */
    private var exitPressed = false //退出应用标志
    private var lastBackPressTime : Long  = 0
    override fun initObserver() {
        // Uses sequence number 0 and the logged-in account id as the push alias.
        JPushInterface.setAlias(this, 0, Settings.Account.loginAccountId2)
        registerBleReceiver()
        registerTimeReceiver()
        // registerObserver may return null, in which case no observer is attached for that key.
        registerObserver("MESSAGE_REPORT_HAS_MSG", Boolean::class.java)?.observe(this, Observer {
            //不等于 it 表示 有通知
            hasNoMsg = !it
            //将 ImageView 显示
            if (!it) findViewById<ImageView>(R.id.msg_iv).visibility = View.VISIBLE
            else findViewById<ImageView>(R.id.msg_iv).visibility = if(hasNoMsg2) View.VISIBLE else View.GONE
        })
        // A "msg" event moves the pager to home and passes the string on as a "switch" event.
        registerObserver("msg", String::class.java)?.observe(this, Observer {
            binding.vp.currentItem = 0
            sendData("switch", it)
        })
        registerObserver("MESSAGE_REPORT_HAS2_MSG", Boolean::class.java)?.observe(this, Observer {
            //不等于 it 表示 有通知
            hasNoMsg2 = !it
            //将 ImageView 显示
            if (!it) findViewById<ImageView>(R.id.msg_iv).visibility = View.VISIBLE
            else findViewById<ImageView>(R.id.msg_iv).visibility = if(hasNoMsg) View.VISIBLE else View.GONE
        })

    }

    /**
     * Back must be pressed twice within 3000 ms to exit. For example, a press at t = 0 shows the
     * toast, a press at 2000 kills the process, and a press at 5000 instead shows the toast again
     * and restarts the window.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currTime = System.currentTimeMillis()
            if (!exitPressed) {
                showPlainToast(getString(R.string.lib_common_main_exit), this)
                lastBackPressTime = currTime
                exitPressed = true
                return true
            } else {
                if (currTime - lastBackPressTime <= 3000) {
                    // Killing the process ends it at once, so onDestroy and unregisterReceivers
                    // don't run on this path.
                    android.os.Process.killProcess(android.os.Process.myPid())
                } else {
                    showPlainToast(getString(R.string.lib_common_main_exit), this)
                    lastBackPressTime = currTime
                }
                return true
            }
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 注销接收器
     */
    fun unregisterReceivers() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered.
        unregisterReceiver(bleListenerReceiver)
        unregisterReceiver(mTimeTickReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceivers()
    }

    override fun initView() {
        // Stores this activity class in ConstantUtil.serviceClass.
        ConstantUtil.serviceClass = MainActivity::class.java
        // messageFragment is created before integralFragment but added after it, so the page
        // indices are home 0, integral 1, message 2 and mine 3, matching the click listeners
        // below.
        val fragmentList = ArrayList<RxFragment>().apply {
            val homeFragment = HomeFragment()
            val messageFragment = MessageFragment()
            val integralFragment = IntegralFragment()
            val mineFragment = MineFragment()
            add(homeFragment)
            add(integralFragment)
            add(messageFragment)
            add(mineFragment)
        }
        binding.run {
            homeLl.setOnClickListener { vp.currentItem = 0 }
            integralLl.setOnClickListener { vp.currentItem = 1 }
            messageLl.setOnClickListener { vp.currentItem = 2 }
            mineLl.setOnClickListener { vp.currentItem = 3 }
            val myAdapter = MyAdapter(supportFragmentManager, fragmentList)
            vp.adapter = myAdapter
            // A limit equal to the page count keeps all four fragments alive instead of recreating
            // them on swipe.
            vp.offscreenPageLimit = fragmentList.size
            // Marks the home tab directly, because setting currentItem to 0 on a pager already at
            // 0 doesn't call onPageSelected.
            homeIv.isSelected = true
            tab2Tv.isSelected = true
            vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Clears every icon and label and resets the status bar, then selects one pair.
                // The label numbers don't follow page order: page 0 uses tab2Tv, 1 uses tab3Tv, 2
                // uses tab1Tv and 3 uses tab4Tv. Only the mine page uses a light status-bar font.
                override fun onPageSelected(position: Int) {
                    homeIv.isSelected = false
                    mineIv.isSelected = false
                    messageIv.isSelected = false
                    integralIv.isSelected = false
                    tab1Tv.isSelected = false
                    tab2Tv.isSelected = false
                    tab3Tv.isSelected = false
                    tab4Tv.isSelected = false
                    ImmersionBar.with(this@MainActivity)
                        .reset()
                    when(position){
                        //首页
                        0 -> {
                            homeIv.isSelected = true
                            tab2Tv.isSelected = true
                            ImmersionBar.with(this@MainActivity)
                                .statusBarDarkFont(true)
                                .navigationBarColor(R.color.white)
                                .init();
                        }
                        //我的
                        3 -> {
                            mineIv.isSelected = true
                            tab4Tv.isSelected = true
                            ImmersionBar.with(this@MainActivity)
                                .statusBarDarkFont(false)
                                .navigationBarColor(R.color.white)
                                .init();
                        }
                        1 ->{
                            integralIv.isSelected = true
                            tab3Tv.isSelected = true
                            ImmersionBar.with(this@MainActivity)
                                .statusBarDarkFont(true)
                                .navigationBarColor(R.color.white)
                                .init();
                        }

                        2 ->{
                            messageIv.isSelected = true
                            tab1Tv.isSelected = true
                            ImmersionBar.with(this@MainActivity)
                                .statusBarDarkFont(true)
                                .navigationBarColor(R.color.white)
                                .init();
                        }
                    }
                }
                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Opens on the message page once after a scan, then clears the flag so later launches
            // start on home. Set after the listener, which marks the tab of the page.
            vp.currentItem = if (ConstantUtil.isScanning) 2 else 0
            ConstantUtil.isScanning = false
        }
    }

    /**
     * No base view model is used for this activity.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun inflateBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }


}
