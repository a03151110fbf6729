/*
 * Gives each folder sort order a label from resources and each document a download file name.
 */
package com.bribeno.connectplus.domain.model

import android.content.Context
import com.bribeno.connectplus.R

fun FolderContentsSortBy.title(context: Context) = when (this) {
    FolderContentsSortBy.NEWEST -> context.getString(R.string.sort_newest_title)
    FolderContentsSortBy.OLDEST -> context.getString(R.string.sort_oldest_title)
    FolderContentsSortBy.ALPHABETICAL_AZ -> context.getString(R.string.sort_az_title)
    FolderContentsSortBy.ALPHABETICAL_ZA -> context.getString(R.string.sort_za_title)
}

/**
 * For example, name report and id 42 give report_42, so the id stays part of the name.
 */
val DocumentModel.downloadsFileName get() = "${this.name}_${this.id}"
