package com.telvedor.lib_base.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 刷牙提醒表
 * 冲牙器闹钟
 */
@Entity(tableName = "remind_info")
data class RemindDto(
    @PrimaryKey(autoGenerate = true)
    val uid: Long?,  // 数据表主键
    @ColumnInfo(name = "report_time")
    var reportTime: String,   // 报警时间
    @ColumnInfo(name = "mouthwash")
    var mouthwash: Int,   //刷牙后漱口
    @ColumnInfo(name = "flossing")
    var flossing: Int,   //牙线
    @ColumnInfo(name = "cleaning")
    var cleaning: Int,   //刷牙后清洁
    @ColumnInfo(name = "device_mac")
    var deviceMac: String,  // 设备mac地址
    @ColumnInfo(name = "account_id")
    var accountId: String,   //账号id

) {
    /**
     * Lists the same seven constructor properties a generated toString would, with the string
     * values in quotes.
     */
    override fun toString(): String {
        return "RemindDto(uid=$uid, reportTime='$reportTime', mouthwash=$mouthwash, flossing=$flossing, cleaning=$cleaning, deviceMac='$deviceMac', accountId='$accountId')"
    }
}
