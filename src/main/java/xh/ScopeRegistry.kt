/*
 * Holds a thread-safe, string-keyed map of objects and is built with a Koin container.
 */
package xh

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.Koin

class ScopeRegistry(_koin: Koin) {
    private val scopes = ConcurrentHashMap<String, Any>()
}
