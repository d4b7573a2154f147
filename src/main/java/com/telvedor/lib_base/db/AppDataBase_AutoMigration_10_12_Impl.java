/*
 * Moves the database from schema version 10 directly to 12. The old report_info table is rebuilt
 * under a temporary name, filled, and then takes over the old name. Steps run in a fixed order:
 * create the new table, copy, drop the old table, rename, then rebuild the index. The rename must
 * come after the drop, because the name report_info is still taken until then.
 */
package com.telvedor.lib_base.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Rebuilds report_info with a new schema and copies the existing rows over.
class AppDataBase_AutoMigration_10_12_Impl extends Migration {
    public AppDataBase_AutoMigration_10_12_Impl() {
        // Room selects a migration by its start and end versions, so this one covers only a
        // database at version 10. A version 11 database is not covered by it.
        super(10, 12);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_report_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `report_time` TEXT NOT NULL, `report_mode` INTEGER NOT NULL, `work_time` INTEGER NOT NULL, `score_coverage` INTEGER NOT NULL, `score_uniformity` INTEGER NOT NULL, `time_a` INTEGER NOT NULL, `time_b` INTEGER NOT NULL, `time_c` INTEGER NOT NULL, `time_d` INTEGER NOT NULL, `voltage_a` INTEGER NOT NULL, `voltage_b` INTEGER NOT NULL, `voltage_c` INTEGER NOT NULL, `voltage_d` INTEGER NOT NULL, `device_mac` TEXT NOT NULL, `account_id` TEXT NOT NULL, `coverage_a` INTEGER NOT NULL, `coverage_b` INTEGER NOT NULL, `coverage_c` INTEGER NOT NULL, `coverage_d` INTEGER NOT NULL, `over_count` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL, `rid` TEXT NOT NULL, `flossing` INTEGER NOT NULL, `mouthWashing` INTEGER NOT NULL, `tongueCleaning` INTEGER NOT NULL, `service_report_time` INTEGER NOT NULL, `plan_time` INTEGER NOT NULL, `state` INTEGER NOT NULL)");
        // The INSERT column list and the SELECT list name the same columns in the same order, so
        // each value lands in its like-named column. uid is copied as well, so existing primary
        // keys are kept. The copy fails if any old row holds NULL in a column the new table marks
        // NOT NULL.
        database.execSQL("INSERT INTO `_new_report_info` (`time_a`,`report_mode`,`service_report_time`,`voltage_a`,`coverage_a`,`voltage_b`,`coverage_b`,`voltage_c`,`voltage_d`,`score_uniformity`,`rid`,`coverage_c`,`coverage_d`,`uid`,`is_upload`,`state`,`time_b`,`time_c`,`time_d`,`over_count`,`score_coverage`,`tongueCleaning`,`plan_time`,`device_mac`,`account_id`,`flossing`,`report_time`,`work_time`,`mouthWashing`) SELECT `time_a`,`report_mode`,`service_report_time`,`voltage_a`,`coverage_a`,`voltage_b`,`coverage_b`,`voltage_c`,`voltage_d`,`score_uniformity`,`rid`,`coverage_c`,`coverage_d`,`uid`,`is_upload`,`state`,`time_b`,`time_c`,`time_d`,`over_count`,`score_coverage`,`tongueCleaning`,`plan_time`,`device_mac`,`account_id`,`flossing`,`report_time`,`work_time`,`mouthWashing` FROM `report_info`");
        // Dropping the old table also drops its indexes, so the index has to be created again
        // after the rename.
        database.execSQL("DROP TABLE `report_info`");
        database.execSQL("ALTER TABLE `_new_report_info` RENAME TO `report_info`");
        // Because the index is UNIQUE, this step fails if two copied rows share the same
        // report_time.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_report_info_report_time` ON `report_info` (`report_time`)");
    }
}
