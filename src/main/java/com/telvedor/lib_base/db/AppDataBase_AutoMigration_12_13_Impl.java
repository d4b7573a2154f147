/*
 * Moves the database from version 12 to 13 by adding one column to report_info.
 */
package com.telvedor.lib_base.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDataBase_AutoMigration_12_13_Impl extends Migration {
    public AppDataBase_AutoMigration_12_13_Impl() {
        super(12, 13);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // DEFAULT 0 gives existing rows a value, which SQLite needs in order to add a NOT NULL
        // column.
        database.execSQL("ALTER TABLE `report_info` ADD COLUMN `brushScore` INTEGER NOT NULL DEFAULT 0");
    }
}
