/*
 * Declares country lookup, optionally narrowed by a query string.
 */
package com.bribeno.connectplus.domain.repository

import com.bribeno.connectplus.domain.model.CountryModel

interface CountryRepository {
    suspend fun getCountries(query: String? = null): List<CountryModel>
}
