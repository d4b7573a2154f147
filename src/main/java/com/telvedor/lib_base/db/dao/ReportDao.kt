/*
 * Room contract for report_info with three kinds of query: lookups by device_mac and account_id,
 * day-window filters through SQLite strftime, and rid-keyed updates of single columns such as the
 * upload state and the flossing, mouth-washing and tongue-cleaning flags. Every method suspends.
 * Whole-row writes go through insertOrReplaceReports, updateReports and deleteReports, which match
 * by primary key, while the query-based updates change only the columns they name.
 */
package com.telvedor.lib_base.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.telvedor.lib_base.db.ReportDto

@Dao
interface ReportDao {
    @Query("select * from report_info where device_mac=:deviceMac and account_id=:accountId ")
    suspend fun getReportsByMacAndAccount(deviceMac: String, accountId: String): List<ReportDto>

    @Query("delete  from report_info where  account_id=:accountId ")
    suspend fun deleteByAccountId( accountId: String)

    @Query("select * from report_info where device_mac=:deviceMac and account_id='' ")
    suspend fun getUnboundReportsByMac(deviceMac: String): List<ReportDto>

    @Query("delete  from report_info where device_mac=:deviceMac and account_id=:accountId ")
    suspend fun deleteByMacAndAccount(deviceMac: String, accountId: String)

    /**
     * Reassigns every row for the mac to accountId, whatever account it held before, and zeroes
     * the four coverage columns and over_count in the same statement.
     */
    @Query("update  report_info set account_id=:accountId , coverage_a=0 , coverage_b=0 , coverage_c=0 , coverage_d=0 , over_count=0 where device_mac=:mac")
    suspend fun resetCoverageForAccount(mac: String, accountId: String)

    /**
     * With REPLACE, SQLite deletes any row that clashes on the primary key or a unique index and
     * then inserts the new one, so saving the same report again overwrites it instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceReports(reports: Array<ReportDto>)
    @Delete
    suspend fun deleteReports(reports: Array<ReportDto>)

    /**
     * Ascending report_time with LIMIT 1 yields the oldest row, or null when the device has no
     * reports for that account.
     */
    @Query("select * from report_info   where device_mac=:deviceMac  and account_id=:accountId  order by report_time asc LIMIT 1 ")
    suspend fun getEarliestReport(deviceMac:String, accountId: String): ReportDto?
    @Query("select  * from report_info  where   device_mac=:deviceMac and account_id=:accountId  order by report_time desc LIMIT 1 ")
    suspend fun getNewestReport(deviceMac: String, accountId: String):ReportDto?
    @Query("update  report_info set is_upload=:state  where rid=:rid")
    suspend fun updateUploadState(rid: String, state: Int)


    @Query("select * from report_info   where device_mac=:deviceMac  and account_id=:accountId  order by report_time desc LIMIT 1 ")
    suspend fun getLatestReport(deviceMac:String, accountId: String): ReportDto?

    @Query("select * from report_info where device_mac=:deviceMac and account_id=:accountId and is_upload=:isUpload order by report_time desc")
    suspend fun getReportsByUploadState(deviceMac: String, accountId: String, isUpload: Int): List<ReportDto>
    /**
     * Although the return type is a List, LIMIT 1 means it holds at most one report, the newest.
     */
    @Query("select * from report_info where device_mac=:deviceMac and account_id=:accountId and is_upload=1 order by report_time desc limit 1 ")
    suspend fun  getUploadedReports( deviceMac: String, accountId: String):List<ReportDto>
    /**
     * Has only a lower day bound and no ORDER BY, so rows come back in whatever order SQLite
     * returns them.
     */
    @Query("select * from report_info where strftime('%Y-%m-%d',report_time) >=:startDate and device_mac=:deviceMac and account_id=:accountId and report_mode=:mode ")
    suspend fun getReportsByModeSince(
        deviceMac: String,
        accountId: String,
        mode: Int,
        startDate: String
    ): List<ReportDto>
    /**
     * The uid parameter is compared against the rid column.
     */
    @Query("update  report_info set mouthWashing=:mouthWashing where rid=:uid")
    suspend fun updateMouthWashing(mouthWashing: Int, uid: String)
    @Query("update  report_info set  flossing=:flossing  where rid=:uid")
    suspend fun updateFlossing(flossing: Int, uid: String)
    @Query("update  report_info set  flossing=:flossing,mouthWashing=:mouthWashing,tongueCleaning=:tongueCleaning  where rid=:uid")
    suspend fun updateBrushingFlags(flossing: Int, mouthWashing: Int, tongueCleaning: Int, uid: String)
    @Query("update  report_info set tongueCleaning=:tongueCleaning where rid=:uid")
    suspend fun updateTongueCleaning(tongueCleaning: Int, uid: String)
    @Update
    suspend fun updateReports(reports: Array<ReportDto>)
    /**
     * strftime reduces report_time to its day, so both bounds are inclusive and compared as text.
     * A month written as 9 instead of 09 would sort after 10 and break the range. A report_time
     * that SQLite cannot parse yields NULL, which drops the row.
     */
    @Query("select * from report_info  where  strftime('%Y-%m-%d',report_time) >=:startDate and strftime('%Y-%m-%d',report_time)<=:nowDate and device_mac=:deviceMac and account_id=:accountId  order by report_time desc ")
    suspend fun getReportsInDateRangeForDevice(
        startDate: String,
        nowDate: String,
        deviceMac: String,
        accountId: String
    ): List<ReportDto>
    @Query("select * from report_info  where  strftime('%Y-%m-%d',report_time) >=:startDate and strftime('%Y-%m-%d',report_time)<=:nowDate and device_mac=:deviceMac  and account_id=:accountId  order by report_time desc ")
    suspend fun getReportsInDateRangeByMac(
        startDate: String, nowDate: String, deviceMac: String, accountId: String
    ): List<ReportDto>
    @Query("select * from report_info  where  strftime('%Y-%m-%d',report_time) >=:startDate and strftime('%Y-%m-%d',report_time)<=:nowDate and device_mac=:deviceMac and account_id=:accountId and report_mode=:mode  order by report_time desc ")
    suspend fun getReportsInDateRangeByMode(
        startDate: String, nowDate: String, deviceMac: String, accountId: String, mode: Int
    ): List<ReportDto>
    /**
     * Uses the same day window but spans all of the account's devices, because there is no
     * device_mac filter.
     */
    @Query("select * from report_info  where  strftime('%Y-%m-%d',report_time) >=:startDate and strftime('%Y-%m-%d',report_time)<=:nowDate  and account_id=:accountId  order by report_time desc ")
    suspend fun getReportsInDateRange(
        startDate: String, nowDate: String, accountId: String
    ): List<ReportDto>
  /**
   * Tests equality on the day part, so nowDate must be a bare year-month-day string; passing a
   * full timestamp matches nothing.
   */
  @Query("select  * from report_info where strftime('%Y-%m-%d',report_time) =:nowDate and device_mac=:deviceMac and account_id=:accountId  order by report_time desc ")
     suspend fun getReportsOnDate(nowDate: String, deviceMac: String, accountId: String): List<ReportDto>
}
