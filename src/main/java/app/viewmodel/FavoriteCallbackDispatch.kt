/*
 * Passes a stored status to the optional callback on the invoking dispatcher; a null callback does
 * nothing.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class FavoriteCallbackDispatch(
    private val callback: ((status: Boolean) -> Unit)?,
    private val value: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback?.invoke(value)
    }
}
