/*
 * Runs each BookDao query by passing its SQL and argument values to __query, which binds them as
 * statement arguments and returns a Cursor. __queryInt reads one integer from the first row, and
 * __queryItems turns every row into a ChapterItem. Each helper closes its cursor in a finally
 * block, so a failed read still frees it. All queries are SELECTs and run synchronously on the
 * calling thread.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.data.ChapterItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of BookDao on table beanwtbean; every query value is bound, none is written
 * into the SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDao_Impl implements BookDao {
  private final RoomDatabase __db;

  public BookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<ChapterItem> search(final String text) {
    // instr gives the 1-based position of text in content, or 0 when absent, so > 0 keeps rows
    // that contain text exactly as typed; instr with an empty text gives 1, so search("") returns
    // every row with non-null content.
    final String _sql = "SELECT * FROM beanwtbean WHERE instr(content, ?) > 0 ORDER BY id";
    return __queryItems(_sql, text);
  }

  @Override
  public int getPageNumber(final String chapter, final String title) {
    final String _sql = "SELECT id FROM beanwtbean WHERE chapter = ? AND title = ?";
    return __queryInt(_sql, chapter, title);
  }

  @Override
  public int getPageCount() {
    final String _sql = "SELECT COUNT(*) FROM beanwtbean";
    return __queryInt(_sql);
  }

  @Override
  public ChapterItem getRow(final int id) {
    final String _sql = "SELECT * FROM beanwtbean WHERE id = ?";
    final List<ChapterItem> _result = __queryItems(_sql, id);
    // An id with no row gives null rather than an exception, for example getRow(5) on the four-row
    // book.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<String> getChapterNames(final String chapter, final String query) {
    // GROUP BY returns each chapter once, and ORDER BY MIN(id) sorts chapters by their first
    // matching section, which is reading order.
    final String _sql = "SELECT chapter FROM beanwtbean WHERE instr(chapter, ?) > 0 AND instr(content, ?) > 0 GROUP BY chapter ORDER BY MIN(id)";
    final Cursor _cursor = __query(_sql, chapter, query);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<ChapterItem> getChapterRows(final String chapter, final String query) {
    final String _sql = "SELECT * FROM beanwtbean WHERE chapter = ? AND instr(content, ?) > 0 ORDER BY id";
    return __queryItems(_sql, chapter, query);
  }

  private Cursor __query(final String _sql, final Object... _args) {
    // SimpleSQLiteQuery binds each argument by its Java type, the Integer id as a long and Strings
    // as text; a null String is bound as SQL NULL, which makes every condition here fail, so no
    // row matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.copyFrom(new SimpleSQLiteQuery(_sql, _args));
    __db.assertNotSuspendingTransaction();
    try {
      return DBUtil.query(__db, _statement, false, null);
    } finally {
      // release returns the pooled statement to Room even when the query throws.
      _statement.release();
    }
  }

  private int __queryInt(final String _sql, final Object... _args) {
    final Cursor _cursor = __query(_sql, _args);
    try {
      // COUNT(*) always yields one row, so the 0 fallback only comes into play for an id lookup
      // that matches nothing.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
    }
  }

  private List<ChapterItem> __queryItems(final String _sql, final Object... _args) {
    final Cursor _cursor = __query(_sql, _args);
    try {
      // Columns are found by name, so the mapping does not depend on the table's column order; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final List<ChapterItem> _result = new ArrayList<ChapterItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new ChapterItem(_cursor.getInt(_cursorIndexOfId),
            _cursor.isNull(_cursorIndexOfChapter) ? null : _cursor.getString(_cursorIndexOfChapter),
            _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
            _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // The entity has only Int and String columns, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
