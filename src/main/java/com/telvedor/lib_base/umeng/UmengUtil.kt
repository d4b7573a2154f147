/*
 * Top-level helpers that map a screen's numeric action code to a fixed Umeng analytics event name
 * and record it through MobclickAgent with the application context. Each function covers one
 * screen or dialog, and callers pass the code for the action the user took. Codes outside a
 * function's cases post nothing. No function returns a value or reports whether recording worked.
 */
package com.telvedor.lib_base.umeng

import com.umeng.analytics.MobclickAgent
import org.ixnorix.lib_net.application

/**
 * 友盟数据统计
 * 首页
 */
fun UmengEventHome(type:Int){
    // Codes run from 0 to 16 with no gaps. Codes 4 to 9 post Home_Management_ sub-events, 10 and
    // 11 post ContextReminder events, and 12 to 14 post ConnectionStatus events.
    when(type){

        0->{MobclickAgent.onEvent(application, "Home_Management")}
        1->{MobclickAgent.onEvent(application, "Home_Setting")}
        2->{MobclickAgent.onEvent(application, "Home_Customization")}
        3->{MobclickAgent.onEvent(application, "Home_Lnformation")}
        4->{MobclickAgent.onEvent(application, "Home_Management_Switch")}
        5->{MobclickAgent.onEvent(application, "Home_Management_OK")}
        6->{MobclickAgent.onEvent(application, "Home_Management_Add")}
        7->{MobclickAgent.onEvent(application, "Home_Management_Fewer")}
        8->{MobclickAgent.onEvent(application, "Home_Management_Delete")}
        9->{MobclickAgent.onEvent(application, "Home_Management_Management")}
        10->{MobclickAgent.onEvent(application, "Home_ContextReminder_Later")}
        11->{MobclickAgent.onEvent(application, "Home_ContextReminder_Connect")}
        12->{MobclickAgent.onEvent(application, "Home_ConnectionStatus_Connect")}
        13->{MobclickAgent.onEvent(application, "Home_ConnectionStatus_Name")}
        14->{MobclickAgent.onEvent(application, "Home_ConnectionStatus_Reconnect")}
        15->{MobclickAgent.onEvent(application, "Home_CrossScreen_DOWN")}
        16->{MobclickAgent.onEvent(application, "Home_CrossScreen_UP")}
    }
}
/**
 * 首页 - 菜单点击
 */
fun UmengEventMenu(type:Int){

    // Only three codes are mapped. For example, 1 records Menu_Records, and any other value
    // records nothing.
    when(type){
        0-> MobclickAgent.onEvent(application, "Menu_Home")
        1-> MobclickAgent.onEvent(application, "Menu_Records")
        2-> MobclickAgent.onEvent(application, "Menu_Brush")
    }
}

/**
 * 个性化设置
 */
fun UmengEventCustomization(type:Int){
    // Duration, Mode and Time each have a plain code (1, 3, 5) followed by an _OK code (2, 4, 6).
    // Codes 7 to 9 record single items, and 10 records the save.
    when(type){
        0-> MobclickAgent.onEvent(application, "Customization_Back")
        1-> MobclickAgent.onEvent(application, "Customization_Duration")
        2-> MobclickAgent.onEvent(application, "Customization_Duration_OK")
        3-> MobclickAgent.onEvent(application, "Customization_Mode")
        4-> MobclickAgent.onEvent(application, "Customization_Mode_OK")
        5-> MobclickAgent.onEvent(application, "Customization_Time")
        6-> MobclickAgent.onEvent(application, "Customization_Time_OK")
        7-> MobclickAgent.onEvent(application, "Customization_TeethWhitening")
        8-> MobclickAgent.onEvent(application, "Customization_GumMassage")
        9-> MobclickAgent.onEvent(application, "Customization_TongueCleaning")
        10-> MobclickAgent.onEvent(application, "Customization_Save")

    }
}

/**
 * 品牌引导
 */
fun UmengEventGuide(type:Int){
    // Two codes only: 0 records the skip event and 1 records the start event.
    when(type){
        0-> MobclickAgent.onEvent(application, "Guide_Skip")
        1-> MobclickAgent.onEvent(application, "Guide_Start")
    }
}


