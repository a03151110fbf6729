/*
 * Keeps in memory the ids of items that are expanded. toggle flips an id's state and get reports
 * it.
 */
package com.bribeno.connectplus.presentation.common

import java.util.HashSet

class ExpandedItemsStore {
    private val store = HashSet<String>()

    fun get(id: String): Boolean = store.contains(id)

    fun toggle(id: String) {
        if (!store.remove(id)) store.add(id)
    }
}
