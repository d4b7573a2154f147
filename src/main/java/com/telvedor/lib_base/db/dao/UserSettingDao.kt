/*
 * Room queries over user_setting_info keyed by device_mac and account_id, plus Room-generated
 * insert, update and delete for whole rows; every method suspends.
 */
package com.telvedor.lib_base.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telvedor.lib_base.db.CusUserSettingDto

@Dao
interface UserSettingDao {
    @Query("select * from user_setting_info where device_mac=:deviceMac and account_id=:accountId ")
    suspend fun getSettingsByMacAndAccount(deviceMac: String, accountId: String): List<CusUserSettingDto>

    /**
     * Selects only an empty-string account_id, not NULL.
     */
    @Query("select * from user_setting_info where device_mac=:deviceMac and account_id='' ")
    suspend fun getUnboundSettingsByMac(deviceMac: String): List<CusUserSettingDto>

    @Query("delete  from user_setting_info where  account_id=:accountId ")
    suspend fun deleteByAccountId( accountId: String)

    @Query("delete from user_setting_info where device_mac=:deviceMac and account_id=:accountId ")
    suspend fun deleteByMacAndAccount(deviceMac: String, accountId: String)

    /**
     * Uses the default abort strategy, so a primary-key clash throws instead of overwriting.
     */
    @Insert
    suspend fun insertSettings(settings: Array<CusUserSettingDto>)
    @Update
    suspend fun updateSettings(settings: Array<CusUserSettingDto>)
    @Delete
    suspend fun deleteSettings(settings: Array<CusUserSettingDto>)
   /**
    * Returns null when no row matches. If several rows match, Room hands back only the first,
    * whereas getSettingsByMacAndAccount returns them all.
    */
   @Query("select  * from user_setting_info  where device_mac=:deviceMac  and account_id=:accountId   ")
    suspend fun getSettingByMacAndAccount(deviceMac:String,accountId:String):CusUserSettingDto?
}
