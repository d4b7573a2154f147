/*
 * Holds string constants used as keys. UserSettings.Account passes sixteen of them as Preference
 * keys, and the rest are not referenced there. Every value is distinct, so no two constants
 * collide when used as the same kind of key.
 */
package com.telvedor.lib_base.config

/**
 * These are compile-time constants, so each use site carries the string itself. Changing a value
 * changes the key everywhere after recompiling, and anything already stored or registered under
 * the old string is no longer matched.
 */
object UserConstant {

    /**
     * Many values carry a DEVIICE_ prefix that the constant name lacks, but not all of them do.
     * DEVICE_ADD_EVENT maps to "DEVICE_ADD_EVENT" and BLE_MAIN_DATA has no prefix, so a value
     * cannot be worked out from its name.
     */
    const val ANIM_TEST_EVENT = "DEVIICE_ANIM_TEST_EVENT"  //动画测试
    const val ANIM_SEND_EVENT = "DEVIICE_ANIM_SEND_EVENT"  //蓝牙通知主页 按钮状态变化

    const val HOME_UPDATE_EVENT = "DEVIICE_HOME_UPDATE_EVENT"  //更新主页数据
    const val UPDATE_CONNECT = "DEVIICE_UPDATE_CONNECT"  //更改链接状态
    const val VIEW_BG_EVENT = "DEVIICE_VIEW_BG_EVENT"  //更改背景图片

    const val TIME_TICK_UPDATE_EVENT = "DEVIICE_TIME_TICK_UPDATE_EVENT" //手表主页时间刷新
    const val UPDATE_VERSION_PROGRESS = "DEVIICE_UPDATE_VERSION_PROGRESS" //手表升级progress
    const val BLE_MAIN_DATA = "BLE_MAIN_DATA" //蓝牙数据结果返回


    const val INPORT_LEFT_TOP = "BRUSH_INPORT_LEFT_TOP"
    const val INPORT_RIGHT_TOP = "BRUSH_INPORT_RIGHT_TOP"

    const val INPORT_LEFT_BOTTOM = "BRUSH_INPORT_LEFT_BOTTOM"
    const val INPORT_RIGHT_BOTTOM = "BRUSH_INPORT_RIGHT_BOTTOM"

    /**
     * UserSettings.Account.LANGUAGE uses this key with default -1, so a read before any write
     * yields -1.
     */
    const val LANGUAGE ="LANGUAGE" //app语言

    const val CUS_MODE ="CUS_MODE" //sp，模式
    const val CUS_DURATION ="CUS_DURATION"//sp，时间
    const val CUS_TIME ="CUS_TIME"//sp，刷牙时间
    const val USER_ROLE ="USER_ROLE" //用户权限
    const val USER_CREATE_TIME ="USER_CREATE_TIME" //用户创建时间
    const val USER_NICK_NAME ="USER_NICK_NAME" //用户昵称
    const val USER_INTERGRAL_TOTAL ="USER_INTERGRAL_TOTAL" //用户积分
    const val IS_CLEAR_DATABASE ="IS_CLEAR_DATABASE" //是否清除了数据库
    const val STEP_TIP_OPEN ="STEP_TIP_OPEN" //是否刷牙前提示
    /**
     * The constant is named BRUSH_DEVICE_DAYS but its value is "BRUSH_DEVIICE_DAYS", the same
     * spelling as the UserSettings property. Code looking up the raw string must use the value,
     * not the name.
     */
    const val BRUSH_DEVICE_DAYS ="BRUSH_DEVIICE_DAYS" //刷牙天数
    const val IS_USER_PRIVACY ="IS_USER_PRIVACY" //用户是否同意隐私政策
    const val BRUSH_INPORT_START_AREA ="BRUSH_INPORT_START_AREA" //刷牙起始区域