/**
 * 个人设置
 */
fun UmengEventSetting(type:Int){
   when(type){
       0-> MobclickAgent.onEvent(application, "Setting_TongueCleaning")
       1-> MobclickAgent.onEvent(application, "Setting_MouthWashing")
       2-> MobclickAgent.onEvent(application, "Setting_Flossing")
       3-> MobclickAgent.onEvent(application, "Setting_Day_and_Night")
       4-> MobclickAgent.onEvent(application, "Setting_Language")
       5-> MobclickAgent.onEvent(application, "Setting_Language_OK")
       6-> MobclickAgent.onEvent(application, "Setting_BeginnerGuide")
       7-> MobclickAgent.onEvent(application, "Setting_HelpDesk")
       8-> MobclickAgent.onEvent(application, "Setting_About")
   }
}

/**
 * 清洁设置
 */
fun UmengEventCleanSettings(type:Int){
    // These names share the Setting_ prefix with UmengEventSetting, but the codes restart at 0, so
    // the same integer means a different event depending on which function receives it.
    when(type){
        0-> MobclickAgent.onEvent(application, "Setting_Back")
        1-> MobclickAgent.onEvent(application, "Setting_CleanSettings")
        2-> MobclickAgent.onEvent(application, "Setting_CleanSettings_Back")
        3-> MobclickAgent.onEvent(application, "Setting_CleanSettings_Plague")
        4-> MobclickAgent.onEvent(application, "Setting_CleanSettings_Sensitivity")
    }
}


/**
 * 刷牙姿势
 */
fun UmengEventPosture(type:Int){
   when(type){
       0-> MobclickAgent.onEvent(application, "Posture_SkipAtNextTime")
       1-> MobclickAgent.onEvent(application, "Posture_OK")
       2-> MobclickAgent.onEvent(application, "Posture_Back")
   }
}


/**
 * 刷牙教学
 */
fun UmengEventTeaching(type:Int){
   // Code 5 posts a Real-time_ event rather than a Teaching_ one, so it is counted under that name
   // even though it goes through this function.
   when(type){
       0-> MobclickAgent.onEvent(application, "Teaching_Done")
       1-> MobclickAgent.onEvent(application, "Teaching_Stop")
       2-> MobclickAgent.onEvent(application, "Teaching_frame_Cancel")
       3-> MobclickAgent.onEvent(application, "Teaching_frame_Done")
       4-> MobclickAgent.onEvent(application, "Teaching_frame_OK")
       5-> MobclickAgent.onEvent(application, "Real-time_DeviceDisconnected_Done")
   }
}


/**
 * 刷牙记录
 */
fun UmengEventRecords(type:Int){
   // Codes 7 to 13 post SystemPrompt_ events for connection prompts, not Records_ events. Callers
   // record those prompts by passing these codes here.
   when(type){
       0-> MobclickAgent.onEvent(application, "Records_Day")
       1-> MobclickAgent.onEvent(application, "Records_Moon")
       2-> MobclickAgent.onEvent(application, "Records_Day_DaySelection")
       3-> MobclickAgent.onEvent(application, "Records_Day_Report-to-view")
       4-> MobclickAgent.onEvent(application, "Records_Day_Remind-to-view")
       5-> MobclickAgent.onEvent(application, "Records_Moon_MoonSelection")
       6-> MobclickAgent.onEvent(application, "Records_Moon_Report-to-view")
       7-> MobclickAgent.onEvent(application, "SystemPrompt_DeviceDisconnected_Reconnect")
       8-> MobclickAgent.onEvent(application, "SystemPrompt_DeviceDisconnected_Cancel")
       9-> MobclickAgent.onEvent(application, "SystemPrompt_Connecting_Cancel")
       10-> MobclickAgent.onEvent(application, "SystemPrompt_Lose_Connect_Later")
       11-> MobclickAgent.onEvent(application, "SystemPrompt_Lose_Reconnect")
       12-> MobclickAgent.onEvent(application, "SystemPrompt_Lose_NoBrush_Reconnect")
       13-> MobclickAgent.onEvent(application, "SystemPrompt_Lose_NoBrush_Later")
   }
}

