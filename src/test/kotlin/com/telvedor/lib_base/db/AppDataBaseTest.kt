/*
 * Exercises the Room DAOs on a fresh database file per test. Each test inserts rows that differ by
 * account and MAC, then checks that queries, updates and deletes touch only the matching pair. An
 * empty account marks a row as unbound. The last test writes a version-10 file with raw SQL and
 * opens it through buildDatabase to check the migrated rows and schema version. The helpers build
 * DTOs positionally, so their argument order must follow each DTO's constructor.
 */
package com.telvedor.lib_base.db

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.runBlocking
import org.ixnorix.lib_net.App
import org.ixnorix.lib_net.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The DAOs of RoomKt.kt's database, as the app builds it on AppContext: queries by account and MAC,
 * and the automatic migrations from a version-10 file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppDataBaseTest {

    /** The database is one per process, so each test closes it and starts on a new file. */
    @Before
    fun freshFile() {
        // Closing first leaves no open connection on the file that deleteDatabase removes.
        database.close()
        AppContext.deleteDatabase(DB_NAME)
    }

    /**
     * The start usage time is fixed at 1700, which the binding update below must leave alone.
     */
    private fun device(mac: String, account: String, name: String = "brush") =
        DeviceDto(null, name, mac, "nick", 2, "2401", "rc", "pic", "", "", "", "P1", account, 1700L)

    // Positional: uid, time, mode, total time, two scores, 4 times, 4 voltages, mac, account,
    // 4 coverage rates, over count, upload state, rid, 3 flags, server time, plan time, state, brush score.
    private fun report(time: String, mac: String, account: String, upload: Int = 0, mode: Int = 1) =
        ReportDto(null, time, mode, 120, 80, 70, 1, 2, 3, 4, 5, 6, 7, 8, mac, account,
            10, 20, 30, 40, 0, upload, "rid $time", 0, 0, 0, 99L, 120, 0, 95)

    private fun remind(time: String, mac: String, account: String) =
        RemindDto(null, time, 1, 0, 1, mac, account)

    private fun setting(mac: String, account: String, gear: Int = 3) =
        CusUserSettingDto(null, 1, 2, 3, 0, 0, 0, mac, 1, 0, 0, 0, 0, 0, 0, 1, 0, account, "2024-03-01",
            1, 120, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, gear, 4, 0, 1)

    private fun week(start: String, mac: String, account: String, score: Double = 88.5) =
        WeekRecordDto(null, "week", start, "2024-03-10", score, mac, account, 1, 0)

    @Test
    fun deviceDaoFiltersByAccountAndMac() = runBlocking {
        // M1 is stored under A and under B, and M3 has an empty account, so every query below has
        // rows it must leave out.
        deviceDao.insertDevices(arrayOf(device("M1", "A"), device("M2", "A"), device("M1", "B", "other"), device("M3", "")))

        assertEquals(setOf("M1", "M2"), deviceDao.getDevicesByAccountId("A").map { it.deviceMac }.toSet())
        // The same MAC under another account is a separate row with its own name.
        assertEquals("other", deviceDao.getDeviceByMacAndAccount("M1", "B")!!.deviceName)
        assertNull(deviceDao.getDeviceByMacAndAccount("M3", "A"))
        assertEquals(listOf("M3"), deviceDao.getUnboundDevices().map { it.deviceMac })

        // The arguments are binding id, identify code, account, module and MAC, as the assertions
        // below read them; the start time is not among them.
        deviceDao.updateDeviceBinding("bind", "ident", "A", "K7", "M1")
        val bound = deviceDao.getDeviceByMacAndAccount("M1", "A")!!
        assertEquals(listOf("bind", "ident", "K7", 1700L), listOf(bound.bindingId, bound.deviceIdentify, bound.deviceModule, bound.brushStartUsageTime))
        // Only A's row changed; B's M1 keeps its empty binding id.
        assertEquals("", deviceDao.getDeviceByMacAndAccount("M1", "B")!!.bindingId)

        // The delete matches MAC and account together, so B's M1 remains.
        deviceDao.deleteByMacAndAccount("M1", "A")
        assertEquals(listOf("M2"), deviceDao.getDevicesByAccountId("A").map { it.deviceMac })
        assertEquals(1, deviceDao.getDevicesByAccountId("B").size)
    }

    @Test
    fun reportDaoFiltersAndOrdersByTime() = runBlocking {
        // Five rows: three of M1 under A (one uploaded, one in mode 2), one of M2 and one of M1
        // under B.
        reportDao.insertOrReplaceReports(arrayOf(
            report("2024-03-02 08:00:00", "M1", "A", upload = 1),
            report("2024-03-05 21:00:00", "M1", "A"),
            report("2024-03-01 07:00:00", "M1", "A", mode = 2),
            report("2024-03-03 08:00:00", "M2", "A"),
            report("2024-03-04 08:00:00", "M1", "B"),
        ))

        assertEquals(3, reportDao.getReportsByMacAndAccount("M1", "A").size)
        // The range ends are days while report times carry a clock time. The 21:00 session on the
        // end day is still included, the 1 March one is left out, and results come newest first.
        assertEquals(listOf("2024-03-05 21:00:00", "2024-03-02 08:00:00"),
            reportDao.getReportsInDateRangeForDevice("2024-03-02", "2024-03-05", "M1", "A").map { it.reportTime })
        // Filtered by account only: M2's session joins and B's is left out.
        assertEquals(listOf("2024-03-05 21:00:00", "2024-03-03 08:00:00", "2024-03-02 08:00:00"),
            reportDao.getReportsInDateRange("2024-03-02", "2024-03-31", "A").map { it.reportTime })
        // The earliest row is found whatever its mode.
        assertEquals("2024-03-01 07:00:00", reportDao.getEarliestReport("M1", "A")!!.reportTime)
        assertEquals(listOf("2024-03-02 08:00:00"), reportDao.getUploadedReports("M1", "A").map { it.reportTime })

        // Reads back the first and last positional fields: total time 120, coverage rates 10 and
        // 40, server time 99 and brush score 95.
        val latest = reportDao.getLatestReport("M1", "A")!!
        assertEquals("2024-03-05 21:00:00", latest.reportTime)
        assertEquals(listOf<Any>(1, 120, 10, 40, 99L, 95),
            listOf(latest.mode, latest.modeAllTime, latest.coverageRateA, latest.coverageRateD, latest.serviceRecordTime, latest.brushScore))

        // The update matches by rid, which the helper builds from the time, so exactly one row
        // changes; M1 under A then has 2 uploaded rows.
        reportDao.updateUploadState("rid 2024-03-05 21:00:00", 1)
        assertEquals(2, reportDao.getReportsByUploadState("M1", "A", 1).size)
        // A pair with no rows gives null.
        assertNull(reportDao.getLatestReport("M9", "A"))
    }

    @Test
    fun remindDaoFiltersByMacAndAccount() = runBlocking {
        remindDao.insertReminds(arrayOf(
            remind("2024-03-01 07:30", "M1", "A"),
            remind("2024-03-03 07:30", "M1", "A"),
            remind("2024-03-09 07:30", "M1", "A"),
            remind("2024-03-02 07:30", "M1", "B"),
            remind("2024-03-02 07:30", "M2", ""),
        ))

        assertEquals(3, remindDao.getRemindsByMacAndAccount("M1", "A").size)
        // Newest inserted first, and only days inside the range.
        assertEquals(listOf("2024-03-03 07:30", "2024-03-01 07:30"),
            remindDao.getRemindsInDateRange("2024-03-01", "2024-03-07", "M1", "A").map { it.reportTime })
        // An empty account marks a remind as unbound; M1 has no such remind.
        assertEquals(1, remindDao.getUnboundRemindsByMac("M2").size)
        assertEquals(0, remindDao.getUnboundRemindsByMac("M1").size)

        // Binds M2's unbound reminds to A by MAC, after which A's query finds them.
        remindDao.updateAccountIdByMac("M2", "A")
        assertEquals(1, remindDao.getRemindsByMacAndAccount("M2", "A").size)
        remindDao.deleteByAccountId("B")
        assertEquals(0, remindDao.getRemindsByMacAndAccount("M1", "B").size)
    }

    @Test
    fun userSettingDaoFiltersByMacAndAccount() = runBlocking {
        // M1 under A with gear 5, M1 under B, M1 under no account, and M2 under A.
        userSettingDao.insertSettings(arrayOf(setting("M1", "A", gear = 5), setting("M1", "B"), setting("M2", "A"), setting("M1", "")))

        val mine = userSettingDao.getSettingByMacAndAccount("M1", "A")!!
        // tongueCare is the helper's last argument, which is 1.
        assertEquals(listOf("M1", "A", 5, 1), listOf(mine.deviceMac, mine.accountId, mine.gearStrength3, mine.tongueCare))
        assertEquals(1, userSettingDao.getSettingsByMacAndAccount("M1", "B").size)
        // Only the empty-account row counts as unbound.
        assertEquals(1, userSettingDao.getUnboundSettingsByMac("M1").size)

        // The copy keeps the row's uid, so the update replaces that row instead of adding one; B's
        // row keeps gear 3.
        userSettingDao.updateSettings(arrayOf(mine.copy(gearStrength3 = 7)))
        assertEquals(7, userSettingDao.getSettingByMacAndAccount("M1", "A")!!.gearStrength3)
        assertEquals(3, userSettingDao.getSettingByMacAndAccount("M1", "B")!!.gearStrength3)

        userSettingDao.deleteByMacAndAccount("M1", "A")
        assertNull(userSettingDao.getSettingByMacAndAccount("M1", "A"))
        assertEquals(1, userSettingDao.getSettingsByMacAndAccount("M2", "A").size)
    }

    @Test
    fun weekRecordDaoFiltersByAccountMacAndDay() = runBlocking {
        weekRecordDao.insertWeekRecords(arrayOf(
            week("2024-03-04 00:00:00", "M1", "A", 91.25),
            week("2024-03-11 00:00:00", "M1", "A"),
            week("2024-03-04 00:00:00", "M2", "A"),
            week("2024-03-04 00:00:00", "M1", "B"),
        ))

        assertEquals(3, weekRecordDao.getWeekRecordsByAccount("A").size)
        // The day argument matches a start time stored with midnight appended; 5 March matches
        // nothing.
        val record = weekRecordDao.getWeekRecordByMacDateAccount("M1", "2024-03-04", "A")!!
        // score is a REAL column, so 91.25 comes back exactly.
        assertEquals(listOf<Any>(91.25, "M1", "A", 1), listOf(record.score, record.deviceMac, record.accountId, record.isRed))
        assertNull(weekRecordDao.getWeekRecordByMacDateAccount("M1", "2024-03-05", "A"))

        weekRecordDao.deleteByMacAndAccount("M1", "A")
        assertEquals(listOf("M2"), weekRecordDao.getWeekRecordsByAccount("A").map { it.deviceMac })
        assertEquals(1, weekRecordDao.getWeekRecordsByAccount("B").size)
    }

    /** A version-10 file goes through 10→12 (report_info rebuilt) and 12→13 (brushScore added). */
    @Test
    fun version10FileMigratesToCurrentSchema() = runBlocking {
        // Raw SQLite writes the old file at the path Room will open, before any Room instance
        // reads it.
        SQLiteDatabase.openOrCreateDatabase(AppContext.getDatabasePath(DB_NAME), null).use { db ->
            V10_TABLES.forEach(db::execSQL)
            // Every version-10 column is given, since all of them are NOT NULL with no default.
            db.execSQL("INSERT INTO report_info (report_time, report_mode, work_time, score_coverage, score_uniformity, time_a, time_b, time_c, time_d, voltage_a, voltage_b, voltage_c, voltage_d, device_mac, account_id, coverage_a, coverage_b, coverage_c, coverage_d, over_count, is_upload, rid, flossing, mouthWashing, tongueCleaning, service_report_time, plan_time, state) " +
                "VALUES ('2023-12-24 20:15:00', 3, 150, 81, 72, 1, 2, 3, 4, 5, 6, 7, 8, 'M1', 'A', 11, 12, 13, 14, 2, 1, 'r10', 1, 0, 1, 1703448900000, 120, 1)")
            db.execSQL("INSERT INTO device_info (device_name, device_mac, device_nickname, device_type, device_dayhead, device_randomcode, device_pic, binding_id, device_module, device_identify, device_type_name, account_id, brush_start_usage_time) " +
                "VALUES ('old', 'M1', 'n', 1, 'd', 'r', 'p', 'b', 'm', 'i', 't', 'A', 5)")
            // Sets the file's user version, which Room reads to choose the migrations to run.
            db.version = 10
        }

        // RoomKt's own instance may have been opened by another test, and Room migrates only on
        // an instance's first open, so this opens the file through a fresh one from the same builder.
        val migrated = buildDatabase()
        try {
            val report = migrated.reportDao.getLatestReport("M1", "A")!!
            assertEquals(listOf<Any>("2023-12-24 20:15:00", 3, 150, 11, 14, "r10", 1703448900000L, 1),
                listOf(report.reportTime, report.mode, report.modeAllTime, report.coverageRateA, report.coverageRateD, report.rid, report.serviceRecordTime, report.state))
            // brushScore did not exist in version 10, so the migrated row holds 0, while the
            // fields above show the old values survived the report_info rebuild.
            assertEquals(0, report.brushScore)
            assertEquals("old", migrated.deviceDao.getDeviceByMacAndAccount("M1", "A")!!.deviceName)
            // Version 13 shows that the whole chain of migrations ran.
            assertEquals(13, migrated.openHelper.readableDatabase.version)
        } finally {
            // Closing keeps this second instance from holding the file when the next test deletes
            // it.
            migrated.close()
        }
    }

    /**
     * The statements run in list order through execSQL on the raw file.
     */
    private companion object {
        /** The version-10 schema: report_info had no brushScore and no unique index on report_time. */
        val V10_TABLES = listOf(
            "CREATE TABLE `device_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `device_name` TEXT NOT NULL, `device_mac` TEXT NOT NULL, `device_nickname` TEXT NOT NULL, `device_type` INTEGER NOT NULL, `device_dayhead` TEXT NOT NULL, `device_randomcode` TEXT NOT NULL, `device_pic` TEXT NOT NULL, `binding_id` TEXT NOT NULL, `device_module` TEXT NOT NULL, `device_identify` TEXT NOT NULL, `device_type_name` TEXT NOT NULL, `account_id` TEXT NOT NULL, `brush_start_usage_time` INTEGER NOT NULL)",
            "CREATE TABLE `report_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `report_time` TEXT NOT NULL, `report_mode` INTEGER NOT NULL, `work_time` INTEGER NOT NULL, `score_coverage` INTEGER NOT NULL, `score_uniformity` INTEGER NOT NULL, `time_a` INTEGER NOT NULL, `time_b` INTEGER NOT NULL, `time_c` INTEGER NOT NULL, `time_d` INTEGER NOT NULL, `voltage_a` INTEGER NOT NULL, `voltage_b` INTEGER NOT NULL, `voltage_c` INTEGER NOT NULL, `voltage_d` INTEGER NOT NULL, `device_mac` TEXT NOT NULL, `account_id` TEXT NOT NULL, `coverage_a` INTEGER NOT NULL, `coverage_b` INTEGER NOT NULL, `coverage_c` INTEGER NOT NULL, `coverage_d` INTEGER NOT NULL, `over_count` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL, `rid` TEXT NOT NULL, `flossing` INTEGER NOT NULL, `mouthWashing` INTEGER NOT NULL, `tongueCleaning` INTEGER NOT NULL, `service_report_time` INTEGER NOT NULL, `plan_time` INTEGER NOT NULL, `state` INTEGER NOT NULL)",
            "CREATE TABLE `remind_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `report_time` TEXT NOT NULL, `mouthwash` INTEGER NOT NULL, `flossing` INTEGER NOT NULL, `cleaning` INTEGER NOT NULL, `device_mac` TEXT NOT NULL, `account_id` TEXT NOT NULL)",
            "CREATE TABLE `user_setting_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `time_index` INTEGER NOT NULL, `mode_index` INTEGER NOT NULL, `week_index` INTEGER NOT NULL, `add_mode_one` INTEGER NOT NULL, `add_mode_two` INTEGER NOT NULL, `add_mode_three` INTEGER NOT NULL, `device_mac` TEXT NOT NULL, `start_area` INTEGER NOT NULL, `special_area` INTEGER NOT NULL, `left_up_area` INTEGER NOT NULL, `right_up_area` INTEGER NOT NULL, `left_down_area` INTEGER NOT NULL, `right_down_area` INTEGER NOT NULL, `touch_up` INTEGER NOT NULL, `day_theme` INTEGER NOT NULL, `cus_mode` INTEGER NOT NULL, `account_id` TEXT NOT NULL, `create_time` TEXT NOT NULL, `power_index` INTEGER NOT NULL, `plan_time` INTEGER NOT NULL, `midday_plan_time` INTEGER NOT NULL, `midday_plan_power` INTEGER NOT NULL, `midday_plan_mode` INTEGER NOT NULL, `morning_plan_time` INTEGER NOT NULL, `morning_plan_power` INTEGER NOT NULL, `morning_plan_mode` INTEGER NOT NULL, `night_plan_time` INTEGER NOT NULL, `night_plan_power` INTEGER NOT NULL, `night_plan_mode` INTEGER NOT NULL, `gear_strength_1` INTEGER NOT NULL, `gear_strength_2` INTEGER NOT NULL, `gear_strength_3` INTEGER NOT NULL, `gear_strength_4` INTEGER NOT NULL, `last_time_mode` INTEGER NOT NULL, `tongue_care` INTEGER NOT NULL)",
            "CREATE TABLE `week_record` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `score` REAL NOT NULL, `device_mac` TEXT NOT NULL, `account_id` TEXT NOT NULL, `is_red` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL)",
        )
    }
}
