/*
 * Startup task that starts Koin with the application context. It registers the domain network
 * module first, then the app, message, mine, integral and home modules.
 */
package com.veltaro.fairywill.task

import com.veltaro.fairywill.MyApp
import com.veltaro.fairywill.module_home.action.modulekoin.modules as homeModules
import com.veltaro.fairywill.module_integral.action.modulekoin.getAllModules as integralModules
import com.veltaro.fairywill.module_mine.action.modulekoin.allModules as mineModules
import com.veltaro.fairywill.module_message.action.modulekoin.modules as messageModules
import com.veltaro.fairywill.action.modulekoin.modules as appModules

import org.ixnorix.lib_domain.di.networkModule
import org.ixnorix.lib_net.starter.task.Task
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class InitKoInTask : Task() {
    override fun run() {
        startKoin {
            // MyApp.instance must be set before this task runs, or the !! throws
            // NullPointerException.
            androidContext(MyApp.instance!!)
            //domain
            modules(modules = networkModule)
            //app
            modules(appModules)

            //module
            modules(messageModules)


            modules(mineModules)
            // The integral import is a function under an alias, so it is called to get its
            // modules, while the other imports are passed as values.
            modules(integralModules())

            modules(homeModules)
        }
    }
}
