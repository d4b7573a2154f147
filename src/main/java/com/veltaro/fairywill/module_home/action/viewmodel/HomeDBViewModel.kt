/*
 * Exposes HomeDBRepository's local database operations to home-screen code as suspend functions
 * covering devices, per-device user settings, week records, reports and reminders. Almost every
 * method passes its arguments unchanged to one repository call and adds no caching, validation or
 * dispatcher switching, so callers must run them in a coroutine and the repository decides how
 * each query runs. Only querycurrentStateByType adds logic, choosing one of three care-field
 * updates from a type code.
 */
package com.veltaro.fairywill.module_home.action.viewmodel

import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.db.RemindDto
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.db.WeekRecordDto
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.module_home.action.repository.HomeDBRepository

/**
 * The repository is supplied through the constructor and stored in repository; the view model
 * creates none itself.
 */
class HomeDBViewModel(lunchRepository: HomeDBRepository) : BaseViewModel() {
    /**
     * This field is public and mutable, and each method reads it when called, so assigning another
     * repository redirects every later call.
     */
    var repository: HomeDBRepository = lunchRepository

    suspend fun saveDevice(user: DeviceDto) {
        repository.saveLocalDevice(user)
    }

    suspend fun deleteDevice(user: DeviceDto) {
        repository.deleteLocalDevice(user)
    }

    suspend fun updateDevice(user: DeviceDto) {
        repository.updateLocalDevice(user)
    }

    /**
     * Returns null when the repository has no device for this MAC, and callers must handle that
     * case.
     */
    suspend fun queryDeviceByMac(mac: String): DeviceDto? {
        return repository.getLocalOneDevices(mac)
    }

    suspend fun deleteUserById(uid: Long) {
        repository.deleteById(uid)
    }

    suspend fun updateUserSetting(reportDto: CusUserSettingDto) {
        repository.updateUserSetting(reportDto)
    }

    suspend fun saveUserSetting(reportDto: CusUserSettingDto) {
        repository.saveUserSetting(reportDto)
    }

    /**
     * Deletes by the settings object; clearDeviceSettings uses the delUserSetting overload that
     * takes a MAC string instead.
     */
    suspend fun deleteUserSetting(reportDto: CusUserSettingDto) {
        repository.delUserSetting(reportDto)
    }

    suspend fun queryUserSetting(deviceMac: String): CusUserSettingDto? {
        return repository.getUserSetting(deviceMac)
    }

    suspend fun queryAllDevices(): List<DeviceDto> {
        return repository.getLocalDevices()
    }

    /**
     * Reads through getAllDeviceNotId rather than getLocalDevices, which queryAllDevices uses.
     */
    suspend fun queryDeviceRecords(): List<DeviceDto> {
        return repository.getAllDeviceNotId()
    }

    suspend fun clearAllRecords() {
        repository.deleteAllDevice()
    }

    suspend fun clearDeviceSettings(deviceMac: String) {
        repository.delUserSetting(deviceMac)
    }


    suspend fun queryUserSettingList(deviceMac: String): List<CusUserSettingDto> {
        return repository.getUserSettingList(deviceMac)
    }

    suspend fun queryUserSettingsByMac(deviceMac: String): List<CusUserSettingDto> {
        return repository.getAllSettingNotId(deviceMac)
    }


    /**
     * Calls deleteAllReport, so what this clears is set by that repository method, not by this
     * method's name.
     */
    suspend fun clearAllSettings() {
        repository.deleteAllReport()
    }

    suspend fun saveWeekRecord(reportDto: WeekRecordDto) {
        repository.saveWeekRecord(reportDto)
    }


    suspend fun updateWeekRecord(reportDto: WeekRecordDto) {
        repository.updateWeekRecord(reportDto)
    }

    /**
     * Gives the same result as queryWeekRecordByStart, since both pass the same arguments to
     * getWeekRecord.
     */
    suspend fun queryWeekRecordByTime(deviceMac: String, startTime: String): WeekRecordDto? {
        return repository.getWeekRecord(deviceMac,startTime)
    }

    suspend fun queryWeekRecordByStart(deviceMac: String, startTime: String): WeekRecordDto? {
        return repository.getWeekRecord(deviceMac,startTime)
    }


    suspend fun queryAllWeekRecords(): List<WeekRecordDto> {
        return repository.getWeekRecordList()
    }


    /**
     * Calls deleteAllSetting, so what is cleared follows that repository method.
     */
    suspend fun clearAllWeekRecords() {
        repository.deleteAllSetting()
    }

    suspend fun saveReport(reportDto: ReportDto) {
        repository.saveReport(reportDto)
    }


    suspend fun deleteReport(reportDto: ReportDto) {
        repository.deleteLocalReport(reportDto)
    }

    /**
     * Uses deleteLocalReport2, a separate repository path from deleteReport's deleteLocalReport.
     */
    suspend fun deleteReportEntry(reportDto: ReportDto) {

        repository.deleteLocalReport2(reportDto)
    }

    /**
     * Calls updateAllRemind with the MAC; the repository method, not this name, decides the
     * effect.
     */
    suspend fun removeReportsByMac(deviceMac: String) {
        repository.updateAllRemind(deviceMac)
    }

    suspend fun updateDeviceRecords(deviceMac: String) {
        repository.updateAllReport(deviceMac)
    }

    suspend fun queryReportsByMac(deviceMac: String): List<ReportDto> {
        return repository.getAllReportNotId(deviceMac)
    }

    /**
     * Returns null when the repository finds no matching report; the next two queries also return
     * null in that case.
     */
    suspend fun queryReportByTop(deviceMac: String): ReportDto? {
        return repository.getReportByTop(deviceMac)
    }

