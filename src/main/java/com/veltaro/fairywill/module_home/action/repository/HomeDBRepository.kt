/*
 * Wraps the local database access for devices, brushing reports, reminders, user settings and week
 * records so callers can use it as plain suspend calls. Each method builds a cold flow that runs
 * one DAO call, shifts that work onto Dispatchers.IO with flowOn, and ends in first(), which
 * collects immediately and returns the single emitted value. Reads return whatever the DAO
 * returns; writes and deletes emit Unit only so that first() has a value to finish on. Methods
 * that scope data to the current account read Settings.Account.loginAccountId2 inside the flow
 * body, at the moment of the call.
 */
package com.veltaro.fairywill.module_home.action.repository

import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.db.RemindDto
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.db.WeekRecordDto
import com.telvedor.lib_base.db.dao.DeviceDao
import com.telvedor.lib_base.db.dao.RemindDao
import com.telvedor.lib_base.db.dao.ReportDao
import com.telvedor.lib_base.db.dao.UserSettingDao
import com.telvedor.lib_base.db.dao.WeekRecordDao
import com.telvedor.lib_base.util.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.ixnorix.lib_domain.di.Repository
import org.ixnorix.lib_net.config.Settings

/**
 * Holds only the injected DAOs, so instances share no mutable state of their own. The account id
 * and Bluetooth mac used as filters come from global settings objects read on every call, so the
 * same call can give different results after those settings change.
 */
