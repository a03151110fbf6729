/*
 * Optional page and page size for listing document folders.
 */
package com.bribeno.connectplus.data.model.request

class GetDocumentsFoldersRequest(
    val page: Int? = null,
    val perPage: Int? = null
)
