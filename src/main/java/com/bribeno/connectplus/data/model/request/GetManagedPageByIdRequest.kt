/*
 * Identifies one managed page to fetch by its id.
 */
package com.bribeno.connectplus.data.model.request

class GetManagedPageByIdRequest(
    val pageId: String
)
