/*
 * Implements the book database for Room. It describes the single table beanwtbean (id, chapter,
 * title, content), creates or validates it when the file is opened, and hands out one shared
 * BookDao. createOpenHelper wires a RoomOpenHelper delegate into the SQLite open helper factory
 * taken from the configuration; the delegate's hooks run on create, open and migration.
 * createInvalidationTracker watches beanwtbean, so observers of queries on it are notified of
 * changes. clearAllTables empties the table and then compacts the file.
 */
package com.dalsarix.albeanandtbean.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.BookDao;
import dao.BookDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDataBase_Impl extends BookDataBase {
  // volatile, so the double-checked creation in getBookDao publishes a fully built DAO.
  private volatile BookDao _bookDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 10 is the schema version Room compares with the file's version to choose between creating
    // and migrating.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `beanwtbean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chapter` TEXT, `title` TEXT, `content` TEXT)");
        // room_master_table stores the schema identity hash, which Room checks on open against the
        // hash passed to RoomOpenHelper below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4faaf2f85c2e5a8bfdf6e89e6f7d091d')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `beanwtbean`");
        // Callbacks registered on the builder are told after the table is dropped; mCallbacks is
        // null when none were added.
        if (BookDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BookDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BookDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (BookDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BookDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BookDataBase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The open database is stored before the invalidation tracker is set up, because the
        // tracker and later queries use it.
        BookDataBase_Impl.this.mDatabase = db;
        BookDataBase_Impl.this.internalInitInvalidationTracker(db);
        if (BookDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BookDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BookDataBase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Triggers that keep full-text-search tables in sync are dropped before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The expected shape: id is a non-null INTEGER at primary key position 1, and the three
        // TEXT columns are nullable and not part of the key.
        final HashMap<String, TableInfo.Column> _columnsBeanwtbean = new HashMap<String, TableInfo.Column>(4);
        _columnsBeanwtbean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeanwtbean.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeanwtbean.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeanwtbean.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeanwtbean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeanwtbean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeanwtbean = new TableInfo("beanwtbean", _columnsBeanwtbean, _foreignKeysBeanwtbean, _indicesBeanwtbean);
        // Reads the real table from the file, which counts most for the copied asset. Any
        // difference in column names, types, nullability or key makes the open fail, and the
        // message holds both descriptions.
        final TableInfo _existingBeanwtbean = TableInfo.read(db, "beanwtbean");
        if (! _infoBeanwtbean.equals(_existingBeanwtbean)) {
          return new RoomOpenHelper.ValidationResult(false, "beanwtbean(com.dalsarix.albeanandtbean.data.beanwtbean).\n"
                  + " Expected:\n" + _infoBeanwtbean + "\n"
                  + " Found:\n" + _existingBeanwtbean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4faaf2f85c2e5a8bfdf6e89e6f7d091d", "6dfc1ac2b09b168aae70fc79b043d4bc");
    // Passes the database name and the callback above to whichever helper factory the
    // configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only beanwtbean is tracked; there are no views or shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "beanwtbean");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, so calling this on the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `beanwtbean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, even on failure. The checkpoint flushes the write-ahead
      // log, then VACUUM shrinks the file, but only when no outer transaction is open, because
      // VACUUM cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converter classes the DAO needs, so Room can check that each one was
    // supplied.
    _typeConvertersMap.put(BookDao.class, BookDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both this spec set and the migration list below are
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoTypeConvertersSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoTypeConvertersSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoTypeConvertersMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public BookDao getBookDao() {
    // Double-checked: the fast path skips the lock once the DAO exists, and the second null check
    // inside the lock stops two threads from each building one.
    if (_bookDao != null) {
      return _bookDao;
    } else {
      synchronized(this) {
        if(_bookDao == null) {
          _bookDao = new BookDao_Impl(this);
        }
        return _bookDao;
      }
    }
  }
}
