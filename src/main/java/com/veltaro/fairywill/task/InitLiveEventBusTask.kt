/*
 * Startup task that keeps LiveEventBus observers active even in the background and turns off its
 * auto-clear.
 */
package com.veltaro.fairywill.task

import com.jeremyliao.liveeventbus.LiveEventBus

import org.ixnorix.lib_net.starter.task.Task

class InitLiveEventBusTask : Task() {
    override fun run() {
        // 即使页面在后台，也能收到消息
        LiveEventBus
            .config()
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false)

    }
}
