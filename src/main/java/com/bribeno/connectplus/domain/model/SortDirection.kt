/*
 * Maps each folder or resource sort option to ascending or descending order, and each direction's
 * key holds the text asc or desc.
 */
package com.bribeno.connectplus.domain.model

enum class SortDirection(val key: String) {
    ASC("asc"),
    DESC("desc")
}

fun FolderContentsSortBy.sortDirection() = when (this) {
    FolderContentsSortBy.ALPHABETICAL_AZ -> SortDirection.ASC
    FolderContentsSortBy.ALPHABETICAL_ZA -> SortDirection.DESC
    FolderContentsSortBy.NEWEST -> SortDirection.DESC
    FolderContentsSortBy.OLDEST -> SortDirection.ASC
}

/**
 * Newest is descending and oldest ascending, because both sort on created_at.
 */
fun ResourcesSortBy.sortDirection() = when (this) {
    ResourcesSortBy.ALPHABETICAL_AZ -> SortDirection.ASC
    ResourcesSortBy.ALPHABETICAL_ZA -> SortDirection.DESC
    ResourcesSortBy.NEWEST -> SortDirection.DESC
    ResourcesSortBy.OLDEST -> SortDirection.ASC
}