    suspend fun queryTopEndDay(deviceMac: String): ReportDto? {
        return repository.getTopEndDay(deviceMac)
    }

    suspend fun queryTopOneDay(deviceMac: String): ReportDto? {
        return repository.getTopOneDay(deviceMac)
    }


    suspend fun updateCareFlossing(flossing: Int, uid: String) {
        repository.updateCareFlossing(flossing,uid)
    }


    /**
     * Updates a care field and returns nothing. Type 1 updates flossing, 2 mouth washing and 3
     * tongue cleaning; any other value, such as 0 or 4, falls back to flossing.
     */
    suspend fun querycurrentStateByType(value: Int, uid:String,type:Int) {
        when(type){
            1->{
                repository.updateCareFlossing(value,uid)
            }
            2-> {
                repository.updateCareMouthWashing(value,uid)
            }
            3-> {
                repository.updateCareTongueCleaning(value,uid)
            }
            else->{
                repository.updateCareFlossing(value,uid)
            }
        }
    }



    suspend fun updateCareMouthWashing(mouthWashing: Int, uid: String) {
        repository.updateCareMouthWashing(mouthWashing,uid)
    }


    suspend fun updateCareTongueCleaning(tongueCleaning: Int, uid: String) {
        repository.updateCareTongueCleaning(tongueCleaning,uid)
    }



    /**
     * Writes all three care values through one repository call instead of three separate updates.
     */
    suspend fun updateCare(flossing:Int,mouthWashing:Int,tongueCleaning:Int, uid: String) {
        repository.updateCare(flossing,mouthWashing,tongueCleaning,uid)
    }


    /**
     * The dates are strings passed through unparsed, so their format is whatever the repository
     * query expects.
     */
    suspend fun queryReportsForPeriod(
        startDate: String,
        nowDate: String,
        deviceMac: String
    ): List<ReportDto> {
        return repository.getLocalReportByDay(startDate, nowDate, deviceMac)
    }

    /**
     * The parameter order here differs from queryReportsInRangeByMode. Since startDate, nowDate
     * and deviceMac are all Strings, swapped arguments would still compile.
     */
    suspend fun queryReportsByModeFrom(
        deviceMac: String,
        mode: Int,
        startDate: String
    ): List<ReportDto> {
        return repository.getReportByMode(deviceMac, mode, startDate)
    }

    suspend fun queryReportsInRangeByMode(
        startDate: String,
        nowDate: String,
        deviceMac: String,
        mode: Int
    ): List<ReportDto> {
        return repository.getModeReportByDay(startDate, nowDate, deviceMac, mode)
    }


    suspend fun queryReportsInRange(
        startDate: String,
        nowDate: String,
        deviceMac: String
    ): List<ReportDto> {
        return repository.getLocalReportBy7Day(startDate, nowDate, deviceMac)
    }


    suspend fun queryRemindsInRange(
        startDate: String,
        nowDate: String,
        deviceMac: String
    ): List<RemindDto> {
        return repository.getRemind(startDate, nowDate, deviceMac)
    }


    /**
     * Forwards rid and state to uploadReportUpload.
     */
    suspend fun updateRemindState(rid: String, state: Int) {
        repository.uploadReportUpload(rid, state)
    }

    suspend fun queryRemindsByMac(deviceMac: String): List<RemindDto> {
        return repository.getAllRemindNotId(deviceMac)
    }


    suspend fun updateRemind(reportDto: RemindDto) {
        repository.updateRemind(reportDto)
    }

    suspend fun saveRemind(reportDto: RemindDto) {
        repository.saveRemind(reportDto)
    }

    /**
     * Calls deleteReport with the MAC. The other MAC-scoped deletes below each go to a different
     * repository method.
     */
    suspend fun deleteRemindsByMac(mac: String) {
        repository.deleteReport(mac)
    }


    suspend fun deleteSettingsByMac(mac: String) {
        repository.deleteOneDevice(mac)
    }

    suspend fun clearAllReminds() {
        repository.deleteAllRemind()
    }


    suspend fun clearRemindRecords(deviceMac: String) {
        repository.delWeekRecord(deviceMac)
    }

    /**
     * Queries by date alone through getReport2; the next method adds a MAC filter through
     * getReport.
     */
    suspend fun queryReportsOnDate(nowDate: String): List<ReportDto> {
        return repository.getReport2(nowDate)
    }


    suspend fun queryReportsOnDateForDevice(nowDate: String,deviceMac: String): List<ReportDto> {
        return repository.getReport(nowDate,deviceMac)
    }

    suspend fun queryReportsForDevice(deviceMac: String): List<ReportDto> {
        return repository.getReport(deviceMac)
    }

    suspend fun clearDeviceRecords(deviceMac: String) {
        repository.delRemind(deviceMac)
    }

    suspend fun clearAllDeviceData() {
        repository.deleteAllWeekRecord()
    }

    /**
     * Passes isUpload through as an Int flag without checking its range.
     */
    suspend fun queryReportsByUploadStatus(deviceMac: String,isUpload:Int): List<ReportDto> {
        return repository.getAllByUpload(deviceMac,isUpload)
    }

    /**
     * Takes no upload flag; the filter and any limit are fixed inside getAllByUploadLimit.
     */
    suspend fun queryReportsNotUploaded(deviceMac: String): List<ReportDto> {
        return repository.getAllByUploadLimit(deviceMac)
    }

    /**
     * Passes the arguments to updateAllDevice in the same order, binding_id first and mac last.
     */
    suspend fun saveBinding(binding_id:String,deviceIdentify: String,device_module: String,mac: String) {
        repository.updateAllDevice( binding_id, deviceIdentify, device_module, mac)
    }



}