class HomeDBRepository(
    private val mDeviceDao: DeviceDao,
    private val mReportDao: ReportDao,
    private val mRemindDao: RemindDao,
    private val mUserSettingDao: UserSettingDao,
    private val mWeekRecordDao: WeekRecordDao,
) : Repository {


    /**
     * 保存设备信息
     */
    suspend fun saveLocalDevice(user: DeviceDto) = flow {
        // The DAO takes an array, so the single device is wrapped in a one-element array; the same
        // wrapping is used by every single-object write below.
        mDeviceDao.insertDevices(arrayOf(user))
        // first() throws NoSuchElementException if the flow completes without emitting, so each
        // write ends with emit(Unit) to let the suspend call return normally.
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * 查询设备信息
     */
    suspend fun getLocalDevices() = flow {
        // Because first() collects straight away, the account id is read on the IO dispatcher at
        // call time; an id changed just before the call is already in effect.
        emit(mDeviceDao.getDevicesByAccountId(Settings.Account.loginAccountId2))
    }.flowOn(Dispatchers.IO).first()

    /**
     * 获取本地数据统计7天的
     */
    suspend fun getLocalReportBy7Day(
        startDate: String,
        nowDate: String,
        deviceMac: String,
    ) =
        flow {
            // Both date strings go through DateUtil.getYMD before the range query, so callers may
            // pass any form getYMD accepts; whether the end date is included depends on the DAO
            // query.
            emit(
                mReportDao.getReportsInDateRangeByMac(
                    DateUtil.getYMD(startDate),
                    DateUtil.getYMD(nowDate),
                    deviceMac,
                    Settings.Account.loginAccountId2
                )
            )
        }.flowOn(Dispatchers.IO).first()

    /**
     *  更新 刷牙数据 上传状态
     */
    suspend fun uploadReportUpload(rid: String, state: Int) = flow {
        // Only the stored upload state for report rid is written here; no network call is made.
        // The state value is stored as given, and getAllByUpload later filters on it.
        mReportDao.updateUploadState(rid, state)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     *  更新 保健状态
     */
    suspend fun updateCare(flossing: Int, mouthWashing: Int, tongueCleaning: Int, uid: String) = flow {
        // Writes all three care flags for one report in a single DAO call, while the three methods
        // below each change only one flag and leave the other two untouched.
        mReportDao.updateBrushingFlags(flossing, mouthWashing, tongueCleaning, uid)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     *  更新 保健状态  漱口
     */
    suspend fun updateCareMouthWashing(mouthWashing: Int, uid: String) = flow {
        mReportDao.updateMouthWashing(mouthWashing, uid)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     *  更新 保健状态  牙线
     */
    suspend fun updateCareFlossing(flossing: Int, uid: String) = flow {
        mReportDao.updateFlossing(flossing, uid)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     *  更新 保健状态  清洁舌苔
     */
    suspend fun updateCareTongueCleaning(tongueCleaning: Int, uid: String) = flow {
        mReportDao.updateTongueCleaning(tongueCleaning, uid)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * 保存 刷牙数据信息
     */
    suspend fun saveReport(reportDto: ReportDto) = flow {
        // Unlike saveLocalDevice, this goes through the DAO's insertOrReplaceReports rather than a
        // plain insert method.
        mReportDao.insertOrReplaceReports(arrayOf(reportDto))
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * 查找本地刷牙日记 (某一天)
     */
    suspend fun getLocalReportByDay(
        startDate: String,
        nowDate: String,
        deviceMac: String,
    ) =
        flow {
            // Takes a start and an end date exactly like getLocalReportBy7Day, but runs a
            // different DAO range query, getReportsInDateRangeForDevice.
            emit(
                mReportDao.getReportsInDateRangeForDevice(
                    DateUtil.getYMD(startDate),
                    DateUtil.getYMD(nowDate),
                    deviceMac,
                    Settings.Account.loginAccountId2
                )
            )
        }.flowOn(Dispatchers.IO)
            .first()

    /**
     * 查找保存刷牙日记 根据 模式 (某一天)
     */
    suspend fun getModeReportByDay(
        startDate: String,
        nowDate: String,
        deviceMac: String,
        mode: Int,
    ) =
        flow {
            // Same date range and mac as getLocalReportByDay, with the brushing mode as an extra
            // filter passed after the account id.
            emit(
                mReportDao.getReportsInDateRangeByMode(
                    DateUtil.getYMD(startDate),
                    DateUtil.getYMD(nowDate),
                    deviceMac,
                    Settings.Account.loginAccountId2,
                    mode
                )
            )
        }.flowOn(Dispatchers.IO).first()

    /**
     * 根据 日期 查找 刷牙数据
     */
    suspend fun getReport(nowDate: String, deviceMac: String) =
        flow {
            // Looks up a single normalized date rather than a range; the overload below drops the
            // date filter entirely.
            emit(
                mReportDao.getReportsOnDate(
                    DateUtil.getYMD(nowDate),
                    deviceMac,
                    Settings.Account.loginAccountId2
                )
            )
        }.flowOn(Dispatchers.IO)
            .first()


    /**
     * 拿到 刷牙采集记录
     */
    suspend fun getReport(deviceMac: String) =
        flow {
            // No date filter here, so the DAO receives only the mac and the account id.
            emit(
                mReportDao.getReportsByMacAndAccount(deviceMac, Settings.Account.loginAccountId2)
            )
        }.flowOn(Dispatchers.IO).first()

    // 拿到当前蓝牙所在连接设备的 对应时间的 刷牙数据
    suspend fun getReport2(nowDate: String) =
        flow {
            // The mac comes from UserSettings.Account.bleMac2 instead of a parameter, so the
            // result follows whichever device mac is stored there when the call runs.
            emit(
                mReportDao.getReportsOnDate(
                    DateUtil.getYMD(nowDate),
                    UserSettings.Account.bleMac2,
                    Settings.Account.loginAccountId2
                )
            )
        }.flowOn(Dispatchers.IO).first()

    /**
     * 拿到 根据 模式的 刷牙采集记录
     */
    suspend fun getReportByMode(deviceMac: String, mode: Int, startDate: String) =
        flow {
            // Passes the mode and one normalized start date with no end date; the argument order
            // (mac, account, mode, date) differs from getModeReportByDay.
            emit(
                mReportDao.getReportsByModeSince(
                    deviceMac,
                    Settings.Account.loginAccountId2,
                    mode,
                    DateUtil.getYMD(startDate)
                )
            )
        }.flowOn(Dispatchers.IO).first()

    /**
     * 拿到 最新一条采集数据
     */
    suspend fun getReportByTop(
        deviceMac: String,
    ) =
        flow {
            // getReportByTop, getTopEndDay and getTopOneDay each return a single report through
            // separate DAO queries: getNewestReport, getLatestReport and getEarliestReport.
            emit(mReportDao.getNewestReport(deviceMac, Settings.Account.loginAccountId2))
        }.flowOn(Dispatchers.IO).first()

    /**
     * 拿到 最后一条采集数据
     */
    suspend fun getTopEndDay(
        deviceMac: String,
    ) =
        flow {
            emit(mReportDao.getLatestReport(deviceMac, Settings.Account.loginAccountId2))
        }.flowOn(Dispatchers.IO)
            .first()


    /**
     * 拿到 最前 刷牙 采集数据
     */
    suspend fun getTopOneDay(
        deviceMac: String,
    ) =
        flow {
            emit(mReportDao.getEarliestReport(deviceMac, Settings.Account.loginAccountId2))
        }.flowOn(Dispatchers.IO).first()


    /**
     * deleteLocalReport and deleteLocalReport2 have the same body; both delete exactly the report
     * object passed in.
     */
    suspend fun deleteLocalReport(reportDto: ReportDto) = flow {
        mReportDao.deleteReports(arrayOf(reportDto))
        emit(Unit)
    }.flowOn(Dispatchers.IO)
        .first()

    suspend fun deleteLocalReport2(reportDto: ReportDto) = flow {
        mReportDao.deleteReports(arrayOf(reportDto))
        emit(Unit)
    }.flowOn(Dispatchers.IO)
        .first()

    /**
     * 保存 刷牙 备注
     */
    suspend fun saveRemind(reportDto: RemindDto) = flow {
        // Reminders are written with insertReminds; changing one that already exists goes through
        // updateRemind below.
        mRemindDao.insertReminds(arrayOf(reportDto))
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * 获取 刷牙备注
     */
    suspend fun getRemind(startDate: String, nowDate: String, deviceMac: String) =
        flow {
            emit(
                mRemindDao.getRemindsInDateRange(
                    DateUtil.getYMD(startDate),
                    DateUtil.getYMD(nowDate),
                    deviceMac,
                    Settings.Account.loginAccountId2
                )
            )
        }.flowOn(Dispatchers.IO).first()

    /**
     * 删除 刷牙备注
     */
    suspend fun delRemind(deviceMac: String) = flow {
        // Only the mac is passed here and no account id, unlike delUserSetting(deviceMac) and
        // delWeekRecord, which also pass the current account.
        mRemindDao.deleteByDeviceMac(deviceMac)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * 更新 刷牙备注
     */
    suspend fun updateRemind(reportDto: RemindDto) = flow {
        mRemindDao.updateReminds(arrayOf(reportDto))
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * 保存 用户设置
     */
    suspend fun saveUserSetting(reportDto: CusUserSettingDto) = flow {
        mUserSettingDao.insertSettings(arrayOf(reportDto))
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * 删除 用户设置
     */
    suspend fun delUserSetting(reportDto: CusUserSettingDto) = flow {
        // This overload deletes the given setting object, while the String overload below deletes
        // by mac and current account.
        mUserSettingDao.deleteSettings(arrayOf(reportDto))
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * 删除 设备对应的 用户设置
     */
    suspend fun delUserSetting(deviceMac: String) = flow {
        mUserSettingDao.deleteByMacAndAccount(deviceMac, Settings.Account.loginAccountId2)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * 查询 用户 设置
     */
    suspend fun getUserSetting(deviceMac: String) =
        flow {
            // getUserSetting and getUserSettingList take the same filters but call different DAO
            // methods, one for a single setting and one for a list.
            emit(
                mUserSettingDao.getSettingByMacAndAccount(
                    deviceMac,
                    Settings.Account.loginAccountId2
                )
            )
        }.flowOn(Dispatchers.IO).first()

    /**
     * 查询 用户列表 设置
     */
    suspend fun getUserSettingList(deviceMac: String) =
        flow {
            emit(
                mUserSettingDao.getSettingsByMacAndAccount(
                    deviceMac,
                    Settings.Account.loginAccountId2
                )
            )
        }.flowOn(Dispatchers.IO).first()

    /**
     * 更新 用户设置
     */
    suspend fun updateUserSetting(reportDto: CusUserSettingDto) = flow {
        mUserSettingDao.updateSettings(arrayOf(reportDto))
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * 保存 周报 信息
     */
    suspend fun saveWeekRecord(reportDto: WeekRecordDto) = flow {
        mWeekRecordDao.insertWeekRecords(arrayOf(reportDto))
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * 获取 周报 信息
     */
    suspend fun getWeekRecord(deviceMac: String, startTime: String) =
        flow {
            // The week start time is normalized with getYMD before the lookup, as with the report
            // dates.
            emit(
                mWeekRecordDao.getWeekRecordByMacDateAccount(
                    deviceMac,
                    DateUtil.getYMD(startTime),
                    Settings.Account.loginAccountId2
                )
            )
        }.flowOn(Dispatchers.IO).first()

    /**
     * 获取 当前 周报 信息
     */
    suspend fun updateAllDevice(
        deviceMac: String,
        startTime: String,
    ) = flow {
        // Despite its name, this overload runs the same week record lookup as getWeekRecord; the
        // four-argument updateAllDevice further down is the one that changes device rows.
        emit(
            mWeekRecordDao.getWeekRecordByMacDateAccount(
                deviceMac,
                DateUtil.getYMD(startTime),
                Settings.Account.loginAccountId2
            )
        )
    }.flowOn(Dispatchers.IO).first()


    suspend fun getWeekRecordList() = flow {
        // Takes no mac, so it returns week records for every device under the current account.
        emit(mWeekRecordDao.getWeekRecordsByAccount(Settings.Account.loginAccountId2))
    }.flowOn(Dispatchers.IO).first()

    /**
     * 更新 周报 信息
     */
    suspend fun updateWeekRecord(reportDto: WeekRecordDto) = flow {
        mWeekRecordDao.updateWeekRecords(arrayOf(reportDto))
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * 删除 周报 信息
     */
    suspend fun delWeekRecord(deviceMac: String) = flow {
        mWeekRecordDao.deleteByMacAndAccount(deviceMac, Settings.Account.loginAccountId2)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * 删除 设备
     */
    suspend fun deleteLocalDevice(user: DeviceDto) = flow {
        // Deletes the given device object; deleteOneDevice and deleteById remove devices by mac or
        // uid, scoped to the current account.
        mDeviceDao.deleteDevices(arrayOf(user))
        emit(Unit)
    }.flowOn(Dispatchers.IO)
        .first()

    /**
     * 更新 本地设备
     */
    suspend fun updateLocalDevice(user: DeviceDto) = flow {
        mDeviceDao.updateDevice(user)
        emit(Unit)
    }.flowOn(Dispatchers.IO)
        .first()


    /**
     * 查询本地数据是否绑定过 数据
     */
    suspend fun getLocalOneDevices(mac: String): DeviceDto? =
        flow {
            // Declared as DeviceDto?, so callers must handle the case where no device matches this
            // mac under the current account.
            emit(mDeviceDao.getDeviceByMacAndAccount(mac, Settings.Account.loginAccountId2))
        }.flowOn(Dispatchers.IO).first()


    suspend fun deleteOneDevice(mac: String) = flow {
        mDeviceDao.deleteByMacAndAccount(mac, Settings.Account.loginAccountId2)
        emit(Unit)
    }.flowOn(Dispatchers.IO)
        .first()

    suspend fun updateAllDevice(
        binding_id: String, deviceIdentify: String, device_module: String, mac: String,
    ) = flow {
        // Arguments are positional and the account id sits third, between deviceIdentify and
        // device_module, so this order has to match the DAO method's parameter order.
        mDeviceDao.updateDeviceBinding(
            binding_id,
            deviceIdentify,
            Settings.Account.loginAccountId2,
            device_module,
            mac
        )
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    suspend fun deleteById(uid: Long) = flow {
        // The uid is a Long row key, and it is matched together with the current account id.
        mDeviceDao.deleteByUidAndAccount(uid, Settings.Account.loginAccountId2)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * deleteAllDevice, deleteAllReport, deleteAllRemind, deleteAllWeekRecord and deleteAllSetting
     * each clear one DAO's rows for the current account, so clearing everything requires calling
     * all five.
     */
    suspend fun deleteAllDevice() = flow {
        mDeviceDao.deleteByAccountId(Settings.Account.loginAccountId2)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    suspend fun deleteAllReport() = flow {
        mReportDao.deleteByAccountId(Settings.Account.loginAccountId2)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    suspend fun deleteAllRemind() = flow {
        mRemindDao.deleteByAccountId(Settings.Account.loginAccountId2)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    suspend fun deleteAllWeekRecord() = flow {
        mWeekRecordDao.deleteByAccountId(Settings.Account.loginAccountId2)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    suspend fun deleteAllSetting() = flow {
        mUserSettingDao.deleteByAccountId(Settings.Account.loginAccountId2)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()


    suspend fun updateAllReport(deviceMac: String) = flow {
        // Hands the mac and the current account id to resetCoverageForAccount; which report fields
        // change is decided by that DAO query.
        mReportDao.resetCoverageForAccount(deviceMac, Settings.Account.loginAccountId2)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    suspend fun updateAllRemind(deviceMac: String) = flow {
        // Passes the mac and the current account id to updateAccountIdByMac, which receives the
        // account id as an argument rather than reading it itself.
        mRemindDao.updateAccountIdByMac(deviceMac, Settings.Account.loginAccountId2)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    suspend fun deleteReport(mac: String) = flow {
        mReportDao.deleteByMacAndAccount(mac, Settings.Account.loginAccountId2)
        emit(Unit)
    }.flowOn(Dispatchers.IO).first()

    /**
     * isUpload is compared against the same state values that uploadReportUpload stores.
     */
    suspend fun getAllByUpload(deviceMac: String, isUpload: Int) =
        flow {
            emit(
                mReportDao.getReportsByUploadState(
                    deviceMac,
                    Settings.Account.loginAccountId2,
                    isUpload
                )
            )
        }.flowOn(Dispatchers.IO).first()

    suspend fun getAllByUploadLimit(deviceMac: String) =
        flow {
            // No upload-state argument is passed here; the uploaded filter and any row limit come
            // from the DAO's getUploadedReports query.
            emit(mReportDao.getUploadedReports(deviceMac, Settings.Account.loginAccountId2))
        }.flowOn(Dispatchers.IO).first()

    /**
     * The four NotId queries below pass no account id, only a mac or nothing at all, so unlike
     * most reads here they do not depend on the logged-in account.
     */
    suspend fun getAllDeviceNotId() =
        flow {
            emit(mDeviceDao.getUnboundDevices())
        }.flowOn(Dispatchers.IO).first()

    suspend fun getAllReportNotId(deviceMac: String) =
        flow {
            emit(mReportDao.getUnboundReportsByMac(deviceMac))
        }.flowOn(Dispatchers.IO).first()

    suspend fun getAllSettingNotId(deviceMac: String) =
        flow {
            emit(mUserSettingDao.getUnboundSettingsByMac(deviceMac))
        }.flowOn(Dispatchers.IO).first()

    suspend fun getAllRemindNotId(deviceMac: String) =
        flow {
            emit(mRemindDao.getUnboundRemindsByMac(deviceMac))
        }.flowOn(Dispatchers.IO).first()
}
