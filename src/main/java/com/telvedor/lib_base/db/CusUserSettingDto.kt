package com.telvedor.lib_base.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per saved settings record; uid is null before insert so autoGenerate assigns it.
 * Renaming a property is safe while its ColumnInfo name stays, but changing a column name, adding
 * a field or changing a type alters the table and needs a version bump plus a migration in
 * AppDataBase. All other fields are non-null, so every column carries NOT NULL and a new column
 * added to existing rows needs a default value to migrate.
 */
@Entity(tableName = "user_setting_info")
data class CusUserSettingDto(
    @PrimaryKey(autoGenerate = true) val uid: Long?,
    @ColumnInfo(name = "time_index")
    var timeIndex: Int,
    @ColumnInfo(name = "mode_index")
    var modeIndex: Int,
    @ColumnInfo(name = "week_index")
    var weekIndex: Int,
    @ColumnInfo(name = "add_mode_one")
    var addMode1: Int,
    @ColumnInfo(name = "add_mode_two")
    var addMode2: Int,
    @ColumnInfo(name = "add_mode_three")
    var addMode3: Int,
    @ColumnInfo(name = "device_mac")
    var deviceMac: String,
    @ColumnInfo(name = "start_area")
    var startArea: Int,
    @ColumnInfo(name = "special_area")
    var specialArea: Int,
    @ColumnInfo(name = "left_up_area")
    var leftUpArea: Int,
    @ColumnInfo(name = "right_up_area")
    var rightUpArea: Int,
    @ColumnInfo(name = "left_down_area")
    var leftDownArea: Int,
    @ColumnInfo(name = "right_down_area")
    var rightDownArea: Int,
    @ColumnInfo(name = "touch_up")
    var touchUp: Int,
    @ColumnInfo(name = "day_theme")
    var dayTheme: Int,
    @ColumnInfo(name = "cus_mode")
    var cusMode: Int,
    @ColumnInfo(name = "account_id")
    var accountId: String,
    @ColumnInfo(name = "create_time")
    var createTime: String,
    @ColumnInfo(name = "power_index")
    var powerIndex: Int,
    @ColumnInfo(name = "plan_time")
    var planTime: Int,
    @ColumnInfo(name = "midday_plan_time")
    var middayPlanTime: Int,
    @ColumnInfo(name = "midday_plan_power")
    var middayPlanPower: Int,
    @ColumnInfo(name = "midday_plan_mode")
    var middayPlanMode: Int,
    @ColumnInfo(name = "morning_plan_time")
    var morningPlanTime: Int,
    @ColumnInfo(name = "morning_plan_power")
    var morningPlanPower: Int,
    @ColumnInfo(name = "morning_plan_mode")
    var morningPlanMode: Int,
    @ColumnInfo(name = "night_plan_time")
    var nightPlanTime: Int,
    @ColumnInfo(name = "night_plan_power")
    var nightPlanPower: Int,
    @ColumnInfo(name = "night_plan_mode")
    var nightPlanMode: Int,
    @ColumnInfo(name = "gear_strength_1")

    var gearStrength1: Int,
    @ColumnInfo(name = "gear_strength_2")

    var gearStrength2: Int,
    @ColumnInfo(name = "gear_strength_3")

    var gearStrength3: Int,
    @ColumnInfo(name = "gear_strength_4")

    var gearStrength4: Int,
    @ColumnInfo(name = "last_time_mode")
    var lastTimeMode: Int,
    @ColumnInfo(name = "tongue_care")
    var tongueCare: Int

) {
    val addMode1Alias get() = addMode1
    val addMode2Alias get() = addMode2
    val addMode3Alias get() = addMode3
    val startAreaAlias get() = startArea
    val rightUpAreaAlias get() = rightUpArea
    val rightDownAreaAlias get() = rightDownArea
}
