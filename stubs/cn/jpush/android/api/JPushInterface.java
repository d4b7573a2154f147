// Stand-in for the JPush push SDK's JPushInterface, which no registry serves: a plain stand-in that
// keeps the registration and alias on this device; no push server is reached.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static Context context;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        // Only keeps the context; JPush's init registers the device with its push service.
        context = ctx.getApplicationContext();
    }

    public static void setAlias(Context ctx, int sequence, String value) {
        alias = value;
    }

    public static void deleteAlias(Context ctx, int sequence) {
        alias = null;
    }

    /** The alias set for this device, or null. */
    public static String getAlias() {
        return alias;
    }
}
