/*
 * Identifies one document to fetch by its idFileName.
 */
package com.bribeno.connectplus.data.model.request

class GetDocumentsDocumentRequest(
    val idFileName: String
)
