/*
 * Stores and reads `week_record` rows through a Room database, with each data-access method run as
 * a suspending call. Every method wraps its SQL in a `Callable` that `CoroutinesRoom.execute`
 * runs, and the result comes back through the caller's `Continuation`. The constructor builds one
 * insert, one delete and one update adapter plus two shared delete statements, all tied to the
 * same `RoomDatabase`. Each write method opens a transaction on that database, runs its adapter or
 * statement, marks success, and ends the transaction in a `finally`. Each read binds its arguments
 * first, maps cursor rows column by column into `WeekRecordDto`, then closes the cursor and
 * releases the query in a `finally`.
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

import com.telvedor.lib_base.db.WeekRecordDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeekRecordDao_Impl implements WeekRecordDao {
  // Database that owns every adapter and statement below; the write methods begin and end their
  // transactions on it.
  public final RoomDatabase __db;

  // Its statement is INSERT OR ABORT, so a constraint conflict fails the statement instead of
  // replacing the existing row.
  public final EntityInsertionAdapter<WeekRecordDto> __insertionAdapterOfWeekRecordDto;

  // Matches rows only by `uid`; no other field of the passed record is used to find the row to
  // delete.
  public final EntityDeletionOrUpdateAdapter<WeekRecordDto> __deletionAdapterOfWeekRecordDto;

  // Rewrites all nine columns of the row whose `uid` equals the record's `uid`.
  public final EntityDeletionOrUpdateAdapter<WeekRecordDto> __updateAdapterOfWeekRecordDto;

  // Compiled once and reused: each caller must acquire it, bind, execute and release it, and the
  // delete methods do the release in `finally` so a failing delete still returns it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByAccountId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByMacAndAccount;

  public WeekRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter n of `bind` must line up with the nth column listed in `createQuery`, so adding or
    // reordering a column means changing both in step.
    this.__insertionAdapterOfWeekRecordDto = new EntityInsertionAdapter<WeekRecordDto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `week_record` (`uid`,`name`,`start_time`,`end_time`,`score`,`device_mac`,`account_id`,`is_red`,`is_sync`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeekRecordDto value) {
        // Nullable object fields are bound as SQL NULL when absent, since the bind calls for a
        // value take a non-null argument.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndTime());
        }
        // Score, `isRed` and `isSync` are bound without a null check because their getters feed
        // primitive binds; `isRed` and `isSync` are stored as integers.
        stmt.bindDouble(5, value.getScore());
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
        stmt.bindLong(8, value.isRed());
        stmt.bindLong(9, value.isSync());
      }
    };
    // Binds only the `uid`; a record whose `uid` is null binds NULL, and `uid = NULL` is never
    // true in SQL, so such a record deletes nothing.
    this.__deletionAdapterOfWeekRecordDto = new EntityDeletionOrUpdateAdapter<WeekRecordDto>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `week_record` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeekRecordDto value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
      }
    };
    // Binds ten parameters: the nine column values followed by the `uid` for the WHERE clause.
    this.__updateAdapterOfWeekRecordDto = new EntityDeletionOrUpdateAdapter<WeekRecordDto>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `week_record` SET `uid` = ?,`name` = ?,`start_time` = ?,`end_time` = ?,`score` = ?,`device_mac` = ?,`account_id` = ?,`is_red` = ?,`is_sync` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeekRecordDto value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndTime());
        }
        stmt.bindDouble(5, value.getScore());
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
        stmt.bindLong(8, value.isRed());
        stmt.bindLong(9, value.isSync());
        // The WHERE `uid` comes from the same getter as the SET `uid`, so an update can never move
        // a row to another `uid`, and a null `uid` matches no row.
        if (value.getUid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getUid());
        }
      }
    };
    // Removes every row of one account; a null `accountId` binds NULL, which `account_id=?` never
    // matches, so nothing is removed.
    this.__preparedStmtOfDeleteByAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete  from week_record where  account_id=? ";
        return _query;
      }
    };
    // A row is removed only when both its `device_mac` and its `account_id` equal the arguments;
    // null in either argument matches nothing.
    this.__preparedStmtOfDeleteByMacAndAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from week_record where device_mac=? and account_id=?";
        return _query;
      }
    };
  }

  @Override
  public Object deleteByAccountId(final String accountId,
      final Continuation<? super Unit> continuation) {
    // Passing true asks `CoroutinesRoom` to treat this `Callable` as transactional write work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound inside `call()`, after it is acquired, so a concurrent
        // caller cannot see this call's argument.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountId.acquire();
        int _argIndex = 1;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
        // `setTransactionSuccessful` is reached only if the delete returns normally; if it throws,
        // `endTransaction` rolls the delete back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended before the statement is handed back, and both steps run even
          // when the delete throws.
          __db.endTransaction();
          __preparedStmtOfDeleteByAccountId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getWeekRecordsByAccount(final String accountId,
      final Continuation<? super List<WeekRecordDto>> continuation) {
    final String _sql = "select * from week_record  where account_id=?";
    // The 1 is the number of bind arguments the pooled query must hold, matching the single `?` in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WeekRecordDto>>() {
      @Override
      public List<WeekRecordDto> call() throws Exception {
        // All rows matching the account are read; there is no ORDER BY, so the list follows
        // whatever order SQLite returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column makes
          // `getColumnIndexOrThrow` throw instead of reading a wrong column.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfIsRed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_red");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
          // The list is sized from the cursor's row count; with no matching rows the loop never
          // runs and an empty list, never null, is returned.
          final List<WeekRecordDto> _result = new ArrayList<WeekRecordDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeekRecordDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final double _tmpScore;
            // Score, `is_red` and `is_sync` are read without an `isNull` check because the DTO
            // takes them as primitives.
            _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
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
            final int _tmpIsRed;
            _tmpIsRed = _cursor.getInt(_cursorIndexOfIsRed);
            final int _tmpIsSync;
            _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
            // Constructor arguments follow the same column order as the insert adapter: `uid`,
            // `name`, `start_time`, `end_time`, `score`, `device_mac`, `account_id`, `is_red`,
            // `is_sync`.
            _item = new WeekRecordDto(_tmpUid,_tmpName,_tmpStartTime,_tmpEndTime,_tmpScore,_tmpDeviceMac,_tmpAccountId,_tmpIsRed,_tmpIsSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query return both resources even when mapping a
          // row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertWeekRecords(final WeekRecordDto[] records,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All records go in inside one transaction; if one aborts on a conflict, the exception
          // skips `setTransactionSuccessful` and none of the batch stays written.
          __insertionAdapterOfWeekRecordDto.insert(records);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByMacAndAccount(final String deviceMac, final String accountId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired once, and both arguments are bound in `?` order: `device_mac`
        // first, then `account_id`.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMacAndAccount.acquire();
        int _argIndex = 1;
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
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByMacAndAccount.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteWeekRecords(final WeekRecordDto[] records,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each record issues its own delete by `uid`; records with no matching row change
          // nothing, and one transaction covers the whole array.
          __deletionAdapterOfWeekRecordDto.handleMultiple(records);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateWeekRecords(final WeekRecordDto[] records,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each record updates the row with its own `uid`; UPDATE OR ABORT makes a constraint
          // conflict throw, which rolls back every update in the array.
          __updateAdapterOfWeekRecordDto.handleMultiple(records);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getWeekRecordByMacDateAccount(final String deviceMac, final String startTime,
      final String accountId, final Continuation<? super WeekRecordDto> continuation) {
    // The stored `start_time` is cut to year-month-day by `strftime`, so the `startTime` argument
    // must be just the day in that form; a stored value `strftime` cannot parse yields NULL and
    // never matches.
    final String _sql = "select  * from week_record  where device_mac=? and strftime('%Y-%m-%d',start_time)=? and account_id=? ";
    // The 3 matches the three `?` placeholders, bound below in order: `device_mac`, `startTime`,
    // `account_id`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    _argIndex = 3;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WeekRecordDto>() {
      @Override
      public WeekRecordDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfIsRed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_red");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
          final WeekRecordDto _result;
          // Only the first matching row is mapped, and further matches for the same day are
          // ignored; with no match the method returns null.
          if(_cursor.moveToFirst()) {
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final double _tmpScore;
            _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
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
            final int _tmpIsRed;
            _tmpIsRed = _cursor.getInt(_cursorIndexOfIsRed);
            final int _tmpIsSync;
            _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
            _result = new WeekRecordDto(_tmpUid,_tmpName,_tmpStartTime,_tmpEndTime,_tmpScore,_tmpDeviceMac,_tmpAccountId,_tmpIsRed,_tmpIsSync);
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

  // Returns an empty list because every column here maps to a plain string, number or integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
