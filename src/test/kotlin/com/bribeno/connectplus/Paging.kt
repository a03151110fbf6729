package com.bribeno.connectplus

import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowLooper

/**
 * A pull to refresh while the list's first page is still loading, then a scroll to its end, on a paged view model
 * whose whole list fits one page: once the loads have settled, the list is what it was, each item once.
 */
fun <T> Backend.assertARefreshDuringALoadListsEachItemOnce(refresh: () -> Unit, loadMoreIfNeeded: (T) -> Unit, items: () -> List<T>) {
    // Taken first, because the list must end up equal to this and not just the same size.
    val before = items()
    // the stand-in answers nothing while it is held: each load stays under way until the scroll
    synchronized(server) {
        refresh()
        ShadowLooper.idleMainLooper() // the first load is under way
        refresh()
        idleFor(500) // it is cancelled; a second is under way
        // The last item is in the bottom five, so this asks for more while the second load is
        // still held.
        loadMoreIfNeeded(items().last())
    }
    // Once the lock is released, the held loads answer within this time.
    idleFor(1000)
    assertEquals(before, items())
}

/** Lets the main looper run for [ms] while the IO threads answer. */
private fun idleFor(ms: Long) = repeat((ms / 25).toInt()) {
    Thread.sleep(25)
    ShadowLooper.idleMainLooper()
}
