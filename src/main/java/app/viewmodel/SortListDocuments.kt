/*
 * Filters DetailItem entries by name on the IO dispatcher, sorts the matches by the field and
 * order saved in SettingsProvider, and hands the new list to the callback. The input list is only
 * read.
 */
package app.viewmodel

import app.model.DetailItem
import app.util.SettingsProvider
import com.welnetix.fileguanlijh.model.SortConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SortListDocuments(
    val callback: (MutableList<DetailItem>) -> Unit,
    val list: MutableList<DetailItem>,
    val query: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val data = withContext(Dispatchers.IO) {
            mutableListOf<DetailItem>().also { matches ->
                for (x in list.indices) {
                    // "all document" keeps every item, and any other query is a case-sensitive
                    // substring test, so "rep" matches "report.pdf" but not "Report.pdf", and an
                    // empty query matches everything.
                    if (query == "all document") {
                        matches.add(list[x])
                    } else {
                        if (list[x].displayName.contains(query)) {
                            matches.add(list[x])
                        }
                    }
                }
                // The config is read again on every comparison, and sortWith is stable, so ties
                // keep their input order.
                matches.sortWith(Comparator { o1, o2 ->
                    val sortConfig = SettingsProvider.getSortConfig()
                    // any order other than ascending compares the operands the other way round
                    if (sortConfig.order == SortConfig.SortOrder.ASC) {
                        // With sizes 300, 100 and 200, ascending gives 100, 200, 300 and
                        // descending gives 300, 200, 100, while an unmatched field compares
                        // displayName case-sensitively.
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
            }
        }) {
            else -> {
                // The when has only an else branch, so this always runs, after withContext has
                // returned and thus on the caller's dispatcher.
                callback.invoke(data)
                data
            }
        }
    }
}
