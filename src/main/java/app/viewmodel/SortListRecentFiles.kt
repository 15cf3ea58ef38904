/*
 * Filters recent FileEntry items by a category, document or extension query on the IO dispatcher
 * and sorts them the same way SortListDocuments does. It then passes the result to the callback on
 * the caller's dispatcher.
 */
package app.viewmodel

import app.media.ApkChecker
import app.model.FileEntry
import app.util.SettingsProvider
import com.welnetix.fileguanlijh.model.SortConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SortListRecentFiles(
    val callback: (MutableList<FileEntry>) -> Unit,
    val list: MutableList<FileEntry>,
    val query: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var data = withContext(Dispatchers.IO) {
            val sortedList = mutableListOf<FileEntry>()
            for (x in list.indices) {
                // Keywords match only as exact strings: "all" keeps everything, "audio", "image"
                // and "video" compare ApkChecker's category, and "all document" asks
                // isDocumentFile.
                when (query) {
                    "all" -> {
                        sortedList.add(list[x])
                    }
                    "audio" -> {
                        // The category is judged from displayName here, whereas
                        // MapRecentFileToImage judges it from the path.
                        if (ApkChecker.getCategory(list[x].displayName) ==
                            "audio") {
                            sortedList
                                .add(list[x])
                        }
                    }
                    "image" -> {
                        if (ApkChecker.getCategory(list[x].displayName) ==
                            "image") {
                            sortedList
                                .add(list[x])
                        }
                    }
                    "video" -> {
                        if (ApkChecker.getCategory(list[x].displayName) ==
                            "video") {
                            sortedList
                                .add(list[x])
                        }
                    }
                    "all document" -> {
                        if (ApkChecker.isDocumentFile(list[x].displayName)) sortedList
                            .add(list[x])
                    }
                    else -> {
                        // Any other query is treated as an extension and must equal getExtension's
                        // result exactly, including case, so a query that matches no extension
                        // yields an empty list.
                        if (ApkChecker.getExtension(list[x].displayName) == query) {
                            sortedList
                                .add(list[x])
                        }
                    }
                }
            }
            // The config is fetched for every comparison. Only ASC keeps the operand order and
            // every other order reverses it, fields other than LAST_MODIFIED and SIZE fall back to
            // displayName, and the stable sort keeps equal entries in input order.
            sortedList.sortWith(Comparator { o1, o2 ->
                val sortConfig = SettingsProvider.getSortConfig()
                // any order other than ascending compares the operands the other way round
                if (sortConfig.order == SortConfig.SortOrder.ASC) {
                    when (sortConfig.field) {
                        SortConfig.SortField.LAST_MODIFIED -> {
                            o1.date.compareTo(o2.date)
                        }
                        SortConfig.SortField.SIZE -> {
                            o1.size.compareTo(o2.size)
                        }
                        else -> {
                            o1.displayName.compareTo(o2.displayName)
                        }
                    }
                } else {
                    when (sortConfig.field) {
                        SortConfig.SortField.LAST_MODIFIED -> {
                            o2.date.compareTo(o1.date)
                        }
                        SortConfig.SortField.SIZE -> {
                            o2.size.compareTo(o1.size)
                        }
                        else -> {
                            o2.displayName.compareTo(o1.displayName)
                        }
                    }
                }
            })
            sortedList
        }
        // The callback runs after withContext returns, so it runs outside the IO dispatcher.
        callback.invoke(data)
    }
}
