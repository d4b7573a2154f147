/*
 * Registers one connectivity-change receiver against the application context.
 */
package org.ixnorix.lib_net.receiver;

import android.content.Context;
import android.content.IntentFilter;

public class NetManager {

    public static Context appContext ;
    public static NetBroadCastReceiver receiver ;
    
    public static void init(Context mContext){

        // A null context or an existing receiver turns the call into a no-op, so repeated init
        // calls register only once.
        if(mContext!=null&&receiver==null){
            appContext = mContext.getApplicationContext();
            receiver = new NetBroadCastReceiver() ;
            IntentFilter filter =new IntentFilter();
            filter.addAction(ConstKt.CONNECTIVITY_ACTION);
            appContext.registerReceiver(receiver,filter);
        }

    }

}
