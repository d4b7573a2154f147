/*
 * Stores and reads RemindDto rows in the remind_info table on behalf of the RemindDao interface,
 * with one RoomDatabase shared by every adapter, statement and query. Entity-array writes go
 * through adapters that bind each object's fields by position, while the delete-by-mac,
 * reassign-account and delete-by-account writes reuse pooled shared statements that are acquired,
 * bound, executed and released on every call. Every write runs inside its own transaction on the
 * database, and every read binds its arguments first and then maps cursor rows back into RemindDto
 * objects column by column. Each method returns Object and takes a Continuation, handing its
 * Callable to CoroutinesRoom.execute so the work can be suspended and resumed by a coroutine
 * caller.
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

import com.telvedor.lib_base.db.RemindDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemindDao_Impl implements RemindDao {
  // The single database that owns all transactions, adapters and pooled statements below, so every
  // method here shares its connection and transaction state.
  public final RoomDatabase __db;

  // Writes with INSERT OR ABORT, so a constraint conflict on any row raises an exception instead
  // of replacing or skipping that row.
  public final EntityInsertionAdapter<RemindDto> __insertionAdapterOfRemindDto;

  // Deletes by uid only; the other fields of the passed object play no part in which row goes.
  public final EntityDeletionOrUpdateAdapter<RemindDto> __deletionAdapterOfRemindDto;

  // Rewrites every column of the row whose uid equals the object's uid; the object's uid is used
  // both as new value and as match key.
  public final EntityDeletionOrUpdateAdapter<RemindDto> __updateAdapterOfRemindDto;

  // Pooled statements are reused across calls, so each use must acquire, bind and then release in
  // that order.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceMac;

  public final SharedSQLiteStatement __preparedStmtOfUpdateAccountIdByMac;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByAccountId;

  // Each adapter supplies its SQL through createQuery and fills the placeholders in bind,
  // numbering them from 1 in the same order as the column list.
  public RemindDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemindDto = new EntityInsertionAdapter<RemindDto>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 follow the column order here, and bind below must fill them in
        // exactly that order or values land in the wrong columns.
        return "INSERT OR ABORT INTO `remind_info` (`uid`,`report_time`,`mouthwash`,`flossing`,`cleaning`,`device_mac`,`account_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemindDto value) {
        // A null uid is bound as SQL NULL rather than a number; what the table then stores for the
        // key depends on the table's own definition.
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
        // The three count fields are bound with no null check, unlike the string and key fields
        // around them.
        stmt.bindLong(3, value.getMouthwash());
        stmt.bindLong(4, value.getFlossing());
        stmt.bindLong(5, value.getCleaning());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceMac());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAccountId());
        }
      }
    };
    this.__deletionAdapterOfRemindDto = new EntityDeletionOrUpdateAdapter<RemindDto>(__db) {
      @Override
      public String createQuery() {
        // With uid bound as NULL this matches no row, because uid = NULL is never true in SQL.
        return "DELETE FROM `remind_info` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemindDto value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
      }
    };
    this.__updateAdapterOfRemindDto = new EntityDeletionOrUpdateAdapter<RemindDto>(__db) {
      @Override
      public String createQuery() {
        // There are eight placeholders: 1 to 7 set the columns and 8 is the uid in the WHERE
        // clause.
        return "UPDATE OR ABORT `remind_info` SET `uid` = ?,`report_time` = ?,`mouthwash` = ?,`flossing` = ?,`cleaning` = ?,`device_mac` = ?,`account_id` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemindDto value) {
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
        stmt.bindLong(3, value.getMouthwash());
        stmt.bindLong(4, value.getFlossing());
        stmt.bindLong(5, value.getCleaning());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceMac());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAccountId());
        }
        // The uid is bound a second time for placeholder 8, the WHERE key; an object with a null
        // uid updates no row, since uid = NULL never matches.
        if (value.getUid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getUid());
        }
      }
    };
    this.__preparedStmtOfDeleteByDeviceMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null deviceMac binds NULL here and deletes nothing, as device_mac = NULL is never
        // true.
        final String _query = "delete from remind_info where device_mac=?  ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAccountIdByMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new account_id and placeholder 2 is the device_mac filter, so
        // callers binding this must keep that order.
        final String _query = "update  remind_info set account_id=? where device_mac=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose account_id equals the bound value, across all devices.
        final String _query = "delete  from remind_info where  account_id=? ";
        return _query;
      }
    };
  }

  @Override
  public Object insertReminds(final RemindDto[] reminds,
      Continuation<? super Unit> $completion) {
    // Passing true asks CoroutinesRoom to run the callable as a write inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array goes in one transaction: if three reminds are given and the second
        // aborts on a conflict, the exception skips setTransactionSuccessful and endTransaction
        // rolls back the first one too, so none are stored.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemindDto.insert(reminds);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteReminds(final RemindDto[] reminds,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per element; an element whose uid matches no row
          // simply removes nothing and raises no error.
          __deletionAdapterOfRemindDto.handleMultiple(reminds);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateReminds(final RemindDto[] reminds,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is updated by its uid in turn; an exception from any element leaves the
          // transaction unmarked, so endTransaction rolls back every update in the batch.
          __updateAdapterOfRemindDto.handleMultiple(reminds);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByDeviceMac(final String deviceMac,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before the transaction opens; release in the finally block
        // returns it to the pool even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceMac.acquire();
        if (deviceMac == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceMac);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, so the pooled statement is never handed to another
          // caller while this transaction is still open.
          __preparedStmtOfDeleteByDeviceMac.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAccountIdByMac(final String deviceMac, final String accountId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Bind order follows the SQL: the new accountId goes to placeholder 1 and the deviceMac
        // filter to placeholder 2, so swapping them would write the mac into account_id.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccountIdByMac.acquire();
        if (accountId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, accountId);
        }
        if (deviceMac == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, deviceMac);
        }
        __db.beginTransaction();
        try {
          // Every row for the mac gets the new account_id; if no row has that mac the update
          // changes nothing and still commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAccountIdByMac.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByAccountId(final String accountId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, execute and release cycle as the other shared-statement writes,
        // applied to the account_id filter.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountId.acquire();
        if (accountId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, accountId);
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
    }, $completion);
  }

  // Arguments are bound before the callable is created, so the query captures their values at call
  // time.
  @Override
  public Object getRemindsByMacAndAccount(final String deviceMac, final String accountId,
      Continuation<? super List<RemindDto>> $completion) {
    final String _sql = "select * from remind_info where device_mac=? and account_id=? ";
    // The 2 is the number of placeholders in _sql; binding an index above it would fail.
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
    // false runs the read without opening a transaction, and the cancellation signal lets
    // coroutine cancellation stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RemindDto>>() {
      @Override
      public List<RemindDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
          // throws if select * no longer returns a column of that name.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfMouthwashCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthwash");
          final int _cursorIndexOfFlossingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfCleaningCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaning");
          final int _cursorIndexOfDeviceMacValue = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          // The list is presized to the cursor's row count; an empty result returns an empty list,
          // never null.
          final List<RemindDto> _result = new ArrayList<RemindDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RemindDto _item;
            final Long _tmpPrimaryKey;
            // uid, report_time, device_mac and account_id keep SQL NULL as Java null, while the
            // three counts are read straight with getInt.
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpPrimaryKey = null;
            } else {
              _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTimeValue;
            if (_cursor.isNull(_cursorIndexOfReportTimeValue)) {
              _tmpReportTimeValue = null;
            } else {
              _tmpReportTimeValue = _cursor.getString(_cursorIndexOfReportTimeValue);
            }
            final int _tmpMouthwashCount;
            _tmpMouthwashCount = _cursor.getInt(_cursorIndexOfMouthwashCount);
            final int _tmpFlossingCount;
            _tmpFlossingCount = _cursor.getInt(_cursorIndexOfFlossingCount);
            final int _tmpCleaningCount;
            _tmpCleaningCount = _cursor.getInt(_cursorIndexOfCleaningCount);
            final String _tmpDeviceMacValue;
            if (_cursor.isNull(_cursorIndexOfDeviceMacValue)) {
              _tmpDeviceMacValue = null;
            } else {
              _tmpDeviceMacValue = _cursor.getString(_cursorIndexOfDeviceMacValue);
            }
            final String _tmpAccountKey;
            if (_cursor.isNull(_cursorIndexOfAccountKey)) {
              _tmpAccountKey = null;
            } else {
              _tmpAccountKey = _cursor.getString(_cursorIndexOfAccountKey);
            }
            // The constructor takes the values in column order: uid, report_time, the three
            // counts, device_mac, then account_id.
            _item = new RemindDto(_tmpPrimaryKey,_tmpReportTimeValue,_tmpMouthwashCount,_tmpFlossingCount,_tmpCleaningCount,_tmpDeviceMacValue,_tmpAccountKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the pooled query in finally happens on both
          // success and error; _statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnboundRemindsByMac(final String deviceMac,
      Continuation<? super List<RemindDto>> $completion) {
    // Only rows whose account_id is the empty string match; rows whose account_id is NULL are not
    // returned, because NULL = '' is not true in SQL.
    final String _sql = "select * from remind_info where device_mac=? and account_id='' ";
    // One placeholder, for device_mac; the account_id condition is a literal in the SQL and takes
    // no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read without a transaction; the cancellation signal ties the query to the caller's
    // coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RemindDto>>() {
      @Override
      public List<RemindDto> call() throws Exception {
        // The cursor is consumed in full before return, so the caller receives a detached list
        // rather than a live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfMouthwashCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthwash");
          final int _cursorIndexOfFlossingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfCleaningCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaning");
          final int _cursorIndexOfDeviceMacValue = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final List<RemindDto> _result = new ArrayList<RemindDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RemindDto _item;
            final Long _tmpPrimaryKey;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpPrimaryKey = null;
            } else {
              _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTimeValue;
            if (_cursor.isNull(_cursorIndexOfReportTimeValue)) {
              _tmpReportTimeValue = null;
            } else {
              _tmpReportTimeValue = _cursor.getString(_cursorIndexOfReportTimeValue);
            }
            final int _tmpMouthwashCount;
            _tmpMouthwashCount = _cursor.getInt(_cursorIndexOfMouthwashCount);
            final int _tmpFlossingCount;
            _tmpFlossingCount = _cursor.getInt(_cursorIndexOfFlossingCount);
            final int _tmpCleaningCount;
            _tmpCleaningCount = _cursor.getInt(_cursorIndexOfCleaningCount);
            final String _tmpDeviceMacValue;
            if (_cursor.isNull(_cursorIndexOfDeviceMacValue)) {
              _tmpDeviceMacValue = null;
            } else {
              _tmpDeviceMacValue = _cursor.getString(_cursorIndexOfDeviceMacValue);
            }
            final String _tmpAccountKey;
            if (_cursor.isNull(_cursorIndexOfAccountKey)) {
              _tmpAccountKey = null;
            } else {
              _tmpAccountKey = _cursor.getString(_cursorIndexOfAccountKey);
            }
            // Rows are built with the same column-to-constructor mapping as in
            // getRemindsByMacAndAccount, so a schema change must be matched in all three read
            // methods.
            _item = new RemindDto(_tmpPrimaryKey,_tmpReportTimeValue,_tmpMouthwashCount,_tmpFlossingCount,_tmpCleaningCount,_tmpDeviceMacValue,_tmpAccountKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and pooled query are freed even if a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRemindsInDateRange(final String startDate, final String nowDate,
      final String deviceMac, final String accountId,
      Continuation<? super List<RemindDto>> $completion) {
    // strftime reduces report_time to its year-month-day part, so a report logged late on the end
    // day still matches, and both bounds are inclusive. Bounds compare as plain strings, so they
    // must use the same zero-padded year-month-day form for the order to hold. A report_time that
    // strftime cannot parse yields NULL and fails both tests. Results come highest uid first.
    final String _sql = "select  * from remind_info  where  strftime('%Y-%m-%d',report_time) >=? and strftime('%Y-%m-%d',report_time)<=? and device_mac=? and account_id=?  order by uid desc ";
    // Four placeholders, bound in order: start bound, end bound, device_mac, account_id.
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RemindDto>>() {
      @Override
      public List<RemindDto> call() throws Exception {
        // The row loop below is the same per-column mapping used by the other two queries; only
        // the SQL and its bindings differ.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfMouthwashCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthwash");
          final int _cursorIndexOfFlossingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfCleaningCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaning");
          final int _cursorIndexOfDeviceMacValue = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final List<RemindDto> _result = new ArrayList<RemindDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RemindDto _item;
            final Long _tmpPrimaryKey;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpPrimaryKey = null;
            } else {
              _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTimeValue;
            if (_cursor.isNull(_cursorIndexOfReportTimeValue)) {
              _tmpReportTimeValue = null;
            } else {
              _tmpReportTimeValue = _cursor.getString(_cursorIndexOfReportTimeValue);
            }
            final int _tmpMouthwashCount;
            _tmpMouthwashCount = _cursor.getInt(_cursorIndexOfMouthwashCount);
            final int _tmpFlossingCount;
            _tmpFlossingCount = _cursor.getInt(_cursorIndexOfFlossingCount);
            final int _tmpCleaningCount;
            _tmpCleaningCount = _cursor.getInt(_cursorIndexOfCleaningCount);
            final String _tmpDeviceMacValue;
            if (_cursor.isNull(_cursorIndexOfDeviceMacValue)) {
              _tmpDeviceMacValue = null;
            } else {
              _tmpDeviceMacValue = _cursor.getString(_cursorIndexOfDeviceMacValue);
            }
            final String _tmpAccountKey;
            if (_cursor.isNull(_cursorIndexOfAccountKey)) {
              _tmpAccountKey = null;
            } else {
              _tmpAccountKey = _cursor.getString(_cursorIndexOfAccountKey);
            }
            // Building each object only after all seven columns are read keeps one fully formed
            // RemindDto per row in the list.
            _item = new RemindDto(_tmpPrimaryKey,_tmpReportTimeValue,_tmpMouthwashCount,_tmpFlossingCount,_tmpCleaningCount,_tmpDeviceMacValue,_tmpAccountKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs in this order on every path: close the cursor first, then return the
          // query to its pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
