/*
 * Creates a coroutine from a suspend lambda with a receiver without passing it through an
 * interceptor, and intercepted() adds that step afterwards. A compiled suspend lambda is a
 * BaseContinuationImpl and builds its own continuation with create; any other function is wrapped
 * by createCoroutineFromSuspendFunction in a small label-driven state machine. The returned
 * Continuation<Unit> runs the body when first resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<Unit> {
    // The completion passes through the debug-probe hook first, so a probe can track the new
    // coroutine.
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl) this.create(receiver, probeCompletion)
    else createCoroutineFromSuspendFunction(probeCompletion) {
        (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, it)
    }
}
/**
 * Only a ContinuationImpl gets an interceptor step; any other continuation is returned unchanged.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
private inline fun <T> createCoroutineFromSuspendFunction(
    completion: Continuation<T>,
    crossinline block: (Continuation<T>) -> Any?
): Continuation<Unit> {
    val context = completion.context
    // label == 0 when coroutine is not started yet (initially) or label == 1 when it was
    return if (context === EmptyCoroutineContext) {
        // An empty context needs no interceptor, so the restricted base is used; otherwise
        // ContinuationImpl carries the context.
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        // A failed start result is thrown before the block ever runs.
                        result.throwOnFailure()
                        block(this) // run the block, may return or suspend
                    }
                    1 -> {
                        // Second resume follows a suspension of the block; a third resume reaches
                        // the error branch.
                        label = 2
                        result.getOrThrow() // value the block resumed with
                    }
                    else -> error("This coroutine had already completed")
                }
        }
    } else {
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.throwOnFailure()
                        block(this) // run the block, may return or suspend
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow() // value the block resumed with
                    }
                    else -> error("This coroutine had already completed")
                }
        }
    }
}
