package com.bribeno.connectplus.data.api.interc.services

/**
 * Interface for listening to progress updates.
 */
interface ProgressListener {
    /**
     * Called when there's an update in the progress.
     *
     * @param bytesRead The number of bytes that have been read.
     * @param contentLength The total length of the content.
     * @param done Whether the progress is complete.
     */
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)
}
