/*
 * Names the document to delete by its idFileName.
 */
package com.bribeno.connectplus.data.model.request

class DeleteDocumentRequest(
    val idFileName: String
)
