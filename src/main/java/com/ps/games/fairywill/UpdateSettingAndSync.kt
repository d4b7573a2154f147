/*
 * Saves the current user setting again as a freshly built CusUserSettingDto. Every field is copied
 * from the activity's setting except one, which comes from Settings.Account.loginAccountId2. The
 * setting is then sent to the bound device over BLE, but only while that device is connected.
 */
package com.ps.games.fairywill

import com.telvedor.lib_base.db.CusUserSettingDto
import org.ixnorix.lib_net.config.Settings

internal suspend fun ChildGameActivity.updateSettingAndSync() {
    // The property is read once, so the save and the BLE send both work from this same object.
    val dto = cusUserSettingDto
    // The arguments follow the constructor's order. Only the eighteenth comes from
    // Settings.Account.loginAccountId2 rather than from dto.
    mViewModel.updateUserSetting(
            CusUserSettingDto(
                    dto.uidAlias,
                    dto.timeIndexAlias,
                    dto.modeIndex,
                    dto.weekIndexAlias,
                    dto.addMode1Alias,
                    dto.addMode2Alias,
                    dto.addMode3Alias,
                    dto.deviceMacAlias,
                    dto.startAreaAlias,
                    dto.specialAreaAlias,
                    dto.leftUpArea,
                    dto.rightUpAreaAlias,
                    dto.leftDownArea,
                    dto.rightDownAreaAlias,
                    dto.touchUpAlias,
                    dto.dayTheme,
                    dto.dayThemeAlias2,
                    Settings.Account.loginAccountId2,
                    dto.createTime,
                    dto.powerIndexAlias,
                    dto.planTime,
                    dto.middayPlanTime,
                    dto.middayPlanPower,
                    dto.middayPlanMode,
                    dto.morningPlanTime,
                    dto.morningPlanPower,
                    dto.morningPlanMode,
                    dto.nightPlanTime,
                    dto.nightPlanPower,
                    dto.nightPlanMode,
                    dto.gearStrength1,
                    dto.gearStrength2,
                    dto.gearStrength3Alias,
                    dto.gearStrength4Alias,
                    dto.lastTimeModeAlias,
                    dto.tongueCareAlias)
    )
    // deviceDto must be set here, or !! throws a NullPointerException after the setting has
    // already been saved.
    val isConnect = UnityBleUtil.isConnect(this.deviceDto!!.mac)
    if (isConnect) {
        // This sends dto itself, not the copy built above, so the account id value put into the
        // copy is not what goes to the device.
        UnityBleUtil.sendCus2(this@updateSettingAndSync, dto)
    }
}
