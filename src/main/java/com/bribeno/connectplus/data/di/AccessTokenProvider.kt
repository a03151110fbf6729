/*
 * Reads the stored access token from the account table, giving null when no row exists.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.AccountQueries

internal class AccessTokenProvider(private val queries: AccountQueries) : () -> String? {
    override fun invoke(): String? = queries.accessToken().executeAsOneOrNull()?.access_token
}
