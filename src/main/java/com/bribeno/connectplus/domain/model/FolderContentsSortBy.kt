/*
 * Sort choices mapped to a field key. The key carries no direction, since NEWEST and OLDEST share
 * one.
 */
package com.bribeno.connectplus.domain.model

enum class FolderContentsSortBy(val key: String) {
    NEWEST(key = "created_at"),
    OLDEST(key = "created_at"),
    ALPHABETICAL_AZ(key = "name"),
    ALPHABETICAL_ZA(key = "name")
}
