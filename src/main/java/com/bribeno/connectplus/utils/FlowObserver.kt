/*
 * Ties collection of a flow to a lifecycle. The observer registered in the constructor launches a
 * collecting coroutine in the owner's lifecycleScope on each ON_START and cancels it on ON_STOP,
 * so the flow is collected again from the start after every restart. observeInLifecycle uses it
 * when only the flow's own operators matter and the collected values are dropped.
 */
package com.bribeno.connectplus.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] into [collector] while [lifecycleOwner] is started: collection starts on ON_START
 * and is cancelled on ON_STOP.
 */
class FlowObserver<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit
) {
    /**
     * The running collection. It is null while the owner is stopped.
     */
    private var job: Job? = null

    init {
        // Added to a lifecycle that has already started, the observer receives the missed events
        // at once, so collection begins right away.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    job = source.lifecycleScope.launch {
                        flow.collect { collector(it) }
                    }
                }
                Lifecycle.Event.ON_STOP -> {
                    job?.cancel()
                    // Cleared so the job of a finished collection is not kept.
                    job = null
                }
                else -> {
                }
            }
        })
    }
}

/**
 * The values that reach the collector are discarded, so any work must happen in the flow's
 * upstream operators.
 */
fun <T> Flow<T>.observeInLifecycle(lifecycleOwner: LifecycleOwner) =
    FlowObserver(lifecycleOwner, this) {
        // Ignore elements emitted by the flow
    }
