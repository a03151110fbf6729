/*
 * Holds the blog details screen state: the loaded entry, if any, and a notification flag.
 */
package com.bribeno.connectplus.presentation.blogDetails

import com.bribeno.connectplus.domain.model.BlogEntryModel

data class UiState(
    val blogEntry: BlogEntryModel? = null,
    val hasReadNotification: Boolean = false,
)
