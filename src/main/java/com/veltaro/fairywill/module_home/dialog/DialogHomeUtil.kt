/*
 * Keeps one top-level nullable slot per home-module popup type, each paired with show and dismiss
 * helpers built on XPopup. Each show helper first dismisses whatever instance its slot holds. It
 * then builds a fresh view from its arguments, stores it in the slot and shows it through an
 * XPopup.Builder, so at most one instance per type is tracked. Dismiss helpers act on the instance
 * held in the slot. Only the connecting and loading-search dismiss helpers also clear their slot.
 * The slots are process-wide state shared by every caller, so a dismiss reaches whichever instance
 * the latest show stored.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import com.telvedor.lib_base.db.CusUserSettingDto
import com.lxj.xpopup.XPopup
import com.veltaro.fairywill.module_home.action.entity.BrushRecordTempDto
import com.veltaro.fairywill.module_home.action.entity.TestDeviceData

/**
 * Each slot holds the most recently shown instance of its type, or null before the first show.
 * Callers can reach the live view through it, for example to set onListener. No show helper here
 * sets onListener.
 */
var connectingPopup:DialogConectingPopupView? = null
var loadingSearchPopup:LoadingSearchPopupView? = null
var tipPopup:DialogTipPopupView? = null
var deviceSelPopup:DialogDeviceSelPopupView? = null//设备界面选择
var deviceSelP30Popup:DialogDeviceSelP30PopupView? = null//设备界面选择P30
var deviceCusSelPopup:DialogDeviceCusSelPopupView? = null//定制界面选择
var batteryPopup:DialogBatteryPopupView? = null
var carePopup:DialogCarePopupView? = null
var clearPopup:DialogClearPopupView? = null
var namePopup:DialogNamePopupView? = null
var doOkPopup:DialogDoOkPopupView? = null
var timeFinishPopup:DialogTimeFinishPopupView? = null
var brushTipPopup:DialogBrushTipPopupView? = null
var doOk2Popup:DialogDoOk2PopupView? = null
var unBindPopup:DialogUnBindPopupView? = null
var weekPopup:DialogWeekPopupView? = null
var deviceDownloadPopup:DialogDeviceDownloadView? = null
var deviceDownloadSelPopup:DialogDeviceDownloadSelView? = null
var brushRecordTipPopup:DialogBrushRecordTipPopupView? = null
var brushGuiTipPopup:DialogBrushGuiTipPopupView? = null
/**
 * The listener goes straight to the view's constructor. Any previous connecting popup is dismissed
 * and its slot nulled first, so two of them never stay tracked together.
 */
fun showConnecting(context: Context, listener: () -> Unit) {
    if (connectingPopup != null) {
        connectingPopup?.dismiss()
        connectingPopup = null
    }
    connectingPopup = DialogConectingPopupView(context,listener)
    // This is the only builder here that enables status bar shadow and automatic soft input
    // opening.
    XPopup.Builder(context).hasStatusBarShadow(true).autoOpenSoftInput(true).asCustom(connectingPopup).show()
}
/**
 * When the slot is null, this does nothing. Otherwise it dismisses the popup and clears the slot,
 * so a second call is a no-op.
 */
fun dismissConnecting(){
    if (connectingPopup != null) {
        connectingPopup?.dismiss()
        connectingPopup = null
    }
}


fun showLoadingSearch(context: Context) {
    if (loadingSearchPopup != null) {
        loadingSearchPopup?.dismiss()
        loadingSearchPopup = null
    }
    loadingSearchPopup = LoadingSearchPopupView(context)
    // There is no shadow background, and neither the back button nor an outside touch closes it.
    // It stays up until dismissLoadingSearch or the next showLoadingSearch removes it.
    XPopup.Builder(context).hasShadowBg(false).dismissOnBackPressed(false).dismissOnTouchOutside(false)
        .asCustom(loadingSearchPopup)
        .show()
}
fun dismissLoadingSearch(){
    if (loadingSearchPopup != null) {
        loadingSearchPopup?.dismiss()
        loadingSearchPopup = null
    }
}

/**
 * The slot keeps its reference after dismissing, so the next showTip calls dismiss on that same
 * instance again before replacing it.
 */
fun dismissTip(){
    tipPopup?.dismiss()
}
/**
 * num defaults to 4 when the caller omits it. index, the record and num are passed to the view
 * unchanged.
 */
fun showTip(context: Context,index:Int,tempdataTip:BrushRecordTempDto,num:Int=4){
    tipPopup?.dismiss()
    tipPopup =  DialogTipPopupView(context,index,tempdataTip,num)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(tipPopup)
        .show()
}
/*------------------------设备选择----------------------------------------------*/
fun showDeviceSel(context: Context,type:Int){
    // ?.dismiss() does nothing when the slot is still null, so the first call only creates and
    // shows. Later calls close the old sheet before the new one opens. Most helpers below follow
    // this same pattern.
    deviceSelPopup?.dismiss()
    deviceSelPopup = DialogDeviceSelPopupView(context,type)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(deviceSelPopup)
        .show()
}

fun dismissDeviceSel(){
    deviceSelPopup?.dismiss()
}

