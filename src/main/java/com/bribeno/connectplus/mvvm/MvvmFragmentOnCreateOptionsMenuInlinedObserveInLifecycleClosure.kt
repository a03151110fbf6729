/*
 * Suspend callback object whose invoke returns at once, taking one nullable value.
 */
package com.bribeno.connectplus.mvvm

class MvvmFragmentOnCreateOptionsMenuInlinedObserveInLifecycleClosure : suspend (Any?) -> Unit {

    // Emitted values are ignored
    override suspend fun invoke(value: Any?) {
    }
}
