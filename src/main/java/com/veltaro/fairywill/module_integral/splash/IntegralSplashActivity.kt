/*
 * Shows the splash layout, then runs a short RxJava timer once the view is set up, and opens the
 * integral main screen and finishes itself when that timer completes. initView starts the
 * countdown. The completion callback of that stream is the only path to openMainActivity, so an
 * error in the stream never navigates.
 */
package com.veltaro.fairywill.module_integral.splash

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.module_integral.activity.IntegralMainActivity
import com.veltaro.fairywill.module_integral.databinding.IntegralActivitySplashBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Logo页面
 */


@Route(path = "/module_integral/ui/splash/IntegralMainActivity.java")
class IntegralSplashActivity : BaseViewBingActivity<IntegralActivitySplashBinding>(){

    /**
     * Holds the running timer subscription and is reassigned on each startCountdown call.
     */
    var countdownDisposable: Disposable? = null
    /**
     * With 1, take(2) lets the ticks at 0 s and 1 s through, so the main screen opens about one
     * second after the start.
     */
    private val countdownSeconds: Long = 1L

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun inflateBinding(): IntegralActivitySplashBinding {
        return IntegralActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initView() {
        super.initView()
        context = this
        startCountdown()
    }

    /**
     * 开始倒计时
     */
    fun startCountdown() {
        // 每隔1秒发射一次数据项，这里使用交错发射，首个数据项立即发射
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) // 在主线程回调
            .map { countdownSeconds - it.toInt() } // 将序号转换为剩余秒数
            .take(countdownSeconds + 1) // 发射 countdownSeconds + 1 个数据项，确保包含0秒
            .subscribe(
                { },
                { },
                { openMainActivity() }
            )
    }

    /**
     * 打开积分主界面
     */
    fun openMainActivity() {
        var intent = Intent(this, IntegralMainActivity::class.java)
        // Passes LEAD as true to the main screen.
        intent.putExtra("LEAD", true);
        startActivity(intent)
        // Set before finish() so the changed flag is already in place when this screen closes.
        isFinishAnimEnabled = false
        finish()
    }

}
