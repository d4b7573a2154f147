/*
 * Splash screen that, once initView runs, starts a short RxJava countdown and then opens
 * MineMainActivity with the "LEAD" extra set to true and finishes itself. Ticks are delivered on
 * the main thread. Completion of the stream is the only path to navigation. The subscription is
 * kept in a field.
 */
package com.veltaro.fairywill.module_mine.splash

import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.module_mine.activity.MineMainActivity
import com.veltaro.fairywill.module_mine.databinding.MineActivitySplashBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

@Route(path = "/module_mine/ui/splash/MineMainActivity.java")
class MineSplashActivity : BaseViewBingActivity<MineActivitySplashBinding>() {

     private var disposable: Disposable? = null
     val countdownSeconds: Long = 1

     fun startCountdown() {
        // interval emits 0, 1, 2 and so on, the first at once. map turns these into remaining
        // seconds, so with countdownSeconds = 1 the values are 1 and then 0. take(2) stops after
        // 0, so completion, and navigation, comes about one second in.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { countdownSeconds - it.toInt() }
            .take(countdownSeconds + 1) // 确保发射0秒的事件
            .subscribe(
                 { onTick(it) },
                 { onError(it) },
                 { onCountdownFinished() }
            )
    }

    companion object {
        /**
         * Both have empty bodies, so ticks show nothing; an error ends the stream without reaching
         * onCountdownFinished, so no navigation happens.
         */
        private fun onTick(remainingTime: Long) {}
        private fun onError(throwable: Throwable?) {}
    }

    private fun onCountdownFinished() {
        navigateToMain()
    }

     fun navigateToMain() {
        val intent = Intent(this, MineMainActivity::class.java)
        intent.putExtra("LEAD", true)
        startActivity(intent)
        isFinishAnimEnabled = false
        finish()
    }

    override fun getViewModel(): BaseViewModel? = null

    override fun inflateBinding(): MineActivitySplashBinding {
        return MineActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initView() {
        super.initView()
        // Assigned before startCountdown, which needs no context itself; navigation later uses
        // this activity directly.
        context = this
        startCountdown()
    }

}
