package app.ui.main

import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welnetix.fileguanlijh.R
import com.welnetix.fileguanlijh.model.SortConfig
import com.welnetix.fileguanlijh.utils.CategoryHelper
import com.welnetix.fileguanlijh.utils.MediaQueryHelper
import app.adapter.QuickAccessAdapter
import app.manager.AppManager
import app.media.MediaStoreQuery
import app.model.FileEntry
import app.model.QuickAccessItem
import prefs.PrefUtils
import app.util.SettingsProvider
import app.ui.base.BaseViewModel
import app.viewmodel.GlobalViewModel
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * Holds the main screen's quick-access category state, category sizes and file search results as
 * LiveData. Each query runs in a viewModelScope coroutine on Dispatchers.IO, and its result is
 * published on the main thread.
 */
class MainViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Injected lazily through Koin, so it is resolved on first access. In the code here, only
     * sizeOfCategory reads it, for the safe box and trash sizes.
     */
    val fileViewModel: Lazy<GlobalViewModel> = KoinJavaComponent.inject(GlobalViewModel::class.java)
    /**
     * Seeds six categories with size 0L so observers have placeholder rows at once. getFileDatas
     * later replaces this list with the same six entries in the same order, carrying real sizes.
     */
    val quickAccessList = MutableLiveData<List<QuickAccessItem>>().apply {
        value = arrayListOf<QuickAccessItem>().apply {
            add(QuickAccessItem(R.string.audio, R.color.color_D4AA69, 0L, 0))
            add(QuickAccessItem(R.string.image, R.color.color_FBCD33, 0L, 0))
            add(QuickAccessItem(R.string.apk, R.color.color_00548F, 0L, 0))
            add(QuickAccessItem(R.string.video, R.color.color_FF6057, 0L, 0))
            add(QuickAccessItem(R.string.apps, R.color.color_F97D42, 0L, 0))
            add(QuickAccessItem(R.string.document, R.color.color_516EF2, 0L, 0))
        }
    }
    /**
     * Both getAllQuickAccess and getAllQuickAccessSelected write here. If both run at once, the
     * one that finishes last decides the value.
     */
    val quickAccessSelected = MutableLiveData<List<QuickAccessItem>>()
    val primaryStatus = MutableLiveData<FileEntry>()
    val secondaryStatus = MutableLiveData<FileEntry>()

    /**
     * Builds the full category list and marks as selected every category whose id matches a saved
     * item.
     */
    fun getAllQuickAccess() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = arrayListOf<QuickAccessItem>()
            data.addAll(CategoryHelper.getAllCategories())

            //获取之前存储的置顶数据
            val savedItems = readSavedQuickAccess()
            savedItems.forEach {
                // Saved entries whose id matches no category are ignored, and a duplicate saved id
                // just selects the same item again.
                data.find { item ->
                    it.id == item.id
                }?.setSelected(true)
            }

            // LiveData.value may only be set on the main thread, so the IO coroutine switches to
            // Dispatchers.Main for the assignment.
            withContext(Dispatchers.Main) { quickAccessSelected.value = data }
        }
    }

    /**
     * The fixed main categories come first, followed by the saved items in the order they were
     * stored.
     */
    fun getAllQuickAccessSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = arrayListOf<QuickAccessItem>()
            data.addAll(CategoryHelper.getMainCategories())

            val savedItems = readSavedQuickAccess()
            data.addAll(savedItems)

            withContext(Dispatchers.Main) { quickAccessSelected.value = data }
        }
    }

    /**
     * All six size queries start concurrently as children of this coroutine, so the total wait is
     * roughly the slowest one. If any query throws, the parent coroutine fails and quickAccessList
     * keeps its old value.
     */
    fun getFileDatas() {
        viewModelScope.launch(Dispatchers.IO) {
            val document = async { MediaStoreQuery.getDocumentSize(getApplication()) }
            val audio = async { MediaStoreQuery.getAudioSize(getApplication()) }
            val image = async { MediaStoreQuery.getImageSize(getApplication()) }
            val video = async { MediaStoreQuery.getVideoSize(getApplication()) }
            val apk = async { MediaStoreQuery.getApkSize(getApplication()) }
            val apps = async { AppManager.getAppsSize(getApplication()) }

            val data = arrayListOf<QuickAccessItem>().apply {
                add(QuickAccessItem(R.string.audio, R.color.color_D4AA69, audio.await(), 0))
                add(QuickAccessItem(R.string.image, R.color.color_FBCD33, image.await(), 0))
                add(QuickAccessItem(R.string.apk, R.color.color_00548F, apk.await(), 0))
                add(QuickAccessItem(R.string.video, R.color.color_FF6057, video.await(), 0))
                add(QuickAccessItem(R.string.apps, R.color.color_F97D42, apps.await(), 0))
                add(QuickAccessItem(R.string.document, R.color.color_516EF2, document.await(), 0))
            }
            withContext(Dispatchers.Main) { quickAccessList.value = data }
        }
    }

    /**
     * Turns the stored sort settings into a MediaStore ORDER BY clause. For example, NAME with
     * DESC gives "_display_name COLLATE NOCASE DESC". The settings are read on the caller's
     * dispatcher, and only the query moves to IO.
     */
    suspend fun getListFile(path: String): List<String> {
        val sortConfig = SettingsProvider.getSortConfig()
        val sortOrder = when (sortConfig.field) {
            // COLLATE NOCASE makes the name ordering case-insensitive in SQLite.
            SortConfig.SortField.NAME -> MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE"
            SortConfig.SortField.SIZE -> MediaStore.Files.FileColumns.SIZE
            SortConfig.SortField.LAST_MODIFIED -> MediaStore.Files.FileColumns.DATE_MODIFIED
            else -> MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE"
        }.let {
            it + if (sortConfig.order == SortConfig.SortOrder.ASC) " ASC" else " DESC"
        }
        return withContext(Dispatchers.IO) {
            MediaStoreQuery.searchFilesByName(getApplication(), path, sortOrder)
        }
    }

    private var searchJob: Job? = null

    /**
     * Cancels any search still running, so a slower earlier query cannot overwrite a newer result.
     * Because withContext checks for cancellation when it resumes, a cancelled job never reaches
     * the assignment.
     */
    fun search(query: String) {
        searchJob?.cancel()
        // viewModelScope runs on the main dispatcher, so pathHistory can be assigned directly.
        searchJob = viewModelScope.launch {
            pathHistory.value = getListFile(query)
        }
    }

    fun saveQuickAccess(data: List<QuickAccessItem>) {
        val gson = Gson()
        // Only items that are selected and not fixed get persisted; fixed items come back from
        // getMainCategories() in getAllQuickAccessSelected, so saving them too would show them
        // twice.
        val filteredList = data.filter { !it.isFixed && it.isSelected }
        val jsonString = gson.toJson(filteredList)
        // The new JSON replaces whatever was stored before, and readSavedQuickAccess reads it
        // back.
        PrefUtils.writeQuickAccess(jsonString)
    }

    /**
     * Compares data against the adapter's current list by id. A selected item that is missing gets
     * added, an unselected item that is present gets removed, and every other item is left
     * untouched. Removals run before insertions.
     */
    fun updateQuickAccessList(adapter: QuickAccessAdapter, data: List<QuickAccessItem>) {
        val toBeAdds = arrayListOf<QuickAccessItem>()
        val removeItems = arrayListOf<QuickAccessItem>()

        val currentList = adapter.list
        data.forEach { quickAccess ->
            if (quickAccess.isSelected) {
                if (currentList.find { it.id == quickAccess.id } == null) {
                    toBeAdds.add(quickAccess)
                }
            } else {
                currentList.find { it.id == quickAccess.id }?.let {
                    removeItems.add(it)
                }
            }
        }
        removeItems.forEach { quickAccessItem ->
            adapter.removeItem(quickAccessItem)
        }
        toBeAdds.forEach { quickAccessItem ->
            quickAccessItem.setSize(sizeOfCategory(quickAccessItem.id))
            // Inserting at size - 1 places each new item just before the last entry, which
            // therefore stays at the end. For example, [A, B, X] with C inserted at index 2
            // becomes [A, B, C, X]. With an empty adapter list, the index would be -1.
            adapter.insertItem(quickAccessItem, adapter.list.size - 1)
        }
    }

    /**
     * Holds the file list from the most recent search that completed.
     */
    val pathHistory = MutableLiveData<List<String>>()

    fun readSavedQuickAccess(): List<QuickAccessItem> {
        // The TypeToken keeps the generic list type at runtime, so Gson builds QuickAccessItem
        // objects instead of untyped maps.
        val type: Type = object : TypeToken<MutableList<QuickAccessItem?>?>() {}.type
        val gson = Gson()
        // Gson returns null for null or empty input, and the elvis operator turns that into an
        // empty list when nothing has been saved.
        return gson.fromJson<MutableList<QuickAccessItem>>(PrefUtils.readQuickAccess(), type)
            ?: mutableListOf()
    }

    /**
     * Looks up a category's size by comparing id against each FileCategory's nameRes. Any id that
     * matches no branch gives 0L.
     */
    fun sizeOfCategory(id: Int): Long {
        return when (id) {
            CategoryHelper.FileCategory.DOCUMENTS.nameRes -> MediaStoreQuery.getDocumentSize(
                getApplication()
            )

            CategoryHelper.FileCategory.MUSIC.nameRes -> MediaStoreQuery.getAudioSize(
                getApplication()
            )

            CategoryHelper.FileCategory.PHOTOS.nameRes -> MediaStoreQuery.getImageSize(
                getApplication()
            )

            CategoryHelper.FileCategory.VIDEOS.nameRes -> MediaStoreQuery.getVideoSize(
                getApplication()
            )

            CategoryHelper.FileCategory.APK.nameRes -> MediaStoreQuery.getApkSize(getApplication())
            CategoryHelper.FileCategory.COMPRESSED.nameRes -> MediaStoreQuery.getZipSize(
                getApplication()
            )

            // Only the first DOWNLOADS branch can ever match, so a DOWNLOADS id gets its size from
            // getDefaultFolderSize() and the branch below it is never reached.
            CategoryHelper.FileCategory.DOWNLOADS.nameRes -> MediaQueryHelper.getDefaultFolderSize()

            CategoryHelper.FileCategory.DOWNLOADS.nameRes -> MediaStoreQuery.getDocumentSize(
                getApplication()
            )

            CategoryHelper.FileCategory.APP_MANAGER.nameRes -> AppManager.getAppsSize(
                getApplication()
            )

            CategoryHelper.FileCategory.RECENT_FILE.nameRes -> MediaStoreQuery.getRecentSize(
                getApplication(),
                PrefUtils.getInt("recent day limit", 5)
            )
            // Reads the size already cached in GlobalViewModel rather than querying, and gives 0L
            // if that LiveData has no value yet.
            CategoryHelper.FileCategory.SAFE_BOX.nameRes -> fileViewModel.value.safeBoxSize.value ?: 0L
            CategoryHelper.FileCategory.TRASH.nameRes -> fileViewModel.value.trashSize.value ?: 0L
            else -> 0L
        }
    }
}
