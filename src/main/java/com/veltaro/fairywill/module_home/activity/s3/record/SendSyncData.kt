/*
 * Uploads the activity's pending daily sync records and acts on the server reply. On a 200 code it
 * may show a toast with earned points, then passes the records to setSyncData; on any other reply
 * it drops them and shows the server message. Either way it clears ConstantUtil.ready and calls
 * sendSyncRequest to continue.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.languageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showSuccessToast
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import org.ixnorix.lib_net.config.Settings

internal fun DeviceRecordS3MainActivity.sendSyncData() {
    // With no pending records nothing is uploaded, and sendSyncRequest is not called from here.
    if (dailySyncData.size > 0) {
        // lastRecordTime is taken from the final element, so with three records it is
        // dailySyncData[2].recordTime.
        val syncRequest =
            SynceDataDto(
                accountId = Settings.Account.loginAccountId2,
                dailyData = dailySyncData,
                lang = languageCode,
                lastRecordTime = dailySyncData[dailySyncData.size - 1].recordTime
            )

        homeViewModelOf.uploadSyncData(syncRequest).observe(this) { response ->
            if (response != null && response.code == 200) {
                // The list is read again when the reply arrives, and points are checked only if
                // its first record then has state 1.
                if (dailySyncData.size > 0 && dailySyncData[0].state == 1) {
                    homeViewModelOf.checkBrushIntegral(nowMac).observe(this) { answer ->
                        val integralData = answer.data
                        // A missing payload counts as zero points, so no toast is shown.
                        val integral = integralData?.integralNum ?: 0
                        // Tell the user how many points were earned
                        val addIntegralTip = resources.getString(R.string.get_integral_tip_01)
                        val integralTip = resources.getString(R.string.get_integral_tip_02)

                        if (integral > 0) {
                            mContext?.let { context ->
                                showSuccessToast(
                                    "$addIntegralTip $integral $integralTip",
                                    context
                                )
                            }
                        }
                    }
                }

                setSyncData(dailySyncData)
            } else {
                // On failure the records are discarded rather than kept for another upload.
                dailySyncData.clear()

                response?.message?.let { message ->
                    mContext?.let { context ->
                        showErrorToast(message, context)
                    }
                }
            }

            ConstantUtil.ready = false
            sendSyncRequest()
        }
    }
}
