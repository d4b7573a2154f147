/*
 * Upgrades the app's SQLite file through Room by chaining hand-written Migration objects, each of
 * which adds columns or a table with SQL statements. It then exposes one shared AppDataBase and
 * its DAOs as top-level values. buildDatabase registers every migration, and on first open Room
 * runs, in version order, the ones that bridge the stored version to the schema version. The
 * database and DAO values are created once, when this file's properties are first touched, so
 * callers share one instance.
 */
package com.telvedor.lib_base.db

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telvedor.lib_base.db.dao.DeviceDao
import com.telvedor.lib_base.db.dao.RemindDao
import com.telvedor.lib_base.db.dao.ReportDao
import com.telvedor.lib_base.db.dao.UserSettingDao
import com.telvedor.lib_base.db.dao.WeekRecordDao
import org.ixnorix.lib_net.AppContext

/**
 * The file name in the app's database directory. Changing it makes Room open a new, empty file
 * instead of upgrading the existing one.
 */
const val DB_NAME = "FairyDevice_db"

/**
 * 数据库版本2升级到3
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    // Each added column is NOT NULL with a DEFAULT because SQLite rejects adding a NOT NULL column
    // without a non-null default. Existing rows take that default, so a row written at version 2
    // reads back with start_area 1 and the other five area columns 0.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 版本号不同时，对数据表进行的操作
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN start_area INTEGER  NOT NULL DEFAULT 1")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN special_area INTEGER  NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN left_up_area INTEGER  NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN right_up_area INTEGER  NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN left_down_area INTEGER  NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN right_down_area INTEGER  NOT NULL DEFAULT 0")
    }
}

/**
 * 数据库版本3升级到4
 */
val MIGRATION_3_4 = object : Migration(3, 4) {
    // Room checks the migrated tables against the entities, so the week_record definition below
    // must match WeekRecordDto. The declared type Double gets REAL affinity in SQLite, which
    // matches the Double score field. The nullable autoincrement uid matches the entity's nullable
    // Long key.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 版本号不同时，对数据表进行的操作
        database.execSQL("CREATE TABLE IF NOT EXISTS `week_record` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `score` Double NOT NULL, `device_mac` TEXT NOT NULL , `is_red` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL,`account_id` TEXT NOT NULL DEFAULT '')")
        // Every column added to report_info defaults to 0 or empty text, so reports saved before
        // version 4 carry is_upload 0, an empty rid and an empty account_id.
        database.execSQL("ALTER TABLE report_info  ADD COLUMN coverage_a INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE report_info  ADD COLUMN coverage_b INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE report_info  ADD COLUMN coverage_c INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE report_info  ADD COLUMN coverage_d INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE report_info  ADD COLUMN over_count INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE report_info  ADD COLUMN rid TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE report_info  ADD COLUMN is_upload INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE report_info  ADD COLUMN flossing INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE report_info  ADD COLUMN mouthWashing INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE report_info  ADD COLUMN tongueCleaning INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE report_info  ADD COLUMN account_id TEXT NOT NULL DEFAULT ''")
        // Declared as INTEGER so this column has INTEGER affinity and holds the same kind
        // of value as the other integer columns.
        database.execSQL("ALTER TABLE report_info  ADD COLUMN service_report_time INTEGER NOT NULL DEFAULT 0 ")
        // day_theme is the only column in this group that defaults to 1. account_id is added to
        // user_setting_info, device_info, remind_info and report_info with the same empty default,
        // so older rows in all four tables start with identical account_id values.
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN cus_mode INTEGER  NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN touch_up INTEGER  NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN day_theme INTEGER  NOT NULL DEFAULT 1")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN account_id TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE device_info  ADD COLUMN account_id TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE device_info  ADD COLUMN device_pic TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE device_info  ADD COLUMN binding_id TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE device_info  ADD COLUMN device_module TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE device_info  ADD COLUMN device_identify TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE device_info  ADD COLUMN device_type_name TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE remind_info  ADD COLUMN account_id TEXT NOT NULL DEFAULT ''")
    }
}


/**
 * 数据库版本4升级到5
 */
val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // create_time is TEXT, so older settings rows get empty text rather than a number.
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN create_time TEXT NOT NULL DEFAULT ''")
    }
}

/**
 * 数据库版本5升级到6
 */
val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing settings rows get power_index 1 and plan_time 120 rather than 0, so they hold
        // nonzero values right after upgrading.
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN power_index INTEGER NOT NULL DEFAULT 1 ")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN plan_time INTEGER NOT NULL DEFAULT 120 ")
    }
}

/**
 * 数据库版本6升级到7
 */
val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // This report_info plan_time defaults to 0, unlike the user_setting_info column of the
        // same name, which defaults to 120 from the 5→6 step.
        database.execSQL("ALTER TABLE report_info  ADD COLUMN plan_time INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE report_info  ADD COLUMN state INTEGER NOT NULL DEFAULT 0 ")
    }
}

/**
 * 数据库版本7升级到8
 */
val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Nine columns are added, a time, a power and a mode for each of morning, midday and
        // night. All of them start at 0 on existing rows.
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN midday_plan_time INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN midday_plan_power INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN midday_plan_mode INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN morning_plan_time INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN morning_plan_power INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN morning_plan_mode INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN night_plan_time INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN night_plan_power INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN night_plan_mode INTEGER NOT NULL DEFAULT 0 ")
    }
}

/**
 * 数据库版本8升级到9
 */
val MIGRATION_8_9 = object : Migration(8, 9) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Only device_info changes in this step. Existing devices get brush_start_usage_time 0.
        database.execSQL("ALTER TABLE device_info  ADD COLUMN brush_start_usage_time INTEGER NOT NULL DEFAULT 0 ")
    }

}

/**
 * Room runs the registered migrations in sequence, so a database at version 2 upgrades by
 * 2→3→4…→9. A stored version with no path to the current schema version, such as 1, makes opening
 * fail, because no destructive fallback is set. The automatic 10→12 and 12→13 steps come from
 * AppDataBase's autoMigrations and need no entry here.
 *
 * Room keeps the builder's migrations only until its first open, so an instance that was opened
 * and closed cannot migrate a file replaced under it: a fresh instance from here can.
 */
fun buildDatabase(context: Context = AppContext): AppDataBase = Room.databaseBuilder(
    context,
    AppDataBase::class.java, DB_NAME
).addMigrations(
    MIGRATION_2_3,
    MIGRATION_3_4,
    MIGRATION_4_5,
    MIGRATION_5_6,
    MIGRATION_6_7,
    MIGRATION_7_8,
    MIGRATION_8_9
).build()

/** The app's one database. */
val database: AppDataBase = buildDatabase()


/**
 * Each DAO is read from database once, at initialization, so these values keep using that same
 * single instance for as long as the process lives.
 */
val deviceDao: DeviceDao = database.deviceDao

val reportDao: ReportDao = database.reportDao

val remindDao: RemindDao = database.remindDao

val userSettingDao: UserSettingDao = database.userSettingDao

val weekRecordDao: WeekRecordDao = database.weekRecordDao
