/*
 * Passes every call straight to FileDao without caching or switching threads. The get* methods
 * return LiveData to observe. The find* methods return one row, or null, for a path, and
 * scannedList returns a plain list. Whether these calls block therefore depends on the caller's
 * thread and on FileDao.
 */
package repository

import androidx.lifecycle.LiveData
import com.welnetix.fileguanlijh.model.FileFavoriteModel
import com.welnetix.fileguanlijh.model.FileScannedModel
import com.welnetix.fileguanlijh.model.FileSpecialModel
import dao.FileDao

/** Favourites, trash/safe-box rows (file type 1 = trash, 2 = safe box) and scanned paths. */
class FileRepository(private val fileDao: FileDao) {
    fun getFavorites(): LiveData<List<FileFavoriteModel>> = fileDao.observeFavorites()

    fun insertFavorites(list: List<FileFavoriteModel>) = fileDao.insertFavorites(list)

    fun deleteFavorites(list: List<FileFavoriteModel>) = fileDao.deleteFavorites(list)

    fun findFavorite(path: String): FileFavoriteModel? = fileDao.findFavoriteByPath(path)

    /**
     * Returns only the rows stored with the given fileType.
     */
    fun getFileSpecial(fileType: Int): LiveData<List<FileSpecialModel>> = fileDao.observeSpecialByType(fileType)

    fun insertSpecial(list: List<FileSpecialModel>) = fileDao.insertSpecials(list)

    fun deleteSpecial(list: List<FileSpecialModel>) = fileDao.deleteSpecials(list)

    /**
     * Looks the row up by its pathSave value and returns null when none matches.
     */
    fun findSpecial(pathSave: String): FileSpecialModel? = fileDao.findSpecialByPathSave(pathSave)

    fun insertScanned(scanned: FileScannedModel) = fileDao.insertScanned(scanned)

    fun scannedList(): List<FileScannedModel> = fileDao.getScannedFiles()
}
