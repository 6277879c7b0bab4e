/*
 * Carries out the AlsavikDao operations by hand against a RoomDatabase. The insert runs through a
 * reusable EntityInsertionAdapter inside a transaction. Each query acquires a pooled statement,
 * binds its string arguments, reads the cursor by column name and builds ClientMallInfo objects.
 * One DatabaseConverters instance is shared by the insert binding and both readers. It turns the
 * date to and from a nullable Long, and the alsavik value to and from a string. Cursors and
 * statements are closed and released in finally blocks, so they are freed even when reading
 * throws.
 */
package app.alsavik;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.model.ClientMallInfo;
import database.DatabaseConverters;

/**
 * Maps ClientMallInfo to AlsavikCache rows and uses the shared converters for dates and
 * alsavik data.
 */
public final class AlsavikDaoImpl implements AlsavikDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClientMallInfo> __insertionAdapterOfClientMallInfo;

  /**
   * Both writing and reading go through this one instance, so stored values are decoded with the
   * same conversions that encoded them.
   */
  private final DatabaseConverters converter = new DatabaseConverters();

  public AlsavikDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once here and reused for every insert; it takes its SQL from
    // createQuery and fills the placeholders through bind.
    this.__insertionAdapterOfClientMallInfo = new EntityInsertionAdapter<ClientMallInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that breaks a uniqueness constraint overwrite the old row instead
        // of failing, matching the REPLACE strategy declared on the interface.
        return "INSERT OR REPLACE INTO `AlsavikCache` (`clientId`,`mallId`,`date`,`dirty`,`alsavik`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ClientMallInfo value) {
        stmt.bindString(1, value.getClientId());
        stmt.bindString(2, value.getMallId());
        // The converter gives a boxed Long, so a null result is bound as SQL NULL; unboxing it for
        // bindLong would throw.
        final Long _tmp = converter.toTimestamp(value.getLastUpdate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // SQLite has no boolean type, so dirty is stored as 1 or 0; the readers map any nonzero
        // value back to true.
        final int _tmp_1 = value.isDirty() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindString(5, converter.fromAlsavik(value.getAlsavik()));
      }
    };
  }

  @Override
  public void insert(final ClientMallInfo info) {
    // Refuses to open this blocking transaction while a suspending one is in progress.
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after the insert returns; if the insert throws,
    // endTransaction in finally ends it without committing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfClientMallInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ClientMallInfo findByClientAndMall(final String clientId, final String mallId) {
    final String _sql = "SELECT * FROM alsavikCache WHERE clientId = ? AND mallId = ?";
    // The statement is sized for two arguments and is released in finally so it can go back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, clientId);
    _argIndex = 2;
    _statement.bindString(_argIndex, mallId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the mapping does not depend on column order, and a
      // missing column throws; note that the date column feeds lastUpdate.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfMallId = CursorUtil.getColumnIndexOrThrow(_cursor, "mallId");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfAlsavik = CursorUtil.getColumnIndexOrThrow(_cursor, "alsavik");
      final ClientMallInfo _result;
      // Only the first matching row is read; when nothing matches, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new ClientMallInfo();
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        _result.setClientId(_tmpClientId);
        final String _tmpMallId;
        _tmpMallId = _cursor.getString(_cursorIndexOfMallId);
        _result.setMallId(_tmpMallId);
        final Long _tmpLastUpdate;
        // A NULL date is kept as null instead of being read through getLong.
        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
          _tmpLastUpdate = null;
        } else {
          _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        }
        _result.setLastUpdate(converter.toDate(_tmpLastUpdate));
        final boolean _tmpDirty;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirty);
        _tmpDirty = _tmp != 0;
        _result.setDirty(_tmpDirty);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAlsavik);
        _result.setAlsavik(converter.toAlsavik(_tmp_1));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ClientMallInfo> get(final String clientId) {
    final String _sql = "SELECT * FROM alsavikCache WHERE clientId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, clientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfMallId = CursorUtil.getColumnIndexOrThrow(_cursor, "mallId");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfAlsavik = CursorUtil.getColumnIndexOrThrow(_cursor, "alsavik");
      // Capacity is preset to the row count; a clientId with no rows gives an empty list, not
      // null.
      final List<ClientMallInfo> _result = new ArrayList<ClientMallInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClientMallInfo _item;
        _item = new ClientMallInfo();
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
        final String _tmpMallId;
        _tmpMallId = _cursor.getString(_cursorIndexOfMallId);
        _item.setMallId(_tmpMallId);
        final Long _tmpLastUpdate;
        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
          _tmpLastUpdate = null;
        } else {
          _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        }
        _item.setLastUpdate(converter.toDate(_tmpLastUpdate));
        final boolean _tmpDirty;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirty);
        _tmpDirty = _tmp != 0;
        _item.setDirty(_tmpDirty);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAlsavik);
        _item.setAlsavik(converter.toAlsavik(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredTypes() {
    // Reports no types that Room must supply, since the converters are created inside this class.
    return Collections.emptyList();
  }
}
