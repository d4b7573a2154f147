/*
 * Shows the splash layout and, once the view is set up, runs a short RxJava countdown whose
 * completion opens HomeMainActivity and closes this screen. No view model is used.
 */
package com.veltaro.fairywill.module_home.splash

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.module_home.activity.HomeMainActivity
import com.veltaro.fairywill.module_home.databinding.HomeActivitySplashBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@Route(path = "/module_home/ui/splash/HomeMainActivity.java")
class HomeSplashActivity : BaseViewBingActivity<HomeActivitySplashBinding>(){

    /**
     * Countdown length in seconds; the timer emits countdownSeconds + 1 ticks before it completes.
     */
    private val countdownSeconds: Long = 1
    private var timerDisposable: Disposable? = null

    override fun inflateBinding(): HomeActivitySplashBinding {
        return HomeActivitySplashBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun initView() {
        super.initView()
        context = this
        startCountdown()
    }

    override fun initObserver() {
        super.initObserver()
    }

    private fun startCountdown() {
        // interval starts at once and ticks each second. With countdownSeconds = 1, take(2) lets
        // through ticks 0 and 1, mapped to 1 and 0, so completion and navigation come about one
        // second after the start. The tick values themselves are unused.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { countdownSeconds - it.toInt() } //计算当前剩余倒计时
            .take(countdownSeconds+1)
            .subscribe({
            }, {
            }, {
                navigateToMain()
            })
    }

    private fun navigateToMain() {
        val intent = Intent(this, HomeMainActivity::class.java)
        // Flag passed to the main screen under the key LEAD.
        intent.putExtra("LEAD",true)
        startActivity(intent)
        isFinishAnimEnabled = false
        finish()
    }

}
