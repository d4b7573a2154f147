/*
 * Shows a splash screen reachable through an ARouter path, waits about one second on an Rx
 * countdown, then opens MessageMainActivity with a LEAD flag and finishes itself. initView starts
 * the countdown, its completion callback calls openMainActivity, and no view model is used.
 */
package com.veltaro.fairywill.module_message.splash

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.module_message.activity.MessageMainActivity
import com.veltaro.fairywill.module_message.databinding.MessageActivitySplashBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@Route(path = "/module_message/ui/splash/MessageMainActivity.java")
class MessageSplashActivity: BaseViewBingActivity<MessageActivitySplashBinding>() {

    private val totalCount = 1L
    private var countdownDisposable: Disposable? = null

    override fun inflateBinding(): MessageActivitySplashBinding =
        MessageActivitySplashBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel? = null

    override fun initObserver() {
        super.initObserver()
    }

    override fun initView() {
        super.initView()
        context = this
        startCountdown()
    }

    private fun startCountdown() {
        // The completion lambda captures this local context and passes it to onCountdownFinished.
        val context = this
        // interval emits 0, 1, 2 and so on, and each value is handled on the main thread. With
        // totalCount 1 the map yields 1 and then 0, and take(2) stops there, so completion fires
        // about one second after start. Changing totalCount changes both the ticks and the wait.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { totalCount - it.toInt() }
            .take(totalCount + 1)
            .subscribe(
                { time ->
                    onCountdownTick(time)
                },
                { err ->
                    onCountdownError(err)
                },
                {
                    onCountdownFinished(context)
                }
            )
    }

    private fun onCountdownTick(time: Long) {
    }

    private fun onCountdownError(err: Throwable) {
    }

    private fun onCountdownFinished(context: MessageSplashActivity) {
        context.openMainActivity()
    }

    private fun openMainActivity() {
        val intent = Intent(this, MessageMainActivity::class.java)
        intent.putExtra("LEAD", true)
        startActivity(intent)
        isFinishAnimEnabled = false
        finish()
    }
}
