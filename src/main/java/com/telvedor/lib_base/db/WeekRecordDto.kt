package com.telvedor.lib_base.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 周清洁记录
 */
@Entity(tableName = "week_record")
data class WeekRecordDto(@PrimaryKey(autoGenerate = true) val uid: Long?, //id
                         @ColumnInfo(name = "name") var name: String,
                         @ColumnInfo(name = "start_time") var startTime: String, //开始时间
                         @ColumnInfo(name = "end_time") var endTime: String, //结束时间
                         @ColumnInfo(name = "score") var score: Double, //评分
                         @ColumnInfo(name = "device_mac") var deviceMac: String, //设备的mac
                         @ColumnInfo(name = "account_id") var accountId: String, //账号id
                         @ColumnInfo(name = "is_red") var isRed: Int,
                         @ColumnInfo(name = "is_sync") var isSync: Int)
