/*
 * Stores and reads CusUserSettingDto rows in the user_setting_info table through a RoomDatabase,
 * mapping its 36 columns one to one onto DTO getters and constructor arguments. The constructor
 * builds five reusable helpers on the shared __db: an insert adapter, a delete-by-uid adapter, an
 * update-by-uid adapter, and two shared delete statements keyed on account_id alone or on
 * device_mac plus account_id. Each overriding method is the JVM form of a Kotlin suspend function:
 * it wraps its work in a Callable and hands it to CoroutinesRoom.execute, with writes flagged as
 * in-transaction and reads given a CancellationSignal. Writes open a transaction, mark it
 * successful only after the statement returns, and end it in finally, so a thrown exception rolls
 * the change back. Reads bind their arguments first, then map each cursor row by column name into
 * a new CusUserSettingDto.
 */
package com.telvedor.lib_base.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvedor.lib_base.db.CusUserSettingDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSettingDao_Impl implements UserSettingDao {
  // Database that every adapter, shared statement and query in this class runs against; its
  // beginTransaction and endTransaction calls bracket each write.
  public final RoomDatabase __db;

  // Builds and binds the whole-row INSERT OR ABORT statement; used only by insertSettings.
  public final EntityInsertionAdapter<CusUserSettingDto> __insertionAdapterOfCusUserSettingDto;

  // Deletes the stored row whose uid equals a DTO's uid; no other field of the DTO is read.
  public final EntityDeletionOrUpdateAdapter<CusUserSettingDto> __deletionAdapterOfCusUserSettingDto;

  // Rewrites every column of the row whose uid equals a DTO's uid; used only by updateSettings.
  public final EntityDeletionOrUpdateAdapter<CusUserSettingDto> __updateAdapterOfCusUserSettingDto;

  // Shared compiled DELETE keyed on device_mac and account_id, reused across calls through acquire
  // and release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByMacAndAccount;

  // Shared compiled DELETE keyed on account_id only, so it removes that account's rows for every
  // device_mac.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByAccountId;

  // Creates every adapter and shared statement once, each tied to __db; their SQL comes from
  // createQuery and the library compiles it when a statement is first acquired.
  public UserSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL and bind fills one DTO's values into the compiled statement;
    // insert then runs it once for each DTO passed.
    this.__insertionAdapterOfCusUserSettingDto = new EntityInsertionAdapter<CusUserSettingDto>(__db) {
      @Override
      public String createQuery() {
        // The 36 column names appear in the same order as the bind positions 1 to 36 below, so
        // adding, removing or moving a column means changing this list, the placeholder count and
        // every index in bind together. OR ABORT makes a constraint conflict throw and undo the
        // current statement instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `user_setting_info` (`uid`,`time_index`,`mode_index`,`week_index`,`add_mode_one`,`add_mode_two`,`add_mode_three`,`device_mac`,`start_area`,`special_area`,`left_up_area`,`right_up_area`,`left_down_area`,`right_down_area`,`touch_up`,`day_theme`,`cus_mode`,`account_id`,`create_time`,`power_index`,`plan_time`,`midday_plan_time`,`midday_plan_power`,`midday_plan_mode`,`morning_plan_time`,`morning_plan_power`,`morning_plan_mode`,`night_plan_time`,`night_plan_power`,`night_plan_mode`,`gear_strength_1`,`gear_strength_2`,`gear_strength_3`,`gear_strength_4`,`last_time_mode`,`tongue_care`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per DTO. Positions must stay aligned with the column list above: a shifted
      // index writes a value into the neighbouring column, and when both are integers nothing
      // fails to report it.
      @Override
      public void bind(SupportSQLiteStatement stmt, CusUserSettingDto value) {
        // uid is a nullable Long, so it is bound as NULL when absent instead of being unboxed;
        // unboxing a null Long would throw NullPointerException.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        // The int getters are bound with bindLong, which widens them without loss; positions 2 to
        // 7 follow the column order time_index through add_mode_three.
        stmt.bindLong(2, value.getTimeIndex());
        stmt.bindLong(3, value.getModeIndex());
        stmt.bindLong(4, value.getWeekIndex());
        stmt.bindLong(5, value.getAddMode1());
        stmt.bindLong(6, value.getAddMode2());
        stmt.bindLong(7, value.getAddMode3());
        // device_mac is a nullable String and becomes SQL NULL when absent.
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        stmt.bindLong(9, value.getStartArea());
        stmt.bindLong(10, value.getSpecialArea());
        stmt.bindLong(11, value.getLeftUpArea());
        stmt.bindLong(12, value.getRightUpArea());
        stmt.bindLong(13, value.getLeftDownArea());
        stmt.bindLong(14, value.getRightDownArea());
        stmt.bindLong(15, value.getTouchUp());
        stmt.bindLong(16, value.getDayTheme());
        stmt.bindLong(17, value.getCusMode());
        // account_id and create_time are the two other nullable Strings; each is bound as NULL
        // when its getter returns null.
        if (value.getAccountId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAccountId());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCreateTime());
        }
        // Positions 20 to 36 are all int fields read without null checks; tongue_care at 36 must
        // stay last to match the final placeholder.
        stmt.bindLong(20, value.getPowerIndex());
        stmt.bindLong(21, value.getPlanTime());
        stmt.bindLong(22, value.getMiddayPlanTime());
        stmt.bindLong(23, value.getMiddayPlanPower());
        stmt.bindLong(24, value.getMiddayPlanMode());
        stmt.bindLong(25, value.getMorningPlanTime());
        stmt.bindLong(26, value.getMorningPlanPower());
        stmt.bindLong(27, value.getMorningPlanMode());
        stmt.bindLong(28, value.getNightPlanTime());
        stmt.bindLong(29, value.getNightPlanPower());
        stmt.bindLong(30, value.getNightPlanMode());
        stmt.bindLong(31, value.getGearStrength1());
        stmt.bindLong(32, value.getGearStrength2());
        stmt.bindLong(33, value.getGearStrength3());
        stmt.bindLong(34, value.getGearStrength4());
        stmt.bindLong(35, value.getLastTimeMode());
        stmt.bindLong(36, value.getTongueCare());
      }
    };
    // Only the uid is bound, so any DTO carrying the same uid deletes the stored row whatever its
    // other fields hold. A null uid binds NULL, and since `uid = NULL` is never true in SQL,
    // nothing is deleted.
    this.__deletionAdapterOfCusUserSettingDto = new EntityDeletionOrUpdateAdapter<CusUserSettingDto>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_setting_info` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CusUserSettingDto value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
      }
    };
    // Sets all 36 columns, uid included, on the row whose uid matches the DTO's uid.
    this.__updateAdapterOfCusUserSettingDto = new EntityDeletionOrUpdateAdapter<CusUserSettingDto>(__db) {
      @Override
      public String createQuery() {
        // There are 37 placeholders: 36 for the SET list, in the same column order as the insert,
        // and one more for the WHERE uid.
        return "UPDATE OR ABORT `user_setting_info` SET `uid` = ?,`time_index` = ?,`mode_index` = ?,`week_index` = ?,`add_mode_one` = ?,`add_mode_two` = ?,`add_mode_three` = ?,`device_mac` = ?,`start_area` = ?,`special_area` = ?,`left_up_area` = ?,`right_up_area` = ?,`left_down_area` = ?,`right_down_area` = ?,`touch_up` = ?,`day_theme` = ?,`cus_mode` = ?,`account_id` = ?,`create_time` = ?,`power_index` = ?,`plan_time` = ?,`midday_plan_time` = ?,`midday_plan_power` = ?,`midday_plan_mode` = ?,`morning_plan_time` = ?,`morning_plan_power` = ?,`morning_plan_mode` = ?,`night_plan_time` = ?,`night_plan_power` = ?,`night_plan_mode` = ?,`gear_strength_1` = ?,`gear_strength_2` = ?,`gear_strength_3` = ?,`gear_strength_4` = ?,`last_time_mode` = ?,`tongue_care` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CusUserSettingDto value) {
        // Positions 1 to 36 mirror the insert adapter's bind exactly; a change to one must be
        // copied to the other.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        stmt.bindLong(2, value.getTimeIndex());
        stmt.bindLong(3, value.getModeIndex());
        stmt.bindLong(4, value.getWeekIndex());
        stmt.bindLong(5, value.getAddMode1());
        stmt.bindLong(6, value.getAddMode2());
        stmt.bindLong(7, value.getAddMode3());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        stmt.bindLong(9, value.getStartArea());
        stmt.bindLong(10, value.getSpecialArea());
        stmt.bindLong(11, value.getLeftUpArea());
        stmt.bindLong(12, value.getRightUpArea());
        stmt.bindLong(13, value.getLeftDownArea());
        stmt.bindLong(14, value.getRightDownArea());
        stmt.bindLong(15, value.getTouchUp());
        stmt.bindLong(16, value.getDayTheme());
        stmt.bindLong(17, value.getCusMode());
        if (value.getAccountId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAccountId());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCreateTime());
        }
        stmt.bindLong(20, value.getPowerIndex());
        stmt.bindLong(21, value.getPlanTime());
        stmt.bindLong(22, value.getMiddayPlanTime());
        stmt.bindLong(23, value.getMiddayPlanPower());
        stmt.bindLong(24, value.getMiddayPlanMode());
        stmt.bindLong(25, value.getMorningPlanTime());
        stmt.bindLong(26, value.getMorningPlanPower());
        stmt.bindLong(27, value.getMorningPlanMode());
        stmt.bindLong(28, value.getNightPlanTime());
        stmt.bindLong(29, value.getNightPlanPower());
        stmt.bindLong(30, value.getNightPlanMode());
        stmt.bindLong(31, value.getGearStrength1());
        stmt.bindLong(32, value.getGearStrength2());
        stmt.bindLong(33, value.getGearStrength3());
        stmt.bindLong(34, value.getGearStrength4());
        stmt.bindLong(35, value.getLastTimeMode());
        stmt.bindLong(36, value.getTongueCare());
        // Position 37 binds uid again for the WHERE clause. Example: a DTO with uid 5 yields SET
        // uid = 5, … WHERE uid = 5, overwriting row 5 in place. With a null uid the WHERE compares
        // to NULL, matches no row, and the update changes nothing.
        if (value.getUid() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getUid());
        }
      }
    };
    // SQL for deleteByMacAndAccount; both placeholders are bound on each call before the statement
    // runs.
    this.__preparedStmtOfDeleteByMacAndAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_setting_info where device_mac=? and account_id=? ";
        return _query;
      }
    };
    // Deletes every row of one account, across all device_mac values.
    this.__preparedStmtOfDeleteByAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete  from user_setting_info where  account_id=? ";
        return _query;
      }
    };
  }

  // Removes every settings row whose account_id equals accountId. The Object return and trailing
  // Continuation are the JVM shape of a Kotlin suspend function that completes with Unit.
  @Override
  public Object deleteByAccountId(final String accountId, final Continuation<? super Unit> continuation) {
    // The true flag asks CoroutinesRoom.execute to run the Callable as a transactional write; the
    // caller resumes once call returns or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a fresh one if it is already in use;
        // its argument has to be bound again on every call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountId.acquire();
        int _argIndex = 1;
        // A null accountId binds NULL; since `account_id = NULL` is never true in SQL, that call
        // deletes nothing, not even rows whose account_id is NULL.
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
        // The transaction is opened only after binding. setTransactionSuccessful is reached only
        // if executeUpdateDelete returns, so an exception leaves the transaction unmarked and
        // endTransaction rolls it back.
        __db.beginTransaction();
        try {
          // The number of deleted rows is discarded, so callers cannot tell whether any row
          // matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Returning inside try still runs finally, so the transaction is ended and the statement
          // released before Unit reaches the caller.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction, so the statement goes back for reuse only after the
          // transaction has closed, on success and on failure alike.
          __preparedStmtOfDeleteByAccountId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes rows matching both device_mac and account_id, leaving the same account's other devices
  // and other accounts on the same device untouched.
  @Override
  public Object deleteByMacAndAccount(final String deviceMac, final String accountId,
      final Continuation<? super Unit> continuation) {
    // Same transactional write path as deleteByAccountId: execute runs the Callable with the
    // in-transaction flag set.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMacAndAccount.acquire();
        int _argIndex = 1;
        // Argument 1 is device_mac and argument 2 is account_id, matching the placeholder order in
        // the SQL; if either is null, the WHERE clause matches no row.
        if (deviceMac == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceMac);
        }
        _argIndex = 2;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
        // Commits only when the delete returns; any exception skips setTransactionSuccessful, so
        // endTransaction rolls back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Both steps run in finally, so the transaction closes and the shared statement becomes
          // reusable even when the delete throws.
          __db.endTransaction();
          __preparedStmtOfDeleteByMacAndAccount.release(_stmt);
        }
      }
    }, continuation);
  }

  // Updates each DTO in settings by uid inside one transaction, so either every update in the
  // array applies or, if one throws, none do.
  @Override
  public Object updateSettings(final CusUserSettingDto[] settings,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction starts inside call, so it begins and ends on the one thread that runs
        // this Callable; Android SQLite transactions are bound to the thread that opened them.
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the update once per element, in array order. Elements
          // whose uid matches no row change nothing and raise no error, and the returned count of
          // changed rows is discarded. An empty array runs no update but still commits an empty
          // transaction.
          __updateAdapterOfCusUserSettingDto.handleMultiple(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts every DTO in settings as a new row inside one transaction.
  @Override
  public Object insertSettings(final CusUserSettingDto[] settings,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Opening the transaction before the insert makes the whole array one unit of work rather
        // than one commit per row.
        __db.beginTransaction();
        try {
          // Each element is inserted with INSERT OR ABORT. If any element violates a table
          // constraint, the exception escapes before setTransactionSuccessful, so rows inserted
          // earlier from the same array are rolled back too. Example: in an array of three where
          // the second fails, none of the three is kept.
          __insertionAdapterOfCusUserSettingDto.insert(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the stored rows whose uid matches each DTO in settings, all inside one transaction;
  // uid is the only field read from each element.
  @Override
  public Object deleteSettings(final CusUserSettingDto[] settings,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete adapter once per element; a DTO with a null uid, or
          // with a uid not in the table, deletes nothing and raises no error.
          __deletionAdapterOfCusUserSettingDto.handleMultiple(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every row with the given device_mac and account_id, as an empty list when none match.
  // The SQL has no ORDER BY, so list order is whatever SQLite yields.
  @Override
  public Object getSettingsByMacAndAccount(final String deviceMac, final String accountId,
      final Continuation<? super List<CusUserSettingDto>> continuation) {
    // Both parameters are bound on the caller's thread, before execute schedules the read.
    final String _sql = "select * from user_setting_info where device_mac=? and account_id=? ";
    // acquire borrows a query object from a shared pool, sized for the two placeholders; the
    // finally block inside call returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null deviceMac or accountId binds NULL, which `=` never matches, so such a call returns an
    // empty list.
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // The signal is handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled; the false flag runs this read outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CusUserSettingDto>>() {
      @Override
      public List<CusUserSettingDto> call() throws Exception {
        // Runs the bound query and returns a cursor; the finally block below closes it whatever
        // happens during mapping.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than position, so the reads do not depend on the
          // column order that select * returns. getColumnIndexOrThrow throws
          // IllegalArgumentException when a named column is missing from the table.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "time_index");
          final int _cursorIndexOfModeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mode_index");
          final int _cursorIndexOfWeekIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "week_index");
          final int _cursorIndexOfAddMode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_one");
          final int _cursorIndexOfAddMode2 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_two");
          final int _cursorIndexOfAddMode3 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_three");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfStartArea = CursorUtil.getColumnIndexOrThrow(_cursor, "start_area");
          final int _cursorIndexOfSpecialArea = CursorUtil.getColumnIndexOrThrow(_cursor, "special_area");
          final int _cursorIndexOfLeftUpArea = CursorUtil.getColumnIndexOrThrow(_cursor, "left_up_area");
          final int _cursorIndexOfRightUpArea = CursorUtil.getColumnIndexOrThrow(_cursor, "right_up_area");
          final int _cursorIndexOfLeftDownArea = CursorUtil.getColumnIndexOrThrow(_cursor, "left_down_area");
          final int _cursorIndexOfRightDownArea = CursorUtil.getColumnIndexOrThrow(_cursor, "right_down_area");
          final int _cursorIndexOfTouchUp = CursorUtil.getColumnIndexOrThrow(_cursor, "touch_up");
          final int _cursorIndexOfDayTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "day_theme");
          final int _cursorIndexOfCusMode = CursorUtil.getColumnIndexOrThrow(_cursor, "cus_mode");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfPowerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "power_index");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfMiddayPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "midday_plan_time");
          final int _cursorIndexOfMiddayPlanPower = CursorUtil.getColumnIndexOrThrow(_cursor, "midday_plan_power");
          final int _cursorIndexOfMiddayPlanMode = CursorUtil.getColumnIndexOrThrow(_cursor, "midday_plan_mode");
          final int _cursorIndexOfMorningPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "morning_plan_time");
          final int _cursorIndexOfMorningPlanPower = CursorUtil.getColumnIndexOrThrow(_cursor, "morning_plan_power");
          final int _cursorIndexOfMorningPlanMode = CursorUtil.getColumnIndexOrThrow(_cursor, "morning_plan_mode");
          final int _cursorIndexOfNightPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "night_plan_time");
          final int _cursorIndexOfNightPlanPower = CursorUtil.getColumnIndexOrThrow(_cursor, "night_plan_power");
          final int _cursorIndexOfNightPlanMode = CursorUtil.getColumnIndexOrThrow(_cursor, "night_plan_mode");
          final int _cursorIndexOfGearStrength1 = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_strength_1");
          final int _cursorIndexOfGearStrength2 = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_strength_2");
          final int _cursorIndexOfGearStrength3 = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_strength_3");
          final int _cursorIndexOfGearStrength4 = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_strength_4");
          final int _cursorIndexOfLastTimeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time_mode");
          final int _cursorIndexOfTongueCare = CursorUtil.getColumnIndexOrThrow(_cursor, "tongue_care");
          // Pre-sizing with getCount fits every row, and zero rows yields an empty list, never
          // null.
          final List<CusUserSettingDto> _result = new ArrayList<CusUserSettingDto>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop ends when it returns false.
          while(_cursor.moveToNext()) {
            final CusUserSettingDto _item;
            // uid and the three string columns, device_mac, account_id and create_time, are
            // null-checked and may come back null; every other column is read with getInt
            // directly.
            final Long _tmpUid_alias;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid_alias = null;
            } else {
              _tmpUid_alias = _cursor.getLong(_cursorIndexOfUid);
            }
            final int _tmpTime_index_alias;
            // The int columns have no null check, because the constructor parameters they feed are
            // primitive ints.
            _tmpTime_index_alias = _cursor.getInt(_cursorIndexOfTimeIndex);
            final int _tmpMode_index;
            _tmpMode_index = _cursor.getInt(_cursorIndexOfModeIndex);
            final int _tmpWeek_index_alias;
            _tmpWeek_index_alias = _cursor.getInt(_cursorIndexOfWeekIndex);
            final int _tmpAdd_mode_one_alias;
            _tmpAdd_mode_one_alias = _cursor.getInt(_cursorIndexOfAddMode1);
            final int _tmpAdd_mode_two_alias;
            _tmpAdd_mode_two_alias = _cursor.getInt(_cursorIndexOfAddMode2);
            final int _tmpAdd_mode_three_alias;
            _tmpAdd_mode_three_alias = _cursor.getInt(_cursorIndexOfAddMode3);
            final String _tmpDevice_mac_alias;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDevice_mac_alias = null;
            } else {
              _tmpDevice_mac_alias = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final int _tmpStart_area_alias;
            _tmpStart_area_alias = _cursor.getInt(_cursorIndexOfStartArea);
            final int _tmpSpecial_area_alias;
            _tmpSpecial_area_alias = _cursor.getInt(_cursorIndexOfSpecialArea);
            final int _tmpLeft_up_area;
            _tmpLeft_up_area = _cursor.getInt(_cursorIndexOfLeftUpArea);
            final int _tmpRight_up_area_alias;
            _tmpRight_up_area_alias = _cursor.getInt(_cursorIndexOfRightUpArea);
            final int _tmpLeft_down_area;
            _tmpLeft_down_area = _cursor.getInt(_cursorIndexOfLeftDownArea);
            final int _tmpRight_down_area_alias;
            _tmpRight_down_area_alias = _cursor.getInt(_cursorIndexOfRightDownArea);
            final int _tmpTouch_up_alias;
            _tmpTouch_up_alias = _cursor.getInt(_cursorIndexOfTouchUp);
            final int _tmpDay_theme;
            _tmpDay_theme = _cursor.getInt(_cursorIndexOfDayTheme);
            final int _tmpCus_mode;
            _tmpCus_mode = _cursor.getInt(_cursorIndexOfCusMode);
            final String _tmpAccount_id;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccount_id = null;
            } else {
              _tmpAccount_id = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpCreate_time;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreate_time = null;
            } else {
              _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final int _tmpPower_index_alias;
            _tmpPower_index_alias = _cursor.getInt(_cursorIndexOfPowerIndex);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpMidday_plan_time;
            _tmpMidday_plan_time = _cursor.getInt(_cursorIndexOfMiddayPlanTime);
            final int _tmpMidday_plan_power;
            _tmpMidday_plan_power = _cursor.getInt(_cursorIndexOfMiddayPlanPower);
            final int _tmpMidday_plan_mode;
            _tmpMidday_plan_mode = _cursor.getInt(_cursorIndexOfMiddayPlanMode);
            final int _tmpMorning_plan_time;
            _tmpMorning_plan_time = _cursor.getInt(_cursorIndexOfMorningPlanTime);
            final int _tmpMorning_plan_power;
            _tmpMorning_plan_power = _cursor.getInt(_cursorIndexOfMorningPlanPower);
            final int _tmpMorning_plan_mode;
            _tmpMorning_plan_mode = _cursor.getInt(_cursorIndexOfMorningPlanMode);
            final int _tmpNight_plan_time;
            _tmpNight_plan_time = _cursor.getInt(_cursorIndexOfNightPlanTime);
            final int _tmpNight_plan_power;
            _tmpNight_plan_power = _cursor.getInt(_cursorIndexOfNightPlanPower);
            final int _tmpNight_plan_mode;
            _tmpNight_plan_mode = _cursor.getInt(_cursorIndexOfNightPlanMode);
            final int _tmpGear_strength_1;
            _tmpGear_strength_1 = _cursor.getInt(_cursorIndexOfGearStrength1);
            final int _tmpGear_strength_2;
            _tmpGear_strength_2 = _cursor.getInt(_cursorIndexOfGearStrength2);
            final int _tmpGear_strength_3_alias;
            _tmpGear_strength_3_alias = _cursor.getInt(_cursorIndexOfGearStrength3);
            final int _tmpGear_strength_4_alias;
            _tmpGear_strength_4_alias = _cursor.getInt(_cursorIndexOfGearStrength4);
            final int _tmpLast_time_mode_alias;
            _tmpLast_time_mode_alias = _cursor.getInt(_cursorIndexOfLastTimeMode);
            final int _tmpTongue_care_alias;
            _tmpTongue_care_alias = _cursor.getInt(_cursorIndexOfTongueCare);
            // Arguments follow the same 36-column order as the insert. Swapping two int arguments
            // here would still compile and would move values between fields without any error.
            _item = new CusUserSettingDto(_tmpUid_alias,_tmpTime_index_alias,_tmpMode_index,_tmpWeek_index_alias,_tmpAdd_mode_one_alias,_tmpAdd_mode_two_alias,_tmpAdd_mode_three_alias,_tmpDevice_mac_alias,_tmpStart_area_alias,_tmpSpecial_area_alias,_tmpLeft_up_area,_tmpRight_up_area_alias,_tmpLeft_down_area,_tmpRight_down_area_alias,_tmpTouch_up_alias,_tmpDay_theme,_tmpCus_mode,_tmpAccount_id,_tmpCreate_time,_tmpPower_index_alias,_tmpPlan_time,_tmpMidday_plan_time,_tmpMidday_plan_power,_tmpMidday_plan_mode,_tmpMorning_plan_time,_tmpMorning_plan_power,_tmpMorning_plan_mode,_tmpNight_plan_time,_tmpNight_plan_power,_tmpNight_plan_mode,_tmpGear_strength_1,_tmpGear_strength_2,_tmpGear_strength_3_alias,_tmpGear_strength_4_alias,_tmpLast_time_mode_alias,_tmpTongue_care_alias);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query run whether mapping succeeds or
          // throws; the query must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the rows for deviceMac whose account_id equals the literal written into the SQL. Only
  // device_mac is a parameter, and rows whose account_id is NULL do not match, because `=` never
  // matches NULL.
  @Override
  public Object getUnboundSettingsByMac(final String deviceMac,
      final Continuation<? super List<CusUserSettingDto>> continuation) {
    final String _sql = "select * from user_setting_info where device_mac=? and account_id='' ";
    // The argument count passed to acquire equals the single placeholder; the account_id test
    // needs no binding because it is fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same read path as getSettingsByMacAndAccount: no transaction, and a cancellation signal tied
    // to the caller's coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CusUserSettingDto>>() {
      @Override
      public List<CusUserSettingDto> call() throws Exception {
        // Row mapping repeats getSettingsByMacAndAccount column for column; a change to the
        // table's columns must be made in all three readers and in both bind methods.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "time_index");
          final int _cursorIndexOfModeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mode_index");
          final int _cursorIndexOfWeekIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "week_index");
          final int _cursorIndexOfAddMode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_one");
          final int _cursorIndexOfAddMode2 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_two");
          final int _cursorIndexOfAddMode3 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_three");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfStartArea = CursorUtil.getColumnIndexOrThrow(_cursor, "start_area");
          final int _cursorIndexOfSpecialArea = CursorUtil.getColumnIndexOrThrow(_cursor, "special_area");
          final int _cursorIndexOfLeftUpArea = CursorUtil.getColumnIndexOrThrow(_cursor, "left_up_area");
          final int _cursorIndexOfRightUpArea = CursorUtil.getColumnIndexOrThrow(_cursor, "right_up_area");
          final int _cursorIndexOfLeftDownArea = CursorUtil.getColumnIndexOrThrow(_cursor, "left_down_area");
          final int _cursorIndexOfRightDownArea = CursorUtil.getColumnIndexOrThrow(_cursor, "right_down_area");
          final int _cursorIndexOfTouchUp = CursorUtil.getColumnIndexOrThrow(_cursor, "touch_up");
          final int _cursorIndexOfDayTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "day_theme");
          final int _cursorIndexOfCusMode = CursorUtil.getColumnIndexOrThrow(_cursor, "cus_mode");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfPowerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "power_index");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfMiddayPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "midday_plan_time");
          final int _cursorIndexOfMiddayPlanPower = CursorUtil.getColumnIndexOrThrow(_cursor, "midday_plan_power");
          final int _cursorIndexOfMiddayPlanMode = CursorUtil.getColumnIndexOrThrow(_cursor, "midday_plan_mode");
          final int _cursorIndexOfMorningPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "morning_plan_time");
          final int _cursorIndexOfMorningPlanPower = CursorUtil.getColumnIndexOrThrow(_cursor, "morning_plan_power");
          final int _cursorIndexOfMorningPlanMode = CursorUtil.getColumnIndexOrThrow(_cursor, "morning_plan_mode");
          final int _cursorIndexOfNightPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "night_plan_time");
          final int _cursorIndexOfNightPlanPower = CursorUtil.getColumnIndexOrThrow(_cursor, "night_plan_power");
          final int _cursorIndexOfNightPlanMode = CursorUtil.getColumnIndexOrThrow(_cursor, "night_plan_mode");
          final int _cursorIndexOfGearStrength1 = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_strength_1");
          final int _cursorIndexOfGearStrength2 = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_strength_2");
          final int _cursorIndexOfGearStrength3 = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_strength_3");
          final int _cursorIndexOfGearStrength4 = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_strength_4");
          final int _cursorIndexOfLastTimeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time_mode");
          final int _cursorIndexOfTongueCare = CursorUtil.getColumnIndexOrThrow(_cursor, "tongue_care");
          // An empty result gives an empty list, never null.
          final List<CusUserSettingDto> _result = new ArrayList<CusUserSettingDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CusUserSettingDto _item;
            final Long _tmpUid_alias;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid_alias = null;
            } else {
              _tmpUid_alias = _cursor.getLong(_cursorIndexOfUid);
            }
            final int _tmpTime_index_alias;
            _tmpTime_index_alias = _cursor.getInt(_cursorIndexOfTimeIndex);
            final int _tmpMode_index;
            _tmpMode_index = _cursor.getInt(_cursorIndexOfModeIndex);
            final int _tmpWeek_index_alias;
            _tmpWeek_index_alias = _cursor.getInt(_cursorIndexOfWeekIndex);
            final int _tmpAdd_mode_one_alias;
            _tmpAdd_mode_one_alias = _cursor.getInt(_cursorIndexOfAddMode1);
            final int _tmpAdd_mode_two_alias;
            _tmpAdd_mode_two_alias = _cursor.getInt(_cursorIndexOfAddMode2);
            final int _tmpAdd_mode_three_alias;
            _tmpAdd_mode_three_alias = _cursor.getInt(_cursorIndexOfAddMode3);
            final String _tmpDevice_mac_alias;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDevice_mac_alias = null;
            } else {
              _tmpDevice_mac_alias = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final int _tmpStart_area_alias;
            _tmpStart_area_alias = _cursor.getInt(_cursorIndexOfStartArea);
            final int _tmpSpecial_area_alias;
            _tmpSpecial_area_alias = _cursor.getInt(_cursorIndexOfSpecialArea);
            final int _tmpLeft_up_area;
            _tmpLeft_up_area = _cursor.getInt(_cursorIndexOfLeftUpArea);
            final int _tmpRight_up_area_alias;
            _tmpRight_up_area_alias = _cursor.getInt(_cursorIndexOfRightUpArea);
            final int _tmpLeft_down_area;
            _tmpLeft_down_area = _cursor.getInt(_cursorIndexOfLeftDownArea);
            final int _tmpRight_down_area_alias;
            _tmpRight_down_area_alias = _cursor.getInt(_cursorIndexOfRightDownArea);
            final int _tmpTouch_up_alias;
            _tmpTouch_up_alias = _cursor.getInt(_cursorIndexOfTouchUp);
            final int _tmpDay_theme;
            _tmpDay_theme = _cursor.getInt(_cursorIndexOfDayTheme);
            final int _tmpCus_mode;
            _tmpCus_mode = _cursor.getInt(_cursorIndexOfCusMode);
            final String _tmpAccount_id;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccount_id = null;
            } else {
              _tmpAccount_id = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpCreate_time;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreate_time = null;
            } else {
              _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final int _tmpPower_index_alias;
            _tmpPower_index_alias = _cursor.getInt(_cursorIndexOfPowerIndex);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpMidday_plan_time;
            _tmpMidday_plan_time = _cursor.getInt(_cursorIndexOfMiddayPlanTime);
            final int _tmpMidday_plan_power;
            _tmpMidday_plan_power = _cursor.getInt(_cursorIndexOfMiddayPlanPower);
            final int _tmpMidday_plan_mode;
            _tmpMidday_plan_mode = _cursor.getInt(_cursorIndexOfMiddayPlanMode);
            final int _tmpMorning_plan_time;
            _tmpMorning_plan_time = _cursor.getInt(_cursorIndexOfMorningPlanTime);
            final int _tmpMorning_plan_power;
            _tmpMorning_plan_power = _cursor.getInt(_cursorIndexOfMorningPlanPower);
            final int _tmpMorning_plan_mode;
            _tmpMorning_plan_mode = _cursor.getInt(_cursorIndexOfMorningPlanMode);
            final int _tmpNight_plan_time;
            _tmpNight_plan_time = _cursor.getInt(_cursorIndexOfNightPlanTime);
            final int _tmpNight_plan_power;
            _tmpNight_plan_power = _cursor.getInt(_cursorIndexOfNightPlanPower);
            final int _tmpNight_plan_mode;
            _tmpNight_plan_mode = _cursor.getInt(_cursorIndexOfNightPlanMode);
            final int _tmpGear_strength_1;
            _tmpGear_strength_1 = _cursor.getInt(_cursorIndexOfGearStrength1);
            final int _tmpGear_strength_2;
            _tmpGear_strength_2 = _cursor.getInt(_cursorIndexOfGearStrength2);
            final int _tmpGear_strength_3_alias;
            _tmpGear_strength_3_alias = _cursor.getInt(_cursorIndexOfGearStrength3);
            final int _tmpGear_strength_4_alias;
            _tmpGear_strength_4_alias = _cursor.getInt(_cursorIndexOfGearStrength4);
            final int _tmpLast_time_mode_alias;
            _tmpLast_time_mode_alias = _cursor.getInt(_cursorIndexOfLastTimeMode);
            final int _tmpTongue_care_alias;
            _tmpTongue_care_alias = _cursor.getInt(_cursorIndexOfTongueCare);
            // Uses the same 36-argument constructor order as the other two readers.
            _item = new CusUserSettingDto(_tmpUid_alias,_tmpTime_index_alias,_tmpMode_index,_tmpWeek_index_alias,_tmpAdd_mode_one_alias,_tmpAdd_mode_two_alias,_tmpAdd_mode_three_alias,_tmpDevice_mac_alias,_tmpStart_area_alias,_tmpSpecial_area_alias,_tmpLeft_up_area,_tmpRight_up_area_alias,_tmpLeft_down_area,_tmpRight_down_area_alias,_tmpTouch_up_alias,_tmpDay_theme,_tmpCus_mode,_tmpAccount_id,_tmpCreate_time,_tmpPower_index_alias,_tmpPlan_time,_tmpMidday_plan_time,_tmpMidday_plan_power,_tmpMidday_plan_mode,_tmpMorning_plan_time,_tmpMorning_plan_power,_tmpMorning_plan_mode,_tmpNight_plan_time,_tmpNight_plan_power,_tmpNight_plan_mode,_tmpGear_strength_1,_tmpGear_strength_2,_tmpGear_strength_3_alias,_tmpGear_strength_4_alias,_tmpLast_time_mode_alias,_tmpTongue_care_alias);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns one DTO for the device_mac and account_id pair, or null when no row matches. When
  // several rows match, only the first one the cursor yields is mapped and the rest are ignored;
  // without ORDER BY, the SQL does not fix which row comes first.
  @Override
  public Object getSettingByMacAndAccount(final String deviceMac, final String accountId,
      final Continuation<? super CusUserSettingDto> continuation) {
    final String _sql = "select  * from user_setting_info  where device_mac=?  and account_id=?   ";
    // acquire is sized for the two placeholders; device_mac is bound at 1 and account_id at 2, in
    // SQL order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The Callable's type is a single DTO, so the suspend call completes with one object or null
    // instead of a list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CusUserSettingDto>() {
      @Override
      public CusUserSettingDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "time_index");
          final int _cursorIndexOfModeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mode_index");
          final int _cursorIndexOfWeekIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "week_index");
          final int _cursorIndexOfAddMode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_one");
          final int _cursorIndexOfAddMode2 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_two");
          final int _cursorIndexOfAddMode3 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_three");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfStartArea = CursorUtil.getColumnIndexOrThrow(_cursor, "start_area");
          final int _cursorIndexOfSpecialArea = CursorUtil.getColumnIndexOrThrow(_cursor, "special_area");
          final int _cursorIndexOfLeftUpArea = CursorUtil.getColumnIndexOrThrow(_cursor, "left_up_area");
          final int _cursorIndexOfRightUpArea = CursorUtil.getColumnIndexOrThrow(_cursor, "right_up_area");
          final int _cursorIndexOfLeftDownArea = CursorUtil.getColumnIndexOrThrow(_cursor, "left_down_area");
          final int _cursorIndexOfRightDownArea = CursorUtil.getColumnIndexOrThrow(_cursor, "right_down_area");
          final int _cursorIndexOfTouchUp = CursorUtil.getColumnIndexOrThrow(_cursor, "touch_up");
          final int _cursorIndexOfDayTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "day_theme");
          final int _cursorIndexOfCusMode = CursorUtil.getColumnIndexOrThrow(_cursor, "cus_mode");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfPowerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "power_index");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfMiddayPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "midday_plan_time");
          final int _cursorIndexOfMiddayPlanPower = CursorUtil.getColumnIndexOrThrow(_cursor, "midday_plan_power");
          final int _cursorIndexOfMiddayPlanMode = CursorUtil.getColumnIndexOrThrow(_cursor, "midday_plan_mode");
          final int _cursorIndexOfMorningPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "morning_plan_time");
          final int _cursorIndexOfMorningPlanPower = CursorUtil.getColumnIndexOrThrow(_cursor, "morning_plan_power");
          final int _cursorIndexOfMorningPlanMode = CursorUtil.getColumnIndexOrThrow(_cursor, "morning_plan_mode");
          final int _cursorIndexOfNightPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "night_plan_time");
          final int _cursorIndexOfNightPlanPower = CursorUtil.getColumnIndexOrThrow(_cursor, "night_plan_power");
          final int _cursorIndexOfNightPlanMode = CursorUtil.getColumnIndexOrThrow(_cursor, "night_plan_mode");
          final int _cursorIndexOfGearStrength1 = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_strength_1");
          final int _cursorIndexOfGearStrength2 = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_strength_2");
          final int _cursorIndexOfGearStrength3 = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_strength_3");
          final int _cursorIndexOfGearStrength4 = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_strength_4");
          final int _cursorIndexOfLastTimeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time_mode");
          final int _cursorIndexOfTongueCare = CursorUtil.getColumnIndexOrThrow(_cursor, "tongue_care");
          // _result is final and assigned on both branches, so it holds either the one mapped row
          // or null.
          final CusUserSettingDto _result;
          // moveToFirst returns false on an empty cursor, and that is the only way the result
          // becomes null.
          if(_cursor.moveToFirst()) {
            final Long _tmpUid_alias;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid_alias = null;
            } else {
              _tmpUid_alias = _cursor.getLong(_cursorIndexOfUid);
            }
            final int _tmpTime_index_alias;
            _tmpTime_index_alias = _cursor.getInt(_cursorIndexOfTimeIndex);
            final int _tmpMode_index;
            _tmpMode_index = _cursor.getInt(_cursorIndexOfModeIndex);
            final int _tmpWeek_index_alias;
            _tmpWeek_index_alias = _cursor.getInt(_cursorIndexOfWeekIndex);
            final int _tmpAdd_mode_one_alias;
            _tmpAdd_mode_one_alias = _cursor.getInt(_cursorIndexOfAddMode1);
            final int _tmpAdd_mode_two_alias;
            _tmpAdd_mode_two_alias = _cursor.getInt(_cursorIndexOfAddMode2);
            final int _tmpAdd_mode_three_alias;
            _tmpAdd_mode_three_alias = _cursor.getInt(_cursorIndexOfAddMode3);
            final String _tmpDevice_mac_alias;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDevice_mac_alias = null;
            } else {
              _tmpDevice_mac_alias = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final int _tmpStart_area_alias;
            _tmpStart_area_alias = _cursor.getInt(_cursorIndexOfStartArea);
            final int _tmpSpecial_area_alias;
            _tmpSpecial_area_alias = _cursor.getInt(_cursorIndexOfSpecialArea);
            final int _tmpLeft_up_area;
            _tmpLeft_up_area = _cursor.getInt(_cursorIndexOfLeftUpArea);
            final int _tmpRight_up_area_alias;
            _tmpRight_up_area_alias = _cursor.getInt(_cursorIndexOfRightUpArea);
            final int _tmpLeft_down_area;
            _tmpLeft_down_area = _cursor.getInt(_cursorIndexOfLeftDownArea);
            final int _tmpRight_down_area_alias;
            _tmpRight_down_area_alias = _cursor.getInt(_cursorIndexOfRightDownArea);
            final int _tmpTouch_up_alias;
            _tmpTouch_up_alias = _cursor.getInt(_cursorIndexOfTouchUp);
            final int _tmpDay_theme;
            _tmpDay_theme = _cursor.getInt(_cursorIndexOfDayTheme);
            final int _tmpCus_mode;
            _tmpCus_mode = _cursor.getInt(_cursorIndexOfCusMode);
            final String _tmpAccount_id;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccount_id = null;
            } else {
              _tmpAccount_id = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpCreate_time;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreate_time = null;
            } else {
              _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final int _tmpPower_index_alias;
            _tmpPower_index_alias = _cursor.getInt(_cursorIndexOfPowerIndex);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpMidday_plan_time;
            _tmpMidday_plan_time = _cursor.getInt(_cursorIndexOfMiddayPlanTime);
            final int _tmpMidday_plan_power;
            _tmpMidday_plan_power = _cursor.getInt(_cursorIndexOfMiddayPlanPower);
            final int _tmpMidday_plan_mode;
            _tmpMidday_plan_mode = _cursor.getInt(_cursorIndexOfMiddayPlanMode);
            final int _tmpMorning_plan_time;
            _tmpMorning_plan_time = _cursor.getInt(_cursorIndexOfMorningPlanTime);
            final int _tmpMorning_plan_power;
            _tmpMorning_plan_power = _cursor.getInt(_cursorIndexOfMorningPlanPower);
            final int _tmpMorning_plan_mode;
            _tmpMorning_plan_mode = _cursor.getInt(_cursorIndexOfMorningPlanMode);
            final int _tmpNight_plan_time;
            _tmpNight_plan_time = _cursor.getInt(_cursorIndexOfNightPlanTime);
            final int _tmpNight_plan_power;
            _tmpNight_plan_power = _cursor.getInt(_cursorIndexOfNightPlanPower);
            final int _tmpNight_plan_mode;
            _tmpNight_plan_mode = _cursor.getInt(_cursorIndexOfNightPlanMode);
            final int _tmpGear_strength_1;
            _tmpGear_strength_1 = _cursor.getInt(_cursorIndexOfGearStrength1);
            final int _tmpGear_strength_2;
            _tmpGear_strength_2 = _cursor.getInt(_cursorIndexOfGearStrength2);
            final int _tmpGear_strength_3_alias;
            _tmpGear_strength_3_alias = _cursor.getInt(_cursorIndexOfGearStrength3);
            final int _tmpGear_strength_4_alias;
            _tmpGear_strength_4_alias = _cursor.getInt(_cursorIndexOfGearStrength4);
            final int _tmpLast_time_mode_alias;
            _tmpLast_time_mode_alias = _cursor.getInt(_cursorIndexOfLastTimeMode);
            final int _tmpTongue_care_alias;
            _tmpTongue_care_alias = _cursor.getInt(_cursorIndexOfTongueCare);
            // Uses the same constructor argument order as the list readers.
            _result = new CusUserSettingDto(_tmpUid_alias,_tmpTime_index_alias,_tmpMode_index,_tmpWeek_index_alias,_tmpAdd_mode_one_alias,_tmpAdd_mode_two_alias,_tmpAdd_mode_three_alias,_tmpDevice_mac_alias,_tmpStart_area_alias,_tmpSpecial_area_alias,_tmpLeft_up_area,_tmpRight_up_area_alias,_tmpLeft_down_area,_tmpRight_down_area_alias,_tmpTouch_up_alias,_tmpDay_theme,_tmpCus_mode,_tmpAccount_id,_tmpCreate_time,_tmpPower_index_alias,_tmpPlan_time,_tmpMidday_plan_time,_tmpMidday_plan_power,_tmpMidday_plan_mode,_tmpMorning_plan_time,_tmpMorning_plan_power,_tmpMorning_plan_mode,_tmpNight_plan_time,_tmpNight_plan_power,_tmpNight_plan_mode,_tmpGear_strength_1,_tmpGear_strength_2,_tmpGear_strength_3_alias,_tmpGear_strength_4_alias,_tmpLast_time_mode_alias,_tmpTongue_care_alias);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs on the null path as well, so an empty result still closes the cursor and
          // returns the query to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list, reporting that no type converter classes are needed to map this
  // entity's columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
