/*
 * Groups account values stored through the Preference delegate, which default to an empty string
 * or false.
 */
package org.ixnorix.lib_net.config

import org.ixnorix.lib_net.util.ext.isLogin

object Settings {
    object Account {
        var token by Preference("token", "")
        var loginAccountId by Preference("loginAccountId", "")
        var loginUser by Preference("loginUser", "")
        /**
         * 界面首次加载
         */
        var isFirstLoadP80 by Preference("IS_FIRST_P80", false)
        var isFirstLoadS2 by Preference("IS_FIRST_S2", false)
        var isFirstLoadS3 by Preference("IS_FIRST_S3", false)

        // The same values under the names the screens read them by.
        var token2 by ::token
        var loginAccountId2 by ::loginAccountId
        var accountId by ::loginAccountId
        var userId by ::loginAccountId
        var uid by ::loginAccountId
        /**
         * Computed on every read by the imported isLogin function and never stored here.
         */
        val isLogin: Boolean get() = isLogin()
        var isShowGuide by Preference("IS_SHOW_GUIDE", false)
    }
}
