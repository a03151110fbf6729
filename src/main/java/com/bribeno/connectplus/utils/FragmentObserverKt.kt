package com.bribeno.connectplus.utils

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.observe(fragment: Fragment, collector: suspend (value: T) -> Unit) =
    FragmentObserver(fragment, this, collector)

fun <T> Flow<T>.observeIn(fragment: Fragment) =
    observe(fragment) {
        // Ignore elements emitted by the flow
    }
