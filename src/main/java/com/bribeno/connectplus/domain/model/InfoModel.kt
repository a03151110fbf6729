/*
 * Holds a name and optional description as CharSequence rather than String.
 */
package com.bribeno.connectplus.domain.model

data class InfoModel(
    val name: CharSequence,
    val description: CharSequence?,
)
