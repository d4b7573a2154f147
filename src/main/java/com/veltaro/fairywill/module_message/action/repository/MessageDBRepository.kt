/*
 * Runs reads and writes against five DAOs (devices, reports, reminds, user settings and week
 * records) as suspend functions. Each call is wrapped by flowResultIO or flowIO, so the DAO work
 * runs on Dispatchers.IO while the caller suspends until it finishes. Many queries and writes are
 * scoped to Settings.Account.loginAccountId, read inside the block when it runs, so results follow
 * whichever account is logged in at that moment. Date strings go through DateUtil.getYMD before
 * they reach a DAO. Callers must invoke these methods from a coroutine.
 */
package com.veltaro.fairywill.module_message.action.repository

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
 * The constructor parameters are not properties themselves; the init block at the end of the class
 * copies them into the public DAO fields.
 */
class MessageDBRepository(
  mDeviceDao: DeviceDao, mReportDao: ReportDao, mRemindDao: RemindDao,
  mUserSettingDao: UserSettingDao, mWeekRecordDao: WeekRecordDao
) : Repository {
  /**
   * These fields are read-only and public, so other code can reach the DAOs directly and skip the
   * IO-dispatcher wrapping used here.
   */
  val deviceDao: DeviceDao
  val reportDao: ReportDao
  val remindDao: RemindDao
  val userSettingDao: UserSettingDao
  val weekRecordDao: WeekRecordDao

  // Runs the DAO query in a flow on the IO dispatcher and returns the emitted result.
  private suspend fun <T> flowResultIO(block: suspend () -> T): T {
    // flowOn moves only the upstream emit block onto the IO pool, and first() takes that single
    // value and completes. A null from a nullable query is returned as null, and an exception
    // thrown by block propagates to the caller.
    return flow { emit(block()) }.flowOn(Dispatchers.IO).first()
  }

  // Runs the DAO operation in a flow on the IO dispatcher and waits for it to finish.
  private suspend fun flowIO(block: suspend () -> Unit) {
    flow {
      block()
      // The Unit emission is required because first() throws NoSuchElementException on a flow that
      // completes without emitting. Emitting only after block returns also makes the caller wait
      // for the write to finish.
      emit(Unit)
    }.flowOn(Dispatchers.IO).first()
  }

  suspend fun getReportsByDeviceAndDate(nowDate: String, deviceMac: String): List<ReportDto> {
    return flowResultIO {
      // The raw nowDate is not matched directly; the DAO receives whatever date form getYMD
      // produces.
      val time = DateUtil.getYMD(nowDate)
      reportDao.getReportsOnDate(time, deviceMac, Settings.Account.loginAccountId)
    }
  }

  suspend fun getReportsByDevice(deviceMac: String): List<ReportDto> {
    return flowResultIO {
      reportDao.getReportsByMacAndAccount(deviceMac, Settings.Account.loginAccountId)
    }
  }

  suspend fun getReportsByDate(nowDate: String): List<ReportDto> {
    return flowResultIO {
      val time = DateUtil.getYMD(nowDate)
      // Unlike getReportsByDeviceAndDate, the device here is not a parameter; it comes from the
      // stored UserSettings.Account.bleMac.
      reportDao.getReportsOnDate(time, UserSettings.Account.bleMac, Settings.Account.loginAccountId)
    }
  }

  suspend fun getReportsByMode(deviceMac: String, mode: Int, startDate: String): List<ReportDto> {
    return flowResultIO {
      val time = DateUtil.getYMD(startDate)
      // Passes the mode and the normalised start date together with the mac and account, in the
      // order the DAO signature expects.
      reportDao.getReportsByModeSince(deviceMac, Settings.Account.loginAccountId, mode, time)
    }
  }

  suspend fun getTopReport(deviceMac: String): ReportDto? {
    return flowResultIO {
      reportDao.getNewestReport(deviceMac, Settings.Account.loginAccountId)
    }
  }

  suspend fun getUserSetting(deviceMac: String): CusUserSettingDto? {
    return flowResultIO {
      userSettingDao.getSettingByMacAndAccount(deviceMac, Settings.Account.loginAccountId)
    }
  }

  suspend fun getUserSettingList(deviceMac: String): List<CusUserSettingDto> {
    return flowResultIO {
      userSettingDao.getSettingsByMacAndAccount(deviceMac, Settings.Account.loginAccountId)
    }
  }

  /**
   * Runs the same query as findWeekRecord below; both return null when the DAO yields no row.
   */
  suspend fun getWeekRecord(deviceMac: String, startTime: String): WeekRecordDto? {
    return flowResultIO {
      val time = DateUtil.getYMD(startTime)
      weekRecordDao.getWeekRecordByMacDateAccount(deviceMac, time, Settings.Account.loginAccountId)
    }
  }

  suspend fun getWeekRecordList(): List<WeekRecordDto> {
    return flowResultIO {
      weekRecordDao.getWeekRecordsByAccount(Settings.Account.loginAccountId)
    }
  }


  suspend fun saveLocalDevice(user: DeviceDto): Unit {
    return flowIO {
      // Each save wraps its single DTO in a one-element array, because the DAO insert methods take
      // arrays.
      deviceDao.insertDevices(arrayOf(user))
    }
  }

  suspend fun saveRemind(reportDto: RemindDto): Unit {
    return flowIO {
      remindDao.insertReminds(arrayOf(reportDto))
    }
  }

  suspend fun saveReport(reportDto: ReportDto): Unit {
    return flowIO {
      reportDao.insertOrReplaceReports(arrayOf(reportDto))
    }
  }

  suspend fun saveUserSetting(reportDto: CusUserSettingDto): Unit {
    return flowIO {
      userSettingDao.insertSettings(arrayOf(reportDto))
    }
  }

  suspend fun saveWeekRecord(reportDto: WeekRecordDto): Unit {
    return flowIO {
      weekRecordDao.insertWeekRecords(arrayOf(reportDto))
    }
  }


  suspend fun updateAllDevice(
    bindingId: String, deviceIdentify: String,
    deviceModule: String, mac: String
  ): Unit {
    return flowIO {
      // The account id is the third argument, between deviceIdentify and deviceModule, so
      // reordering these parameters would misassign the columns.
      deviceDao.updateDeviceBinding(bindingId, deviceIdentify, Settings.Account.loginAccountId, deviceModule, mac)
    }
  }

  suspend fun findWeekRecord(deviceMac: String, startTime: String): WeekRecordDto? {
    return flowResultIO {
      val time = DateUtil.getYMD(startTime)
      weekRecordDao.getWeekRecordByMacDateAccount(deviceMac, time, Settings.Account.loginAccountId)
    }
  }

  suspend fun updateAllRemind(deviceMac: String): Unit {
    return flowIO {
      // Passes the mac together with the current account id to the DAO, so reminds are attached to
      // whichever account is logged in when this runs.
      remindDao.updateAccountIdByMac(deviceMac, Settings.Account.loginAccountId)
    }
  }

  suspend fun updateAllReport(deviceMac: String): Unit {
    return flowIO {
      // Only the mac and the current account id are sent; the new values come from the DAO method
      // itself.
      reportDao.resetCoverageForAccount(deviceMac, Settings.Account.loginAccountId)
    }
  }

  suspend fun updateLocalDevice(user: DeviceDto): Unit {
    return flowIO {
      deviceDao.updateDevice(user)
    }
  }

  suspend fun updateRemind(reportDto: RemindDto): Unit {
    return flowIO {
      remindDao.updateReminds(arrayOf(reportDto))
    }
  }

  suspend fun updateUserSetting(reportDto: CusUserSettingDto): Unit {
    return flowIO {
      userSettingDao.updateSettings(arrayOf(reportDto))
    }
  }


  suspend fun updateWeekRecord(reportDto: WeekRecordDto): Unit {
    return flowIO {
      weekRecordDao.updateWeekRecords(arrayOf(reportDto))
    }
  }

  suspend fun uploadReportState(rid: String, state: Int): Unit {
    return flowIO {
      reportDao.updateUploadState(rid, state)
    }
  }

  /**
   * Unlike deleteAllUserSetting and deleteWeekRecord, this delete passes no account id, so it is
   * keyed on the mac alone.
   */
  suspend fun deleteRemind(deviceMac: String): Unit {
    return flowIO {
      remindDao.deleteByDeviceMac(deviceMac)
    }
  }

  suspend fun deleteUserSetting(reportDto: CusUserSettingDto): Unit {
    return flowIO {
      userSettingDao.deleteSettings(arrayOf(reportDto))
    }
  }

  suspend fun deleteAllUserSetting(deviceMac: String): Unit {
    return flowIO {
      userSettingDao.deleteByMacAndAccount(deviceMac, Settings.Account.loginAccountId)
    }
  }


  suspend fun deleteWeekRecord(deviceMac: String): Unit {
    return flowIO {
      weekRecordDao.deleteByMacAndAccount(deviceMac, Settings.Account.loginAccountId)
    }
  }

  suspend fun deleteById(uid: Long): Unit {
    return flowIO {
      deviceDao.deleteByUidAndAccount(uid, Settings.Account.loginAccountId)
    }
  }

  suspend fun deleteLocalDevice(user: DeviceDto): Unit {
    return flowIO {
      deviceDao.deleteDevices(arrayOf(user))
    }
  }

  suspend fun deleteLocalReport(reportDto: ReportDto): Unit {
    return flowIO {
      reportDao.deleteReports(arrayOf(reportDto))
    }
  }

  /**
   * Behaves identically to deleteLocalReport; it still deletes exactly one DTO.
   */
  suspend fun deleteLocalReports(reportDto: ReportDto): Unit {
    return flowIO {
      reportDao.deleteReports(arrayOf(reportDto))
    }
  }

  suspend fun deleteOneDevice(mac: String): Unit {
    return flowIO {
      deviceDao.deleteByMacAndAccount(mac, Settings.Account.loginAccountId)
    }
  }

  suspend fun deleteReport(mac: String): Unit {
    return flowIO {
      reportDao.deleteByMacAndAccount(mac, Settings.Account.loginAccountId)
    }
  }

  /**
   * isUpload is passed through unchanged as the upload-state filter alongside the mac and account.
   */
  suspend fun getAllReportByUpload(deviceMac: String, isUpload: Int): List<ReportDto> {
    return flowResultIO {
      reportDao.getReportsByUploadState(deviceMac, Settings.Account.loginAccountId, isUpload)
    }
  }

  suspend fun getAllReportByUploadLimit(deviceMac: String): List<ReportDto> {
    return flowResultIO {
      reportDao.getUploadedReports(deviceMac, Settings.Account.loginAccountId)
    }
  }


  /**
   * Unlike getLocalDevices, this query takes no account id, so its rows are not limited to the
   * logged-in account.
   */
  suspend fun getAllDevices(): List<DeviceDto> {
    return flowResultIO {
      deviceDao.getUnboundDevices()
    }
  }

  suspend fun getAllRemind(deviceMac: String): List<RemindDto> {
    return flowResultIO {
      // The getAll* reads for reminds, reports and settings pass only the mac and no account id,
      // in contrast to the account-scoped getters above.
      remindDao.getUnboundRemindsByMac(deviceMac)
    }
  }

  suspend fun getAllReport(deviceMac: String): List<ReportDto> {
    return flowResultIO {
      reportDao.getUnboundReportsByMac(deviceMac)
    }
  }

  suspend fun getAllUserSetting(deviceMac: String): List<CusUserSettingDto> {
    return flowResultIO {
      userSettingDao.getUnboundSettingsByMac(deviceMac)
    }
  }


  suspend fun getLocalDevices(): List<DeviceDto> {
    return flowResultIO {
      deviceDao.getDevicesByAccountId(Settings.Account.loginAccountId)
    }
  }

  suspend fun getLocalOneDevice(mac: String): DeviceDto? {
    return flowResultIO {
      deviceDao.getDeviceByMacAndAccount(mac, Settings.Account.loginAccountId)
    }
  }

  /**
   * Both ends of the range are normalised with getYMD; for example, a seven-day window takes a
   * startDate six days before nowDate.
   */
  suspend fun getLocalReportBy7Day(
    startDate: String,
    nowDate: String,
    deviceMac: String
  ): List<ReportDto> {
    return flowResultIO {
      val startTime = DateUtil.getYMD(startDate)
      val endTime: String = DateUtil.getYMD(nowDate)
      reportDao.getReportsInDateRangeByMac(startTime, endTime, deviceMac, Settings.Account.loginAccountId)
    }
  }

  /**
   * This method takes the same arguments as getLocalReportBy7Day but calls a different DAO range
   * query.
   */
  suspend fun getLocalReportByDay(
    startDate: String,
    nowDate: String,
    deviceMac: String
  ): List<ReportDto> {
    return flowResultIO {
      val startTime = DateUtil.getYMD(startDate)
      val endTime: String = DateUtil.getYMD(nowDate)
      reportDao.getReportsInDateRangeForDevice(startTime, endTime, deviceMac, Settings.Account.loginAccountId)
    }
  }

  suspend fun getRemind(startDate: String, nowDate: String, deviceMac: String): List<RemindDto> {
    return flowResultIO {
      val time = DateUtil.getYMD(startDate)
      val time2 = DateUtil.getYMD(nowDate)
      // time is the normalised start and time2 the normalised end; they are passed in that order
      // with the mac and the account.
      remindDao.getRemindsInDateRange(time, time2, deviceMac, Settings.Account.loginAccountId)
    }
  }

  /**
   * This init block must assign each of the five vals exactly once, because they are declared
   * without initialisers; nothing in the class reads them before it runs.
   */
  init {
    deviceDao = mDeviceDao
    reportDao = mReportDao
    remindDao = mRemindDao
    userSettingDao = mUserSettingDao
    weekRecordDao = mWeekRecordDao
  }
}
