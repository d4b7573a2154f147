/*
 * Room queries for remind_info rows, scoped by device_mac and account_id; every method suspends
 * and must be called from a coroutine. Unlike the account-scoped lookups, updateAccountIdByMac and
 * deleteByDeviceMac act on every row for a mac, whatever account it currently holds.
 */
package com.telvedor.lib_base.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telvedor.lib_base.db.RemindDto

@Dao
interface RemindDao {
    @Query("select * from remind_info where device_mac=:deviceMac and account_id=:accountId ")
    suspend fun getRemindsByMacAndAccount(deviceMac: String, accountId: String): List<RemindDto>

    @Query("delete  from remind_info where  account_id=:accountId ")
    suspend fun deleteByAccountId( accountId: String)

    /**
     * Matches only an account_id equal to an empty string; a NULL account_id is not selected.
     */
    @Query("select * from remind_info where device_mac=:deviceMac and account_id='' ")
    suspend fun getUnboundRemindsByMac(deviceMac: String): List<RemindDto>

    @Query("update  remind_info set account_id=:accountId where device_mac=:mac")
    suspend fun updateAccountIdByMac(mac: String, accountId: String)

    @Insert
    suspend fun insertReminds(reminds: Array<RemindDto>)

    @Delete
    suspend fun deleteReminds(reminds: Array<RemindDto>)

    @Query("delete from remind_info where device_mac=:deviceMac  ")
    suspend fun deleteByDeviceMac(deviceMac: String)
    @Update
    suspend fun updateReminds(reminds: Array<RemindDto>)
    /**
     * The dates are compared as text after strftime, so startDate and nowDate must be zero-padded
     * year-month-day strings. Both bounds are inclusive, and results are ordered by uid descending
     * rather than by report_time.
     */
    @Query("select  * from remind_info  where  strftime('%Y-%m-%d',report_time) >=:startDate and strftime('%Y-%m-%d',report_time)<=:nowDate and device_mac=:deviceMac and account_id=:accountId  order by uid desc ")
    suspend fun getRemindsInDateRange(
        startDate: String, nowDate: String, deviceMac: String, accountId: String
    ): List<RemindDto>
}
