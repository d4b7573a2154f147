/*
 * Wraps the message module's remote calls for the UI. Most methods build a request parameter map,
 * and each passes its input to one MessageRepository call and turns the returned flow into
 * LiveData. The language code, login account id and time zone id are read at the moment of the
 * call, so a later login or locale change affects only later calls. Every call returns a new
 * LiveData, and the repository's flow is collected only while that LiveData has an active
 * observer.
 */
package com.veltaro.fairywill.module_message.action.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.getTimeZoneId
import com.veltaro.fairywill.module_message.action.entity.MsgReadEntity
import com.veltaro.fairywill.module_message.action.entity.ReportWeekDataDto
import com.veltaro.fairywill.module_message.action.entity.SyncDto
import com.veltaro.fairywill.module_message.action.entity.SynceDataDto
import com.veltaro.fairywill.module_message.action.entity.SysNotificationEntityItem
import com.veltaro.fairywill.module_message.action.repository.MessageRepository
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.ixnorix.lib_net.soap.data.CollectionsUtils
import org.ixnorix.lib_net.soap.data.toMap

class MessageViewModel(lunchRepository: MessageRepository) : BaseViewModel() {

    /**
     * This field is public and mutable and is read on each call, so replacing it affects only
     * later requests.
     */
    var repository: MessageRepository = lunchRepository

    /**
     * 同步数据
     * */
    fun syncData(synceDataDto: SynceDataDto): LiveData<BaseAnyModel<List<SyncDto>>> {
        // The DTO is sent as it is, with no language or account fields added.
        return repository.syncDailyData(synceDataDto).asLiveData()
    }

    /**
     * 系统消息通知
     * */
    fun getSysNotifications(): LiveData<BaseAnyModel<List<SysNotificationEntityItem>>> {
        // The toMap helpers take keys and values in alternating order; this request carries the
        // language and the logged-in account id.
        return repository.getSysNotificationList(
            toMap(
                "lang", getLanguageCode(),
                "accountId", Settings.Account.loginAccountId
            )
        ).asLiveData()
    }

    /**
     * 周报告的数据
     * */
    fun getReportWeekData(reportId: String): LiveData<BaseAnyModel<List<ReportWeekDataDto>>> {
        // Only the language and report id are sent, so the account is not part of this request.
        return repository.getReportDataById(
            CollectionsUtils.toMap(
                "lang", getLanguageCode(),
                "reportId", reportId
            )
        ).asLiveData()
    }

    /**
     * 全部周报告的数据，一个账号下面的所有周报告
     * */
    fun getAllWeekReports(): LiveData<BaseAnyModel<List<ReportWeekDataDto>>> {
        return repository.getWeeklyReportList(
            CollectionsUtils.toMap(
                "lang", getLanguageCode(),
                "accountId", Settings.Account.loginAccountId
            )
        ).asLiveData()
    }


    /**
     * 重新计算周报告数据
     * */
    fun markReportRead(reportId: String): LiveData<BaseModel> {
        // Sends the language and reportId to reCalcReportDataById and returns a BaseModel with no
        // typed payload.
        return repository.reCalcReportDataById(
            toMap(
                "lang", getLanguageCode(),
                "reportId", reportId
            )
        ).asLiveData()
    }


    /**
     * 标记通知已读
     * */
    fun markNoticeRead(notifyId: String): LiveData<BaseModel> {
        // The map key is noticeId, even though the parameter is named notifyId.
        return repository.readBrushNoticeById(
            toMap(
                "lang", getLanguageCode(),
                "noticeId", notifyId
            )
        ).asLiveData()
    }

    /**
     * 标记周报告（刷牙数据报告）的已读状态
     * */
    fun getMsgReadStatus(reportId: String): LiveData<BaseAnyModel<MsgReadEntity>> {
        // This is the only request here that sends account id, language, report id and time zone
        // together, and its payload is an MsgReadEntity.
        return repository.readReportById(
            CollectionsUtils.toMap(
                "accountId", Settings.Account.loginAccountId,
                "lang", getLanguageCode(),
                "reportId", reportId,
                "timeZoneId", getTimeZoneId(),
            )
        ).asLiveData()
    }

}
