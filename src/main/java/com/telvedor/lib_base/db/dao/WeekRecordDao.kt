/*
 * Room access to week_record rows per account and device; every method suspends, and the whole-row
 * update and delete match by primary key.
 */
package com.telvedor.lib_base.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telvedor.lib_base.db.WeekRecordDto

@Dao
interface WeekRecordDao {
    @Query("delete  from week_record where  account_id=:accountId ")
    suspend fun deleteByAccountId(accountId: String)

    @Query("select * from week_record  where account_id=:accountId")
    suspend fun getWeekRecordsByAccount(accountId: String): List<WeekRecordDto>


    @Insert
    suspend fun insertWeekRecords(records: Array<WeekRecordDto>)
    @Query("delete from week_record where device_mac=:deviceMac and account_id=:accountId")
    suspend fun deleteByMacAndAccount(deviceMac: String, accountId: String)
    @Delete
    suspend fun deleteWeekRecords(records: Array<WeekRecordDto>)

   @Update
    suspend  fun updateWeekRecords(records: Array<WeekRecordDto>)
  /**
   * start_time is cut to its day before comparison, so startTime must be a year-month-day string.
   * Null means no week row starts on that day, and if several do, Room returns only the first.
   */
  @Query("select  * from week_record  where device_mac=:deviceMac and strftime('%Y-%m-%d',start_time)=:startTime and account_id=:accountId ")
    suspend fun getWeekRecordByMacDateAccount(deviceMac: String, startTime: String, accountId: String): WeekRecordDto?
}
