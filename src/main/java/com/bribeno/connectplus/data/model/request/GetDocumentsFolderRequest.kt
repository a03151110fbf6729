/*
 * Identifies one documents folder to fetch by its idFileName.
 */
package com.bribeno.connectplus.data.model.request

class GetDocumentsFolderRequest(
    val idFileName: String
)
