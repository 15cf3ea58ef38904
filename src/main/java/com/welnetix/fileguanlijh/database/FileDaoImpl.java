/*
 * Stores and reads three SQLite tables through a RoomDatabase: file_favorite (a path),
 * file_special (a storage path, a save path and an int file type) and file_scanned (a path). The
 * constructor builds one insertion adapter per table, plus deletion adapters for favorites and
 * specials. Each adapter pairs a fixed SQL string with a bind method that copies model getters
 * into the 1-based placeholders. Each write method wraps one adapter call in a begin,
 * mark-successful, end transaction. Each one-shot read acquires a RoomSQLiteQuery, maps cursor
 * rows to models and releases the query, while the two observe methods return LiveData that reruns
 * its query whenever the invalidation tracker reports a write to the watched table.
 */
package com.welnetix.fileguanlijh.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.welnetix.fileguanlijh.model.FileFavoriteModel;
import com.welnetix.fileguanlijh.model.FileScannedModel;
import com.welnetix.fileguanlijh.model.FileSpecialModel;

import dao.FileDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDaoImpl implements FileDao {
    // Shared by every adapter and query; all transactions, cursors and the invalidation tracker
    // used below come from this one database.
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<FileFavoriteModel> __insertionAdapterOfFileFavoriteModel;

    public final EntityInsertionAdapter<FileSpecialModel> __insertionAdapterOfFileSpecialModel;

    public final EntityInsertionAdapter<FileScannedModel> __insertionAdapterOfFileScannedModel;

    public final EntityDeletionOrUpdateAdapter<FileFavoriteModel> __deletionAdapterOfFileFavoriteModel;

    public final EntityDeletionOrUpdateAdapter<FileSpecialModel> __deletionAdapterOfFileSpecialModel;

    public FileDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFileFavoriteModel = new EntityInsertionAdapter<FileFavoriteModel>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing one on a unique or
                // primary-key column replaces it instead of failing, so inserting a favorite twice
                // is not an error.
                return "INSERT OR REPLACE INTO `file_favorite` (`path`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FileFavoriteModel value) {
                // A null path is bound as SQL NULL, because bindString is not called with null
                // here; every nullable string column below follows the same two-branch pattern.
                if (value.getPath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPath());
                }
            }
        };
        this.__insertionAdapterOfFileSpecialModel = new EntityInsertionAdapter<FileSpecialModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `file_special` (`path_storage`,`path_save`,`file_type`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FileSpecialModel value) {
                if (value.getPathStorage() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPathStorage());
                }
                if (value.getPathSave() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPathSave());
                }
                // file_type comes from a primitive int, so it is always bound as a long and needs
                // no null branch.
                statement.bindLong(3, value.getFileType());
            }
        };
        this.__insertionAdapterOfFileScannedModel = new EntityInsertionAdapter<FileScannedModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `file_scanned` (`path`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FileScannedModel value) {
                if (value.getPath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPath());
                }
            }
        };
        this.__deletionAdapterOfFileFavoriteModel = new EntityDeletionOrUpdateAdapter<FileFavoriteModel>(__db) {
            @Override
            public String createQuery() {
                // Only the path selects the row to delete; a null path binds NULL, and `path =
                // NULL` is never true in SQL, so such a model deletes nothing.
                return "DELETE FROM `file_favorite` WHERE `path` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FileFavoriteModel value) {
                if (value.getPath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPath());
                }
            }
        };
        this.__deletionAdapterOfFileSpecialModel = new EntityDeletionOrUpdateAdapter<FileSpecialModel>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on path_storage alone, so path_save and file_type of the passed
                // model have no effect on which row is removed.
                return "DELETE FROM `file_special` WHERE `path_storage` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FileSpecialModel value) {
                if (value.getPathStorage() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPathStorage());
                }
            }
        };
    }

    @Override
    public void insertFavorites(List<FileFavoriteModel> list) {
        // The check runs before the transaction is opened, so a call made from a suspending
        // transaction fails before anything is written.
        this.__db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction: if any row's insert throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back
        // every row of the batch.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFileFavoriteModel.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertSpecials(List<FileSpecialModel> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFileSpecialModel.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertScanned(FileScannedModel scanned) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same all-or-nothing transaction as the list inserts, applied to a single row.
            this.__insertionAdapterOfFileScannedModel.insert(scanned);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteFavorites(List<FileFavoriteModel> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per element inside this transaction; an element
            // that matches no row is skipped without an error.
            this.__deletionAdapterOfFileFavoriteModel.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteSpecials(List<FileSpecialModel> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfFileSpecialModel.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<FileFavoriteModel>> observeFavorites() {
        // The query is acquired once and reused every time the LiveData reruns call(); it is
        // released only in finalize below, not after each run.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM file_favorite", 0);
        // The table array is what the invalidation tracker watches: any insert or delete on
        // file_favorite makes it rerun call() and post a fresh list; the false flag means the
        // query is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"file_favorite"}, false, new Callable<List<FileFavoriteModel>>() {
            @Override
            public List<FileFavoriteModel> call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    // getCount presizes the list, and an empty table gives an empty list, never
                    // null.
                    final List<FileFavoriteModel> _result = new ArrayList<FileFavoriteModel>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        final FileFavoriteModel _item;
                        final String _tmpPath;
                        if (cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = cursor.getString(_cursorIndexOfPath);
                        }
                        _item = new FileFavoriteModel(_tmpPath);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public LiveData<List<FileSpecialModel>> observeSpecialByType(final int fileType) {
        // fileType is bound once here, so the returned LiveData stays tied to that type; a
        // different type needs another call. It still reruns on any write to file_special,
        // including rows of other types.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM file_special WHERE file_type = ?", 1);
        int _argIndex = 1;
        statement.bindLong(_argIndex, fileType);
        return __db.getInvalidationTracker().createLiveData(new String[]{"file_special"}, false, new Callable<List<FileSpecialModel>>() {
            @Override
            public List<FileSpecialModel> call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int _cursorIndexOfPathStorage = CursorUtil.getColumnIndexOrThrow(cursor, "path_storage");
                    final int _cursorIndexOfPathSave = CursorUtil.getColumnIndexOrThrow(cursor, "path_save");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
                    final List<FileSpecialModel> _result = new ArrayList<FileSpecialModel>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        final FileSpecialModel _item;
                        final String _tmpPathStorage;
                        if (cursor.isNull(_cursorIndexOfPathStorage)) {
                            _tmpPathStorage = null;
                        } else {
                            _tmpPathStorage = cursor.getString(_cursorIndexOfPathStorage);
                        }
                        final String _tmpPathSave;
                        if (cursor.isNull(_cursorIndexOfPathSave)) {
                            _tmpPathSave = null;
                        } else {
                            _tmpPathSave = cursor.getString(_cursorIndexOfPathSave);
                        }
                        final int _tmpFileType;
                        _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                        _item = new FileSpecialModel(_tmpPathStorage,_tmpPathSave,_tmpFileType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public List<FileScannedModel> getScannedFiles() {
        // Unlike the observe methods, this runs at once on the calling thread, and the statement
        // is released in finally right after the single read.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM file_scanned", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            final List<FileScannedModel> _result = new ArrayList<FileScannedModel>(cursor.getCount());
            while(cursor.moveToNext()) {
                final FileScannedModel _item;
                final String _tmpPath;
                if (cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = cursor.getString(_cursorIndexOfPath);
                }
                _item = new FileScannedModel(_tmpPath);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public FileSpecialModel findSpecialByPathSave(final String pathSave) {
        // A null pathSave binds NULL, which `=` never matches, so it yields null.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM file_special WHERE path_save =?", 1);
        int _argIndex = 1;
        if (pathSave == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, pathSave);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int _cursorIndexOfPathStorage = CursorUtil.getColumnIndexOrThrow(cursor, "path_storage");
            final int _cursorIndexOfPathSave = CursorUtil.getColumnIndexOrThrow(cursor, "path_save");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
            final FileSpecialModel _result;
            // Only the first row the cursor returns is mapped; if several rows share the save
            // path, the rest are ignored, and no match returns null.
            if (cursor.moveToFirst()) {
                final String _tmpPathStorage;
                if (cursor.isNull(_cursorIndexOfPathStorage)) {
                    _tmpPathStorage = null;
                } else {
                    _tmpPathStorage = cursor.getString(_cursorIndexOfPathStorage);
                }
                final String _tmpPathSave;
                if (cursor.isNull(_cursorIndexOfPathSave)) {
                    _tmpPathSave = null;
                } else {
                    _tmpPathSave = cursor.getString(_cursorIndexOfPathSave);
                }
                final int _tmpFileType;
                _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                _result = new FileSpecialModel(_tmpPathStorage,_tmpPathSave,_tmpFileType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public FileFavoriteModel findFavoriteByPath(final String path) {
        // A null path binds NULL and so always returns null; otherwise the first matching row, if
        // any, is returned.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM file_favorite WHERE path =?", 1);
        int _argIndex = 1;
        if (path == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, path);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            final FileFavoriteModel _result;
            if (cursor.moveToFirst()) {
                final String _tmpPath;
                if (cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = cursor.getString(_cursorIndexOfPath);
                }
                _result = new FileFavoriteModel(_tmpPath);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // None of the mapped columns needs a type converter, so the list is empty.
        return Collections.emptyList();
    }
}
