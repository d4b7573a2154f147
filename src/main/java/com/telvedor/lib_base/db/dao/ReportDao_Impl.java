/*
 * Stores and queries report rows in the report_info table through Room, implementing the ReportDao
 * contract with suspend-style methods that hand their work to CoroutinesRoom.execute. Writes take
 * one of two routes: three entity adapters (whole-row insert, delete by uid, update by uid), or
 * eight shared single-statement updates and deletes. Each write acquires its compiled statement,
 * binds it, runs it inside an explicit transaction and then releases it. Reads bind their
 * arguments into a pooled RoomSQLiteQuery on the caller's thread, run on a background executor,
 * and turn each cursor row into a ReportDto through a 30-argument constructor. The database handle
 * and every compiled statement are created once and shared by all calls.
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

import com.telvedor.lib_base.db.ReportDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each overridden method returns Object because it is the Java shape of a Kotlin suspend function.
 * The real result (Unit, a ReportDto or a List) is delivered through the trailing Continuation,
 * and the returned Object is either that result or the coroutine suspension marker. Kotlin callers
 * see an ordinary suspending call. All fields are final and set once in the constructor.
 * Concurrent calls contend only over the shared statements, which hand out a fresh compiled
 * statement whenever the cached one is busy.
 */
public final class ReportDao_Impl implements ReportDao {
  /**
   * Handle that every adapter, shared statement and transaction below is tied to. beginTransaction
   * and endTransaction on it bracket each write path. CoroutinesRoom uses it to pick the executor
   * each callable runs on. Every compiled statement belongs to this one database, so all reads and
   * writes here see the same data.
   */
  public final RoomDatabase __db;

  /**
   * Whole-row writer used only by insertOrReplaceReports. Its SQL is INSERT OR REPLACE over all 30
   * columns, so the same call both adds new rows and overwrites rows whose key already exists,
   * with no separate existence check.
   */
  public final EntityInsertionAdapter<ReportDto> __insertAdapterOfReportDto;

  /**
   * Deletes by uid alone. Only the uid of each passed ReportDto is read, so a stale or partly
   * filled object still removes the matching row; every other field in the object is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<ReportDto> __deleteAdapterOfReportDto;

  /**
   * Rewrites all 30 columns of the row whose uid equals the object's uid. A field left at its
   * default in the object overwrites the stored value with that default, so callers should start
   * from a fully read row before changing it.
   */
  public final EntityDeletionOrUpdateAdapter<ReportDto> __updateAdapterOfReportDto;

  /**
   * Each of the eight SharedSQLiteStatement fields wraps one fixed SQL string that is compiled
   * once and then reused. The required order is acquire, bind, execute, release. Release must run
   * even after a failure; otherwise the cached statement stays marked busy and every later call
   * compiles a fresh one. This one deletes rows matching both device and account.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceAndAccount;

  /**
   * Reassigns every row of a device to one account and zeroes coverage_a to coverage_d and
   * over_count, all in a single UPDATE.
   */
  public final SharedSQLiteStatement __preparedStmtOfResetCoverageForAccount;

