/*
 * Defines the SQLite schema behind the app's Room database and hands out its data-access objects.
 * createOpenHelper wraps a delegate whose callbacks do several jobs: they create or drop the five
 * tables (device_info, report_info, remind_info, user_setting_info, week_record), check an
 * existing file against the expected schema, and bind the opened database to the change tracker
 * built by createInvalidationTracker. Schema version 13 is reached from older files through the
 * two auto-migrations listed in getAutoMigrations. The getters build each DAO lazily and cache it
 * in a volatile field, so every caller shares one DAO per table group.
 */
package com.telvedor.lib_base.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telvedor.lib_base.db.dao.DeviceDao;
import com.telvedor.lib_base.db.dao.DeviceDao_Impl;
import com.telvedor.lib_base.db.dao.RemindDao;
import com.telvedor.lib_base.db.dao.RemindDao_Impl;
import com.telvedor.lib_base.db.dao.ReportDao;
import com.telvedor.lib_base.db.dao.ReportDao_Impl;
import com.telvedor.lib_base.db.dao.UserSettingDao;
import com.telvedor.lib_base.db.dao.UserSettingDao_Impl;
import com.telvedor.lib_base.db.dao.WeekRecordDao;
import com.telvedor.lib_base.db.dao.WeekRecordDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass that Room uses at runtime. Every table name, column name and type written here
 * must match the entity classes exactly, because onValidateSchema rejects any difference.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Cached DAO instance, null until getDeviceDao first runs. It is volatile so that a thread
  // seeing a non-null value on the unlocked fast path also sees the fully built object that
  // another thread assigned inside the synchronized block.
  public volatile DeviceDao _deviceDao;

  // Cache for getReportDao, filled by the same double-checked pattern as _deviceDao.
  public volatile ReportDao _reportDao;

  // Cache for getRemindDao, filled by the same double-checked pattern as _deviceDao.
  public volatile RemindDao _remindDao;

  // Cache for getUserSettingDao, filled by the same double-checked pattern as _deviceDao.
  public volatile UserSettingDao _userSettingDao;

  // Cache for getWeekRecordDao, filled by the same double-checked pattern as _deviceDao.
  public volatile WeekRecordDao _weekRecordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(13) sets the schema version the file must end up at. The first string after the
    // delegate is the identity hash that createAllTables also writes into room_master_table. When
    // the two differ on open, the schema is treated as mismatched, so the pair must always be
    // changed together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except uid is NOT NULL. An insert that leaves any of them null fails with a
        // constraint error. uid is AUTOINCREMENT, so SQLite assigns ids that are never reused,
        // even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `device_name` TEXT NOT NULL, `device_mac` TEXT NOT NULL, `device_nickname` TEXT NOT NULL, `device_type` INTEGER NOT NULL, `device_dayhead` TEXT NOT NULL, `device_randomcode` TEXT NOT NULL, `device_pic` TEXT NOT NULL, `binding_id` TEXT NOT NULL, `device_module` TEXT NOT NULL, `device_identify` TEXT NOT NULL, `device_type_name` TEXT NOT NULL, `account_id` TEXT NOT NULL, `brush_start_usage_time` INTEGER NOT NULL)");
        // brushScore is the only column in this schema with a declared default. The matching
        // Column entry in onValidateSchema carries the default "0". Changing one without the other
        // makes validation fail on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `report_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `report_time` TEXT NOT NULL, `report_mode` INTEGER NOT NULL, `work_time` INTEGER NOT NULL, `score_coverage` INTEGER NOT NULL, `score_uniformity` INTEGER NOT NULL, `time_a` INTEGER NOT NULL, `time_b` INTEGER NOT NULL, `time_c` INTEGER NOT NULL, `time_d` INTEGER NOT NULL, `voltage_a` INTEGER NOT NULL, `voltage_b` INTEGER NOT NULL, `voltage_c` INTEGER NOT NULL, `voltage_d` INTEGER NOT NULL, `device_mac` TEXT NOT NULL, `account_id` TEXT NOT NULL, `coverage_a` INTEGER NOT NULL, `coverage_b` INTEGER NOT NULL, `coverage_c` INTEGER NOT NULL, `coverage_d` INTEGER NOT NULL, `over_count` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL, `rid` TEXT NOT NULL, `flossing` INTEGER NOT NULL, `mouthWashing` INTEGER NOT NULL, `tongueCleaning` INTEGER NOT NULL, `service_report_time` INTEGER NOT NULL, `plan_time` INTEGER NOT NULL, `state` INTEGER NOT NULL, `brushScore` INTEGER NOT NULL DEFAULT 0)");
        // Unique index, so two report_info rows can never share the same report_time text. An
        // insert with a duplicate value conflicts, and the outcome depends on the conflict
        // strategy of the DAO statement that issues it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_report_info_report_time` ON `report_info` (`report_time`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remind_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `report_time` TEXT NOT NULL, `mouthwash` INTEGER NOT NULL, `flossing` INTEGER NOT NULL, `cleaning` INTEGER NOT NULL, `device_mac` TEXT NOT NULL, `account_id` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_setting_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `time_index` INTEGER NOT NULL, `mode_index` INTEGER NOT NULL, `week_index` INTEGER NOT NULL, `add_mode_one` INTEGER NOT NULL, `add_mode_two` INTEGER NOT NULL, `add_mode_three` INTEGER NOT NULL, `device_mac` TEXT NOT NULL, `start_area` INTEGER NOT NULL, `special_area` INTEGER NOT NULL, `left_up_area` INTEGER NOT NULL, `right_up_area` INTEGER NOT NULL, `left_down_area` INTEGER NOT NULL, `right_down_area` INTEGER NOT NULL, `touch_up` INTEGER NOT NULL, `day_theme` INTEGER NOT NULL, `cus_mode` INTEGER NOT NULL, `account_id` TEXT NOT NULL, `create_time` TEXT NOT NULL, `power_index` INTEGER NOT NULL, `plan_time` INTEGER NOT NULL, `midday_plan_time` INTEGER NOT NULL, `midday_plan_power` INTEGER NOT NULL, `midday_plan_mode` INTEGER NOT NULL, `morning_plan_time` INTEGER NOT NULL, `morning_plan_power` INTEGER NOT NULL, `morning_plan_mode` INTEGER NOT NULL, `night_plan_time` INTEGER NOT NULL, `night_plan_power` INTEGER NOT NULL, `night_plan_mode` INTEGER NOT NULL, `gear_strength_1` INTEGER NOT NULL, `gear_strength_2` INTEGER NOT NULL, `gear_strength_3` INTEGER NOT NULL, `gear_strength_4` INTEGER NOT NULL, `last_time_mode` INTEGER NOT NULL, `tongue_care` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `week_record` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `score` REAL NOT NULL, `device_mac` TEXT NOT NULL, `account_id` TEXT NOT NULL, `is_red` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL)");
        // Bookkeeping table read by RoomOpenHelper on every open to find the schema identity of an
        // existing file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 plus INSERT OR REPLACE keeps exactly one row. Re-running this after a
        // drop overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f69f098bc516fb1f64b84512d1956d9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `device_info`");
        _db.execSQL("DROP TABLE IF EXISTS `report_info`");
        _db.execSQL("DROP TABLE IF EXISTS `remind_info`");
        _db.execSQL("DROP TABLE IF EXISTS `user_setting_info`");
        _db.execSQL("DROP TABLE IF EXISTS `week_record`");
        // mCallbacks comes from the RoomDatabase base class. The null check skips notification
        // entirely when no callback list is present. The indexed loop calls callbacks in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set first, because the base class and the tracker setup that follows
        // use it as the live connection. The callbacks therefore see a database that is already
        // fully wired.
        mDatabase = _db;
        // Installs change tracking for the five table names given in createInvalidationTracker.
        // Without this step, observers of those tables are not told about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity 14 equals the number of columns put below. The map's keys must be
        // exactly the table's column names, because TableInfo equality compares the whole map.
        final HashMap<String, TableInfo.Column> _columnsDeviceInfo = new HashMap<String, TableInfo.Column>(14);
        // Column arguments are name, SQL type, notNull, primary-key position, default value and
        // origin. For uid, notNull is false and position is 1, matching "INTEGER PRIMARY KEY
        // AUTOINCREMENT" without NOT NULL in createAllTables. Every other column has position 0,
        // meaning it is not part of the key.
        _columnsDeviceInfo.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_name", new TableInfo.Column("device_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_mac", new TableInfo.Column("device_mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_nickname", new TableInfo.Column("device_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_type", new TableInfo.Column("device_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_dayhead", new TableInfo.Column("device_dayhead", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_randomcode", new TableInfo.Column("device_randomcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_pic", new TableInfo.Column("device_pic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("binding_id", new TableInfo.Column("binding_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_module", new TableInfo.Column("device_module", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_identify", new TableInfo.Column("device_identify", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_type_name", new TableInfo.Column("device_type_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("brush_start_usage_time", new TableInfo.Column("brush_start_usage_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets here mean device_info must have no foreign keys and no indices. An index
        // added by hand to the file would therefore fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceInfo = new TableInfo("device_info", _columnsDeviceInfo, _foreignKeysDeviceInfo, _indicesDeviceInfo);
        // Reads the live table's columns, keys and indices from the open file, so the comparison
        // reflects what is actually on disk, not what createAllTables intended.
        final TableInfo _existingDeviceInfo = TableInfo.read(_db, "device_info");
        // TableInfo equality compares name, columns, foreign keys and indices. For example, a
        // device_type stored as TEXT instead of INTEGER makes this false and stops the open with
        // the message built next.
        if (! _infoDeviceInfo.equals(_existingDeviceInfo)) {
          // The message names the table, then the entity class in parentheses, followed by both
          // layouts. A maintainer can diff the Expected and Found blocks to see which column,
          // index or default drifted.
          return new RoomOpenHelper.ValidationResult(false, "device_info(com.telvedor.lib_base.db.DeviceDto).\n"
                  + " Expected:\n" + _infoDeviceInfo + "\n"
                  + " Found:\n" + _existingDeviceInfo);
        }
        // Capacity 30 equals the number of report_info columns, counting uid and brushScore.
        final HashMap<String, TableInfo.Column> _columnsReportInfo = new HashMap<String, TableInfo.Column>(30);
        _columnsReportInfo.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("report_time", new TableInfo.Column("report_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("report_mode", new TableInfo.Column("report_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("work_time", new TableInfo.Column("work_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("score_coverage", new TableInfo.Column("score_coverage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("score_uniformity", new TableInfo.Column("score_uniformity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("time_a", new TableInfo.Column("time_a", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("time_b", new TableInfo.Column("time_b", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("time_c", new TableInfo.Column("time_c", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("time_d", new TableInfo.Column("time_d", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("voltage_a", new TableInfo.Column("voltage_a", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("voltage_b", new TableInfo.Column("voltage_b", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("voltage_c", new TableInfo.Column("voltage_c", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("voltage_d", new TableInfo.Column("voltage_d", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("device_mac", new TableInfo.Column("device_mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("coverage_a", new TableInfo.Column("coverage_a", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("coverage_b", new TableInfo.Column("coverage_b", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("coverage_c", new TableInfo.Column("coverage_c", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("coverage_d", new TableInfo.Column("coverage_d", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("over_count", new TableInfo.Column("over_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("is_upload", new TableInfo.Column("is_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("rid", new TableInfo.Column("rid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("flossing", new TableInfo.Column("flossing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("mouthWashing", new TableInfo.Column("mouthWashing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("tongueCleaning", new TableInfo.Column("tongueCleaning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("service_report_time", new TableInfo.Column("service_report_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("plan_time", new TableInfo.Column("plan_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given as the string "0", the text form SQLite reports for DEFAULT 0 in
        // the CREATE statement. This is the only column here whose default is not null.
        _columnsReportInfo.put("brushScore", new TableInfo.Column("brushScore", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportInfo = new HashSet<TableInfo.ForeignKey>(0);
        // One index is expected for report_info. Capacity 1 matches the single add below.
        final HashSet<TableInfo.Index> _indicesReportInfo = new HashSet<TableInfo.Index>(1);
        // Expects the unique index created in createAllTables under the same name, on report_time
        // alone, in ascending order. Changing the name, uniqueness or order in one place but not
        // the other fails validation.
        _indicesReportInfo.add(new TableInfo.Index("index_report_info_report_time", true, Arrays.asList("report_time"), Arrays.asList("ASC")));
        final TableInfo _infoReportInfo = new TableInfo("report_info", _columnsReportInfo, _foreignKeysReportInfo, _indicesReportInfo);
        final TableInfo _existingReportInfo = TableInfo.read(_db, "report_info");
        if (! _infoReportInfo.equals(_existingReportInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "report_info(com.telvedor.lib_base.db.ReportDto).\n"
                  + " Expected:\n" + _infoReportInfo + "\n"
                  + " Found:\n" + _existingReportInfo);
        }
        // Capacity 7 equals the remind_info column count. remind_info has no indices, unlike
        // report_info, even though it also has a report_time column.
        final HashMap<String, TableInfo.Column> _columnsRemindInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsRemindInfo.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindInfo.put("report_time", new TableInfo.Column("report_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindInfo.put("mouthwash", new TableInfo.Column("mouthwash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindInfo.put("flossing", new TableInfo.Column("flossing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindInfo.put("cleaning", new TableInfo.Column("cleaning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindInfo.put("device_mac", new TableInfo.Column("device_mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindInfo.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemindInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemindInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemindInfo = new TableInfo("remind_info", _columnsRemindInfo, _foreignKeysRemindInfo, _indicesRemindInfo);
        final TableInfo _existingRemindInfo = TableInfo.read(_db, "remind_info");
        if (! _infoRemindInfo.equals(_existingRemindInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "remind_info(com.telvedor.lib_base.db.RemindDto).\n"
                  + " Expected:\n" + _infoRemindInfo + "\n"
                  + " Found:\n" + _existingRemindInfo);
        }
        // Capacity 36 equals the user_setting_info column count, the widest table in this schema.
        final HashMap<String, TableInfo.Column> _columnsUserSettingInfo = new HashMap<String, TableInfo.Column>(36);
        _columnsUserSettingInfo.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("time_index", new TableInfo.Column("time_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("mode_index", new TableInfo.Column("mode_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("week_index", new TableInfo.Column("week_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("add_mode_one", new TableInfo.Column("add_mode_one", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("add_mode_two", new TableInfo.Column("add_mode_two", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("add_mode_three", new TableInfo.Column("add_mode_three", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("device_mac", new TableInfo.Column("device_mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("start_area", new TableInfo.Column("start_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("special_area", new TableInfo.Column("special_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("left_up_area", new TableInfo.Column("left_up_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("right_up_area", new TableInfo.Column("right_up_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("left_down_area", new TableInfo.Column("left_down_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("right_down_area", new TableInfo.Column("right_down_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("touch_up", new TableInfo.Column("touch_up", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("day_theme", new TableInfo.Column("day_theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("cus_mode", new TableInfo.Column("cus_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("create_time", new TableInfo.Column("create_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("power_index", new TableInfo.Column("power_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("plan_time", new TableInfo.Column("plan_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("midday_plan_time", new TableInfo.Column("midday_plan_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("midday_plan_power", new TableInfo.Column("midday_plan_power", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("midday_plan_mode", new TableInfo.Column("midday_plan_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("morning_plan_time", new TableInfo.Column("morning_plan_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("morning_plan_power", new TableInfo.Column("morning_plan_power", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("morning_plan_mode", new TableInfo.Column("morning_plan_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("night_plan_time", new TableInfo.Column("night_plan_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("night_plan_power", new TableInfo.Column("night_plan_power", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("night_plan_mode", new TableInfo.Column("night_plan_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("gear_strength_1", new TableInfo.Column("gear_strength_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("gear_strength_2", new TableInfo.Column("gear_strength_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("gear_strength_3", new TableInfo.Column("gear_strength_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("gear_strength_4", new TableInfo.Column("gear_strength_4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("last_time_mode", new TableInfo.Column("last_time_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("tongue_care", new TableInfo.Column("tongue_care", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSettingInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSettingInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSettingInfo = new TableInfo("user_setting_info", _columnsUserSettingInfo, _foreignKeysUserSettingInfo, _indicesUserSettingInfo);
        final TableInfo _existingUserSettingInfo = TableInfo.read(_db, "user_setting_info");
        if (! _infoUserSettingInfo.equals(_existingUserSettingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_setting_info(com.telvedor.lib_base.db.CusUserSettingDto).\n"
                  + " Expected:\n" + _infoUserSettingInfo + "\n"
                  + " Found:\n" + _existingUserSettingInfo);
        }
        // Capacity 9 equals the week_record column count.
        final HashMap<String, TableInfo.Column> _columnsWeekRecord = new HashMap<String, TableInfo.Column>(9);
        _columnsWeekRecord.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekRecord.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekRecord.put("start_time", new TableInfo.Column("start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekRecord.put("end_time", new TableInfo.Column("end_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // score is the only REAL column in the schema. Every other numeric column is INTEGER, so a
        // fractional value survives only here.
        _columnsWeekRecord.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekRecord.put("device_mac", new TableInfo.Column("device_mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekRecord.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekRecord.put("is_red", new TableInfo.Column("is_red", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekRecord.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeekRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeekRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeekRecord = new TableInfo("week_record", _columnsWeekRecord, _foreignKeysWeekRecord, _indicesWeekRecord);
        final TableInfo _existingWeekRecord = TableInfo.read(_db, "week_record");
        if (! _infoWeekRecord.equals(_existingWeekRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "week_record(com.telvedor.lib_base.db.WeekRecordDto).\n"
                  + " Expected:\n" + _infoWeekRecord + "\n"
                  + " Found:\n" + _existingWeekRecord);
        }
        // Reached only when all five tables matched. The null message is allowed because the
        // result is valid.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7f69f098bc516fb1f64b84512d1956d9", "859431ca1b78bd2fb5224b3974070808");
    // Passes the configured file name and the callback above to the platform helper configuration.
    // The callback is what routes create, upgrade and open events into the delegate methods.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the concrete helper implementation. This method
    // only returns it, and no SQL runs until a database is first requested from the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device_info","report_info","remind_info","user_setting_info","week_record");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes and VACUUM below are blocking
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `device_info`");
      _db.execSQL("DELETE FROM `report_info`");
      _db.execSQL("DELETE FROM `remind_info`");
      _db.execSQL("DELETE FROM `user_setting_info`");
      _db.execSQL("DELETE FROM `week_record`");
      // Marks the transaction for commit. Without this, the endTransaction in finally rolls back
      // every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction opened above is always
      // closed before cleanup starts.
      super.endTransaction();
      // A full WAL checkpoint moves the pages from the write-ahead log into the main file. The
      // returned cursor is closed at once, because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called within an outer
      // transaction, inTransaction stays true after endTransaction, so the file is not compacted
      // in that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportDao.class, ReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemindDao.class, RemindDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserSettingDao.class, UserSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeekRecordDao.class, WeekRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new AppDataBase_AutoMigration_10_12_Impl(),
        new AppDataBase_AutoMigration_12_13_Impl());
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public DeviceDao getDeviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public RemindDao getRemindDao() {
    if (_remindDao != null) {
      return _remindDao;
    } else {
      synchronized(this) {
        if(_remindDao == null) {
          _remindDao = new RemindDao_Impl(this);
        }
        return _remindDao;
      }
    }
  }

  @Override
  public ReportDao getReportDao() {
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDao_Impl(this);
        }
        return _reportDao;
      }
    }
  }

  @Override
  public UserSettingDao getUserSettingDao() {
    if (_userSettingDao != null) {
      return _userSettingDao;
    } else {
      synchronized(this) {
        if(_userSettingDao == null) {
          _userSettingDao = new UserSettingDao_Impl(this);
        }
        return _userSettingDao;
      }
    }
  }

  @Override
  public WeekRecordDao getWeekRecordDao() {
    if (_weekRecordDao != null) {
      return _weekRecordDao;
    } else {
      synchronized(this) {
        if(_weekRecordDao == null) {
          _weekRecordDao = new WeekRecordDao_Impl(this);
        }
        return _weekRecordDao;
      }
    }
  }
}
