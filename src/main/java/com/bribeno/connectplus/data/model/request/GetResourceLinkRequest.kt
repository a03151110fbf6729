/*
 * Identifies one resource link to fetch by its id.
 */
package com.bribeno.connectplus.data.model.request

class GetResourceLinkRequest(
    val linkId: String
)
