/*
 * Identifies one resource page to fetch by its id.
 */
package com.bribeno.connectplus.data.model.request

class GetResourcePageRequest(
    val pageId: String
)
