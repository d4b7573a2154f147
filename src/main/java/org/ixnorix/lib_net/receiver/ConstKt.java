/*
 * Shared log tag and the connectivity-change broadcast action string.
 */
package org.ixnorix.lib_net.receiver;

public class ConstKt {

    public static final String LOG_TAG = "net >>>";

    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

}
