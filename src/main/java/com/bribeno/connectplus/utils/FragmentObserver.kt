/*
 * Ties collection of a flow to a fragment's view lifecycles. Each view lifecycle owner the
 * fragment posts gets its own FlowObserver, built with the same flow and collector.
 */
package com.bribeno.connectplus.utils

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow

class FragmentObserver<T>(
    fragment: Fragment,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit
) {
    init {
        // The fragment itself is the LiveData owner, so this observation outlives individual
        // views.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            FlowObserver(owner, flow, collector)
        }
    }
}

fun <T> Flow<T>.observe(fragment: Fragment, collector: suspend (value: T) -> Unit) =
    FragmentObserver(fragment, this, collector)

/**
 * Useful when the flow's work happens upstream, for example in onEach.
 */
fun <T> Flow<T>.observeIn(fragment: Fragment) =
    observe(fragment) {
        // Ignore elements emitted by the flow
    }
