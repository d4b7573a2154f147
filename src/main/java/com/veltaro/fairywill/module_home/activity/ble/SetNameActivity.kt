/*
 * Lets the user name a newly bound BLE device and pick its picture, then sends the choice to the
 * server and writes it to the local device record. initView stops BLE activity, shows a one-time
 * points toast, loads the record for the stored MAC and prefills the name. initObserver wires the
 * picture picker and the save button. A save starts either from the save button or from finish()
 * when none has started yet. The saved flag, set before each save starts, keeps finish() from
 * starting a second one.
 */
package com.veltaro.fairywill.module_home.activity.ble

import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.ext.InputFilter
import com.telvedor.lib_base.ext.isFastClick
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showSuccessToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.databinding.HomeActivitySetnameBinding
import com.veltaro.fairywill.module_home.dialog.DialogDeviceCusSelPopupView
import com.veltaro.fairywill.module_home.dialog.deviceCusSelPopup
import com.veltaro.fairywill.module_home.dialog.showDeviceCusSel

import kotlinx.android.synthetic.main.home_activity_setname.*

import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/module_home/ui/record/SetNameActivity.java")
class SetNameActivity : BaseViewBingActivity<HomeActivitySetnameBinding>() {

    /**
     * Set to true before any save begins, so the finish() called after a successful update closes
     * the screen without saving again.
     */
    var saved = false

    /**
     * Stays null until the query in initView returns; every use is null-safe, so edits made before
     * then are not recorded.
     */
    var device: DeviceDto? = null

    val mHomeViewModel: HomeViewModel by viewModel()

    val mViewModel: HomeDBViewModel by viewModel()

    override fun inflateBinding(): HomeActivitySetnameBinding = HomeActivitySetnameBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel? {
        return mViewModel
    }

    /**
     * Covers back and other exits without a save press. saveDeviceInfo only starts the request, so
     * super.finish() runs at once without waiting for the result.
     */
    override fun finish() {
        if (!saved) {
            saved = true
            saveDeviceInfo()
        }
        super.finish()
    }

    override fun initObserver() {
        super.initObserver()
        swap_pic_rl.setOnClickListener { if (isFastClick(it)) {
               // Picks the picker family by substring of moduleName. p30 and s2 both open the s2
               // list, and k7s is tested before s3. Anything unmatched, including a null device,
               // opens the p80s list.
               if (device?.moduleName?.contains(ConstantUtil.p30Model) == true
                    ||  device?.moduleName?.contains(ConstantUtil.s2Model) == true
               ) showDeviceCusSel(this,ConstantUtil.s2Model, 0)
               else if( device?.moduleName?.contains(ConstantUtil.k7sModel) == true )
                   showDeviceCusSel(this, ConstantUtil.k7sModel, 0)
               else if( device?.moduleName?.contains(ConstantUtil.s3Model) == true )
                   showDeviceCusSel(this,ConstantUtil.s3Model, 0)
               else
                   showDeviceCusSel(this, ConstantUtil.p80sModel, 0);
                 // The listener is assigned right after the popup is shown, replacing any listener
                 // left from an earlier tap.
                 deviceCusSelPopup?.onListener = (object :DialogDeviceCusSelPopupView.OnListener{
                     override fun onSelected(model:String, index:Int){
                         // The zero-based index is stored one-based. For example, index 2 gives
                         // deviceType 3 and a picture code such as "K7S-03".
                         device?.deviceType = index + 1
                         if(model==ConstantUtil.p30Model || model==ConstantUtil.s2Model) {
                             // p30 and s2 show the same image for every index; only the stored
                             // picture code changes.
                             device?.devicePic = "S2-0" + (index + 1)
                             device_ico_iv
                                 .setImageResource(R.drawable.sl_device_p30_1)
                         }
                         else if(model==ConstantUtil.s3Model) {
                             device?.devicePic = "S3-0" + (index + 1)
                             device_ico_iv.setImageResource(R.mipmap.img_s3_n)
                         }
                         else if(model==ConstantUtil.k7sModel) {
                             device?.devicePic = "K7S-0" + (index + 1)
                             device_ico_iv
                                 .setImageResource(when(index) {
                                     0->R.drawable.sl_device_k7s_5
                                     1->R.drawable.sl_device_k7s_7
                                     2->R.drawable.sl_device_k7s_6
                                     else->R.drawable.sl_device_k7s_5
                                 })
                         }
                         else {
                             device?.devicePic = "P80S-0" + (index + 1)
                             device_ico_iv
                                     .setImageResource(when(index) {
                                         0->R.drawable.sl_device_1
                                         1->R.drawable.sl_device_2
                                         2->R.drawable.sl_device_3
                                         else->R.drawable.sl_device_1
                                     })
                         }
                     }
                 })
            }
        }

        // Marks saved first, so the finish() that follows a successful update does not trigger
        // another save.
        save_sl.setOnClickListener {
            saved = true
            saveDeviceInfo()
        }
    }

