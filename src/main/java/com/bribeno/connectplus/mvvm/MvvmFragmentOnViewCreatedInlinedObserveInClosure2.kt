package com.bribeno.connectplus.mvvm

/**
 * Collector that discards every value emitted to it.
 */
class MvvmFragmentOnViewCreatedInlinedObserveInClosure2 : suspend (Any?) -> Unit {

    // Emitted values are ignored
    override suspend fun invoke(value: Any?) {
    }
}
