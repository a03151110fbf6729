/*
 * Holds a page's id, title, content and optional icon URL.
 */
package com.bribeno.connectplus.domain.model

data class ManagedPageModel(val id: String, val title: String, val content: String, val iconUrl: String?)
