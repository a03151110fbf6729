/*
 * Function object forwarding each received string to the fragment's onSortMenuItemClicked.
 */
package com.bribeno.connectplus.mvvm

internal class MvvmFragmentOnViewCreatedClosure2(private val receiver: MvvmFragment<*, *>) : (String) -> Unit {

    override fun invoke(item: String) {
        receiver.onSortMenuItemClicked(item)
    }
}
