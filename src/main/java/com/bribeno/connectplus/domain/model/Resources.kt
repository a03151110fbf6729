/*
 * Gives each resources sort option its localized title from string resources.
 */
package com.bribeno.connectplus.domain.model

import android.content.Context

import com.bribeno.connectplus.R

fun ResourcesSortBy.title(context: Context): String {
    // The when has no else branch, so each new sort option needs a title branch here.
    return when (this) {
        ResourcesSortBy.NEWEST -> context.getString(R.string.sort_newest_title)
        ResourcesSortBy.OLDEST -> context.getString(R.string.sort_oldest_title)
        ResourcesSortBy.ALPHABETICAL_AZ -> context.getString(R.string.sort_az_title)
        ResourcesSortBy.ALPHABETICAL_ZA -> context.getString(R.string.sort_za_title)
    }
}
