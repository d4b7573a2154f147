/*
 * Wraps each account request (sending and checking a verification code, password reset, email,
 * mobile and third-party login, and email registration) in the same way. It packs the arguments
 * into a key/value map with CollectionsUtils.toMap and passes it to the matching LunchRepository
 * method. It then turns the returned flow into LiveData with asLiveData. No state is held apart
 * from the repository, so the calls are independent and may be made in any order.
 */
package com.veltaro.fairywill.action.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.telvedor.lib_base.ext.languageCode
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.action.entity.LoginDto
import com.veltaro.fairywill.action.repository.LunchRepository

import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.ixnorix.lib_net.soap.data.CollectionsUtils

class LunchViewModel(var lunchRepository: LunchRepository) : BaseViewModel() {
    // 发送验证码
    fun sendVerifyCode(
        fromVerify: String,
        type: Int,
        source: Int
    ): LiveData<BaseModel> {
        // The language is taken from languageCode() here rather than from the caller. asLiveData
        // only collects the request while the LiveData has an active observer, so nothing is sent
        // until someone observes the result.
        return lunchRepository.getVerifyCode(
            CollectionsUtils.toMap(
                "fromVerify", fromVerify,
                "type", type,
                "source", source,
                "lang", languageCode(),
            )
        ).asLiveData()
    }

    // 验证 验证码
    fun verifyCode(fromVerify: String, type: Int, source: Int, code: String): LiveData<BaseModel> {
        // Sends the same fields as sendVerifyCode plus the typed code, so type and source must
        // match the values used when the code was sent.
        return lunchRepository.checkVerifyCode(CollectionsUtils.toMap("fromVerify", fromVerify, "type", type, "source", source, "lang", languageCode(), "code", code))
            .asLiveData()
    }

    // 重置密码
    fun resetPassword(email: String, lang: String, code: String, passWord: String): LiveData<BaseModel> {
        // Unlike the verification-code calls, lang comes from the caller here.
        return lunchRepository.resetByEmail(
            CollectionsUtils.toMap(
                "lang", lang,
                "code", code,
                "email", email,
                "passWord", passWord
            )
        ).asLiveData()
    }

    fun loginByEmail(email: String, lang: String, passWord: String): LiveData<BaseAnyModel<LoginDto>> {
        return lunchRepository.emailLogin(
            CollectionsUtils.toMap(
                "email", email,
                "lang", lang,
                "passWord", passWord
            )
        ).asLiveData()
    }
    fun loginByMobile(mobilePhone: String, lang: String, code: String): LiveData<BaseAnyModel<LoginDto>> {
        return lunchRepository.mobilePhoneLogin(
            CollectionsUtils.toMap(
                "mobilePhone", mobilePhone,
                "lang", lang,
                "code", code
            )
        ).asLiveData()
    }

    fun registerByEmail(
        email: String,
        lang: String,
        code: String,
        passWord: String
    ): LiveData<BaseModel> {
        return lunchRepository.emailRegister(
            CollectionsUtils.toMap(
                "email", email,
                "lang", lang,
                "code", code,
                "passWord", passWord
            )
        ).asLiveData()
    }

    /**
     * fromApp is always the fixed value "APP"; only the language, platform type and token vary per
     * call.
     */
    fun loginByThirdParty(lang: String, platformType: String, userToken: String): LiveData<BaseAnyModel<LoginDto>> {
        return lunchRepository.loginForOpenPlatform(
            CollectionsUtils.toMap(
                "fromApp", "APP",
                "lang", lang,
                "platformType", platformType,
                "userToken", userToken
            )
        ).asLiveData()
    }
}
