/*
 * Module-internal extension that converts a Boolean to 1 for true and 0 for false.
 */
package com.bribeno.connectplus.data.model

internal fun Boolean.toInt() = if (this) 1 else 0
