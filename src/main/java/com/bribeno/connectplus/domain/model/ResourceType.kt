/*
 * The two kinds of resource, chosen from the API's _type.
 */
package com.bribeno.connectplus.domain.model

enum class ResourceType {
    PAGE,
    LINK
}