  /**
   * Sets is_upload on whichever rows carry a given rid; this is the only statement here that
   * changes the upload value of an existing row without rewriting the whole row.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUploadState;

  /**
   * Sets flossing, mouthWashing and tongueCleaning together for one rid. The three single-column
   * statements below each change only one of them and leave the other two as stored.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateBrushingFlags;

  /**
   * Single-column variant for flossing. Unlike the combined statement, it cannot overwrite
   * mouthWashing or tongueCleaning with stale values held by the caller.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateFlossing;

  public final SharedSQLiteStatement __preparedStmtOfUpdateMouthWashing;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTongueCleaning;

  /**
   * Deletes every row of an account across all devices, unlike the device-and-account delete that
   * also tests device_mac.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByAccountId;

  /**
   * Builds the adapters and shared statements but compiles no SQL yet. Each createQuery runs only
   * when its statement is first acquired, so an error in one of these strings surfaces on the
   * first call that uses it, not when the DAO is constructed.
   */
  public ReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReportDto = new EntityInsertionAdapter<ReportDto>(__db) {
      @Override
      public String createQuery() {
        // Placeholders map by position: 1 is uid and 30 is brushScore, and the bind method below
        // must keep exactly this column order. Under OR REPLACE, a new row that collides with an
        // existing one on a primary key or unique constraint removes the old row and writes the
        // new one. Re-inserting a report with a known uid therefore overwrites it instead of
        // throwing.
        return "INSERT OR REPLACE INTO `report_info` (`uid`,`report_time`,`report_mode`,`work_time`,`score_coverage`,`score_uniformity`,`time_a`,`time_b`,`time_c`,`time_d`,`voltage_a`,`voltage_b`,`voltage_c`,`voltage_d`,`device_mac`,`account_id`,`coverage_a`,`coverage_b`,`coverage_c`,`coverage_d`,`over_count`,`is_upload`,`rid`,`flossing`,`mouthWashing`,`tongueCleaning`,`service_report_time`,`plan_time`,`state`,`brushScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportDto value) {
        // uid is a boxed Long and may be null. Passing a null Long to bindLong would unbox it and
        // throw NullPointerException, so null goes through bindNull, and the table's own key
        // declaration decides what a NULL uid becomes.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getReportTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReportTime());
        }
        // Primitive ints are widened to long by bindLong and have no null case. Getter and column
        // names differ here: getMode fills report_mode and getModeAllTime fills work_time. The
        // read methods pass those two columns back to the constructor in the same third and fourth
        // positions.
        stmt.bindLong(3, value.getMode());
        stmt.bindLong(4, value.getModeAllTime());
        stmt.bindLong(5, value.getScoreCoverage());
        stmt.bindLong(6, value.getScoreUniformity());
        stmt.bindLong(7, value.getTimeA());
        stmt.bindLong(8, value.getTimeB());
        stmt.bindLong(9, value.getTimeC());
        stmt.bindLong(10, value.getTimeD());
        stmt.bindLong(11, value.getVoltageA());
        stmt.bindLong(12, value.getVoltageB());
        stmt.bindLong(13, value.getVoltageC());
        stmt.bindLong(14, value.getVoltageD());
        // device_mac and account_id are nullable Strings. A row stored with NULL in either can
        // never be returned by the device-and-account read methods, because they filter with an
        // equality test and a comparison against NULL is never true.
        if (value.getDeviceMac() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeviceMac());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAccountId());
        }
        // coverage_a to coverage_d and over_count, written here from the four coverage-rate
        // getters and getOverCount, are the exact columns that resetCoverageForAccount later sets
        // back to 0.
        stmt.bindLong(17, value.getCoverageRateA());
        stmt.bindLong(18, value.getCoverageRateB());
        stmt.bindLong(19, value.getCoverageRateC());
        stmt.bindLong(20, value.getCoverageRateD());
        stmt.bindLong(21, value.getOverCount());
        // isUpload returns an int that is stored unchanged. getUploadedReports only sees rows
        // where it is exactly 1, while getReportsByUploadState matches whatever int it is given,
        // so the value written here decides which of those queries return the row.
        stmt.bindLong(22, value.isUpload());
        if (value.getRid() == null) {
          stmt.bindNull(23);
        } else {
          // rid is the key that every flag update and the upload-state update target. A row saved
          // with a null rid cannot be reached by those updates, since rid=? never matches NULL.
          stmt.bindString(23, value.getRid());
        }
        stmt.bindLong(24, value.getFlossing());
        stmt.bindLong(25, value.getMouthWashing());
        stmt.bindLong(26, value.getTongueCleaning());
        // getServiceRecordTime feeds the service_report_time column. That column is the only one
        // the readers fetch with getLong rather than getInt, so values beyond the int range
        // survive the round trip.
        stmt.bindLong(27, value.getServiceRecordTime());
        stmt.bindLong(28, value.getPlanTime());
        stmt.bindLong(29, value.getState());
        // Index 30 fills the last placeholder. Adding or moving a column means changing the SQL,
        // this method, the update adapter's binding and every read mapping together, or values
        // land in the wrong columns.
        stmt.bindLong(30, value.getBrushScore());
      }
    };
    this.__deleteAdapterOfReportDto = new EntityDeletionOrUpdateAdapter<ReportDto>(__db) {
      @Override
      public String createQuery() {
        // Key-only delete: the single placeholder is the uid, so two objects with the same uid
        // delete the same row.
        return "DELETE FROM `report_info` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportDto value) {
        // A null uid binds NULL, and uid = NULL matches no row. Deleting an object that never
        // received a uid therefore removes nothing and raises no error.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
      }
    };
    this.__updateAdapterOfReportDto = new EntityDeletionOrUpdateAdapter<ReportDto>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: if the new values break a constraint, this statement throws and only its own
        // change is undone. The exception also leaves updateReports without reaching
        // setTransactionSuccessful, so endTransaction rolls back every earlier update in that
        // batch as well.
        return "UPDATE OR ABORT `report_info` SET `uid` = ?,`report_time` = ?,`report_mode` = ?,`work_time` = ?,`score_coverage` = ?,`score_uniformity` = ?,`time_a` = ?,`time_b` = ?,`time_c` = ?,`time_d` = ?,`voltage_a` = ?,`voltage_b` = ?,`voltage_c` = ?,`voltage_d` = ?,`device_mac` = ?,`account_id` = ?,`coverage_a` = ?,`coverage_b` = ?,`coverage_c` = ?,`coverage_d` = ?,`over_count` = ?,`is_upload` = ?,`rid` = ?,`flossing` = ?,`mouthWashing` = ?,`tongueCleaning` = ?,`service_report_time` = ?,`plan_time` = ?,`state` = ?,`brushScore` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportDto value) {
        // Placeholders 1 to 30 carry the new values in the same order as the insert binding. The
        // two bind methods must change together whenever a column is added or moved.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getReportTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReportTime());
        }
        stmt.bindLong(3, value.getMode());
        stmt.bindLong(4, value.getModeAllTime());
        stmt.bindLong(5, value.getScoreCoverage());
        stmt.bindLong(6, value.getScoreUniformity());
        stmt.bindLong(7, value.getTimeA());
        stmt.bindLong(8, value.getTimeB());
        stmt.bindLong(9, value.getTimeC());
        stmt.bindLong(10, value.getTimeD());
        stmt.bindLong(11, value.getVoltageA());
        stmt.bindLong(12, value.getVoltageB());
        stmt.bindLong(13, value.getVoltageC());
        stmt.bindLong(14, value.getVoltageD());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeviceMac());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAccountId());
        }
        stmt.bindLong(17, value.getCoverageRateA());
        stmt.bindLong(18, value.getCoverageRateB());
        stmt.bindLong(19, value.getCoverageRateC());
        stmt.bindLong(20, value.getCoverageRateD());
        stmt.bindLong(21, value.getOverCount());
        stmt.bindLong(22, value.isUpload());
        if (value.getRid() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRid());
        }
        stmt.bindLong(24, value.getFlossing());
        stmt.bindLong(25, value.getMouthWashing());
        stmt.bindLong(26, value.getTongueCleaning());
        stmt.bindLong(27, value.getServiceRecordTime());
        stmt.bindLong(28, value.getPlanTime());
        stmt.bindLong(29, value.getState());
        stmt.bindLong(30, value.getBrushScore());
        // Placeholder 31 is the WHERE uid and reuses the object's own uid. SET uid and WHERE uid
        // therefore always carry the same value, so an update can never move a row to a different
        // uid. A null uid matches nothing and the update affects zero rows without error.
        if (value.getUid() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getUid());
        }
      }
    };
    this.__preparedStmtOfDeleteByDeviceAndAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is device_mac and 2 is account_id. Both must match, so a NULL in either
        // one deletes nothing.
        final String _query = "delete  from report_info where device_mac=? and account_id=? ";
        return _query;
      }
    };
    this.__preparedStmtOfResetCoverageForAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new account_id and placeholder 2 is the device. The WHERE clause
        // tests only device_mac, so every row of that device is rewritten whichever account owned
        // it before. Example: a device with two rows under account X and one under account Y ends
        // with all three under the given account, with coverage_a to coverage_d and over_count at
        // 0 and every other column unchanged.
        final String _query = "update  report_info set account_id=? , coverage_a=0 , coverage_b=0 , coverage_c=0 , coverage_d=0 , over_count=0 where device_mac=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on rid only. If several rows share a rid, all of them change; if none has it,
        // the statement succeeds and touches nothing.
        final String _query = "update  report_info set is_upload=?  where rid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBrushingFlags = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 3 are the flag values and 4 is the rid; updateBrushingFlags binds in
        // exactly this order.
        final String _query = "update  report_info set  flossing=?,mouthWashing=?,tongueCleaning=?  where rid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFlossing = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update  report_info set  flossing=?  where rid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMouthWashing = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rid filter as the other flag statements; only mouthWashing changes, with the new
        // value at placeholder 1 and the rid at 2.
        final String _query = "update  report_info set mouthWashing=? where rid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTongueCleaning = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update  report_info set tongueCleaning=? where rid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only account_id is tested, so rows for that account on every device are removed. A NULL
        // argument matches no row.
        final String _query = "delete  from report_info where  account_id=? ";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrReplaceReports(final ReportDto[] reports,
      final Continuation<? super Unit> continuation) {
    // Passing true routes the callable to Room's transaction dispatcher instead of the query
    // dispatcher. The explicit beginTransaction inside is what makes the batch atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction spans the whole array. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction in the finally rolls back the rows already written, so
        // callers see either all rows or none.
        __db.beginTransaction();
        try {
          // insert runs the compiled statement once per element, binding each one through the
          // adapter's bind. An empty array writes nothing and commits an empty transaction.
          __insertAdapterOfReportDto.insert(reports);
          // Reached only after every element has been written; endTransaction then commits instead
          // of rolling back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both the success and the failure path. Skipping it would leave the transaction
          // open on that connection.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes each passed report by uid inside one transaction. A report whose uid is not in the
   * table is skipped without error.
   */
  @Override
  public Object deleteReports(final ReportDto[] reports,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per element and sums the affected row counts. The
          // sum is dropped here, so the caller cannot tell how many rows were actually removed.
          __deleteAdapterOfReportDto.handleMultiple(reports);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Rewrites each passed report by uid inside one transaction. Unlike insertOrReplaceReports, it
   * never creates a row, so a report with an unknown uid is left out without notice.
   */
  @Override
  public Object updateReports(final ReportDto[] reports,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint failure raised by OR ABORT propagates out of handleMultiple. It skips the
          // success mark below, which rolls back the updates earlier in the array as well.
          __updateAdapterOfReportDto.handleMultiple(reports);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes the reports of one device for one account. Other accounts on the same device, and the
   * same account on other devices, keep their rows.
   */
  @Override
  public Object deleteByMacAndAccount(final String deviceMac, final String accountId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the cached compiled statement if no other caller holds it, and compiles
        // a separate one otherwise. Two concurrent calls therefore never bind over each other's
        // values.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceAndAccount.acquire();
        int _argIndex = 1;
        // Binding happens on the executor thread but before the transaction opens. A null argument
        // binds SQL NULL, which makes its equality test fail and the delete a no-op.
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
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but that number is ignored.
          // Zero matches and a real delete look the same to the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction and inside the finally, so the cached statement is freed
          // even when execution throws. A later acquire can then reuse it instead of compiling
          // again.
          __preparedStmtOfDeleteByDeviceAndAccount.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Moves all of a device's reports to accountId and clears their coverage counters, using one
   * statement inside one transaction.
   */
  @Override
  public Object resetCoverageForAccount(final String deviceMac, final String accountId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetCoverageForAccount.acquire();
        int _argIndex = 1;
        // Binding order differs from parameter order. accountId, the second parameter, binds first
        // because it fills SET account_id=?, and deviceMac fills the WHERE placeholder. A caller
        // that swaps the two string arguments would write the MAC text into account_id and filter
        // device_mac on the account text instead.
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
        _argIndex = 2;
        if (deviceMac == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceMac);
        }
        __db.beginTransaction();
        try {
          // One UPDATE covers every matching row at once, so no reader sees some rows reset and
          // others not. The row count it returns is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfResetCoverageForAccount.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns every report of one device for one account. The SQL has no ORDER BY, so rows come back
   * in whatever order SQLite produces; callers must sort if they need time order. No match gives
   * an empty list, never null.
   */
  @Override
  public Object getReportsByMacAndAccount(final String deviceMac, final String accountId,
      final Continuation<? super List<ReportDto>> continuation) {
    final String _sql = "select * from report_info where device_mac=? and account_id=? ";
    // acquire takes a pooled query object sized for two arguments. It is bound here on the calling
    // thread, before any executor hop, and returned to the pool by release in the finally of call.
    // After release it must not be read or rebound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null device or account binds SQL NULL. Because NULL never equals anything, such a call
    // returns an empty list rather than rows that hold NULL in those columns.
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
    // Lets CoroutinesRoom cancel the running SQLite query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false makes this a plain read, dispatched to Room's query executor with no
    // transaction around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        // The third argument, false, tells DBUtil not to copy the cursor into memory first. Rows
        // are read straight from the database cursor, which is why it must be closed in the
        // finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once, before the loop, so each row reads by index.
          // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from the
          // result; with select * that happens only if the table itself lacks the column.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfReportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCoverageA = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_a");
          final int _cursorIndexOfCoverageB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_b");
          final int _cursorIndexOfCoverageC = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_c");
          final int _cursorIndexOfCoverageD = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_d");
          final int _cursorIndexOfOverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "over_count");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfMouthWashing = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthWashing");
          final int _cursorIndexOfTongueCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "tongueCleaning");
          final int _cursorIndexOfServiceReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_report_time");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfBrushScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brushScore");
          // Presized to the row count, so the list never grows during the loop. With zero rows the
          // loop body never runs and the empty list is returned.
          final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
          // A fresh cursor sits before the first row. The first moveToNext lands on row one, and
          // the call after the last row returns false and ends the loop.
          while (_cursor.moveToNext()) {
            final ReportDto _item;
            final Long _tmpUid;
            // Only uid, report_time, device_mac, account_id and rid get an isNull check, matching
            // their nullable Long and String fields. Without this check getLong would return 0 for
            // a NULL, turning a missing uid into uid 0.
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            if (_cursor.isNull(_cursorIndexOfReportTime)) {
              _tmpReportTime = null;
            } else {
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            }
            final int _tmpReportMode;
            // Integer columns are read without a null check. Android's cursor returns 0 for a NULL
            // field, so a NULL stored in any of these columns comes back as 0.
            _tmpReportMode = _cursor.getInt(_cursorIndexOfReportMode);
            final int _tmpWorkTime;
            _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final int _tmpCoverageA;
            _tmpCoverageA = _cursor.getInt(_cursorIndexOfCoverageA);
            final int _tmpCoverageB;
            _tmpCoverageB = _cursor.getInt(_cursorIndexOfCoverageB);
            final int _tmpCoverageC;
            _tmpCoverageC = _cursor.getInt(_cursorIndexOfCoverageC);
            final int _tmpCoverageD;
            _tmpCoverageD = _cursor.getInt(_cursorIndexOfCoverageD);
            final int _tmpOverCount;
            _tmpOverCount = _cursor.getInt(_cursorIndexOfOverCount);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpMouthWashing;
            _tmpMouthWashing = _cursor.getInt(_cursorIndexOfMouthWashing);
            final int _tmpTongueCleaning;
            _tmpTongueCleaning = _cursor.getInt(_cursorIndexOfTongueCleaning);
            final long _tmpService_report_time;
            // service_report_time is the only column read with getLong. Reading it with getInt
            // would truncate any value above the int range.
            _tmpService_report_time = _cursor.getLong(_cursorIndexOfServiceReportTime);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpBrushScore;
            _tmpBrushScore = _cursor.getInt(_cursorIndexOfBrushScore);
            // Arguments are positional and most of them are int, so two swapped here would compile
            // and silently exchange values. The order must match the ReportDto constructor
            // exactly; it follows the column order of the insert and update SQL.
            _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpReportMode,_tmpWorkTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac,_tmpAccountId,_tmpCoverageA,_tmpCoverageB,_tmpCoverageC,_tmpCoverageD,_tmpOverCount,_tmpIsUpload,_tmpRid,_tmpFlossing,_tmpMouthWashing,_tmpTongueCleaning,_tmpService_report_time,_tmpPlan_time,_tmpState,_tmpBrushScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor before returning the query object to the pool, on success and on
          // exception alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one device's reports whose account_id equals the empty-string literal in the SQL. Rows
   * with a NULL account_id are not included, since the two are different values in SQL. There is
   * no ORDER BY, so order is unspecified.
   */
  @Override
  public Object getUnboundReportsByMac(final String deviceMac,
      final Continuation<? super List<ReportDto>> continuation) {
    final String _sql = "select * from report_info where device_mac=? and account_id='' ";
    // Sized for one argument only: the account test is a literal in the SQL, not a bound
    // parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        // Any exception here, such as a missing column, leaves call through the finally and is
        // rethrown from the suspending caller, with the cursor already closed and the query
        // already released.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfReportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCoverageA = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_a");
          final int _cursorIndexOfCoverageB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_b");
          final int _cursorIndexOfCoverageC = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_c");
          final int _cursorIndexOfCoverageD = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_d");
          final int _cursorIndexOfOverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "over_count");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfMouthWashing = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthWashing");
          final int _cursorIndexOfTongueCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "tongueCleaning");
          final int _cursorIndexOfServiceReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_report_time");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfBrushScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brushScore");
          // Each row becomes a new ReportDto that is detached from the database. Changing one has
          // no effect on the table until it is passed to updateReports or insertOrReplaceReports.
          final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReportDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            if (_cursor.isNull(_cursorIndexOfReportTime)) {
              _tmpReportTime = null;
            } else {
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            }
            final int _tmpReportMode;
            _tmpReportMode = _cursor.getInt(_cursorIndexOfReportMode);
            final int _tmpWorkTime;
            _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final int _tmpCoverageA;
            _tmpCoverageA = _cursor.getInt(_cursorIndexOfCoverageA);
            final int _tmpCoverageB;
            _tmpCoverageB = _cursor.getInt(_cursorIndexOfCoverageB);
            final int _tmpCoverageC;
            _tmpCoverageC = _cursor.getInt(_cursorIndexOfCoverageC);
            final int _tmpCoverageD;
            _tmpCoverageD = _cursor.getInt(_cursorIndexOfCoverageD);
            final int _tmpOverCount;
            _tmpOverCount = _cursor.getInt(_cursorIndexOfOverCount);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpMouthWashing;
            _tmpMouthWashing = _cursor.getInt(_cursorIndexOfMouthWashing);
            final int _tmpTongueCleaning;
            _tmpTongueCleaning = _cursor.getInt(_cursorIndexOfTongueCleaning);
            final long _tmpService_report_time;
            _tmpService_report_time = _cursor.getLong(_cursorIndexOfServiceReportTime);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpBrushScore;
            _tmpBrushScore = _cursor.getInt(_cursorIndexOfBrushScore);
            _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpReportMode,_tmpWorkTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac,_tmpAccountId,_tmpCoverageA,_tmpCoverageB,_tmpCoverageC,_tmpCoverageD,_tmpOverCount,_tmpIsUpload,_tmpRid,_tmpFlossing,_tmpMouthWashing,_tmpTongueCleaning,_tmpService_report_time,_tmpPlan_time,_tmpState,_tmpBrushScore);
            _result.add(_item);
          }
          // The finally block runs before the caller receives this list, so the cursor is already
          // closed by then. The list itself is a plain ArrayList owned by the caller.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the single report with the largest report_time for the device and account, or null if
   * none match. getNewestReport runs the same query with different spacing. When several rows tie
   * on report_time, which of them is returned is not specified.
   */
  @Override
  public Object getLatestReport(final String deviceMac, final String accountId,
      final Continuation<? super ReportDto> continuation) {
    // report_time is written with bindString, so DESC ordering compares the stored text values.
    // That follows true time order only when every value uses one fixed-width format with the most
    // significant part first.
    final String _sql = "select * from report_info  "
            + " where device_mac=?  and account_id=?  order by report_time desc LIMIT 1 ";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReportDto>() {
      @Override
      public ReportDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfReportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCoverageA = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_a");
          final int _cursorIndexOfCoverageB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_b");
          final int _cursorIndexOfCoverageC = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_c");
          final int _cursorIndexOfCoverageD = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_d");
          final int _cursorIndexOfOverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "over_count");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfMouthWashing = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthWashing");
          final int _cursorIndexOfTongueCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "tongueCleaning");
          final int _cursorIndexOfServiceReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_report_time");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfBrushScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brushScore");
          final ReportDto _result;
          // moveToFirst returns false on an empty cursor, which is the only path to a null result.
          // LIMIT 1 ensures there is no second row to consider.
          if (_cursor.moveToFirst()) {
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            if (_cursor.isNull(_cursorIndexOfReportTime)) {
              _tmpReportTime = null;
            } else {
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            }
            final int _tmpReportMode;
            _tmpReportMode = _cursor.getInt(_cursorIndexOfReportMode);
            final int _tmpWorkTime;
            _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final int _tmpCoverageA;
            _tmpCoverageA = _cursor.getInt(_cursorIndexOfCoverageA);
            final int _tmpCoverageB;
            _tmpCoverageB = _cursor.getInt(_cursorIndexOfCoverageB);
            final int _tmpCoverageC;
            _tmpCoverageC = _cursor.getInt(_cursorIndexOfCoverageC);
            final int _tmpCoverageD;
            _tmpCoverageD = _cursor.getInt(_cursorIndexOfCoverageD);
            final int _tmpOverCount;
            _tmpOverCount = _cursor.getInt(_cursorIndexOfOverCount);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpMouthWashing;
            _tmpMouthWashing = _cursor.getInt(_cursorIndexOfMouthWashing);
            final int _tmpTongueCleaning;
            _tmpTongueCleaning = _cursor.getInt(_cursorIndexOfTongueCleaning);
            final long _tmpService_report_time;
            _tmpService_report_time = _cursor.getLong(_cursorIndexOfServiceReportTime);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpBrushScore;
            _tmpBrushScore = _cursor.getInt(_cursorIndexOfBrushScore);
            _result = new ReportDto(_tmpUid,_tmpReportTime,_tmpReportMode,_tmpWorkTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac,_tmpAccountId,_tmpCoverageA,_tmpCoverageB,_tmpCoverageC,_tmpCoverageD,_tmpOverCount,_tmpIsUpload,_tmpRid,_tmpFlossing,_tmpMouthWashing,_tmpTongueCleaning,_tmpService_report_time,_tmpPlan_time,_tmpState,_tmpBrushScore);
          } else {
            // No matching row: the continuation receives null, so Kotlin callers must treat the
            // result as nullable.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the account's reports from every device whose calendar date lies between startDate and
   * nowDate, both ends inclusive, newest first. device_mac is not tested, so rows with a NULL
   * device_mac can appear here too.
   */
  @Override
  public Object getReportsInDateRange(final String startDate, final String nowDate,
      final String accountId, final Continuation<? super List<ReportDto>> continuation) {
    // strftime('%Y-%m-%d', report_time) cuts each stored time down to its date, which is then
    // compared as text. Both bounds must be zero-padded year-month-day strings; a bound with a
    // one-digit month sorts wrongly. A report_time SQLite cannot parse makes strftime return NULL,
    // and that row drops out. Example: with startDate equal to nowDate, only that day's reports
    // pass, whatever their time of day; with startDate after nowDate, nothing passes.
    final String _sql = "select * from report_info  where  strftime('%Y-%m-%d',report_time) >=? and strftime('%Y-%m-%d',report_time)<=?  and account_id=?  order by report_time desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null bound turns its comparison into NULL, which is never true, so the call returns an
    // empty list.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (nowDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nowDate);
    }
    _argIndex = 3;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        // The query runs only when the executor invokes call. The three arguments were bound
        // earlier on the caller's thread and are not bound again here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfReportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCoverageA = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_a");
          final int _cursorIndexOfCoverageB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_b");
          final int _cursorIndexOfCoverageC = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_c");
          final int _cursorIndexOfCoverageD = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_d");
          final int _cursorIndexOfOverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "over_count");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfMouthWashing = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthWashing");
          final int _cursorIndexOfTongueCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "tongueCleaning");
          final int _cursorIndexOfServiceReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_report_time");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfBrushScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brushScore");
          final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReportDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            if (_cursor.isNull(_cursorIndexOfReportTime)) {
              _tmpReportTime = null;
            } else {
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            }
            final int _tmpReportMode;
            _tmpReportMode = _cursor.getInt(_cursorIndexOfReportMode);
            final int _tmpWorkTime;
            _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final int _tmpCoverageA;
            _tmpCoverageA = _cursor.getInt(_cursorIndexOfCoverageA);
            final int _tmpCoverageB;
            _tmpCoverageB = _cursor.getInt(_cursorIndexOfCoverageB);
            final int _tmpCoverageC;
            _tmpCoverageC = _cursor.getInt(_cursorIndexOfCoverageC);
            final int _tmpCoverageD;
            _tmpCoverageD = _cursor.getInt(_cursorIndexOfCoverageD);
            final int _tmpOverCount;
            _tmpOverCount = _cursor.getInt(_cursorIndexOfOverCount);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpMouthWashing;
            _tmpMouthWashing = _cursor.getInt(_cursorIndexOfMouthWashing);
            final int _tmpTongueCleaning;
            _tmpTongueCleaning = _cursor.getInt(_cursorIndexOfTongueCleaning);
            final long _tmpService_report_time;
            _tmpService_report_time = _cursor.getLong(_cursorIndexOfServiceReportTime);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpBrushScore;
            _tmpBrushScore = _cursor.getInt(_cursorIndexOfBrushScore);
            // Rows arrive newest first from the ORDER BY, and the list keeps that order because
            // each row is appended as it is read.
            _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpReportMode,_tmpWorkTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac,_tmpAccountId,_tmpCoverageA,_tmpCoverageB,_tmpCoverageC,_tmpCoverageD,_tmpOverCount,_tmpIsUpload,_tmpRid,_tmpFlossing,_tmpMouthWashing,_tmpTongueCleaning,_tmpService_report_time,_tmpPlan_time,_tmpState,_tmpBrushScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one device's reports for an account on a single calendar day, newest first. strftime
   * turns each report_time into year-month-day text, so the equality picks every time of day on
   * that date, provided nowDate is in the same zero-padded form.
   */
  @Override
  public Object getReportsOnDate(final String nowDate, final String deviceMac,
      final String accountId, final Continuation<? super List<ReportDto>> continuation) {
    final String _sql = "select  * from report_info where strftime('%Y-%m-%d',report_time) =? and device_mac=? and account_id=?  order by report_time desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Bind order follows the SQL: date at 1, device at 2, account at 3, which is also the
    // parameter order.
    if (nowDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nowDate);
    }
    _argIndex = 2;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 3;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfReportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCoverageA = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_a");
          final int _cursorIndexOfCoverageB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_b");
          final int _cursorIndexOfCoverageC = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_c");
          final int _cursorIndexOfCoverageD = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_d");
          final int _cursorIndexOfOverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "over_count");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfMouthWashing = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthWashing");
          final int _cursorIndexOfTongueCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "tongueCleaning");
          final int _cursorIndexOfServiceReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_report_time");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfBrushScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brushScore");
          // Presized like the other list readers; a date with no reports yields an empty list, not
          // null.
          final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReportDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            if (_cursor.isNull(_cursorIndexOfReportTime)) {
              _tmpReportTime = null;
            } else {
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            }
            final int _tmpReportMode;
            _tmpReportMode = _cursor.getInt(_cursorIndexOfReportMode);
            final int _tmpWorkTime;
            _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final int _tmpCoverageA;
            _tmpCoverageA = _cursor.getInt(_cursorIndexOfCoverageA);
            final int _tmpCoverageB;
            _tmpCoverageB = _cursor.getInt(_cursorIndexOfCoverageB);
            final int _tmpCoverageC;
            _tmpCoverageC = _cursor.getInt(_cursorIndexOfCoverageC);
            final int _tmpCoverageD;
            _tmpCoverageD = _cursor.getInt(_cursorIndexOfCoverageD);
            final int _tmpOverCount;
            _tmpOverCount = _cursor.getInt(_cursorIndexOfOverCount);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpMouthWashing;
            _tmpMouthWashing = _cursor.getInt(_cursorIndexOfMouthWashing);
            final int _tmpTongueCleaning;
            _tmpTongueCleaning = _cursor.getInt(_cursorIndexOfTongueCleaning);
            final long _tmpService_report_time;
            _tmpService_report_time = _cursor.getLong(_cursorIndexOfServiceReportTime);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpBrushScore;
            _tmpBrushScore = _cursor.getInt(_cursorIndexOfBrushScore);
            _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpReportMode,_tmpWorkTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac,_tmpAccountId,_tmpCoverageA,_tmpCoverageB,_tmpCoverageC,_tmpCoverageD,_tmpOverCount,_tmpIsUpload,_tmpRid,_tmpFlossing,_tmpMouthWashing,_tmpTongueCleaning,_tmpService_report_time,_tmpPlan_time,_tmpState,_tmpBrushScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same inclusive date window as getReportsInDateRange, narrowed to one device, newest first.
   */
  @Override
  public Object getReportsInDateRangeByMac(final String startDate, final String nowDate,
      final String deviceMac, final String accountId,
      final Continuation<? super List<ReportDto>> continuation) {
    final String _sql = "select * from report_info  where  strftime('%Y-%m-%d',report_time) >=? and strftime('%Y-%m-%d',report_time)<=? and device_mac=?  and account_id=?  order by report_time desc ";
    // Four arguments, bound in SQL order: start date, end date, device, account.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (nowDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nowDate);
    }
    _argIndex = 3;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 4;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        // A query failure, or a thrown getColumnIndexOrThrow, propagates out of call after the
        // finally closes the cursor and releases the pooled query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfReportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCoverageA = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_a");
          final int _cursorIndexOfCoverageB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_b");
          final int _cursorIndexOfCoverageC = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_c");
          final int _cursorIndexOfCoverageD = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_d");
          final int _cursorIndexOfOverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "over_count");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfMouthWashing = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthWashing");
          final int _cursorIndexOfTongueCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "tongueCleaning");
          final int _cursorIndexOfServiceReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_report_time");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfBrushScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brushScore");
          // Empty when no report of that device and account falls inside the window.
          final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReportDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            if (_cursor.isNull(_cursorIndexOfReportTime)) {
              _tmpReportTime = null;
            } else {
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            }
            final int _tmpReportMode;
            _tmpReportMode = _cursor.getInt(_cursorIndexOfReportMode);
            final int _tmpWorkTime;
            _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final int _tmpCoverageA;
            _tmpCoverageA = _cursor.getInt(_cursorIndexOfCoverageA);
            final int _tmpCoverageB;
            _tmpCoverageB = _cursor.getInt(_cursorIndexOfCoverageB);
            final int _tmpCoverageC;
            _tmpCoverageC = _cursor.getInt(_cursorIndexOfCoverageC);
            final int _tmpCoverageD;
            _tmpCoverageD = _cursor.getInt(_cursorIndexOfCoverageD);
            final int _tmpOverCount;
            _tmpOverCount = _cursor.getInt(_cursorIndexOfOverCount);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpMouthWashing;
            _tmpMouthWashing = _cursor.getInt(_cursorIndexOfMouthWashing);
            final int _tmpTongueCleaning;
            _tmpTongueCleaning = _cursor.getInt(_cursorIndexOfTongueCleaning);
            final long _tmpService_report_time;
            _tmpService_report_time = _cursor.getLong(_cursorIndexOfServiceReportTime);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpBrushScore;
            _tmpBrushScore = _cursor.getInt(_cursorIndexOfBrushScore);
            _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpReportMode,_tmpWorkTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac,_tmpAccountId,_tmpCoverageA,_tmpCoverageB,_tmpCoverageC,_tmpCoverageD,_tmpOverCount,_tmpIsUpload,_tmpRid,_tmpFlossing,_tmpMouthWashing,_tmpTongueCleaning,_tmpService_report_time,_tmpPlan_time,_tmpState,_tmpBrushScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Its SQL differs from getReportsInDateRangeByMac only in whitespace, so for the same arguments
   * both return the same rows in the same order.
   */
  @Override
  public Object getReportsInDateRangeForDevice(final String startDate, final String nowDate,
      final String deviceMac, final String accountId,
      final Continuation<? super List<ReportDto>> continuation) {
    final String _sql = "select * from report_info  where  strftime('%Y-%m-%d',report_time) >=? and strftime('%Y-%m-%d',report_time)<=? and device_mac=? and account_id=?  order by report_time desc ";
    // Sized for four arguments, bound below in the same order as the placeholders: the two dates,
    // then device, then account.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (nowDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nowDate);
    }
    _argIndex = 3;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 4;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfReportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCoverageA = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_a");
          final int _cursorIndexOfCoverageB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_b");
          final int _cursorIndexOfCoverageC = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_c");
          final int _cursorIndexOfCoverageD = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_d");
          final int _cursorIndexOfOverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "over_count");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfMouthWashing = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthWashing");
          final int _cursorIndexOfTongueCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "tongueCleaning");
          final int _cursorIndexOfServiceReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_report_time");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfBrushScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brushScore");
          // With the date filter applied in SQL, every row read here already lies inside the
          // window; no further filtering happens in Java.
          final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReportDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            if (_cursor.isNull(_cursorIndexOfReportTime)) {
              _tmpReportTime = null;
            } else {
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            }
            final int _tmpReportMode;
            _tmpReportMode = _cursor.getInt(_cursorIndexOfReportMode);
            final int _tmpWorkTime;
            _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final int _tmpCoverageA;
            _tmpCoverageA = _cursor.getInt(_cursorIndexOfCoverageA);
            final int _tmpCoverageB;
            _tmpCoverageB = _cursor.getInt(_cursorIndexOfCoverageB);
            final int _tmpCoverageC;
            _tmpCoverageC = _cursor.getInt(_cursorIndexOfCoverageC);
            final int _tmpCoverageD;
            _tmpCoverageD = _cursor.getInt(_cursorIndexOfCoverageD);
            final int _tmpOverCount;
            _tmpOverCount = _cursor.getInt(_cursorIndexOfOverCount);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpMouthWashing;
            _tmpMouthWashing = _cursor.getInt(_cursorIndexOfMouthWashing);
            final int _tmpTongueCleaning;
            _tmpTongueCleaning = _cursor.getInt(_cursorIndexOfTongueCleaning);
            final long _tmpService_report_time;
            _tmpService_report_time = _cursor.getLong(_cursorIndexOfServiceReportTime);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpBrushScore;
            _tmpBrushScore = _cursor.getInt(_cursorIndexOfBrushScore);
            _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpReportMode,_tmpWorkTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac,_tmpAccountId,_tmpCoverageA,_tmpCoverageB,_tmpCoverageC,_tmpCoverageD,_tmpOverCount,_tmpIsUpload,_tmpRid,_tmpFlossing,_tmpMouthWashing,_tmpTongueCleaning,_tmpService_report_time,_tmpPlan_time,_tmpState,_tmpBrushScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Despite the list type, LIMIT 1 caps the result at one element: the newest row for the device
   * and account whose is_upload is exactly 1, or an empty list if there is none.
   */
  @Override
  public Object getUploadedReports(final String deviceMac, final String accountId,
      final Continuation<? super List<ReportDto>> continuation) {
    // is_upload=1 is a literal in the SQL, so rows holding any other upload value are excluded
    // without a bound argument.
    final String _sql = "select * from report_info where device_mac=? and account_id=? and is_upload=1 order by report_time desc limit 1 ";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfReportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCoverageA = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_a");
          final int _cursorIndexOfCoverageB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_b");
          final int _cursorIndexOfCoverageC = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_c");
          final int _cursorIndexOfCoverageD = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_d");
          final int _cursorIndexOfOverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "over_count");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfMouthWashing = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthWashing");
          final int _cursorIndexOfTongueCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "tongueCleaning");
          final int _cursorIndexOfServiceReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_report_time");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfBrushScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brushScore");
          // With LIMIT 1, this list holds at most one element.
          final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReportDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            if (_cursor.isNull(_cursorIndexOfReportTime)) {
              _tmpReportTime = null;
            } else {
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            }
            final int _tmpReportMode;
            _tmpReportMode = _cursor.getInt(_cursorIndexOfReportMode);
            final int _tmpWorkTime;
            _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final int _tmpCoverageA;
            _tmpCoverageA = _cursor.getInt(_cursorIndexOfCoverageA);
            final int _tmpCoverageB;
            _tmpCoverageB = _cursor.getInt(_cursorIndexOfCoverageB);
            final int _tmpCoverageC;
            _tmpCoverageC = _cursor.getInt(_cursorIndexOfCoverageC);
            final int _tmpCoverageD;
            _tmpCoverageD = _cursor.getInt(_cursorIndexOfCoverageD);
            final int _tmpOverCount;
            _tmpOverCount = _cursor.getInt(_cursorIndexOfOverCount);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpMouthWashing;
            _tmpMouthWashing = _cursor.getInt(_cursorIndexOfMouthWashing);
            final int _tmpTongueCleaning;
            _tmpTongueCleaning = _cursor.getInt(_cursorIndexOfTongueCleaning);
            final long _tmpService_report_time;
            _tmpService_report_time = _cursor.getLong(_cursorIndexOfServiceReportTime);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpBrushScore;
            _tmpBrushScore = _cursor.getInt(_cursorIndexOfBrushScore);
            _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpReportMode,_tmpWorkTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac,_tmpAccountId,_tmpCoverageA,_tmpCoverageB,_tmpCoverageC,_tmpCoverageD,_tmpOverCount,_tmpIsUpload,_tmpRid,_tmpFlossing,_tmpMouthWashing,_tmpTongueCleaning,_tmpService_report_time,_tmpPlan_time,_tmpState,_tmpBrushScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same inclusive date window as getReportsInDateRangeByMac, plus an exact report_mode match,
   * newest first.
   */
  @Override
  public Object getReportsInDateRangeByMode(final String startDate, final String nowDate,
      final String deviceMac, final String accountId, final int reportMode,
      final Continuation<? super List<ReportDto>> continuation) {
    // Five placeholders: two dates, device, account and mode, bound in that order below.
    final String _sql = "select * from report_info  where  strftime('%Y-%m-%d',report_time) >=? and strftime('%Y-%m-%d',report_time)<=? and device_mac=? and account_id=? and report_mode=?  order by report_time desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (nowDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nowDate);
    }
    _argIndex = 3;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 4;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 5;
    // reportMode is a primitive int, bound with bindLong, so there is no null branch. report_mode
    // is stored from getMode, so the value passed must use the same coding as that getter.
    _statement.bindLong(_argIndex, reportMode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfReportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCoverageA = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_a");
          final int _cursorIndexOfCoverageB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_b");
          final int _cursorIndexOfCoverageC = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_c");
          final int _cursorIndexOfCoverageD = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_d");
          final int _cursorIndexOfOverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "over_count");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfMouthWashing = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthWashing");
          final int _cursorIndexOfTongueCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "tongueCleaning");
          final int _cursorIndexOfServiceReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_report_time");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfBrushScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brushScore");
          final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReportDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            if (_cursor.isNull(_cursorIndexOfReportTime)) {
              _tmpReportTime = null;
            } else {
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            }
            final int _tmpReportMode;
            _tmpReportMode = _cursor.getInt(_cursorIndexOfReportMode);
            final int _tmpWorkTime;
            _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final int _tmpCoverageA;
            _tmpCoverageA = _cursor.getInt(_cursorIndexOfCoverageA);
            final int _tmpCoverageB;
            _tmpCoverageB = _cursor.getInt(_cursorIndexOfCoverageB);
            final int _tmpCoverageC;
            _tmpCoverageC = _cursor.getInt(_cursorIndexOfCoverageC);
            final int _tmpCoverageD;
            _tmpCoverageD = _cursor.getInt(_cursorIndexOfCoverageD);
            final int _tmpOverCount;
            _tmpOverCount = _cursor.getInt(_cursorIndexOfOverCount);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpMouthWashing;
            _tmpMouthWashing = _cursor.getInt(_cursorIndexOfMouthWashing);
            final int _tmpTongueCleaning;
            _tmpTongueCleaning = _cursor.getInt(_cursorIndexOfTongueCleaning);
            final long _tmpService_report_time;
            _tmpService_report_time = _cursor.getLong(_cursorIndexOfServiceReportTime);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpBrushScore;
            _tmpBrushScore = _cursor.getInt(_cursorIndexOfBrushScore);
            _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpReportMode,_tmpWorkTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac,_tmpAccountId,_tmpCoverageA,_tmpCoverageB,_tmpCoverageC,_tmpCoverageD,_tmpOverCount,_tmpIsUpload,_tmpRid,_tmpFlossing,_tmpMouthWashing,_tmpTongueCleaning,_tmpService_report_time,_tmpPlan_time,_tmpState,_tmpBrushScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Mirror of getLatestReport with ascending order: returns the report with the smallest
   * report_time for the device and account, or null when none exist.
   */
  @Override
  public Object getEarliestReport(final String deviceMac, final String accountId,
      final Continuation<? super ReportDto> continuation) {
    final String _sql = "select * from report_info  "
            + " where device_mac=?  and account_id=?  order by report_time asc LIMIT 1 ";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReportDto>() {
      @Override
      public ReportDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfReportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCoverageA = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_a");
          final int _cursorIndexOfCoverageB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_b");
          final int _cursorIndexOfCoverageC = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_c");
          final int _cursorIndexOfCoverageD = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_d");
          final int _cursorIndexOfOverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "over_count");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfMouthWashing = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthWashing");
          final int _cursorIndexOfTongueCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "tongueCleaning");
          final int _cursorIndexOfServiceReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_report_time");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfBrushScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brushScore");
          final ReportDto _result;
          // Same single-row read as getLatestReport; only the sort direction differs.
          if (_cursor.moveToFirst()) {
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            if (_cursor.isNull(_cursorIndexOfReportTime)) {
              _tmpReportTime = null;
            } else {
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            }
            final int _tmpReportMode;
            _tmpReportMode = _cursor.getInt(_cursorIndexOfReportMode);
            final int _tmpWorkTime;
            _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final int _tmpCoverageA;
            _tmpCoverageA = _cursor.getInt(_cursorIndexOfCoverageA);
            final int _tmpCoverageB;
            _tmpCoverageB = _cursor.getInt(_cursorIndexOfCoverageB);
            final int _tmpCoverageC;
            _tmpCoverageC = _cursor.getInt(_cursorIndexOfCoverageC);
            final int _tmpCoverageD;
            _tmpCoverageD = _cursor.getInt(_cursorIndexOfCoverageD);
            final int _tmpOverCount;
            _tmpOverCount = _cursor.getInt(_cursorIndexOfOverCount);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpMouthWashing;
            _tmpMouthWashing = _cursor.getInt(_cursorIndexOfMouthWashing);
            final int _tmpTongueCleaning;
            _tmpTongueCleaning = _cursor.getInt(_cursorIndexOfTongueCleaning);
            final long _tmpService_report_time;
            _tmpService_report_time = _cursor.getLong(_cursorIndexOfServiceReportTime);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpBrushScore;
            _tmpBrushScore = _cursor.getInt(_cursorIndexOfBrushScore);
            _result = new ReportDto(_tmpUid,_tmpReportTime,_tmpReportMode,_tmpWorkTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac,_tmpAccountId,_tmpCoverageA,_tmpCoverageB,_tmpCoverageC,_tmpCoverageD,_tmpOverCount,_tmpIsUpload,_tmpRid,_tmpFlossing,_tmpMouthWashing,_tmpTongueCleaning,_tmpService_report_time,_tmpPlan_time,_tmpState,_tmpBrushScore);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an account's reports of one mode on one device dated on or after startDate. There is
   * no upper date bound and no ORDER BY, so rows come back in unspecified order.
   */
  @Override
  public Object getReportsByModeSince(final String deviceMac, final String accountId,
      final int reportMode, final String startDate,
      final Continuation<? super List<ReportDto>> continuation) {
    final String _sql = "select * from report_info where strftime('%Y-%m-%d',report_time) >=? and device_mac=? and account_id=? and report_mode=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Bind order follows the SQL, not the method signature: startDate, the last String parameter,
    // fills placeholder 1, then deviceMac and accountId, with reportMode at 4.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 3;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, reportMode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfReportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCoverageA = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_a");
          final int _cursorIndexOfCoverageB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_b");
          final int _cursorIndexOfCoverageC = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_c");
          final int _cursorIndexOfCoverageD = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_d");
          final int _cursorIndexOfOverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "over_count");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfMouthWashing = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthWashing");
          final int _cursorIndexOfTongueCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "tongueCleaning");
          final int _cursorIndexOfServiceReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_report_time");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfBrushScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brushScore");
          final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReportDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            if (_cursor.isNull(_cursorIndexOfReportTime)) {
              _tmpReportTime = null;
            } else {
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            }
            final int _tmpReportMode;
            _tmpReportMode = _cursor.getInt(_cursorIndexOfReportMode);
            final int _tmpWorkTime;
            _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final int _tmpCoverageA;
            _tmpCoverageA = _cursor.getInt(_cursorIndexOfCoverageA);
            final int _tmpCoverageB;
            _tmpCoverageB = _cursor.getInt(_cursorIndexOfCoverageB);
            final int _tmpCoverageC;
            _tmpCoverageC = _cursor.getInt(_cursorIndexOfCoverageC);
            final int _tmpCoverageD;
            _tmpCoverageD = _cursor.getInt(_cursorIndexOfCoverageD);
            final int _tmpOverCount;
            _tmpOverCount = _cursor.getInt(_cursorIndexOfOverCount);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpMouthWashing;
            _tmpMouthWashing = _cursor.getInt(_cursorIndexOfMouthWashing);
            final int _tmpTongueCleaning;
            _tmpTongueCleaning = _cursor.getInt(_cursorIndexOfTongueCleaning);
            final long _tmpService_report_time;
            _tmpService_report_time = _cursor.getLong(_cursorIndexOfServiceReportTime);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpBrushScore;
            _tmpBrushScore = _cursor.getInt(_cursorIndexOfBrushScore);
            _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpReportMode,_tmpWorkTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac,_tmpAccountId,_tmpCoverageA,_tmpCoverageB,_tmpCoverageC,_tmpCoverageD,_tmpOverCount,_tmpIsUpload,_tmpRid,_tmpFlossing,_tmpMouthWashing,_tmpTongueCleaning,_tmpService_report_time,_tmpPlan_time,_tmpState,_tmpBrushScore);
            _result.add(_item);
          }
          // Callers needing time order must sort this list themselves, since the query imposes
          // none.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one device's reports for an account whose is_upload equals the given int, newest
   * first. Example: passing 1 returns every uploaded row, whereas getUploadedReports keeps only
   * the newest one; passing 0 returns the rows stored with 0.
   */
  @Override
  public Object getReportsByUploadState(final String deviceMac, final String accountId,
      final int isUpload, final Continuation<? super List<ReportDto>> continuation) {
    final String _sql = "select * from report_info where device_mac=? and account_id=? and is_upload=? order by report_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    // isUpload is an int, bound with bindLong, so it has no null case.
    _statement.bindLong(_argIndex, isUpload);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfReportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCoverageA = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_a");
          final int _cursorIndexOfCoverageB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_b");
          final int _cursorIndexOfCoverageC = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_c");
          final int _cursorIndexOfCoverageD = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_d");
          final int _cursorIndexOfOverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "over_count");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfMouthWashing = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthWashing");
          final int _cursorIndexOfTongueCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "tongueCleaning");
          final int _cursorIndexOfServiceReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_report_time");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfBrushScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brushScore");
          final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReportDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            if (_cursor.isNull(_cursorIndexOfReportTime)) {
              _tmpReportTime = null;
            } else {
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            }
            final int _tmpReportMode;
            _tmpReportMode = _cursor.getInt(_cursorIndexOfReportMode);
            final int _tmpWorkTime;
            _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final int _tmpCoverageA;
            _tmpCoverageA = _cursor.getInt(_cursorIndexOfCoverageA);
            final int _tmpCoverageB;
            _tmpCoverageB = _cursor.getInt(_cursorIndexOfCoverageB);
            final int _tmpCoverageC;
            _tmpCoverageC = _cursor.getInt(_cursorIndexOfCoverageC);
            final int _tmpCoverageD;
            _tmpCoverageD = _cursor.getInt(_cursorIndexOfCoverageD);
            final int _tmpOverCount;
            _tmpOverCount = _cursor.getInt(_cursorIndexOfOverCount);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpMouthWashing;
            _tmpMouthWashing = _cursor.getInt(_cursorIndexOfMouthWashing);
            final int _tmpTongueCleaning;
            _tmpTongueCleaning = _cursor.getInt(_cursorIndexOfTongueCleaning);
            final long _tmpService_report_time;
            _tmpService_report_time = _cursor.getLong(_cursorIndexOfServiceReportTime);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpBrushScore;
            _tmpBrushScore = _cursor.getInt(_cursorIndexOfBrushScore);
            _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpReportMode,_tmpWorkTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac,_tmpAccountId,_tmpCoverageA,_tmpCoverageB,_tmpCoverageC,_tmpCoverageD,_tmpOverCount,_tmpIsUpload,_tmpRid,_tmpFlossing,_tmpMouthWashing,_tmpTongueCleaning,_tmpService_report_time,_tmpPlan_time,_tmpState,_tmpBrushScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Sets is_upload on every row with the given rid inside one transaction. If no row has that rid,
   * nothing changes and no error is raised.
   */
  @Override
  public Object updateUploadState(final String rid, final int isUpload,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadState.acquire();
        int _argIndex = 1;
        // Placeholder 1 is the new value and 2 is the rid, the reverse of the method's parameter
        // order. A null rid matches nothing, so the call changes no row.
        _stmt.bindLong(_argIndex, isUpload);
        _argIndex = 2;
        if (rid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateUploadState.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Writes all three flags of every row with the given rid in a single statement, so the three
   * columns change together.
   */
  @Override
  public Object updateBrushingFlags(final int flossing, final int mouthWashing,
      final int tongueCleaning, final String rid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBrushingFlags.acquire();
        int _argIndex = 1;
        // The flags bind at 1 to 3 in parameter order, followed by the rid at 4. All three columns
        // are always overwritten, so a caller must pass the current value for any flag it does not
        // mean to change.
        _stmt.bindLong(_argIndex, flossing);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mouthWashing);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, tongueCleaning);
        _argIndex = 4;
        if (rid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateBrushingFlags.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Changes only flossing on the rows with the given rid; mouthWashing and tongueCleaning stay as
   * stored.
   */
  @Override
  public Object updateFlossing(final int flossing, final String rid,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFlossing.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, flossing);
        _argIndex = 2;
        if (rid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rid);
        }
        __db.beginTransaction();
        try {
          // The count of updated rows is discarded; an unknown rid completes normally with no
          // change.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFlossing.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Changes only mouthWashing for the rows sharing the rid, using the same acquire, bind,
   * transaction and release sequence as updateFlossing.
   */
  @Override
  public Object updateMouthWashing(final int mouthWashing, final String rid,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMouthWashing.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, mouthWashing);
        _argIndex = 2;
        if (rid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in the finally, so the next call can reuse the compiled statement.
          __preparedStmtOfUpdateMouthWashing.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Changes only tongueCleaning for the rows with the given rid.
   */
  @Override
  public Object updateTongueCleaning(final int tongueCleaning, final String rid,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTongueCleaning.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, tongueCleaning);
        _argIndex = 2;
        if (rid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rid);
        }
        // A single UPDATE is already atomic; the transaction keeps this write on the same begin,
        // mark-success, end pattern as every other write here, so a failure leaves no commit.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTongueCleaning.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes every report of the account on all devices. A null accountId binds NULL and deletes
   * nothing.
   */
  @Override
  public Object deleteByAccountId(final String accountId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountId.acquire();
        int _argIndex = 1;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByAccountId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns the newest report for the device and account, or null. Its query matches
   * getLatestReport apart from spacing, so the two return the same row for the same arguments.
   */
  @Override
  public Object getNewestReport(final String deviceMac, final String accountId,
      final Continuation<? super ReportDto> continuation) {
    final String _sql = "select  * from report_info  where   device_mac=? and account_id=? "
            + " order by report_time desc LIMIT 1 ";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReportDto>() {
      @Override
      public ReportDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfReportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfCoverageA = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_a");
          final int _cursorIndexOfCoverageB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_b");
          final int _cursorIndexOfCoverageC = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_c");
          final int _cursorIndexOfCoverageD = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage_d");
          final int _cursorIndexOfOverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "over_count");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfMouthWashing = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthWashing");
          final int _cursorIndexOfTongueCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "tongueCleaning");
          final int _cursorIndexOfServiceReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_report_time");
          final int _cursorIndexOfPlanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfBrushScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brushScore");
          final ReportDto _result;
          // An empty cursor leads to a null result; otherwise exactly one row is mapped.
          if (_cursor.moveToFirst()) {
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            if (_cursor.isNull(_cursorIndexOfReportTime)) {
              _tmpReportTime = null;
            } else {
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            }
            final int _tmpReportMode;
            _tmpReportMode = _cursor.getInt(_cursorIndexOfReportMode);
            final int _tmpWorkTime;
            _tmpWorkTime = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final int _tmpCoverageA;
            _tmpCoverageA = _cursor.getInt(_cursorIndexOfCoverageA);
            final int _tmpCoverageB;
            _tmpCoverageB = _cursor.getInt(_cursorIndexOfCoverageB);
            final int _tmpCoverageC;
            _tmpCoverageC = _cursor.getInt(_cursorIndexOfCoverageC);
            final int _tmpCoverageD;
            _tmpCoverageD = _cursor.getInt(_cursorIndexOfCoverageD);
            final int _tmpOverCount;
            _tmpOverCount = _cursor.getInt(_cursorIndexOfOverCount);
            final int _tmpIsUpload;
            _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpMouthWashing;
            _tmpMouthWashing = _cursor.getInt(_cursorIndexOfMouthWashing);
            final int _tmpTongueCleaning;
            _tmpTongueCleaning = _cursor.getInt(_cursorIndexOfTongueCleaning);
            final long _tmpService_report_time;
            _tmpService_report_time = _cursor.getLong(_cursorIndexOfServiceReportTime);
            final int _tmpPlan_time;
            _tmpPlan_time = _cursor.getInt(_cursorIndexOfPlanTime);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpBrushScore;
            _tmpBrushScore = _cursor.getInt(_cursorIndexOfBrushScore);
            _result = new ReportDto(_tmpUid,_tmpReportTime,_tmpReportMode,_tmpWorkTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac,_tmpAccountId,_tmpCoverageA,_tmpCoverageB,_tmpCoverageC,_tmpCoverageD,_tmpOverCount,_tmpIsUpload,_tmpRid,_tmpFlossing,_tmpMouthWashing,_tmpTongueCleaning,_tmpService_report_time,_tmpPlan_time,_tmpState,_tmpBrushScore);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists the type converter classes this DAO relies on. The list is empty because every column
   * maps directly to an int, a long, a Long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