    const val SPLASH_TYPE_EVENT ="SPLASH_TYPE_EVENT"   //连接状态
    const val SPLASH_LOGIN_EVENT ="SPLASH_LOGIN_EVENT"   //登录状态
    /**
     * BLE_NAME, BLE_SHOW_NAME, BLE_MAC and BLE_LIST use mixed-case values such as "BleName",
     * unlike the upper-case values around them. String keys compare case-sensitively, so
     * "BLE_NAME" would not match.
     */
    const val BLE_NAME = "BleName"    //蓝牙MAC唯一标识
    const val SPLASH_LOGIN_VIS_EVENT ="SPLASH_LOGIN_VIS_EVENT"   //登录界面显隐
    const val BLE_SHOW_NAME = "BleShowName"   //蓝牙真实名字
    const val SPLASH_LOGIN_CODE_DEL_EVENT = "SPLASH_LOGIN_CODE_DEL_EVENT" //登录2维码界面退出
    const val BLE_MAC = "BleMAC"   //蓝牙mac
    const val USERNAME_SEND_EVENT = "USERNAME_SEND_EVENT"
    const val BLE_LIST = "BleList" //设备lsit
    const val MESSAGE_REPORT_BG_EVENT1 = "MESSAGE_REPORT_BG_EVENT1"    //消息背景圆
    /**
     * This key backs both Account.BLE_RAMON_CODE and its alias bleRamonCode, a String defaulting
     * to empty.
     */
    const val BLE_RAMON_CODE ="BLE_RAMON_CODE"  //扫描二维码
    const val MESSAGE_REPORT_BG_EVENT2 = "MESSAGE_REPORT_BG_EVENT2"    //消息背景圆
    const val WHITENING_30 = "WHITENING_30"  //单位时长
    const val MESSAGE_REPORT_BG_EVENT3 = "MESSAGE_REPORT_BG_EVENT3"    //消息背景圆
    const val MASSAGE_30="MASSAGE_30"  //单位时长
    const val MESSAGE_REPORT_BG_EVENT4 = "MESSAGE_REPORT_BG_EVENT4"    //消息背景圆
    const val CLEANING_10 = "CLEANING_10"    //单位时长
    const val DEVICE_DEL_EVENT1 = "DEVIICE_DEL_EVENT1" //设备删除
    /**
     * FLOSSING_OPEN, WASHING_OPEN and CLEANING_OPEN back Boolean Preference properties in
     * UserSettings.Account that default to false. DAYNIGHT_OPEN and MUSIC_OPEN, interleaved with
     * them, are not bound there.
     */
    const val FLOSSING_OPEN = "FLOSSING_OPEN"    //冲牙器开关
    const val DEVICE_DEL_EVENT2 = "DEVIICE_DEL_EVENT2"
    const val WASHING_OPEN = "WASHING_OPEN"    //洗舌器开关：
    const val DEVICE_MODE_SETTING_UPDATE = "DEVIICE_MODE_SETTING_UPDATE" //设备设置模式
    const val CLEANING_OPEN = "CLEANING_OPEN"    //美白牙贴开关
    const val DEVICE_MODE_SETTING_UPDATE2 = "DEVIICE_MODE_SETTING_UPDATE2" //设备设置模式
    /**
     * DAYNIGHT_OPEN maps to "DAYNIAGT_OPEN", so code matching the raw string needs that exact
     * spelling.
     */
    const val DAYNIGHT_OPEN = "DAYNIAGT_OPEN"    //按摩器开关
    const val DEVICE_MODE_SETTING_UPDATE3 = "DEVIICE_MODE_SETTING_UPDATE3" //设备设置模式
    const val MUSIC_OPEN = "MUSIC_OPEN"    //音乐按钮开关

    const val MESSAGE_REPORT_RIGHT_MSG = "MESSAGE_REPORT_RIGHT_MSG" //消息右侧字体
    const val BRUSH_REPORT = "BRUSH_REPORT"


    const val MESSAGE_REPORT_HAS_MSG = "MESSAGE_REPORT_HAS_MSG" //消息有报告
    const val BATTERY_NUM_EVENT = "BATTERY_NUM_EVENT" //电池容量事件推送

    const val MESSAGE_REPORT_HAS2_MSG = "MESSAGE_REPORT_HAS2_MSG" //消息有报告2
    const val BATTERY_NUM_EVENT2 = "BATTERY_NUM_EVENT2" //电池事件数推送2

    const val MESSAGE_REPORT_UPDATE_MSG = "MESSAGE_REPORT_UPDATE_MSG" //消息信息更新广播
    const val DEVICE_ADD_EVENT = "DEVICE_ADD_EVENT" //设备状态更改更新

    const val DEVICE_MAIN_PRECENT = "DEVIICE_MAIN_PRECENT"
    const val DEVICE_UPDATE_NUM_EVENT = "DEVIICE_UPDATE_NUM_EVENT"
    const val DEVICE_MAIN_PRECENT_END = "DEVIICE_MAIN_PRECENT_END"
    const val DEVICE_SYNC_DATA_EVENT = "DEVIICE_SYNC_DATA_EVENT" //同步数据到手机

    const val DEVICE_MAIN_UPLOAD_SUCCESS_JUMP = "DEVIICE_MAIN_UPLOAD_SUCCESS_JUMP" //刷牙报告跳转
    const val DEVICE_SYNC_DATA_END_EVENT = "DEVIICE_SYNC_DATA_END_EVENT" //同步数据到手机刷新
    const val MESSAGE_REPORT_LEFT = "MESSAGE_REPORT_LEFT" //消息内容显示
    /**
     * The numbered DEVICE_SYNC_DATA_END_EVENT variants (2, 3, 5 and 6) are each a separate string
     * from DEVICE_SYNC_DATA_END_EVENT, so matching one never matches another.
     */
    const val DEVICE_SYNC_DATA_END_EVENT5 = "DEVIICE_SYNC_DATA_END_EVENT5"
    const val MESSAGE_REPORT_RIGHT = "MESSAGE_REPORT_RIGHT" //消息右侧
    const val DEVICE_SYNC_DATA_END_EVENT6 = "DEVIICE_SYNC_DATA_END_EVENT6"

    const val INTEGRAL_UPDRADE_NUM = "INTEGRAL_UPDRADE_NUM" //积分更改
    const val DEVICE_SYNC_DATA_UPDATE_REPORT_EVENT = "DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT" //同步数据到手机，消息广播
    /**
     * The value mixes case as "INTEGRAL_Set_NUM", so it differs from an all-upper-case spelling of
     * the constant's name.
     */
    const val INTEGRAL_SET_NUM = "INTEGRAL_Set_NUM" //积分更改弹窗
    const val DEVICE_SYNC_DATA_END_EVENT2 = "DEVIICE_SYNC_DATA_END_EVENT2" //自定义模式
    const val DEVICE_SYNC_DATA_END_EVENT3 = "DEVIICE_SYNC_DATA_END_EVENT3" //自定义模式

}
