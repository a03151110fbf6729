/*
 * Maps one caught Throwable to another; implementations may throw IOException.
 */
package com.bribeno.connectplus.domain.errors

import java.io.IOException

interface ErrorTransformer {
    @Throws(IOException::class)
    fun transform(incoming: Throwable): Throwable
}
