/*
 * Implements DeviceDao over a Room database for the device_info table. Reads build DeviceDto
 * objects column by column from a cursor, while writes go through adapters and shared statements
 * that are prepared once in the constructor. Every method wraps its work in a Callable passed to
 * CoroutinesRoom.execute, which runs it on __db and resumes the given Continuation with the
 * result; that is why each method returns Object. Writes pass true for the transaction flag and
 * also open an explicit transaction that commits only after the statement succeeds. Reads acquire
 * a pooled RoomSQLiteQuery and release it together with the cursor in a finally block.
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

import com.telvedor.lib_base.db.DeviceDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The raw and unchecked types, and the deprecated beginTransaction and endTransaction calls used
 * below, are why these warnings are silenced.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  // The one database that every adapter, shared statement and query in this class runs against; it
  // is passed in once and never replaced.
  public final RoomDatabase __db;

  // Used by insertDevices. Its SQL lists fourteen columns whose order must match the bind
  // positions 1 to 14 below.
  public final EntityInsertionAdapter<DeviceDto> __insertionAdapterOfDeviceDto;

  // Used by deleteDevices. It matches rows only by uid, so any other field of the passed DeviceDto
  // is ignored.
  public final EntityDeletionOrUpdateAdapter<DeviceDto> __deletionAdapterOfDeviceDto;

  // Used by updateDevice. It rewrites every column of the row whose uid equals the object's uid.
  public final EntityDeletionOrUpdateAdapter<DeviceDto> __updateAdapterOfDeviceDto;

  // This and the three shared statements below each hold one fixed SQL string. Every method
  // acquires its statement, binds it, and releases it in finally, so that the next call can reuse
  // it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByAccountId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByMacAndAccount;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByUidAndAccount;

  public final SharedSQLiteStatement __preparedStmtOfUpdateDeviceBinding;

  // Builds all adapters and shared statements up front. Each captures __db and returns its SQL
  // from createQuery.
  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceDto = new EntityInsertionAdapter<DeviceDto>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. Because insertDevices runs inside a
        // transaction, the throw skips setTransactionSuccessful, and the whole batch is rolled
        // back.
        return "INSERT OR ABORT INTO `device_info` (`uid`,`device_name`,`device_mac`,`device_nickname`,`device_type`,`device_dayhead`,`device_randomcode`,`device_pic`,`binding_id`,`device_module`,`device_identify`,`device_type_name`,`account_id`,`brush_start_usage_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceDto value) {
        // Nullable fields are bound as SQL NULL rather than passed to bindLong or bindString.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceName());
        }
        if (value.getDeviceMac() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceMac());
        }
        if (value.getDeviceNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceNickName());
        }
        // deviceType and brushStartUsageTime (position 14) are bound with bindLong and have no
        // null branch, so the row always gets a number in these two columns.
        stmt.bindLong(5, value.getDeviceType());
        if (value.getDevicHead() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDevicHead());
        }
        if (value.getRandomCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRandomCode());
        }
        if (value.getDevicePic() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDevicePic());
        }
        if (value.getBindingId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBindingId());
        }
        if (value.getDeviceModule() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceModule());
        }
        if (value.getDeviceIdentify() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceIdentify());
        }
        if (value.getDeviceTypeName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceTypeName());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccountId());
        }
        stmt.bindLong(14, value.getBrushStartUsageTime());
      }
    };
    this.__deletionAdapterOfDeviceDto = new EntityDeletionOrUpdateAdapter<DeviceDto>(__db) {
      @Override
      public String createQuery() {
        // A null uid is bound as NULL, and uid = NULL is never true in SQLite, so such an object
        // deletes no row.
        return "DELETE FROM `device_info` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceDto value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
      }
    };
    this.__updateAdapterOfDeviceDto = new EntityDeletionOrUpdateAdapter<DeviceDto>(__db) {
      @Override
      public String createQuery() {
        // uid appears both in the SET list and in the WHERE clause, so the statement has fifteen
        // placeholders, not fourteen.
        return "UPDATE OR ABORT `device_info` SET `uid` = ?,`device_name` = ?,`device_mac` = ?,`device_nickname` = ?,`device_type` = ?,`device_dayhead` = ?,`device_randomcode` = ?,`device_pic` = ?,`binding_id` = ?,`device_module` = ?,`device_identify` = ?,`device_type_name` = ?,`account_id` = ?,`brush_start_usage_time` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceDto value) {
        // Positions 1 to 14 mirror the insert binding exactly. Only position 15, the WHERE uid, is
        // added.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceName());
        }
        if (value.getDeviceMac() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceMac());
        }
        if (value.getDeviceNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceNickName());
        }
        stmt.bindLong(5, value.getDeviceType());
        if (value.getDevicHead() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDevicHead());
        }
        if (value.getRandomCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRandomCode());
        }
        if (value.getDevicePic() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDevicePic());
        }
        if (value.getBindingId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBindingId());
        }
        if (value.getDeviceModule() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceModule());
        }
        if (value.getDeviceIdentify() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceIdentify());
        }
        if (value.getDeviceTypeName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceTypeName());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccountId());
        }
        stmt.bindLong(14, value.getBrushStartUsageTime());
        // The uid is bound a second time for the WHERE clause. If it is null, nothing matches and
        // no row changes.
        if (value.getUid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUid());
        }
      }
    };
    this.__preparedStmtOfDeleteByAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every device row of one account. The single placeholder is bound by
        // deleteByAccountId.
        final String _query = "delete  from device_info where  account_id=? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMacAndAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is device_mac and placeholder 2 is account_id, matching the bind order in
        // deleteByMacAndAccount.
        final String _query = "delete  from device_info where device_mac=? and account_id=? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUidAndAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the primitive uid and placeholder 2 is account_id.
        final String _query = "delete  from device_info where uid=? and account_id=? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeviceBinding = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the three binding-related columns. The row is chosen by device_mac
        // (placeholder 4) and account_id (placeholder 5).
        final String _query = "update  device_info set   binding_id=? , device_identify=? , device_module=?  where device_mac=? and account_id=?";
        return _query;
      }
    };
  }

  // Returns every row whose account_id equals the argument. With no match the result is an empty
  // list, not null.
  @Override
  public Object getDevicesByAccountId(final String accountId,
      final Continuation<? super List<DeviceDto>> continuation) {
    final String _sql = "select * from device_info where  account_id=? ";
    // Takes a pooled query object sized for one argument. It is bound here, before execution, and
    // released in the finally of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null accountId is bound as NULL. Because account_id = NULL is never true in SQLite, that
    // call yields an empty list.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // The signal is handed to CoroutinesRoom.execute so that cancelling the coroutine can cancel
    // the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceDto>>() {
      @Override
      public List<DeviceDto> call() throws Exception {
        // Opens the cursor directly on __db for the pre-bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, and getColumnIndexOrThrow throws
          // if a column is absent. This keeps the row loop independent of the column order that
          // select * returns.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfDeviceNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_nickname");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfDevicHead = CursorUtil.getColumnIndexOrThrow(_cursor, "device_dayhead");
          final int _cursorIndexOfRandomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_randomcode");
          final int _cursorIndexOfDevicePic = CursorUtil.getColumnIndexOrThrow(_cursor, "device_pic");
          final int _cursorIndexOfBindingId = CursorUtil.getColumnIndexOrThrow(_cursor, "binding_id");
          final int _cursorIndexOfDeviceModule = CursorUtil.getColumnIndexOrThrow(_cursor, "device_module");
          final int _cursorIndexOfDeviceIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identify");
          final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfBrushStartUsageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "brush_start_usage_time");
          // getCount sizes the list in advance; the loop then adds exactly one DeviceDto per row.
          final List<DeviceDto> _result = new ArrayList<DeviceDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceDto _item;
            final Long _tmpUid;
            // Each nullable column is checked with isNull before it is read, so SQL NULL becomes a
            // Java null rather than a default value.
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpDeviceNickName;
            if (_cursor.isNull(_cursorIndexOfDeviceNickName)) {
              _tmpDeviceNickName = null;
            } else {
              _tmpDeviceNickName = _cursor.getString(_cursorIndexOfDeviceNickName);
            }
            final int _tmpDeviceType;
            // device_type is read as a primitive int with no null check, matching the int
            // parameter of the DeviceDto constructor.
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            final String _tmpDevicHead;
            if (_cursor.isNull(_cursorIndexOfDevicHead)) {
              _tmpDevicHead = null;
            } else {
              _tmpDevicHead = _cursor.getString(_cursorIndexOfDevicHead);
            }
            final String _tmpRandomCode;
            if (_cursor.isNull(_cursorIndexOfRandomCode)) {
              _tmpRandomCode = null;
            } else {
              _tmpRandomCode = _cursor.getString(_cursorIndexOfRandomCode);
            }
            final String _tmpDevicePic;
            if (_cursor.isNull(_cursorIndexOfDevicePic)) {
              _tmpDevicePic = null;
            } else {
              _tmpDevicePic = _cursor.getString(_cursorIndexOfDevicePic);
            }
            final String _tmpBindingId;
            if (_cursor.isNull(_cursorIndexOfBindingId)) {
              _tmpBindingId = null;
            } else {
              _tmpBindingId = _cursor.getString(_cursorIndexOfBindingId);
            }
            final String _tmpDeviceModule;
            if (_cursor.isNull(_cursorIndexOfDeviceModule)) {
              _tmpDeviceModule = null;
            } else {
              _tmpDeviceModule = _cursor.getString(_cursorIndexOfDeviceModule);
            }
            final String _tmpDeviceIdentify;
            if (_cursor.isNull(_cursorIndexOfDeviceIdentify)) {
              _tmpDeviceIdentify = null;
            } else {
              _tmpDeviceIdentify = _cursor.getString(_cursorIndexOfDeviceIdentify);
            }
            final String _tmpDeviceTypeName;
            if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
              _tmpDeviceTypeName = null;
            } else {
              _tmpDeviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final long _tmpBrushStartUsageTime;
            // brush_start_usage_time is read as a primitive long, in the same way as device_type.
            _tmpBrushStartUsageTime = _cursor.getLong(_cursorIndexOfBrushStartUsageTime);
            // The constructor arguments follow the order of DeviceDto's constructor, not the
            // column order. Each one is taken by name-resolved index, so the two orders need not
            // agree.
            _item = new DeviceDto(_tmpUid,_tmpDeviceName,_tmpDeviceMac,_tmpDeviceNickName,_tmpDeviceType,_tmpDevicHead,_tmpRandomCode,_tmpDevicePic,_tmpBindingId,_tmpDeviceModule,_tmpDeviceIdentify,_tmpDeviceTypeName,_tmpAccountId,_tmpBrushStartUsageTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query returned even when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByAccountId(final String accountId,
      final Continuation<? super Unit> continuation) {
    // true runs the Callable in a write transaction context; this overload takes no cancellation
    // signal.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired inside the Callable so that binding happens on the
        // thread that runs it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountId.acquire();
        int _argIndex = 1;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
        // The explicit transaction makes the delete commit only if executeUpdateDelete returns
        // without throwing.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // The affected-row count from executeUpdateDelete is discarded. Callers cannot tell
          // whether any row was deleted.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Without setTransactionSuccessful having run, endTransaction rolls the work back. The
          // finally also runs when the statement throws.
          __db.endTransaction();
          // Returns the statement to the shared holder so that the next call can reuse it. It is
          // released after endTransaction, in the same finally.
          __preparedStmtOfDeleteByAccountId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByMacAndAccount(final String mac, final String accountId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Both arguments may be null. Each null is bound as NULL, and then the WHERE clause
        // matches no row.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMacAndAccount.acquire();
        int _argIndex = 1;
        if (mac == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, mac);
        }
        // The index is reset for each placeholder and follows the SQL order: mac first, accountId
        // second.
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
  public Object deleteByUidAndAccount(final long uid, final String accountId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, transaction and release steps as deleteByMacAndAccount, with a
        // primitive uid in place of the mac.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUidAndAccount.acquire();
        int _argIndex = 1;
        // uid is a primitive long, so it is always bound with bindLong and never as NULL.
        _stmt.bindLong(_argIndex, uid);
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
          __preparedStmtOfDeleteByUidAndAccount.release(_stmt);
        }
      }
    }, continuation);
  }

  // The parameter order differs from the placeholder order in the SQL. The bind indexes below
  // follow the SQL, so binding_id is 1, deviceIdentify 2, device_module 3, mac 4 and accountId 5.
  @Override
  public Object updateDeviceBinding(final String binding_id, final String deviceIdentify,
      final String accountId, final String device_module, final String mac,
      final Continuation<? super Unit> continuation) {
    // Runs as a write: one UPDATE inside its own transaction, with the shared statement released
    // afterwards.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceBinding.acquire();
        // Positions 1 to 3 fill the SET list: binding_id, device_identify and device_module.
        int _argIndex = 1;
        if (binding_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, binding_id);
        }
        _argIndex = 2;
        if (deviceIdentify == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceIdentify);
        }
        _argIndex = 3;
        if (device_module == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, device_module);
        }
        // Positions 4 and 5 fill the WHERE clause, so mac and accountId select the row or rows to
        // update.
        _argIndex = 4;
        if (mac == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, mac);
        }
        _argIndex = 5;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
        // The commit follows only a successful executeUpdateDelete; its count of changed rows is
        // discarded.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDeviceBinding.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns the first row that matches both mac and account, or null if none matches.
  @Override
  public Object getDeviceByMacAndAccount(final String mac, final String accountId,
      final Continuation<? super DeviceDto> continuation) {
    final String _sql = "select * from device_info where device_mac=? and account_id=? ";
    // The pooled query is sized for two arguments, bound in SQL order: mac at 1 and accountId at
    // 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    _argIndex = 2;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceDto>() {
      @Override
      public DeviceDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfDeviceNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_nickname");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfDevicHead = CursorUtil.getColumnIndexOrThrow(_cursor, "device_dayhead");
          final int _cursorIndexOfRandomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_randomcode");
          final int _cursorIndexOfDevicePic = CursorUtil.getColumnIndexOrThrow(_cursor, "device_pic");
          final int _cursorIndexOfBindingId = CursorUtil.getColumnIndexOrThrow(_cursor, "binding_id");
          final int _cursorIndexOfDeviceModule = CursorUtil.getColumnIndexOrThrow(_cursor, "device_module");
          final int _cursorIndexOfDeviceIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identify");
          final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfBrushStartUsageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "brush_start_usage_time");
          final DeviceDto _result;
          // Only the first row is read. If several rows share the mac and account, the query has
          // no ORDER BY to decide which one is returned.
          if(_cursor.moveToFirst()) {
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpDeviceNickName;
            if (_cursor.isNull(_cursorIndexOfDeviceNickName)) {
              _tmpDeviceNickName = null;
            } else {
              _tmpDeviceNickName = _cursor.getString(_cursorIndexOfDeviceNickName);
            }
            final int _tmpDeviceType;
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            final String _tmpDevicHead;
            if (_cursor.isNull(_cursorIndexOfDevicHead)) {
              _tmpDevicHead = null;
            } else {
              _tmpDevicHead = _cursor.getString(_cursorIndexOfDevicHead);
            }
            final String _tmpRandomCode;
            if (_cursor.isNull(_cursorIndexOfRandomCode)) {
              _tmpRandomCode = null;
            } else {
              _tmpRandomCode = _cursor.getString(_cursorIndexOfRandomCode);
            }
            final String _tmpDevicePic;
            if (_cursor.isNull(_cursorIndexOfDevicePic)) {
              _tmpDevicePic = null;
            } else {
              _tmpDevicePic = _cursor.getString(_cursorIndexOfDevicePic);
            }
            final String _tmpBindingId;
            if (_cursor.isNull(_cursorIndexOfBindingId)) {
              _tmpBindingId = null;
            } else {
              _tmpBindingId = _cursor.getString(_cursorIndexOfBindingId);
            }
            final String _tmpDeviceModule;
            if (_cursor.isNull(_cursorIndexOfDeviceModule)) {
              _tmpDeviceModule = null;
            } else {
              _tmpDeviceModule = _cursor.getString(_cursorIndexOfDeviceModule);
            }
            final String _tmpDeviceIdentify;
            if (_cursor.isNull(_cursorIndexOfDeviceIdentify)) {
              _tmpDeviceIdentify = null;
            } else {
              _tmpDeviceIdentify = _cursor.getString(_cursorIndexOfDeviceIdentify);
            }
            final String _tmpDeviceTypeName;
            if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
              _tmpDeviceTypeName = null;
            } else {
              _tmpDeviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final long _tmpBrushStartUsageTime;
            _tmpBrushStartUsageTime = _cursor.getLong(_cursorIndexOfBrushStartUsageTime);
            _result = new DeviceDto(_tmpUid,_tmpDeviceName,_tmpDeviceMac,_tmpDeviceNickName,_tmpDeviceType,_tmpDevicHead,_tmpRandomCode,_tmpDevicePic,_tmpBindingId,_tmpDeviceModule,_tmpDeviceIdentify,_tmpDeviceTypeName,_tmpAccountId,_tmpBrushStartUsageTime);
          } else {
            // An empty cursor gives null, which resumes the Continuation with null.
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

  // Returns every row selected by a fixed condition written into the SQL.
  @Override
  public Object getUnboundDevices(final Continuation<? super List<DeviceDto>> continuation) {
    // The account_id value is a literal in the SQL text, so the query has no placeholders. Rows
    // whose account_id is SQL NULL do not match it.
    final String _sql = "select * from device_info where  account_id=''  ";
    // Sized for zero arguments, because nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Reads rows and maps them to DeviceDto exactly as getDevicesByAccountId does, with the same
    // column lookup and null checks.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceDto>>() {
      @Override
      public List<DeviceDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfDeviceNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_nickname");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfDevicHead = CursorUtil.getColumnIndexOrThrow(_cursor, "device_dayhead");
          final int _cursorIndexOfRandomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_randomcode");
          final int _cursorIndexOfDevicePic = CursorUtil.getColumnIndexOrThrow(_cursor, "device_pic");
          final int _cursorIndexOfBindingId = CursorUtil.getColumnIndexOrThrow(_cursor, "binding_id");
          final int _cursorIndexOfDeviceModule = CursorUtil.getColumnIndexOrThrow(_cursor, "device_module");
          final int _cursorIndexOfDeviceIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identify");
          final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfBrushStartUsageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "brush_start_usage_time");
          // An empty result gives an empty list, never null.
          final List<DeviceDto> _result = new ArrayList<DeviceDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpDeviceMac;
            if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
              _tmpDeviceMac = null;
            } else {
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            }
            final String _tmpDeviceNickName;
            if (_cursor.isNull(_cursorIndexOfDeviceNickName)) {
              _tmpDeviceNickName = null;
            } else {
              _tmpDeviceNickName = _cursor.getString(_cursorIndexOfDeviceNickName);
            }
            final int _tmpDeviceType;
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            final String _tmpDevicHead;
            if (_cursor.isNull(_cursorIndexOfDevicHead)) {
              _tmpDevicHead = null;
            } else {
              _tmpDevicHead = _cursor.getString(_cursorIndexOfDevicHead);
            }
            final String _tmpRandomCode;
            if (_cursor.isNull(_cursorIndexOfRandomCode)) {
              _tmpRandomCode = null;
            } else {
              _tmpRandomCode = _cursor.getString(_cursorIndexOfRandomCode);
            }
            final String _tmpDevicePic;
            if (_cursor.isNull(_cursorIndexOfDevicePic)) {
              _tmpDevicePic = null;
            } else {
              _tmpDevicePic = _cursor.getString(_cursorIndexOfDevicePic);
            }
            final String _tmpBindingId;
            if (_cursor.isNull(_cursorIndexOfBindingId)) {
              _tmpBindingId = null;
            } else {
              _tmpBindingId = _cursor.getString(_cursorIndexOfBindingId);
            }
            final String _tmpDeviceModule;
            if (_cursor.isNull(_cursorIndexOfDeviceModule)) {
              _tmpDeviceModule = null;
            } else {
              _tmpDeviceModule = _cursor.getString(_cursorIndexOfDeviceModule);
            }
            final String _tmpDeviceIdentify;
            if (_cursor.isNull(_cursorIndexOfDeviceIdentify)) {
              _tmpDeviceIdentify = null;
            } else {
              _tmpDeviceIdentify = _cursor.getString(_cursorIndexOfDeviceIdentify);
            }
            final String _tmpDeviceTypeName;
            if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
              _tmpDeviceTypeName = null;
            } else {
              _tmpDeviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final long _tmpBrushStartUsageTime;
            _tmpBrushStartUsageTime = _cursor.getLong(_cursorIndexOfBrushStartUsageTime);
            _item = new DeviceDto(_tmpUid,_tmpDeviceName,_tmpDeviceMac,_tmpDeviceNickName,_tmpDeviceType,_tmpDevicHead,_tmpRandomCode,_tmpDevicePic,_tmpBindingId,_tmpDeviceModule,_tmpDeviceIdentify,_tmpDeviceTypeName,_tmpAccountId,_tmpBrushStartUsageTime);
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

  // Inserts every element of the array in one transaction. An empty array commits without writing
  // anything.
  @Override
  public Object insertDevices(final DeviceDto[] devices,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the batch all or nothing. For example, if the third of
        // five devices conflicts, OR ABORT throws, and the first two are rolled back as well.
        __db.beginTransaction();
        try {
          // The insertion adapter binds each element through bind, using positions 1 to 14, and
          // executes the INSERT once per element.
          __insertionAdapterOfDeviceDto.insert(devices);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls back
          // the inserts and the exception propagates to the coroutine.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites all columns of the row whose uid matches device.getUid(). A uid with no row leaves
  // the table unchanged and raises no error.
  @Override
  public Object updateDevice(final DeviceDto device,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the fifteen positions and runs the UPDATE once. Its changed-row count is
          // discarded.
          __updateAdapterOfDeviceDto.handle(device);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes each array element by uid only, all in one transaction.
  @Override
  public Object deleteDevices(final DeviceDto[] devices,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per element, so a failure on any element rolls
          // back those already deleted.
          __deletionAdapterOfDeviceDto.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns an empty list, because no column in this DAO's statements needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
