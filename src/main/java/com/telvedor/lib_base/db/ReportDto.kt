/*
 * Maps one row of the report_info Room table: a single brushing report with per-quadrant times,
 * voltages and coverage rates, scores, the device and account it came from, and an upload flag.
 * The class holds data only and runs no logic of its own.
 */
package com.telvedor.lib_base.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows at most one row per reportTime string, so inserting a second report with
 * the same time fails unless the insert's conflict strategy ignores or replaces it.
 */
@Entity(
    tableName = "report_info",
    indices = [Index(value = ["report_time"], unique = true)]
)
/**
 * A null uid on insert lets SQLite assign the id. Equality, hashCode and copy cover every
 * constructor column including uid, so two reports differing only in uid are unequal. brushScore's
 * default of 0 applies only to SQL inserts that omit the column, so Kotlin callers must still pass
 * it.
 */
data class ReportDto(
    @PrimaryKey(autoGenerate = true) val uid: Long?,
    /**
     * 日期
     */
    @ColumnInfo(name = "report_time") var reportTime: String,
    /**
     * 模式
     */
    @ColumnInfo(name = "report_mode") var mode: Int,
    /**
     * 总时长
     */
    @ColumnInfo(name = "work_time") var modeAllTime: Int,

    /**
     *牙齿覆盖率评求
     */
    @ColumnInfo(name = "score_coverage") var scoreCoverage: Int,
    /**
     *  刷牙均匀度评分
     */
    @ColumnInfo(name = "score_uniformity") var scoreUniformity: Int,
    /**
     * 每个牙位得时间
     */
    @ColumnInfo(name = "time_a") var timeA: Int,
    @ColumnInfo(name = "time_b") var timeB: Int,
    @ColumnInfo(name = "time_c") var timeC: Int,
    @ColumnInfo(name = "time_d") var timeD: Int,
    /**
     * 每个牙位电压值
     */
    @ColumnInfo(name = "voltage_a") var voltageA: Int,
    @ColumnInfo(name = "voltage_b") var voltageB: Int,
    @ColumnInfo(name = "voltage_c") var voltageC: Int,
    @ColumnInfo(name = "voltage_d") var voltageD: Int,

    /**
     * 设备mac 地址
     */
    @ColumnInfo(name = "device_mac") var deviceMac: String,

    /**
     * 账号id
     */
    @ColumnInfo(name = "account_id") var accountId: String,
    /**
     * 牙齿覆盖率
     */
    @ColumnInfo(name = "coverage_a") var coverageRateA: Int,
    @ColumnInfo(name = "coverage_b") var coverageRateB: Int,
    @ColumnInfo(name = "coverage_c") var coverageRateC: Int,
    @ColumnInfo(name = "coverage_d") var coverageRateD: Int,

    /**
     * 时长内 超过 时间个数
     */
    @ColumnInfo(name = "over_count") var overCount: Int,

    /**
     * 是否上传
     */
    @ColumnInfo(name = "is_upload") var isUpload: Int,

    /**
     * rid
     */
    @ColumnInfo(name = "rid") var rid: String,

    /**
     * 终端设置 刷牙得
     */
    @ColumnInfo(name = "flossing") var flossing: Int,
    @ColumnInfo(name = "mouthWashing") var mouthWashing: Int,
    @ColumnInfo(name = "tongueCleaning") var tongueCleaning: Int,

    /**
     * 服务器记录时间
     */
    @ColumnInfo(name = "service_report_time") var serviceRecordTime: Long,

    /**
     *计划时间
     */
    @ColumnInfo(name = "plan_time") var planTime: Int,


    /**
     *刷牙状态
     */
    @ColumnInfo(name = "state") var state: Int,

    /**
     *브러싱 점수
     */
    @ColumnInfo(name = "brushScore", defaultValue = "0") var brushScore: Int

) {
    // the record screens' names: over-pressure seconds per quadrant and the uniformity
    val voltageA2: Int get() = voltageA
    // Like voltageA2, these getters have no backing field, so Room maps no column for them and
    // each read returns the current stored value. They are also left out of equals and toString.
    val voltageB2: Int get() = voltageB
    val voltageC2: Int get() = voltageC
    val voltageD2: Int get() = voltageD
    val scoreUniformity2: Int get() = scoreUniformity
}
