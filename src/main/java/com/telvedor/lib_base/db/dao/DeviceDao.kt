/*
 * Room data-access contract for the device_info table; Room generates the implementation and every
 * method is a suspend function, so each call must run inside a coroutine. Queries filter by
 * account_id, either alone or together with device_mac or uid, while the annotated insert, update
 * and delete methods match whole rows by primary key.
 */
package com.telvedor.lib_base.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telvedor.lib_base.db.DeviceDto

@Dao
interface DeviceDao {
    @Query("select * from device_info where  account_id=:accountId ")
    suspend fun getDevicesByAccountId(accountId:String): List<DeviceDto>

    @Query("delete  from device_info where  account_id=:accountId ")
    suspend fun deleteByAccountId(accountId: String)

    @Query("delete  from device_info where device_mac=:mac and account_id=:accountId ")
    suspend fun deleteByMacAndAccount(mac: String, accountId: String)

    @Query("delete  from device_info where uid=:uid and account_id=:accountId ")
    suspend fun deleteByUidAndAccount(uid: Long, accountId: String)

    /**
     * Room binds these parameters by name, so their order does not follow the SET clause;
     * positional callers must pass binding_id, deviceIdentify, accountId, device_module, mac in
     * that order. Only the row for that mac within that account changes, and no match is a silent
     * no-op.
     */
    @Query("update  device_info set   binding_id=:binding_id , device_identify=:deviceIdentify , device_module=:device_module  where device_mac=:mac and account_id=:accountId")
    suspend fun updateDeviceBinding(
        binding_id: String,
        deviceIdentify: String,
        accountId: String,
        device_module: String,
        mac: String
    )

    @Query("select * from device_info where device_mac=:mac and account_id=:accountId ")
    suspend fun getDeviceByMacAndAccount(mac: String, accountId: String): DeviceDto?

    @Query("select * from device_info where  account_id=''  ")
    suspend fun getUnboundDevices(): List<DeviceDto>

    @Insert
    suspend fun insertDevices(devices: Array<DeviceDto>)
    @Update
    suspend fun updateDevice(device: DeviceDto)
    @Delete
    suspend fun deleteDevices(devices: Array<DeviceDto>)


}
