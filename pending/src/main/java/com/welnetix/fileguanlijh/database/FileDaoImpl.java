package com.welnetix.fileguanlijh.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.n_2;

import com.welnetix.fileguanlijh.model.FileFavoriteModel;
import com.welnetix.fileguanlijh.model.FileScannedModel;
import com.welnetix.fileguanlijh.model.FileSpecialModel;

import dao.FileDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import k1.d0_2;
import k1.l_2;
import k1.m_2;

import m1.b_2;
import m1.c_2;

import o1.k_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDaoImpl implements FileDao {
    public final n_2 __db;

    public final m_2<FileFavoriteModel> __insertionAdapterOfFileFavoriteModel;

    public final m_2<FileSpecialModel> __insertionAdapterOfFileSpecialModel;

    public final m_2<FileScannedModel> __insertionAdapterOfFileScannedModel;

    public final l_2<FileFavoriteModel> __deletionAdapterOfFileFavoriteModel;

    public final l_2<FileSpecialModel> __deletionAdapterOfFileSpecialModel;

    // Each adapter compiles its SQL once per statement; a null key is bound as SQL NULL rather
    // than skipped, so column positions stay aligned.
    public FileDaoImpl(n_2 __db) {
        this.__db = __db;
        // INSERT OR REPLACE means inserting an existing path overwrites the row instead of failing
        // on the key conflict.
        this.__insertionAdapterOfFileFavoriteModel = new m_2<FileFavoriteModel>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `file_favorite` (`path`) VALUES (?)";
            }

            @Override
            public void g(k_2 statement, FileFavoriteModel value) {
                if (value.getPath() == null) {
                    statement.k0(1);
                } else {
                    statement.t(1, value.getPath());
                }
            }
        };
        // Only path_storage and path_save may be null; file_type is a primitive int and is always
        // bound.
        this.__insertionAdapterOfFileSpecialModel = new m_2<FileSpecialModel>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `file_special` (`path_storage`,`path_save`,`file_type`) VALUES (?,?,?)";
            }

            @Override
            public void g(k_2 statement, FileSpecialModel value) {
                if (value.getPathStorage() == null) {
                    statement.k0(1);
                } else {
                    statement.t(1, value.getPathStorage());
                }
                if (value.getPathSave() == null) {
                    statement.k0(2);
                } else {
                    statement.t(2, value.getPathSave());
                }
                statement.M(3, value.getFileType());
            }
        };
        this.__insertionAdapterOfFileScannedModel = new m_2<FileScannedModel>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `file_scanned` (`path`) VALUES (?)";
            }

            @Override
            public void g(k_2 statement, FileScannedModel value) {
                if (value.getPath() == null) {
                    statement.k0(1);
                } else {
                    statement.t(1, value.getPath());
                }
            }
        };
        this.__deletionAdapterOfFileFavoriteModel = new l_2<FileFavoriteModel>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `file_favorite` WHERE `path` = ?";
            }

            @Override
            public void g(k_2 statement, FileFavoriteModel value) {
                if (value.getPath() == null) {
                    statement.k0(1);
                } else {
                    statement.t(1, value.getPath());
                }
            }
        };
        // Rows are matched by path_storage alone, so path_save and file_type on the passed model
        // are ignored when deleting.
        this.__deletionAdapterOfFileSpecialModel = new l_2<FileSpecialModel>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `file_special` WHERE `path_storage` = ?";
            }

            @Override
            public void g(k_2 statement, FileSpecialModel value) {
                if (value.getPathStorage() == null) {
                    statement.k0(1);
                } else {
                    statement.t(1, value.getPathStorage());
                }
            }
        };
    }

    @Override
    public void insertFavorites(List<FileFavoriteModel> list) {
        // The main-thread check runs before the transaction opens, so a call on the wrong thread
        // fails without leaving a transaction behind.
        this.__db.d();
        this.__db.e();
        try {
            // An empty list still opens and commits a transaction that writes nothing.
            this.__insertionAdapterOfFileFavoriteModel.h(list);
            // Marking success before the finally block is what commits; if the adapter throws,
            // end-of-transaction in finally rolls back the whole list.
            this.__db.C();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void insertSpecials(List<FileSpecialModel> list) {
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfFileSpecialModel.h(list);
            this.__db.C();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void insertScanned(FileScannedModel scanned) {
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfFileScannedModel.i(scanned);
            this.__db.C();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void deleteFavorites(List<FileFavoriteModel> list) {
        this.__db.d();
        this.__db.e();
        try {
            this.__deletionAdapterOfFileFavoriteModel.h(list);
            this.__db.C();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void deleteSpecials(List<FileSpecialModel> list) {
        this.__db.d();
        this.__db.e();
        try {
            this.__deletionAdapterOfFileSpecialModel.h(list);
            this.__db.C();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public LiveData<List<FileFavoriteModel>> observeFavorites() {
        final d0_2 statement = d0_2.f("SELECT * FROM file_favorite", 0);
        // The query reruns whenever file_favorite changes; the statement is released only when the
        // callable is finalized, since it is reused on every rerun.
        return __db.l().e(new String[]{"file_favorite"}, false, new Callable<List<FileFavoriteModel>>() {
            @Override
            public List<FileFavoriteModel> call() throws Exception {
                // A fresh cursor per run is closed in finally even if mapping throws, so observers
                // never leak cursors.
                final Cursor cursor = c_2.b(__db, statement, false, null);
                try {
                    final int _cursorIndexOfPath = b_2.e(cursor, "path");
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
                statement.v();
            }
        });
    }

    @Override
    public LiveData<List<FileSpecialModel>> observeSpecialByType(final int fileType) {
        // fileType is bound once here; a different type needs a new LiveData rather than rebinding
        // this one.
        final d0_2 statement = d0_2.f("SELECT * FROM file_special WHERE file_type = ?", 1);
        int _argIndex = 1;
        statement.M(_argIndex, fileType);
        return __db.l().e(new String[]{"file_special"}, false, new Callable<List<FileSpecialModel>>() {
            @Override
            public List<FileSpecialModel> call() throws Exception {
                final Cursor cursor = c_2.b(__db, statement, false, null);
                try {
                    final int _cursorIndexOfPathStorage = b_2.e(cursor, "path_storage");
                    final int _cursorIndexOfPathSave = b_2.e(cursor, "path_save");
                    final int _cursorIndexOfFileType = b_2.e(cursor, "file_type");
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
                        // getInt returns 0 for a NULL file_type, so such rows come back with type
                        // 0.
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
                statement.v();
            }
        });
    }

    @Override
    public List<FileScannedModel> getScannedFiles() {
        final d0_2 statement = d0_2.f("SELECT * FROM file_scanned", 0);
        // Synchronous read: the main-thread check runs before querying, so callers must be off the
        // UI thread.
        __db.d();
        final Cursor cursor = c_2.b(__db, statement, false, null);
        try {
            final int _cursorIndexOfPath = b_2.e(cursor, "path");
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
            // Unlike the observed queries, this statement is released as soon as the single read
            // finishes.
            statement.v();
        }
    }

    @Override
    public FileSpecialModel findSpecialByPathSave(final String pathSave) {
        // A null pathSave binds NULL, and NULL never equals anything in SQL, so a null argument
        // always yields null here.
        final d0_2 statement = d0_2.f("SELECT * FROM file_special WHERE path_save =?", 1);
        int _argIndex = 1;
        if (pathSave == null) {
            statement.k0(_argIndex);
        } else {
            statement.t(_argIndex, pathSave);
        }
        __db.d();
        final Cursor cursor = c_2.b(__db, statement, false, null);
        try {
            final int _cursorIndexOfPathStorage = b_2.e(cursor, "path_storage");
            final int _cursorIndexOfPathSave = b_2.e(cursor, "path_save");
            final int _cursorIndexOfFileType = b_2.e(cursor, "file_type");
            final FileSpecialModel _result;
            // Only the first matching row is used; further rows with the same path_save are
            // ignored, and no match returns null.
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
            statement.v();
        }
    }

    @Override
    public FileFavoriteModel findFavoriteByPath(final String path) {
        // As with path_save, passing a null path never matches and returns null.
        final d0_2 statement = d0_2.f("SELECT * FROM file_favorite WHERE path =?", 1);
        int _argIndex = 1;
        if (path == null) {
            statement.k0(_argIndex);
        } else {
            statement.t(_argIndex, path);
        }
        __db.d();
        final Cursor cursor = c_2.b(__db, statement, false, null);
        try {
            final int _cursorIndexOfPath = b_2.e(cursor, "path");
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
            statement.v();
        }
    }

    // No type converters are needed because every column is a String or int.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
