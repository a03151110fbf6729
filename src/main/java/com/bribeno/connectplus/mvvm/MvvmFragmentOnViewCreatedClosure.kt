/*
 * Function object forwarding each received string to the fragment's onMenuItemClicked.
 */
package com.bribeno.connectplus.mvvm

internal class MvvmFragmentOnViewCreatedClosure(private val receiver: MvvmFragment<*, *>) : (String) -> Unit {

    override fun invoke(item: String) {
        receiver.onMenuItemClicked(item)
    }
}
