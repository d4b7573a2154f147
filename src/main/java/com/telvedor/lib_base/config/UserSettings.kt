/*
 * Exposes app settings as properties of UserSettings.Account, each delegated to a Preference keyed
 * by a UserConstant string or a literal, with the second argument as its default. The lower-camel
 * properties delegate to other Account properties, so both names read and write the same
 * Preference. clearAccount resets the login fields here and in Settings.Account to empty strings.
 */
package com.telvedor.lib_base.config

import org.ixnorix.lib_net.config.Preference
import org.ixnorix.lib_net.config.Settings

object UserSettings {

    /**
     * [Account] user's account data
     */
    object Account {

        /**
         * The key is a literal rather than a UserConstant entry. The default false fixes the
         * property type as Boolean, so assigning another type does not compile.
         */
        var IS_HAS_BRUSH_GUIDE by Preference("IS_HAS_BRUSH_GUIDE", false)

        var bleName by Preference(UserConstant.BLE_NAME, "")

        var bleMac by Preference(UserConstant.BLE_MAC, "")

        var bleShowName by Preference(UserConstant.BLE_SHOW_NAME, "")

        var bleList by Preference(UserConstant.BLE_LIST, "")

        var BLE_RAMON_CODE by Preference(UserConstant.BLE_RAMON_CODE, "")

        var CLEANING_OPEN by Preference(UserConstant.CLEANING_OPEN, false)

        var WASHING_OPEN by Preference(UserConstant.WASHING_OPEN, false)

        var FLOSSING_OPEN by Preference(UserConstant.FLOSSING_OPEN, false)


        /**
         * This is an Int with default -1, the value seen before anything is written. Both language
         * and languageType read and write this same property.
         */
        var LANGUAGE by Preference(UserConstant.LANGUAGE, -1)

        var BRUSH_DEVIICE_DAYS by Preference(UserConstant.BRUSH_DEVICE_DAYS, 0)

        /**
         * The default is true, as it also is for IS_CLEAR_DATABASE, so a read before any write
         * returns true.
         */
        var IS_USER_PRIVACY by Preference(UserConstant.IS_USER_PRIVACY, true)

        var USER_ROLE by Preference(UserConstant.USER_ROLE, "")

        var USER_CREATE_TIME by Preference(UserConstant.USER_CREATE_TIME, "")

        var USER_NICK_NAME by Preference(UserConstant.USER_NICK_NAME, "")

        var USER_INTERGRAL_TOTAL by Preference(UserConstant.USER_INTERGRAL_TOTAL, 0)

        var IS_CLEAR_DATABASE by Preference(UserConstant.IS_CLEAR_DATABASE, true)

        /**
         * The three PEEK_HEIGHT keys are literals holding Ints with default 0, and they have no
         * aliases.
         */
        var PEEK_HEIGHT_1 by Preference("PEEK_HEIGHT_1", 0)

        var PEEK_HEIGHT_2 by Preference("PEEK_HEIGHT_2", 0)

        var PEEK_HEIGHT_3 by Preference("PEEK_HEIGHT_3", 0)

        // The same values under the names the screens read them by.
        var language by ::LANGUAGE
        var languageType by ::LANGUAGE
        var isUserPrivacy by ::IS_USER_PRIVACY
        var isClearDatabase by ::IS_CLEAR_DATABASE
        var userRole by ::USER_ROLE
        /**
         * userName reads and writes USER_ROLE, the same storage as userRole and not
         * USER_NICK_NAME, so setting either one changes the other.
         */
        var userName by ::USER_ROLE
        var userCreateTime by ::USER_CREATE_TIME
        var userNickName by ::USER_NICK_NAME
        var userIntergralTotal by ::USER_INTERGRAL_TOTAL
        var hasBrushGuide by ::IS_HAS_BRUSH_GUIDE
        var cleaningOpen by ::CLEANING_OPEN
        var washingOpen by ::WASHING_OPEN
        var flossingOpen by ::FLOSSING_OPEN
        var bleRamonCode by ::BLE_RAMON_CODE
        /**
         * bleMac2 and deviceMac both forward to bleMac, so all three share the BLE_MAC key.
         * deviceName forwards to bleName, not bleShowName.
         */
        var bleMac2 by ::bleMac
        var deviceMac by ::bleMac
        var deviceName by ::bleName

        /** The CMD00 account code last written to the brush. */
        var bleAccountCode by Preference("BLE_ACCOUNT_CODE", "")
        /**
         * From here on the keys are literals with no UserConstant entry. connectState is an Int
         * defaulting to 0, and the rest are String or Boolean.
         */
        var connectState by Preference("CONNECT_STATE", 0)
        var connectMac by Preference("CONNECT_MAC", "")
        var connectName by Preference("CONNECT_NAME", "")
        var connectType by Preference("CONNECT_TYPE", "")
        var deviceId by Preference("DEVICE_ID", "")
        var clientNumber by Preference("CLIENT_NUMBER", "")
        var areaTip by Preference("AREA_TIP", false)
        var pressureTip by Preference("PRESSURE_TIP", false)
        var timeTip by Preference("TIME_TIP", false)
        var isPressureAlert by Preference("IS_PRESSURE_ALERT", false)
        var isTimerAlert by Preference("IS_TIMER_ALERT", false)
        var isZoneAlert by Preference("IS_ZONE_ALERT", false)


    }

    /**
     * Writes empty strings to the creation time and role here and to token, loginUser and
     * loginAccountId in Settings.Account. Nick name, integral total, device and tip settings are
     * left as they are. Through the aliases, userCreateTime, userRole and userName also read empty
     * afterwards.
     */
    fun clearAccount() {
        Account.USER_CREATE_TIME = ""
        Settings.Account.token = ""
        Settings.Account.loginUser = ""
        Settings.Account.loginAccountId = ""
        Account.USER_ROLE = ""
    }
}
