/*
 * Returns at once for a task that has already finished; otherwise it registers a completion
 * listener and suspends. A failed task rethrows its exception, and a cancelled task ends as
 * cancellation.
 */
package com.bribeno.connectplus.utils

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Waits, without blocking the thread, for a play-services [Task] to complete and gives its result. */
suspend fun <T> Task<T>.await(): T {
    // For a finished task, the result is read directly and no listener or suspension is needed.
    if (isComplete) {
        val e = exception
        return when {
            e != null -> throw e
            // On the JVM this is the same type as the coroutines CancellationException, so callers
            // see ordinary cancellation.
            isCanceled -> throw CancellationException("Task $this was cancelled normally.")
            else -> @Suppress("UNCHECKED_CAST") (result as T)
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener({ it.run() }) {
            val e = it.exception
            when {
                e != null -> cont.resumeWithException(e)
                // Cancelling the waiting coroutine makes it throw CancellationException.
                it.isCanceled -> cont.cancel()
                else -> @Suppress("UNCHECKED_CAST") cont.resume(it.result as T)
            }
        }
    }
}
