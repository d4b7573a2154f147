/*
 * Logs the current network type whenever a broadcast with the connectivity action arrives.
 * getNetType can also be called on its own to classify the network at any moment.
 */
package org.ixnorix.lib_net.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 网络变化广播: logs the network type each time connectivity changes.
 */
public class NetBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ConstKt.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Log.i(ConstKt.LOG_TAG, "network: " + getNetType(context));
        }
    }

    public static NetType getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as NONE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Only Wi-Fi maps to WIFI. Every other connected type, Ethernet included, maps to MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }
}
