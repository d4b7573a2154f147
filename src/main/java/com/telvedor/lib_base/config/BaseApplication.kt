/*
 * Starts the app by running the parent setup first. When the account setting asks for it, internal
 * databases are wiped before the toast setup.
 */
package com.telvedor.lib_base.config

import com.blankj.utilcode.util.CleanUtils
import com.telvedor.lib_base.base.BaseAppDeletage
import org.ixnorix.lib_net.App
import org.ixnorix.lib_net.util.ext.OtherWise
import org.ixnorix.lib_net.util.ext.Success

 open class BaseApplication: App(){

    override fun onCreate() {
        super.onCreate()
        //是否清库
        if (UserSettings.Account.isClearDatabase) {
            Success(CleanUtils.cleanInternalDbs())
        } else OtherWise
        BaseAppDeletage(this).initToast()
    }


}
