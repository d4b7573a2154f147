// Stand-in for the JPush SDK's NotificationMessage, which no registry serves: the notification a
// push delivered, with the fields the app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle = "";
    public String notificationContent = "";
    /** The push's extra fields as a JSON object. */
    public String notificationExtras = "{}";
}
