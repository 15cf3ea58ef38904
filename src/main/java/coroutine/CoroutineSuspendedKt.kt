/*
 * Exposes the suspended marker typed as Any through a getter.
 */
package coroutine

public val COROUTINE_SUSPENDED: Any
    get() = CoroutineSingletons.COROUTINE_SUSPENDED