/*------------------------设备数据下载选择----------------------------------------------*/
fun showDeviceDownloadSel(context: Context){
    deviceDownloadSelPopup?.dismiss()
    deviceDownloadSelPopup = DialogDeviceDownloadSelView(context)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(deviceDownloadSelPopup)
        .show()
}
/*------------------------设备界面选择P30----------------------------------------------*/
fun showDeviceSelP30(context: Context,type:Int){
    deviceSelP30Popup?.dismiss()
    deviceSelP30Popup = DialogDeviceSelP30PopupView(context,type)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(deviceSelP30Popup)
        .show()
}

/*------------------------周选择----------------------------------------------*/
fun showWeek(context: Context,type:Int){
    weekPopup?.dismiss()
    weekPopup = DialogWeekPopupView(context,type)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(weekPopup)
        .show()
}
/*------------------------解绑设备----------------------------------------------*/
fun showUnBind(context: Context){
    unBindPopup?.dismiss()
    unBindPopup = DialogUnBindPopupView(context)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(unBindPopup)
        .show()
}
/*------------------------带标题和提示的确认对话框----------------------------------------------*/
fun showDoOk2(context: Context,title:String,tip:String){
    doOk2Popup?.dismiss()
    doOk2Popup = DialogDoOk2PopupView(context,title,tip)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(doOk2Popup)
        .show()
}
/*------------------------刷牙记录提示----------------------------------------------*/
fun showBrushRecordTip(context: Context){
    brushRecordTipPopup?.dismiss()
    brushRecordTipPopup = DialogBrushRecordTipPopupView(context)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(brushRecordTipPopup)
        .show()
}
/*------------------------刷牙引导图的Tip----------------------------------------------*/
fun showBrushGuiTip(context: Context,type:Int){
    brushGuiTipPopup?.dismiss()
    brushGuiTipPopup = DialogBrushGuiTipPopupView(context,type)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(brushGuiTipPopup)
        .show()
}

/*------------------------刷牙提示----------------------------------------------*/
fun showBrushTip(context: Context){
    // This one turns off closing by back press and by outside touch while keeping drag enabled.
    brushTipPopup?.dismiss()
    brushTipPopup = DialogBrushTipPopupView(context)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .asCustom(brushTipPopup)
        .show()
}

/*------------------------设备选择（定制界面使用）----------------------------------------------*/
fun showDeviceCusSel(context: Context,type:String,index:Int){
    deviceCusSelPopup?.dismiss()
    deviceCusSelPopup = DialogDeviceCusSelPopupView(context,type,index)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(deviceCusSelPopup)
        .show()
}

/*下载数据列表*/
fun showDeviceDownload(context: Context,dataList:List<TestDeviceData>){
    deviceDownloadPopup?.dismiss()
    // toMutableList hands the view a new list, so later changes the view makes to its list do not
    // touch the caller's list.
    deviceDownloadPopup = DialogDeviceDownloadView(context,dataList.toMutableList())
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(deviceDownloadPopup)
        .show()
}
/*------------------------电池----------------------------------------------*/
fun showBattery(context: Context,data:Int){
    batteryPopup?.dismiss()
    batteryPopup = DialogBatteryPopupView(context,data)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(batteryPopup)
        .show()
}
fun dismissBattery(){
    batteryPopup?.dismiss()
}
/*------------------------保养----------------------------------------------*/
fun showCare(context: Context,settingInfo:CusUserSettingDto){
    // Dismissing and nulling here has the same end result as the ?.dismiss() pattern elsewhere,
    // because the slot is overwritten on the next line.
    if (carePopup != null) {
        carePopup?.dismiss()
        carePopup = null
    }
    carePopup = DialogCarePopupView(context,settingInfo)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(carePopup)
        .show()
}
fun dismissCare(){
    carePopup?.dismiss()
}
/*------------------------清零----------------------------------------------*/
fun showClear(context: Context,type:Int,needShow:Boolean){
    // type and needShow are forwarded unchanged to the view.
    clearPopup?.dismiss()
    clearPopup = DialogClearPopupView(context,type,needShow)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(clearPopup)
        .show()
}
fun dismissClear(){
    clearPopup?.dismiss()
}
/*------------------------名称----------------------------------------------*/
fun showName(context: Context,name:String){
    namePopup?.dismiss()
    namePopup = DialogNamePopupView(context,name)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(namePopup)
        .show()
}
fun dismissName(){
    namePopup?.dismiss()
}
/*------------------------仅有确认的对话框----------------------------------------------*/
fun showDoOk(context: Context,title:String){
    doOkPopup?.dismiss()
    doOkPopup = DialogDoOkPopupView(context,title)
    // Drag, back press and outside touch are all disabled. In DialogDoOkPopupView, only the
    // confirm button's handler calls dismiss, and it calls onListener.onDo first when a listener
    // is set on doOkPopup.
    XPopup.Builder(context).enableDrag(false).hasShadowBg(true)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .asCustom(doOkPopup)
        .show()
}
/*------------------------时间到提示----------------------------------------------*/
fun showTimeFinish(context: Context,title:String){
    // Unlike showDoOk, this popup can still be dragged or closed by back press and outside touch.
    timeFinishPopup?.dismiss()
    timeFinishPopup = DialogTimeFinishPopupView(context,title)
    XPopup.Builder(context).enableDrag(true).hasShadowBg(true)
        .asCustom(timeFinishPopup)
        .show()
}
