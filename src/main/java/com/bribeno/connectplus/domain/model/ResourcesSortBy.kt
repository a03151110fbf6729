/*
 * Resource sort options: key names the field, and sortDirection() gives the direction.
 */
package com.bribeno.connectplus.domain.model

enum class ResourcesSortBy(val key: String) {

    NEWEST("created_at"),
    OLDEST("created_at"),
    ALPHABETICAL_AZ("title"),
    ALPHABETICAL_ZA("title");
}
