/*
 * Builds request maps for the account screens, passes each to one MineRepository call and returns
 * the result as LiveData. Most maps carry the logged-in account id from Settings.Account and the
 * current language code. The two verify-code calls key on fromVerify instead. Each method builds
 * its map with CollectionsUtils.toMap from alternating keys and values, then wraps the repository
 * result with asLiveData, which collects it while the LiveData has an active observer. uploadPhoto
 * first reads a local file through readStreamToBytes and Base64-encodes it before building its
 * map.
 */
package com.veltaro.fairywill.module_mine.action.viewmodel

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.getTimeZoneId
import com.veltaro.fairywill.module_mine.action.entity.CommitFeedbackEntity
import com.veltaro.fairywill.module_mine.action.entity.ShareWeekReportEntity
import com.veltaro.fairywill.module_mine.action.entity.UserInfoDto
import com.veltaro.fairywill.module_mine.action.repository.MineRepository
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.InputStream
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.ixnorix.lib_net.soap.data.CollectionsUtils

/**
 * Keeps no request state of its own; account id and language are read on every call, so each
 * request uses the login and locale current at that moment.
 */
class MineViewModel(val repository: MineRepository) : BaseViewModel() {


    /**
     * Sends only the account id and language, and returns what repository.logout emits.
     */
    fun getCountryConfig(): LiveData<BaseModel> {
        val map: Map<String, Any> =
            CollectionsUtils.toMap(
                "accountId", Settings.Account.loginAccountId2,
                "lang", getLanguageCode()
            )
        return repository.logout(map).asLiveData()
    }

    /**
     * Sends the same fromVerify, type and source fields as sendVerifyCode, plus the entered code,
     * to repository.checkVerifyCode; no account id is included.
     */
    fun submitVerifyCode(
        fromVerify: String, type: Int, source: Int, code: String
    ): LiveData<BaseModel> {
        val map: Map<String, Any> =
            CollectionsUtils.toMap(
                "fromVerify", fromVerify,
                "type", type,
                "source", source,
                "lang", getLanguageCode(),
                "code", code
            )
        return repository.checkVerifyCode(map).asLiveData()
    }

    fun submitFeedback(
        desc: String, photo: String, video: String
    ): LiveData<BaseAnyModel<CommitFeedbackEntity>> {
        // issueType is always the fixed value "aos", and photo and video go out as the caller
        // passes them. Time zone and app version name are added to each feedback entry.
        val map: Map<String, Any> =
            CollectionsUtils.toMap(
                "accountId", Settings.Account.loginAccountId2,
                "lang", getLanguageCode(),
                "timeZoneId", getTimeZoneId(),
                "appVersion", AppUtils.getAppVersionName(),
                "issueType", "aos",
                "content", desc,
                "photo", photo,
                "video", video
            )
        return repository.commitFeedback(map).asLiveData()
    }

    fun getUserInfo(): LiveData<BaseAnyModel<UserInfoDto>> {
        val map: Map<String, Any> =
            CollectionsUtils.toMap(
                "accountId", Settings.Account.loginAccountId2,
                "lang", getLanguageCode()
            )
        return repository.getInfo(map).asLiveData()
    }


    /**
     * Asks repository.getVerifyCode for a code addressed to fromVerify, without an account id.
     */
    fun sendVerifyCode(
        fromVerify: String, type: Int, source: Int
    ): LiveData<BaseModel> {
        val map: Map<String, Any> =
            CollectionsUtils.toMap(
                "fromVerify", fromVerify,
                "type", type,
                "source", source,
                "lang", getLanguageCode()
            )
        return repository.getVerifyCode(map).asLiveData()
    }

    /**
     * Sends the entered code together with the account id and language to
     * repository.deleteAccount.
     */
    fun verifyCode(code: String): LiveData<BaseModel> {
        val map: Map<String, Any> =
            CollectionsUtils.toMap(
                "accountId", Settings.Account.loginAccountId2,
                "lang", getLanguageCode(),
                "code", code
            )
        return repository.deleteAccount(map).asLiveData()
    }

    /**
     * 从输入流中获取字节数组
     */
    fun readStreamToBytes(inputStream: InputStream?): ByteArray? {
        val bos = ByteArrayOutputStream()
        inputStream?.let { iStream ->
            val buffer = ByteArray(1024)
            var len: Int
            while (iStream.read(buffer).also { len = it } != -1) {
                bos.write(buffer, 0, len)
            }
            bos.close()
            iStream.close()
            return bos.toByteArray()
        }
        return null
    }

    fun changePassword(oldPwd: String, passWord: String): LiveData<BaseModel> {
        val map: Map<String, Any> =
            CollectionsUtils.toMap(
                "accountId", Settings.Account.loginAccountId2,
                "lang", getLanguageCode(),
                "oldPwd", oldPwd,
                "passWord", passWord
            )
        return repository.resetPassword(map).asLiveData()
    }

    fun updateProfile(nickName: String?): LiveData<BaseModel> {
        // lastAppVersion prefixes the version name, so "1.2.0" becomes "V-1.2.0". mobileSystem
        // joins the SDK name and code with a full-width comma, as in "Android-11，SDK-30".
        val map: Map<String, Any> =
            CollectionsUtils.toMap(
                "accountId", Settings.Account.loginAccountId2,
                "nickName", nickName,
                "lang", getLanguageCode(),
                "lastAppVersion", "V-${AppUtils.getAppVersionName()}",
                "mobileModel", "${DeviceUtils.getManufacturer()}-${DeviceUtils.getModel()}",
                "mobileSystem", "Android-${DeviceUtils.getSDKVersionName()}，SDK-${DeviceUtils.getSDKVersionCode()}"
            )
        return repository.updateMemberInfo(map).asLiveData()
    }

    fun getShareWeekReport(rid: String): LiveData<BaseAnyModel<ShareWeekReportEntity>> {
        // reportId selects the shared week report. The time zone is sent with it alongside account
        // and language.
        val map: Map<String, Any> =
            CollectionsUtils.toMap(
                "accountId", Settings.Account.loginAccountId2,
                "lang", getLanguageCode(),
                "timeZoneId", getTimeZoneId(),
                "reportId", rid
            )
        return repository.shareWeekReport(map).asLiveData()
    }

    fun uploadPhoto(path: String): LiveData<BaseModel> {

        // Starts empty, so a file that cannot be opened or read still produces a request, with an
        // empty photoStream.
        var photoStream = ""
        try {
            // NO_WRAP keeps the Base64 text on a single line. Every 3 input bytes become 4
            // characters, so a 3000-byte image is sent as 4000 characters.
            photoStream = readStreamToBytes(FileInputStream(path))?.let {
                Base64.encodeToString(
                    it,
                    Base64.NO_WRAP
                )
            }.toString()
        } catch (e: Exception) {
            // an unreadable file is sent as an empty photo stream
        }
        val map: Map<String, Any> =
            CollectionsUtils.toMap(
                "accountId", Settings.Account.loginAccountId2,
                "photoStream", photoStream,
                "lang", getLanguageCode()
            )

        return repository.uploadPhotoForm(map).asLiveData()
    }

    fun uploadFile(str: String): LiveData<BaseModel> {
        // Passes the string straight to repository.uploadPhotoFile, with no account or language
        // fields added.
        return repository.uploadPhotoFile(str).asLiveData()
    }
}
