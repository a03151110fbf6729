/*
 * Lists a folder's contents by parent id, with optional paging, search and ordering. The document
 * repository sends page plus one.
 */
package com.bribeno.connectplus.data.model.request

class GetDocumentsFolderContentsRequest(
    val idParent: String,
    val page: Int? = null,
    val numResults: Int? = null,
    val query: String? = null,
    val orderBy: String? = null,
    val direction: String? = null
)
