// Stand-in for the JCore SDK's JCollectionAuth, which no registry serves: keeps the user's consent
// to data collection.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean auth;

    public static void setAuth(Context context, boolean value) {
        auth = value;
    }

    public static boolean getAuth() {
        return auth;
    }
}
