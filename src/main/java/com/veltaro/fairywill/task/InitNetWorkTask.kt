/*
 * Startup task that passes the task's context to NetManager for initialisation.
 */
package com.veltaro.fairywill.task

import org.ixnorix.lib_net.receiver.NetManager
import org.ixnorix.lib_net.starter.task.Task

class InitNetWorkTask: org.ixnorix.lib_net.starter.task.Task() {
    override fun run() {
        NetManager.init(context)
    }
}
