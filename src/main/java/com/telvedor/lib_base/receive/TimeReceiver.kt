/*
 * Turns each system minute tick into a LiveBus event with empty payloads, for subscribers of that
 * key to react to.
 */
package com.telvedor.lib_base.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telvedor.lib_base.maue.LiveBus

/**
 * 系统时间改变广播监听器
 */
class TimeReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
       when(intent.action){
        Intent.ACTION_TIME_TICK ->{
            LiveBus.get()
                .postEvent("DEVIICE_TIME_TICK_UPDATE_EVENT","","")
        }
       }



    }
}
