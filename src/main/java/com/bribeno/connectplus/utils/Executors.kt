package com.bribeno.connectplus.utils

import java.util.concurrent.Executors

/**
 * With a single thread, submitted blocks run one at a time in submission order.
 */
private val IO_EXECUTOR = Executors.newSingleThreadExecutor()

/**
 * Utility method to run blocks on a dedicated background thread, used for io work.
 */
fun ioThread(f: () -> Unit) {
    IO_EXECUTOR.execute(f)
}
