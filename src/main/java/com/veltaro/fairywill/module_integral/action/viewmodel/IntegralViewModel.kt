/*
 * Gives the UI the integral feature's requests as LiveData. Most methods build a parameter map
 * from the logged-in account id and the current language code. Each one calls the matching
 * IntegralRepository method and turns the returned Flow into LiveData. The site request sends no
 * parameters. The task request also sends the time zone id. The exchange request adds the goods id
 * and site code.
 */
package com.veltaro.fairywill.module_integral.action.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.getTimeZoneId
import com.veltaro.fairywill.module_integral.action.entity.CouponInfoEntity
import com.veltaro.fairywill.module_integral.action.entity.ExchangeCouponEntity
import com.veltaro.fairywill.module_integral.action.entity.ExchangeRecordEntity
import com.veltaro.fairywill.module_integral.action.entity.IntegralSiteEntity
import com.veltaro.fairywill.module_integral.action.entity.IntegralTaskEntity
import com.veltaro.fairywill.module_integral.action.repository.IntegralRepository
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.soap.data.toMap

class IntegralViewModel(
    lunchRepository: IntegralRepository
) : BaseViewModel() {

    val repository: IntegralRepository = lunchRepository


    //获得站点信息
    fun getIntegralSite(): LiveData<BaseAnyModel<IntegralSiteEntity>> {
        // Each call returns a new LiveData. The repository flow is only collected once that
        // LiveData has an active observer, so nothing is fetched until the UI observes it.
        return repository.getSite().asLiveData()
    }

    //获得任务和积分部分信息
    fun getIntegralTasks(): LiveData<BaseAnyModel<IntegralTaskEntity>> {
        // The account id, language and time zone are read now, when the method is called, not when
        // the request runs. A call made before login sends whatever loginAccountId2 holds at that
        // moment.
        val parameter = mapOf(
            "accountId" to Settings.Account.loginAccountId2,
            "lang" to getLanguageCode(),
            "timeZoneId" to getTimeZoneId()
        )
        return repository.taskInfo(parameter).asLiveData()
    }

    //获得积分部分信息
    fun getCouponInfo(): LiveData<BaseAnyModel<CouponInfoEntity>> {
        val parameter = mapOf(
            "accountId" to Settings.Account.loginAccountId2,
            "lang" to getLanguageCode()
        )
        return repository.couponInfo(parameter).asLiveData()
    }

    //积分兑换
    fun exchangeCoupon(goodsId: String, siteCode: String): LiveData<BaseAnyModel<ExchangeCouponEntity>> {
        // goodsId goes under the key "goodId"; the map keys are the field names sent to the
        // repository.
        val parameter = mapOf(
            "accountId" to Settings.Account.loginAccountId2,
            "lang" to getLanguageCode(),
            "goodId" to goodsId,
            "siteCode" to siteCode
        )
        return repository.exchangeGoods(parameter).asLiveData()
    }



    //获得兑换记录
    fun getExchangeRecord(): LiveData<BaseAnyModel<ExchangeRecordEntity>> {
        val parameter = mapOf(
            "accountId" to Settings.Account.loginAccountId2,
            "lang" to getLanguageCode()
        )
        return repository.getExchangeRecord(parameter).asLiveData()
    }


}
