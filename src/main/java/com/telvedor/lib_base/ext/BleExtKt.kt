/*
 * Sends the logged-in account ID to the BLE device. If the stored login ID is present, it is
 * parsed as a decimal long, turned into lowercase hex and prefixed with "00". The result is saved
 * to UserSettings and written through BleUtil, and the write result is ignored.
 */
@file:JvmName("BleExtKt")

package com.telvedor.lib_base.ext

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.UserSettings
import okhttp3.internal.toHexString
import org.ixnorix.lib_net.config.Settings

/**
 * 发送登陆后的存储账户ID
 */
fun sendAccountIdToBle() {
    if (Settings.Account.loginAccountId2.isNullOrEmpty()) {
        return
    }

    UserSettings.Account.apply {
        // Example: ID "255" becomes hex "ff", so "00ff" is stored and written. A non-numeric ID
        // makes parseLong throw.
        bleAccountCode = "00" + java.lang.Long.parseLong(Settings.Account.loginAccountId2).toHexString()
        BleUtil.write(bleAccountCode, object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {

            }

            override fun onWriteFailure(exception: BleException?) {

            }
        })
    }

}
