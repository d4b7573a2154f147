/*
 * Room database over five entity tables; Room's generated subclass implements each abstract DAO
 * property, through which callers run all queries.
 */
package com.telvedor.lib_base.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import com.telvedor.lib_base.db.dao.DeviceDao
import com.telvedor.lib_base.db.dao.RemindDao
import com.telvedor.lib_base.db.dao.ReportDao
import com.telvedor.lib_base.db.dao.UserSettingDao
import com.telvedor.lib_base.db.dao.WeekRecordDao

/**
 * Any entity change needs a higher version here; each auto migration is derived from the exported
 * schemas of both of its ends, so upgrades go from 10 to 12, then 12 to 13.
 */
@Database(
    entities = [DeviceDto::class, ReportDto::class, RemindDto::class, CusUserSettingDto::class, WeekRecordDto::class],
    version = 13,
    exportSchema = true, autoMigrations = [
        AutoMigration(from = 10, to = 12),
        AutoMigration(from = 12, to = 13),
    ]
)
abstract class AppDataBase : RoomDatabase() {
    abstract val deviceDao : DeviceDao
    abstract val reportDao : ReportDao
    abstract val remindDao : RemindDao
    abstract val userSettingDao : UserSettingDao
    abstract val weekRecordDao : WeekRecordDao
}
