/*
 * Gives the UI layer local database operations as suspend functions, covering reports, reminders,
 * devices, user settings and week records. Each method passes its arguments unchanged to one
 * MessageDBRepository call and returns that call's result. Nothing is cached, checked or caught
 * here, so any exception from the repository reaches the caller. Because every method suspends, it
 * must be called from a coroutine. Several public methods reach the same repository call, so a
 * change to that call changes every one of them.
 */
package com.veltaro.fairywill.module_message.action.viewmodel

import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.db.RemindDto
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.db.WeekRecordDto
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.module_message.action.repository.MessageDBRepository

/**
 * Takes the repository as a constructor argument and keeps no other state of its own.
 */
class MessageDBViewModel(lunchRepository: MessageDBRepository) :
    BaseViewModel() {

    /**
     * This field is public and mutable, and every method reads it at call time, so assigning
     * another repository redirects all later calls.
     */
    var repository: MessageDBRepository = lunchRepository




    /**
     * 保存报告数据记录
     */
    suspend fun saveReport(reportDto: ReportDto) {
        repository.saveReport(reportDto)
    }

    /**
     * 获取指定日期范围内的报告记录
     */
    suspend fun getReportsInRange(
        startDate: String,
        nowDate: String,
        deviceMac: String
    ): List<ReportDto> {
        // Uses getLocalReportBy7Day, while getReportsBetween passes the same three arguments to
        // getLocalReportByDay.
        return repository.getLocalReportBy7Day(startDate, nowDate, deviceMac)
    }

    /**
     * 获取特定日期的报告记录
     */
    suspend fun getReportsByDate(nowDate: String): List<ReportDto> {
        return repository.getReportsByDate(nowDate)
    }

    /**
     * 根据模式获取报告记录
     */
    suspend fun getReportsByMode(
        deviceMac: String,
        mode: Int,
        startDate: String
    ): List<ReportDto> {
        // The mode value is passed through without any range check.
        return repository.getReportsByMode(deviceMac, mode, startDate)
    }

    /**
     * 获取最新的报告记录
     */
    suspend fun getLatestReport(deviceMac: String): ReportDto? {
        // Can return null, so callers must handle the case where there is no report for the MAC.
        return repository.getTopReport(deviceMac)
    }

    /**
     * 删除单个报告记录
     */
    suspend fun deleteReport(reportDto: ReportDto) {
        repository.deleteLocalReport(reportDto)
    }

    /**
     * 获取指定日期范围内的报告记录
     */
    suspend fun getReportsBetween(
        startDate: String,
        nowDate: String,
        deviceMac: String
    ): List<ReportDto> {
        return repository.getLocalReportByDay(startDate, nowDate, deviceMac)
    }

    /**
     * 查询指定日期时间段
     */
    suspend fun getRemindsBetween(
        startDate: String,
        nowDate: String,
        deviceMac: String
    ): List<RemindDto> {
        // The arguments keep the order the report range queries use: start date, then end date,
        // then MAC.
        return repository.getRemind(startDate, nowDate, deviceMac)
    }

    /**
     * 删除指定设备的提醒记录
     */
    suspend fun deleteRemindsByDeviceId(deviceMac: String) {
        // Makes the same repository call as deleteRemindsByDevice.
        repository.deleteRemind(deviceMac)
    }

    /**
     * 更新设备信息
     */
    suspend fun updateDevice(user: DeviceDto) {
        repository.updateLocalDevice(user)
    }

    /**
     * 保存设备信息
     */
    suspend fun saveDevice(user: DeviceDto) {
        repository.saveLocalDevice(user)
    }

    /**
     * 保存用户的设置信息
     */
    suspend fun saveUserSetting(reportDto: CusUserSettingDto) {
        repository.saveUserSetting(reportDto)
    }

    /**
     * 更新用户的配置信息
     */
    suspend fun updateUserSetting(reportDto: CusUserSettingDto) {
        repository.updateUserSetting(reportDto)
    }

    /**
     * Makes the same repository call as clearDeviceData.
     */
    suspend fun deleteReportsByDevice(deviceMac: String) {
        // The MAC is passed straight to repository.deleteReport.
        repository.deleteReport(deviceMac)
    }

    /**
     * 删除指定设备的配置信息
     */
    suspend fun deleteUserSettingsByMac(mac: String) {
        // The account's user settings for that device are deleted.
        repository.deleteAllUserSetting(mac)
    }

    /**
     * 删除用户的配置信息
     */
    suspend fun deleteUserSetting(reportDto: CusUserSettingDto) {
        repository.deleteUserSetting(reportDto)
    }

    /**
     * 获取用户的配置列表
     */
    suspend fun getUserSettings(deviceMac: String) = repository.getUserSettingList(deviceMac)

    /**
     * 获取用户的配置信息
     */
    suspend fun getUserSetting(deviceMac: String) = repository.getUserSetting(deviceMac)

    /**
     * 获取所有的设备列表
     */
    suspend fun getAllDevices(): List<DeviceDto> {
        // Calls getAllDevices, which is a different repository call from the getLocalDevices used
        // by getDeviceList.
        return repository.getAllDevices()
    }

    /**
     * 为指定设备保存周记录信息
     */
    suspend fun saveWeekRecord(reportDto: WeekRecordDto) {
        repository.saveWeekRecord(reportDto)
    }

    /**
     * 删除报告记录
     */
    suspend fun clearReport(reportDto: ReportDto) {
        // Calls deleteLocalReports, whereas deleteReport calls deleteLocalReport, even though both
        // methods take one ReportDto.
        repository.deleteLocalReports(reportDto)
    }

    /**
     * 更新周记录数据
     */
    suspend fun updateWeekRecord(reportDto: WeekRecordDto) {
        repository.updateWeekRecord(reportDto)
    }

    /**
     * 查询指定周记录的信息
     */
    suspend fun getWeekRecord(deviceMac: String, startTime: String): WeekRecordDto? {
        // Looks up a record by MAC and start time through getWeekRecord and can return null.
        // getWeekRecordForStart takes the same pair but calls findWeekRecord.
        return repository.getWeekRecord(deviceMac, startTime)
    }

    /**
     * 查询所有的周记录信息
     */
    suspend fun getAllWeekRecords(): List<WeekRecordDto> {
        return repository.getWeekRecordList()
    }

    /**
     * 更新报告的上传状态
     */
    suspend fun updateReportState(rid: String, state: Int) {
        // Neither rid nor state is checked here before it is passed on.
        repository.uploadReportState(rid, state)
    }

    /**
     * Uses getAllReportByUploadLimit. Compare getReportsByUploadState, which passes an explicit
     * isUpload flag.
     */
    suspend fun getReportList(deviceMac: String): List<ReportDto> {
        return repository.getAllReportByUploadLimit(deviceMac)
    }

    /**
     * Uses getLocalDevices rather than the getAllDevices call behind getAllDevices.
     */
    suspend fun getDeviceList(): List<DeviceDto> {
        return repository.getLocalDevices()
    }


    /**
     * Can return null when no stored device matches the MAC.
     */
    suspend fun getDevice(mac: String): DeviceDto? {
        return repository.getLocalOneDevice(mac)
    }

    /**
     * Here the date comes before the MAC, whereas getReportsByMode takes the MAC first.
     */
    suspend fun getReportsByDeviceAndDate(
        nowDate: String,
        deviceMac: String
    ): List<ReportDto> {
        return repository.getReportsByDeviceAndDate(nowDate, deviceMac)
    }

    /**
     * Has the same body as deleteUserSettingsByMac: both call deleteAllUserSetting with the MAC
     * unchanged.
     */
    suspend fun deleteUserSettingsByDevice(mac: String) {
        // The account's user settings for that device are deleted.
        repository.deleteAllUserSetting(mac)
    }

    suspend fun getReminds(deviceMac: String): List<RemindDto> {
        return repository.getAllRemind(deviceMac)
    }

    suspend fun getAllUserSettings(deviceMac: String): List<CusUserSettingDto> {
        return repository.getAllUserSetting(deviceMac)
    }

    /**
     * 获取指定设备的报告列表
     */
    suspend fun getReports(deviceMac: String): List<ReportDto> {
        // Calls getAllReport, while getReportsByDevice calls getReportsByDevice for the same MAC
        // argument.
        return repository.getAllReport(deviceMac)
    }

    /**
     * 保存设备提醒信息
     */
    suspend fun saveRemind(reportDto: RemindDto) {
        repository.saveRemind(reportDto)
    }

    /**
     * 更新提醒
     */

    suspend fun updateRemind(reportDto: RemindDto) {
        repository.updateRemind(reportDto)
    }

    /**
     * 删除用户的提醒
     */
    suspend fun deleteRemindsByDevice(deviceMac: String) {
        // Makes the same repository call as deleteRemindsByDeviceId.
        repository.deleteRemind(deviceMac)
    }

    /**
     * 根据 uid 删除记录
     */
    suspend fun deleteByUid(uid: Long) {
        // This is the only method here that deletes by a numeric id rather than by MAC or DTO.
        repository.deleteById(uid)
    }

    /**
     * 删除单个设备记录
     */
    suspend fun deleteDevice(user: DeviceDto) {
        repository.deleteLocalDevice(user)
    }

    /**
     * 保存设备绑定信息
     */
    suspend fun saveDeviceBinding(
        binding_id: String,
        deviceIdentify: String,
        device_module: String,
        mac: String
    ) {
        // All four parameters are Strings passed in this order, so swapping two at a call site
        // would still compile but send the values to the wrong repository parameters.
        repository.updateAllDevice(binding_id, deviceIdentify, device_module, mac)
    }

    /**
     * 获取指定设备的报告列表
     */
    suspend fun getReportsByDevice(deviceMac: String): List<ReportDto> {
        return repository.getReportsByDevice(deviceMac)
    }

    /**
     * 获取指定设备对应上传状态的报告列表
     */
    suspend fun getReportsByUploadState(
        deviceMac: String,
        isUpload: Int
    ): List<ReportDto> {
        // The isUpload flag is an Int passed unchanged, and no values are checked here.
        return repository.getAllReportByUpload(deviceMac, isUpload)
    }

    suspend fun deleteWeekRecordsByDevice(deviceMac: String) {
        // The MAC goes to repository.deleteWeekRecord.
        repository.deleteWeekRecord(deviceMac)
    }

    /**
     * 删除用户的报告信息
     */
    suspend fun clearDeviceData(deviceMac: String) {
        // Makes the same repository call as deleteReportsByDevice.
        repository.deleteReport(deviceMac)
    }

    /**
     * 查询指定开始时间的周记录
     */
    suspend fun getWeekRecordForStart(
        deviceMac: String,
        startTime: String
    ): WeekRecordDto? {
        // Calls findWeekRecord rather than getWeekRecord and can return null.
        return repository.findWeekRecord(deviceMac, startTime)
    }

}
