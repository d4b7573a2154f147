/*
 * Builds a new CusUserSettingDto from the given setting's values and hands it to
 * mViewModel.updateUserSetting. The eighteenth argument takes Settings.Account.loginAccountId2
 * instead of a value from the source, so the copy is tied to the logged-in account.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import com.telvedor.lib_base.db.CusUserSettingDto
import org.ixnorix.lib_net.config.Settings

//保存此次用户设置的副本
internal suspend fun BrushPublicSetActivity.saveUserSettingCopy(cusUserSettingDto: CusUserSettingDto) {
    // Arguments are positional, so their order must match the CusUserSettingDto constructor; a
    // reordering there would silently swap values of the same type.
    val upUserSetting = CusUserSettingDto(
        cusUserSettingDto.uid,
        cusUserSettingDto.timeIndex,
        cusUserSettingDto.modeIndex,
        cusUserSettingDto.weekIndex,
        cusUserSettingDto.addMode1,
        cusUserSettingDto.addMode2,
        cusUserSettingDto.addMode3,
        cusUserSettingDto.deviceMac,
        cusUserSettingDto.startArea,
        cusUserSettingDto.specialArea,
        cusUserSettingDto.leftUpArea,
        cusUserSettingDto.rightUpArea,
        cusUserSettingDto.leftDownArea,
        cusUserSettingDto.rightDownArea,
        cusUserSettingDto.touchUp,
        cusUserSettingDto.dayTheme,
        cusUserSettingDto.cusMode,
        Settings.Account.loginAccountId2,
        cusUserSettingDto.createTime,
        cusUserSettingDto.powerIndex,
        cusUserSettingDto.planTime,
        cusUserSettingDto.middayPlanTime,
        cusUserSettingDto.middayPlanPower,
        cusUserSettingDto.middayPlanMode,
        cusUserSettingDto.morningPlanTime,
        cusUserSettingDto.morningPlanPower,
        cusUserSettingDto.morningPlanMode,
        cusUserSettingDto.nightPlanTime,
        cusUserSettingDto.nightPlanPower,
        cusUserSettingDto.nightPlanMode,
        cusUserSettingDto.gearStrength1,
        cusUserSettingDto.gearStrength2,
        cusUserSettingDto.gearStrength3,
        cusUserSettingDto.gearStrength4,
        cusUserSettingDto.lastTimeMode,
        cusUserSettingDto.tongueCare
    )
    // The caller's object is left unmodified; only the copy is passed to the view model.
    mViewModel.updateUserSetting(upUserSetting)
}
