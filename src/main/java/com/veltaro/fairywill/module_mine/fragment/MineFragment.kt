/*
 * Shows the signed-in user's profile page: the name, the avatar and rows that open the profile,
 * help, feedback, about and language screens. A resume, a pull-to-refresh or an
 * "INTEGRAL_UPDRADE_NUM" event calls observeUserInfo. That method observes the view model's
 * getUserInfo result and passes it to handleUserInfoResult. A 200 result is kept in userInfo,
 * copied into UserSettings and ConstantUtil, drawn into the header and broadcast as events. The
 * click handlers read userInfo when tapped, so they pass the latest stored profile, or null if
 * none has arrived yet.
 */
package com.veltaro.fairywill.module_mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.languageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.singleClick
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.glide.ImageHelper
import com.veltaro.fairywill.module_mine.R
import com.veltaro.fairywill.module_mine.action.entity.UserInfoDto
import com.veltaro.fairywill.module_mine.action.viewmodel.MineViewModel
import com.veltaro.fairywill.module_mine.databinding.FragmentMineBinding
import com.veltaro.fairywill.module_mine.dialog.showLanguageDialog
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MineFragment : BaseViewBingFragment<FragmentMineBinding>() {
    /**
     * Resolved by Koin through the delegate; viewModel2 only exposes this instance.
     */
    private val viewModelDelegate: MineViewModel by viewModel()
    /**
     * Holds the data from the latest 200 response. Until one arrives it is null, and the profile
     * rows serialize null.
     */
    var userInfo: UserInfoDto? = null
    // set after the first successful load, which also pushes the nickname to the profile
    var loaded: Boolean = false
    override fun inflateBinding(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    /**
     * Returns null; the screen's view model comes from the Koin delegate instead of this override.
     */
    override fun getViewModel(): BaseViewModel? = null

    override fun initData() {
        // Every event reloads the profile, whatever Boolean it carries.
        subscribeEvent("INTEGRAL_UPDRADE_NUM", Boolean::class.java)
            ?.observe(this) { observeUserInfo() }
        // info2Rl, nameTv and otherIv all open the same profile screen with userInfo as JSON.
        mBinding.info2Rl.singleClick {
            ARouter.getInstance().build("/module_mine/ui/splash/UserInfoActivity.java")
                .withString("userInfoStr", GsonUtils.toJson(userInfo))
                .navigation()
        }
        mBinding.nameTv.singleClick {
            ARouter.getInstance().build("/module_mine/ui/splash/UserInfoActivity.java")
                .withString("userInfoStr", GsonUtils.toJson(userInfo))
                .navigation()
        }
        mBinding.otherIv.singleClick {
            ARouter.getInstance().build("/module_mine/ui/splash/UserInfoActivity.java")
                .withString("userInfoStr", GsonUtils.toJson(userInfo))
                .navigation()
        }
        mBinding.guiRl.singleClick {
            ARouter.getInstance().build("/module_mine/ui/splash/BrushWebActivity.java")
                .withString("title", resources.getString(R.string.mine_tab_txt_2_1))
                .withString("web_url", "http://support.example/app/faqClassifyList?lang=" + languageCode)
                .navigation()
        }
        // Unlike guiRl, the help and feedback rows add the logged-in account id to the query after
        // the language code.
        mBinding.helpRl.singleClick {
            ARouter.getInstance().build("/module_mine/ui/splash/FileChooserWebActivity.java")
                .withString("title", resources.getString(R.string.mine_tab_txt_2_2))
                .withString(
                    "web_url",
                    "http://support.example/app/faqClassifyList?lang=" + languageCode + "&accountId=${Settings.Account.loginAccountId2}"
                )
                .navigation()
        }
        mBinding.feedbackRl.singleClick {
            ARouter.getInstance().build("/module_mine/ui/splash/UserFeedbackActivity.java")
                .withString("title", resources.getString(R.string.mine_tab_txt_2_4))
                .withString(
                    "web_url",
                    "http://support.example/app/feedback?lang=" + languageCode + "&accountId=${Settings.Account.loginAccountId2}"
                )
                .navigation()
        }
        mBinding.aboutRl.singleClick {
            ARouter.getInstance().build("/module_mine/ui/splash/AboutActivity.java").navigation()
        }
        mBinding.langueRl.singleClick {
            // Does nothing while the fragment has no context.
            context?.let { it ->
                showLanguageDialog(it)
            }
        }
        mBinding.refreshSl.setOnRefreshListener {
            observeUserInfo()
        }
        // Only pull-to-refresh is used here, so load-more is turned off.
        mBinding.refreshSl.setEnableLoadMore(false)
        mBinding.mineLv.setAnimation("mine_bg.json")
        mBinding.mineLv.repeatCount = 999999
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the profile screen reloads the data. Each call
        // adds another observer owned by this fragment.
        observeUserInfo()
    }
    val viewModel2:MineViewModel
        get() = viewModelDelegate

    fun observeUserInfo(){
        viewModel2.getUserInfo().observe(this, ::handleUserInfoResult)
    }
    private fun handleUserInfoResult(model: BaseAnyModel<UserInfoDto>?) {
        // Finishes the refresh on every outcome, including a null model, so a failed pull does not
        // leave the spinner running.
        mBinding.refreshSl.finishRefresh()
        // A 200 with null data changes nothing. A non-200 only shows its message, if it has one,
        // as an error toast.
        if (model?.code == 200) {
            model?.data?.let { it ->
                userInfo = it
                // Only the first successful load after the fragment is created sends the nickname
                // to updateNickname; later loads skip it.
                if (!loaded) {
                    loaded = true
                    updateNickname(it.nickname)
                }
                UserSettings.Account.userRole = it.appRole
                UserSettings.Account.userCreateTime = it.createTime
                UserSettings.Account.userNickName = it.nickname
                UserSettings.Account.userIntergralTotal = it.integralNum
                // Tells listeners that the integral total in UserSettings has just been updated.
                sendData("INTEGRAL_Set_NUM", true)
                // Stores the email unless it is null or empty; for example, email "" with a phone
                // number stores the phone number.
                if (it.email.isNullOrEmpty()) {
                    ConstantUtil.hardwareVersion = it.phone
                } else {
                    ConstantUtil.hardwareVersion = it.email
                }
                mBinding.nameTv.text = it.nickname
                ConstantUtil.userName = it.nickname
                ImageHelper.displayRoundImage(
                    mContext,
                    it.headPic,
                    mBinding.avatarIv,
                    R.drawable.ic_icon_profile
                )
                // Broadcasts the nickname so other listeners can update their displays.
                sendData("USERNAME_SEND_EVENT", it.nickname)
            }
        } else if (model != null) {
            model.message?.let { message -> mContext?.let { message.showErrorToast(it) } }
        }
    }
    fun updateNickname(nickName: String) {
        viewModel2.updateProfile(nickName)
            .observe(this, ::handleNicknameResult)
    }

    private fun handleNicknameResult(model: BaseModel?) {
        // Closes the loading popup on every result, even a null one.
        dismissLoadingPopup()
        // A null model or code 200 stays silent; only another code with a message shows a toast.
        if (model != null && model.code != 200) {
            model.message?.let { it.showErrorToast(mContext!!) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
