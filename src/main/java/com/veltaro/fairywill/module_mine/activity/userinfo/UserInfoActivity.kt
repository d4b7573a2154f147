/*
 * Shows the signed-in user's profile and lets the user change the avatar, nickname and password,
 * or log out. The profile arrives as a JSON route extra, which initView parses into userInfo and
 * binds to the views. initListener wires each row to a dialog. The avatar path goes pick or
 * camera, then a square crop, then a file path, a rotation correction and an upload. Every request
 * is LiveData from mineViewModel, observed with this activity as owner: a loading popup is shown
 * before the request and dismissed on each response, and a non-200 message becomes an error toast.
 */
package com.veltaro.fairywill.module_mine.activity.userinfo

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.aries.ui.view.radius.RadiusEditText
import com.blankj.utilcode.util.GsonUtils
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ext.click
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showLoadingPopup
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.getDialogDoPopup
import com.telvedor.lib_base.pop.showDoPopup
import com.telvedor.lib_base.util.PhotoUtils
import com.telvedor.lib_base.util.amendRotatePhoto
import com.telvedor.lib_base.util.getFileAbsolutePath
import com.telvedor.lib_base.util.glide.ImageHelper
import com.lihang.ShadowLayout
import com.veltaro.fairywill.module_mine.R
import com.veltaro.fairywill.module_mine.action.entity.UserInfoDto
import com.veltaro.fairywill.module_mine.action.viewmodel.MineViewModel
import com.veltaro.fairywill.module_mine.databinding.MineActivityUserinfoBinding
import com.veltaro.fairywill.module_mine.dialog.DialogPicView
import com.veltaro.fairywill.module_mine.dialog.picDialog
import com.veltaro.fairywill.module_mine.dialog.showCurrentPwdDialog
import com.veltaro.fairywill.module_mine.dialog.showModifyUserNameDialog
import com.veltaro.fairywill.module_mine.dialog.showNewPwdDialog
import com.veltaro.fairywill.module_mine.dialog.showPicDialog
import com.veltaro.fairywill.module_mine.dialog.showThreeDialog
import kotlinx.android.synthetic.main.mine_activity_userinfo.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 类描述：用户信息界面
 */
@Route(path = "/module_mine/ui/splash/UserInfoActivity.java")
class UserInfoActivity : BaseViewBingActivity<MineActivityUserinfoBinding>() {

    override fun inflateBinding() = MineActivityUserinfoBinding.inflate(layoutInflater)

    /**
     * 解析后的用户信息
     */
    var userInfo: UserInfoDto? = null

    /**
     * 路由传入的用户信息JSON
     */
    @Autowired
    @JvmField
    var userInfoStr: String? = null

    // 通过Koin委托初始化ViewModel
    private val mineViewModel: MineViewModel by viewModel()
    override fun getViewModel(): BaseViewModel = mineViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initListener() {
        super.initListener()
        avatar_rl.click {
            // 选择图片弹窗
            showPicDialog(this)
            // The listener is attached only after showPicDialog has run; if picDialog is still
            // null, the safe call leaves the choice unhandled.
            picDialog?.onListener = (object : DialogPicView.OnListener {
                override fun onPick() {
                    // 弹窗 -> 相册
                    onPGet()
                }

                override fun onTake() {
                    // 弹窗 -> 拍照
                    onCGet()
                }
            })
        }
        name_rl.click {
            // Nothing opens while userInfo or its nickname is null, because the current nickname
            // is passed to the dialog as its starting value.
            userInfo?.nickname?.let { nickname ->
                // 设置用户名弹窗
                showModifyUserNameDialog(this, nickname) {
                    // 设置昵称
                    userInfo?.nickname = it
                    // The label and userInfo take the new name at once, not when the server
                    // answers; a failed update only shows a toast.
                    name_tv.text = it

                    // 更新昵称
                    updateNickname(it)
                }
            }
        }
        phone_rl.click {
            // 弹窗
            showThreeDialog(this)
        }
        email_rl.click {

        }
        pwd_rl.click {
            // 设置当前密码弹窗
            showCurrentPwdDialog(this) { currentPwd: String ->
                // 设置新密码弹窗
                showNewPwdDialog(this) { newPwd: String ->
                    // 新旧密码是否一致
                    if (currentPwd == newPwd) {
                        // 提示错误信息
                        resources.getString(R.string.mine_info_dioalog_txt_9_1).showErrorToast(this@UserInfoActivity)
                        // This label returns only from the new-password callback, so the activity
                        // stays as it is.
                        return@showNewPwdDialog
                    }
                    showLoadingPopup("")
                    // 修改密码
                    val result = mineViewModel.changePassword(currentPwd, newPwd)
                    // Each confirmed change creates and observes its own LiveData. Success only
                    // dismisses the popup.
                    result.observe(this@UserInfoActivity, Observer {
                        dismissLoadingPopup()
                        // A null response also passes this check, but with no message nothing is
                        // toasted.
                        if (it?.code != 200) {
                            it?.message?.let { message -> message.showErrorToast(this@UserInfoActivity) }
                        }
                    })
                }
            }
        }
        logout_sl.click {
            // 弹窗 -> 是否退出当前用户
            showDoPopup(
                resources.getString(R.string.mine_info_txt_8_1),
                resources.getString(R.string.btn_do_cancel),
                resources.getString(R.string.btn_do_exit)
            )
            // Only the confirm button acts; the cancel callback is intentionally empty.
            getDialogDoPopup()?.onListener = (object : DialogDoPopupView.OnListener {
                override fun onBack() {}

                override fun onDo() {
                    // 退出登录 -> 请求
                    logout2()
                }
            })
        }
        // Navigates by route path alone, passing no user data to the next screen.
        binding?.logoutRl?.click {
            // 注销用户界面
            ARouter.getInstance().build("/module_mine/ui/splash/LogoutConfirmActivity.java").navigation()
        }
    }

