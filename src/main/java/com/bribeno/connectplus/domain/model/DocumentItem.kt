/*
 * Shared id and name for document entries, with equals left to implementers.
 */
package com.bribeno.connectplus.domain.model

interface DocumentItem {
    val id: String
    val name: String

    override fun equals(other: Any?): Boolean
}
