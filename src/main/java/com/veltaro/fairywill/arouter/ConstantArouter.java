/*
 * Holds screen path strings as public constants, so separate modules can name the same screen
 * without referring to its class. Each value is a slash-separated path whose first segment is a
 * module folder and whose last segment names an activity. The strings carry no behavior
 * themselves. Any code that matches on them must use each value character for character, including
 * any suffix it has.
 */
package com.veltaro.fairywill.arouter;

/**
 * Every field is a static final String with a literal initializer. That makes each one a
 * compile-time constant, which javac inlines into the classes that read it. Changing a value here
 * therefore takes effect in those classes only once they are recompiled.
 */
public class ConstantArouter {

    public static final String MESSAGE_MAIN  = "/module_message/ui/splash/MessageMainActivity.java";
    public static final String BRUSH_PUBLIC_SET  = "/module_home/ui/publicway/BrushPublicSetActivity.java";

    public static final String MINE_MAIN  = "/module_mine/ui/splash/MineMainActivity.java";

    public static final String INTEGRAL_MAIN  = "/module_integral/ui/splash/IntegralMainActivity.java";

    public static final String USER_INFO  = "/module_mine/ui/splash/UserInfoActivity.java";
    public static final String USER_FEEDBACK  = "/module_mine/ui/splash/UserFeedbackActivity.java";
    public static final String ABOUT  = "/module_mine/ui/splash/AboutActivity.java";

    /**
     * BRUSH_WEB and SETTING_BRUSH_WEB end in the same activity name but sit under different module
     * folders (module_mine versus module_home). They are two distinct strings and cannot be used
     * in place of each other.
     */
    public static final String BRUSH_WEB  = "/module_mine/ui/splash/BrushWebActivity.java";

    public static final String FILE_CHOOSER_WEB  = "/module_mine/ui/splash/FileChooserWebActivity.java";

    /**
     * Unlike most values here, this one has no .java ending, and neither do CUS_SETTING_S3 and
     * CUS_SETTING_P_SWAP. The ending is part of the string, so anything matching these paths must
     * use them exactly as written.
     */
    public static final String BRUSH_WEB_NO_SCROLL  = "/module_mine/ui/splash/BrushWebNoScrollActivity";
    public static final String LOGOUT_CONFIRM  = "/module_mine/ui/splash/LogoutConfirmActivity.java";
    public static final String LOGOUT_VERIFICATION  = "/module_mine/ui/splash/LogoutVerificationActivity.java";

    public static final String LOGOUT_SECOND_CONFIRM  = "/module_mine/ui/splash/LogoutSecondConfirmActivity.java";

    public static final String CHILD_GAME  = "/module_child/ui/ChildGameActivity.java";
    /**
     * The S3 main record screen sits in the record folder, while DEVICE_RECORD_S3_DETAILS, further
     * down, sits in the p30 record folder. The two S3 paths share only the module_home/ui prefix.
     */
    public static final String DEVICE_RECORD_S3_MAIN  = "/module_home/ui/record/DeviceRecordS3MainActivity.java";
    public static final String CUS_SETTING_S3  = "/module_home/ui/record/CusSettingS3Activity";

    /**
     * SPLASH, SPLASH_MAIN, EN_REGIST and EN_SET_PWD share the fairy_lunch folder. MAIN is the only
     * path under fairymain.
     */
    public static final String SPLASH  = "/fairy_lunch/ui/splash/SplashActivity.java";

    public static final String SPLASH_MAIN  = "/fairy_lunch/ui/splash/SplashMainActivity.java";

    public static final String EN_REGIST  = "/fairy_lunch/ui/splash/EnRegistActivity.java";

    public static final String EN_SET_PWD  = "/fairy_lunch/ui/splash/EnSetPwdActivity.java";

    public static final String MAIN  = "/fairymain/ui/splash/MainActivity.java";

    public static final String HOME_MAIN  = "/module_home/ui/splash/HomeMainActivity.java";
    public static final String SETTING_ABOUT  = "/module_home/ui/setting/SettingAboutActivity.java";

    public static final String GUI  = "/module_home/ui/setting/GuiActivity.java";

    public static final String SETTING_BRUSH_WEB  = "/module_home/ui/setting/BrushWebActivity.java";
    public static final String SEARCH  = "/module_home/ui/ble/SearchActivity.java";
    public static final String WEEK_RECORD  = "/module_home/ui/record/WeekRecordActivity.java";
    public static final String DEVICE_RECORD_MAIN  = "/module_home/ui/record/DeviceRecordMainActivity.java";
    public static final String DEVICE_RECORD_DETAILS  = "/module_home/ui/record/DeviceRecordDetailsActivity.java";

    public static final String BRUSH_SETTING  = "/module_home/ui/record/BrushSettingActivity.java";

    public static final String SET_NAME  = "/module_home/ui/record/SetNameActivity.java";

    public static final String CUS_SETTING  = "/module_home/ui/record/CusSettingActivity.java";
    public static final String CUS_SETTING_SWAP  = "/module_home/ui/record/CusSettingSwapActivity.java";
    public static final String CUS_SETTING_P_SWAP  = "/module_home/ui/record/CusSettingPSwapActivity";

    public static final String BRUSH_ONLINE  = "/module_home/ui/ble/BrushOnLineActivity.java";

    public static final String BRUSH_ONLINE_S3  = "/module_home/ui/ble/BrushOnLineS3Activity.java";
    public static final String BRUSH_OFFICE  = "/module_home/ui/ble/BrushOfficeActivity.java";
    /**
     * Every path from here to the end of the class lies in the p30 branch of module_home, split
     * between its record and ble folders.
     */
    public static final String DEVICE_RECORD_P_MAIN  = "/module_home/ui/p30/record/DeviceRecordPMainActivity.java";
    public static final String BRUSH_ONLINE_P  = "/module_home/ui/p30/ble/BrushOnLinePActivity.java";
    public static final String BRUSH_SETTING_P  = "/module_home/ui/p30/ble/BrushSettingPActivity.java";

    public static final String DEVICE_RECORD_P_DETAILS  = "/module_home/ui/p30/record/DeviceRecordPDetailsActivity.java";
    public static final String WEEK_P_RECORD  = "/module_home/ui/p30/record/WeekPRecordActivity.java";
    public static final String DEVICE_RECORD_S3_DETAILS  = "/module_home/ui/p30/record/DeviceRecordS3DetailsActivity.java";
}