    override fun initView() {
        super.initView()
        // 注入路由参数
        ARouter.getInstance().inject(this)

        // 解析用户信息
        userInfo = GsonUtils.fromJson(userInfoStr, UserInfoDto::class.java)

        // 显示用户信息
        name_tv.text = userInfo?.nickname
        nid_tv.text = userInfo?.accountId
        // 用户头像
        ImageHelper.displayRoundImage(context, userInfo?.headPic, avatar_iv, R.drawable.ic_icon_profile)

        // 更新昵称
        // Only a known nickname is sent again, so a missing one never overwrites the stored name.
        userInfo?.nickname?.takeIf { it.isNotEmpty() }?.let { updateNickname(it) }

        // 没有手机号时显示密码项
        userInfo?.let {
            // The password row is forced visible only when there is no phone number; otherwise it
            // keeps the visibility set in the layout.
            if (it.phone == null) {
                pwd_rl.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 修改用户名弹窗
     */
    fun showNicknameDialog(dialogBehavior: DialogBehavior = ModalDialog) {
        // Binding the dialog to this activity's lifecycle lets material-dialogs dismiss it when
        // the activity is destroyed.
        val dialog = MaterialDialog(this, dialogBehavior)
        dialog.customView(R.layout.dialog_one, scrollable = true, horizontalPadding = false)
        dialog.lifecycleOwner(this)
        // The text is set on the custom view's edit field before show().
        dialog.view.contentLayout.customView
            ?.findViewById<RadiusEditText>(R.id.et_name)
            ?.setText("这是默认用户名")
        dialog.show()
        // 保存按钮点击暂无处理
        dialog.view.contentLayout.customView
            ?.findViewById<ShadowLayout>(R.id.save_sl)
            ?.setOnClickListener { }
    }

    /**
     * 打开相册
     */
    fun onPGet() {
        // Only a successful pick with a non-null uri goes on to cropping; failures are dropped and
        // message is not used.
        PhotoUtils.select(this) { uri, success, message ->
            if (success && uri != null) {
                onPCropGet(uri)
            }
        }
    }

    /**
     * 打开相机
     */
    fun onCGet() {
        // Same as onPGet, but the image comes from the camera.
        PhotoUtils.camera(this) { uri, success, message ->
            if (success && uri != null) {
                onPCropGet(uri)
            }
        }
    }

    /**
     * 裁剪图片
     * @param uri 图片地址
     */
    fun onPCropGet(uri: Uri) {
        // Crops to a 1:1 frame scaled to 800 by 800. On success, the result URI is turned into an
        // absolute file path. If no path can be resolved, nothing is uploaded.
        PhotoUtils.crop(this)
            .setAspect(1, 1)
            .setOutput(800, 800)
            .build(uri) { cropUri, success, message ->
                if (success) {
                    getFileAbsolutePath(this, cropUri)?.let {
                        uploadAvatar(it)
                    }
                }
            }
    }

    /**
     * 上传头像
     */
    private fun uploadAvatar(path: String) {
        //解决拍照类型图片(上传后的图片)旋转
        val amend = path.amendRotatePhoto(this)
        // The uploaded path is the one returned by the rotation correction, not the cropped file
        // path itself.
        val filePath = amend
        showLoadingPopup("")
        // On code 200, the avatar reloads from the returned data as an image source, falling back
        // to the profile icon. userInfo.headPic is not changed.
        mineViewModel.uploadPhoto(filePath).observe(this, Observer {
            dismissLoadingPopup()
            if (it?.code == 200) {
                ImageHelper.displayRoundImage(context, "${it?.data}", avatar_iv, R.drawable.ic_icon_profile)
            } else {
                it?.message?.let { message ->
                    message.showErrorToast(this@UserInfoActivity)
                }
            }
        })
    }

    /**
     * 退出登录
     */
    fun logout2() {
        showLoadingPopup("")
        // The observed request is getCountryConfig. Only a 200 reply leads to logout() and then
        // finish(). Any other code leaves the user on this screen with the server message.
        mineViewModel.getCountryConfig().observe(this@UserInfoActivity, Observer {
            dismissLoadingPopup()
            if (it?.code == 200) {
                // 退出登录
                logout()
                finish()
            } else {
                it?.message?.let { message ->
                    message.showErrorToast(this@UserInfoActivity)
                }
            }
        })
    }

    /**
     * 更新昵称
     * @param name 昵称
     */
    private fun updateNickname(name: String) {
        showLoadingPopup("")
        // This is called both from initView, with the parsed nickname, and after the rename
        // dialog. Each call shows its own loading popup, and only failures are reported to the
        // user.
        mineViewModel.updateProfile(name).observe(this@UserInfoActivity, Observer {
            dismissLoadingPopup()
            if (it?.code != 200) {
                it?.message?.let { message ->
                    message.showErrorToast(this@UserInfoActivity)
                }
            }
        })
    }

}
