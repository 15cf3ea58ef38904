/*
 * Three marker constants describing a coroutine call's suspended or resumed state.
 */
package coroutine

public enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
