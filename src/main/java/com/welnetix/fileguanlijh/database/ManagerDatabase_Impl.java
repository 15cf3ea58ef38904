/*
 * Defines the Room database for three single-key tables of file paths: favorites, special files
 * with a save path and type, and scanned files. createOpenHelper supplies a version-1 delegate
 * that creates, drops, validates and opens the schema. Its open hook records the database and
 * starts the invalidation tracker before user callbacks run. The tracker, clearAllTables and the
 * schema checks each name the same three tables, so a table change has to be made in all of them
 * together. The DAO is created lazily, once, and then shared.
 */
package com.welnetix.fileguanlijh.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.FileDao;

public final class ManagerDatabase_Impl extends ManagerDatabase {
  public volatile FileDao fileDao;
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two hash strings passed at the end are compared by RoomOpenHelper with the identity
    // stored in room_master_table; the first is the value written in createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_favorite` (`path` TEXT NOT NULL, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_special` (`path_storage` TEXT NOT NULL, `path_save` TEXT NOT NULL, `file_type` INTEGER NOT NULL, PRIMARY KEY(`path_storage`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_scanned` (`path` TEXT NOT NULL, PRIMARY KEY(`path`))");
        // Holds a single fixed-id row whose identity_hash is read back on later opens; INSERT OR
        // REPLACE keeps it one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3530b442fbea471effff9fb3292ca40e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `file_favorite`");
        db.execSQL("DROP TABLE IF EXISTS `file_special`");
        db.execSQL("DROP TABLE IF EXISTS `file_scanned`");
        // Runs during destructive migration: tables are dropped first, then each registered
        // callback is told, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and change tracking started before callbacks run, so callbacks
        // already find both in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsFileFavorite = new HashMap<String, TableInfo.Column>(1);
        // Column arguments are name, type, not-null, primary-key position and default; position 1
        // marks path as the sole key, while non-key columns use 0.
        _columnsFileFavorite.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileFavorite = new TableInfo("file_favorite", _columnsFileFavorite, _foreignKeysFileFavorite, _indicesFileFavorite);
        final TableInfo _existingFileFavorite = TableInfo.read(db, "file_favorite");
        // Validation stops at the first table that differs from the expected shape and returns its
        // expected and found descriptions; passing all three yields a valid result.
        if (!_infoFileFavorite.equals(_existingFileFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "file_favorite(com.welnetix.fileguanlijh.model.FileFavoriteModel).\n"
                  + " Expected:\n" + _infoFileFavorite + "\n"
                  + " Found:\n" + _existingFileFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsFileSpecial = new HashMap<String, TableInfo.Column>(3);
        _columnsFileSpecial.put("path_storage", new TableInfo.Column("path_storage", "TEXT", true, 1, null, 1));
        _columnsFileSpecial.put("path_save", new TableInfo.Column("path_save", "TEXT", true, 0, null, 1));
        _columnsFileSpecial.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileSpecial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileSpecial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileSpecial = new TableInfo("file_special", _columnsFileSpecial, _foreignKeysFileSpecial, _indicesFileSpecial);
        final TableInfo _existingFileSpecial = TableInfo.read(db, "file_special");
        if (!_infoFileSpecial.equals(_existingFileSpecial)) {
          return new RoomOpenHelper.ValidationResult(false, "file_special(com.welnetix.fileguanlijh.model.FileSpecialModel).\n"
                  + " Expected:\n" + _infoFileSpecial + "\n"
                  + " Found:\n" + _existingFileSpecial);
        }
        final HashMap<String, TableInfo.Column> _columnsFileScanned = new HashMap<String, TableInfo.Column>(1);
        _columnsFileScanned.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileScanned = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileScanned = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileScanned = new TableInfo("file_scanned", _columnsFileScanned, _foreignKeysFileScanned, _indicesFileScanned);
        final TableInfo _existingFileScanned = TableInfo.read(db, "file_scanned");
        if (!_infoFileScanned.equals(_existingFileScanned)) {
          return new RoomOpenHelper.ValidationResult(false, "file_scanned(com.welnetix.fileguanlijh.model.FileScannedModel).\n"
                  + " Expected:\n" + _infoFileScanned + "\n"
                  + " Found:\n" + _existingFileScanned);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3530b442fbea471effff9fb3292ca40e", "f83759ed94d38db15b8f132e3a28617d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so both maps are empty and only the three base
    // tables are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file_favorite","file_special","file_scanned");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread; the three DELETEs share one transaction, so either all tables
    // are cleared or none.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `file_favorite`");
      _db.execSQL("DELETE FROM `file_special`");
      _db.execSQL("DELETE FROM `file_scanned`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the log into the main file, then
      // VACUUM reclaims space; VACUUM is skipped while an outer transaction is still open, since
      // SQLite does not allow it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Reports which converters FileDao needs, taken from FileDaoImpl and keyed by the DAO
    // interface.
    _typeConvertersMap.put(FileDao.class, FileDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both this set and the getAutoMigrations list are empty because no auto-migrations are
    // declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public FileDao getFileDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
    // null check inside the lock keeps two threads racing on the first call from building two
    // FileDaoImpl instances.
    if (fileDao != null) {
      return fileDao;
    } else {
      synchronized(this) {
        if(fileDao == null) {
          fileDao = new FileDaoImpl(this);
        }
        return fileDao;
      }
    }
  }
}