    override fun initView() {
        super.initView()

        //使用ARouter
        ARouter.getInstance().inject(this)

        //停止扫描并退出其他页面连接
        BleManager.getInstance().disconnectAllDevice()
        BleManager.getInstance().cancelScan()

        //绑定成功获取积分
        val tip1 = resources.getString(R.string.get_integral_tip_01)
        val tip2 = resources.getString(R.string.get_integral_tip_02)
        // The points earned by binding are shown once and then reset to 0, so reopening the screen
        // does not repeat the toast.
        if (ConstantUtil.progress > 0) {
            context?.let { showSuccessToast("$tip1 ${ConstantUtil.progress} $tip2", it) }
            ConstantUtil.progress = 0
        }

        et_name.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s:Editable?){

            }
            override fun beforeTextChanged(s:CharSequence?, start:Int, count:Int, after:Int){

            }
            override fun onTextChanged(s:CharSequence?, start:Int, before:Int, count:Int){
                // Enables the save button only while the name is non-empty, and sets both the
                // normal and pressed backgrounds to match. The prefill's setText also fires this,
                // so the button turns active once the record loads.
                save_sl.setClickable(et_name.text.length > 0)
                save_sl.setLayoutBackground(resources.getColor(if(et_name.text.length > 0)R.color.color_585CE5 else R.color.color_B7C6D3))
                save_sl.setLayoutBackgroundTrue(resources.getColor(if(et_name.text.length > 0)R.color.color_585CE5 else R.color.color_B7C6D3))
            }
        })

        //查询设备信息
        rxLifeScope.launch {
            // If no record matches the MAC, device stays null: nothing is prefilled and saving
            // does nothing.
            device = mViewModel.queryDeviceByMac(UserSettings.Account.bleMac2)
            val bleArr = UserSettings.Account.bleMac2.split(":")
            // Joins the last two MAC octets, so "AA:BB:CC:DD:EE:FF" gives "EEFF" and a prefilled
            // name like "nickname-EEFF".
            val mac = bleArr[bleArr.size - 2] + "" + bleArr[bleArr.size - 1]
            device?.let {
                et_name.setText("${it.nickname}-${mac}")
                // The byte-length limit of 11 is applied after the prefill text is set.
                InputFilter.setMaxByteLength(et_name, 11)
                if(it.moduleName.contains(ConstantUtil.k7sModel))
                    device_ico_iv.setImageResource(R.drawable.sl_device_k7s_5);
                else if( it.moduleName.contains(ConstantUtil.p30Model) ||  it.moduleName.contains(ConstantUtil.s2Model)){
                    device_ico_iv.setImageResource(R.drawable.sl_device_p30_1);
                }
                else if(it.moduleName.contains(ConstantUtil.s3Model))
                    device_ico_iv.setImageResource(R.mipmap.img_s3_n);
                else device_ico_iv.setImageResource(R.drawable.sl_device_1)
            }
        }

        sendData("DEVIICE_DEL_EVENT1", "")
    }

    /**
     * Copies the edited text into deviceNickname, then sends the binding id, nickname and picture
     * code to the server. Only a 200 reply leads to the local update and finish(). Any other code
     * shows the server message and keeps the screen open.
     */
    fun saveDeviceInfo() {
        device?.let { it.deviceNickname = et_name.text.toString() }

        device?.let {
            mHomeViewModel.getDeviceInfo(it.bindingIdValue,
                it.nickname,
                device?.devicePic.toString()).observe(this, Observer {model ->
                    if(model?.code != 200) {
                        // A null reply or a null message returns without any toast.
                        model?.message?.let { message -> showErrorToast(message, this) }
                        return@Observer
                    }
                rxLifeScope.launch {
                    // Writes the same device object, which carries the edited deviceNickname, the
                    // picked deviceType and the picture code.
                    mViewModel.updateDevice(it)
                    // finish() runs the overridden finish above; saved is already true on both the
                    // save and back paths, so it closes without another save.
                    finish()
                }
            })
        }
    }
}
