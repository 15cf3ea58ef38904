/*
 * Stores a fixed Int and Long pair into the view model's sizeProgress value when invoked, on the
 * caller's dispatcher.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class QuickAccessSizeDispatch(
    private val viewModel: GlobalViewModel,
    private val size: Pair<Int, Long>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sizeProgress.value = size
    }
}
