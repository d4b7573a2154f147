// Stand-in for the JPush SDK's JPushMessageReceiver, which no registry serves: it hands a
// notification broadcast (action NOTIFICATION_ARRIVED or NOTIFICATION_OPENED, extras title,
// content and extras JSON) to the app's callbacks, as the SDK does when a push arrives or is tapped.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String NOTIFICATION_ARRIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        if (intent.hasExtra("title")) message.notificationTitle = intent.getStringExtra("title");
        if (intent.hasExtra("content")) message.notificationContent = intent.getStringExtra("content");
        if (intent.hasExtra("extras")) message.notificationExtras = intent.getStringExtra("extras");
        if (NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotifyMessageOpened(context, message);
        } else if (NOTIFICATION_ARRIVED.equals(intent.getAction())) {
            onNotifyMessageArrived(context, message);
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
