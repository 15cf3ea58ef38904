/*
 * Data access for favorite, special and scanned file records. It offers batch inserts and deletes,
 * LiveData streams of the favorites and of the specials of one type, and lookups by path.
 */
package dao;

import androidx.lifecycle.LiveData;

import com.welnetix.fileguanlijh.model.FileFavoriteModel;
import com.welnetix.fileguanlijh.model.FileScannedModel;
import com.welnetix.fileguanlijh.model.FileSpecialModel;

import java.util.List;

/**
 * Room DAO of the file_favorite, file_special and file_scanned tables; FileDaoImpl implements it.
 */
public interface FileDao {
    void insertFavorites(List<FileFavoriteModel> list);

    void insertSpecials(List<FileSpecialModel> list);

    void insertScanned(FileScannedModel scanned);

    void deleteFavorites(List<FileFavoriteModel> list);

    void deleteSpecials(List<FileSpecialModel> list);

    LiveData<List<FileFavoriteModel>> observeFavorites();

    LiveData<List<FileSpecialModel>> observeSpecialByType(int fileType);

    List<FileScannedModel> getScannedFiles();

    /**
     * Each lookup returns one record: a special is matched on its saved path, a favorite on its
     * path.
     */
    FileSpecialModel findSpecialByPathSave(String pathSave);

    FileFavoriteModel findFavoriteByPath(String path);
}