/**
 * 加载弹窗
 */
fun UmengEventLoading(enable :Boolean){
    // The flag only chooses the event name: true records Loading_frame_Disagree and false records
    // Loading_frame_Agree.
    MobclickAgent.onEvent(application, if(enable) "Loading_frame_Disagree"  else "Loading_frame_Agree" )

}

/**
 * 设备搜索
 */
fun UmengEventEquipment(type:Int){
   // As the inline notes say, codes 2 and 3 are the two choices of the success dialog, and 4 and 5
   // are those of the failure dialog.
   when(type){
       0->{ MobclickAgent.onEvent(application, "EquipmentSearch_Back")}

       1->{    MobclickAgent.onEvent(application, "EquipmentSearch_SearchAgain")   } //点击重新扫描
       2->{  MobclickAgent.onEvent(application, "EquipmentSearch_Successful_Reset")  } //点击连接成功弹窗【重置连接】
       3->{MobclickAgent.onEvent(application, "EquipmentSearch_Successful_Later") }//点击连接成功弹窗【暂不重置】
       4->{    MobclickAgent.onEvent(application, "EquipmentSearch_failed_NewDevice")  } //点击连接失败【搜索新设备】
       5->{ MobclickAgent.onEvent(application, "EquipmentSearch_failed_Cancel")  }//点击连接失败【取消】

   }
}

/**
 * 设备信息
 */
fun UmengEventInfomation(type:Int){
    // Code 0 posts a DeviceInformation_ name while codes 1 to 4 post Lnformation_ names, so these
    // events appear under two prefixes.
    when(type){
        0->{ MobclickAgent.onEvent(application, "DeviceInformation_Back")}
        1->{MobclickAgent.onEvent(application, "Lnformation_Name")  }
        2->{ MobclickAgent.onEvent(application, "Lnformation_StartBrushing")  }
        3->{MobclickAgent.onEvent(application, "Lnformation_BrushReset") }
        4->{   MobclickAgent.onEvent(application, "Lnformation_PeriodSetting_OK")}

    }
}


/**
 * 换刷
 */
fun UmengEventBrush(type:Int){
   // Codes 0 to 3 select order A to D in turn. For example, 2 records BrushSeting_Order_C.
   when(type){
       0->{ MobclickAgent.onEvent(application, "BrushSeting_Order_A")}
       1->{ MobclickAgent.onEvent(application, "BrushSeting_Order_B")}
       2->{ MobclickAgent.onEvent(application, "BrushSeting_Order_C")}
       3->{ MobclickAgent.onEvent(application, "BrushSeting_Order_D")}
       // This uses the same event name as code 3 of UmengEventSetting, so both calls add to one
       // statistic.
       4->{ MobclickAgent.onEvent(application, "Setting_Day_and_Night")}

   }
}
/**
 * 关于我们
 */
fun UmengEventAbout(type:Int){
   // Code 2 posts a PrivacySettings_ event even though it goes through this About helper.
   when(type){
       0->{ MobclickAgent.onEvent(application, "About_PrivacySettings")}
       1->{MobclickAgent.onEvent(application, "About_FirmwareUpgrade")}
       2->{ MobclickAgent.onEvent(application, "PrivacySettings_UserExperience")}
   }
}


/**
 * 口腔护理
 */
fun UmengEventOralFeminders(type:Int){
   // Even codes record Yes and odd codes record No for the same item: 0 and 1 are mouth washing, 2
   // and 3 are tongue cleaning, and 4 and 5 are flossing.
   when(type){
       0->{ MobclickAgent.onEvent(application, "OralFeminders_MouthWashing_Yes")}
       1->{ MobclickAgent.onEvent(application, "OralFeminders_MouthWashing_No")}
       2->{ MobclickAgent.onEvent(application, "OralFeminders_TongueCleaning_Yes")}
       3->{ MobclickAgent.onEvent(application, "OralFeminders_TongueCleaning_No")}
       4->{ MobclickAgent.onEvent(application, "OralFeminders_Flossing_Yes")}
       5->{ MobclickAgent.onEvent(application, "OralFeminders_Flossing_No")}

   }
}
