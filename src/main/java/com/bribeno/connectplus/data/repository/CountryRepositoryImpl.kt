/*
 * Builds a country list from libphonenumber's supported region codes, wraps each code in
 * CountryModel, sorts the list by display name and optionally narrows it with CountryModel.filter.
 */
package com.bribeno.connectplus.data.repository

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.bribeno.connectplus.domain.model.CountryModel
import com.bribeno.connectplus.domain.repository.CountryRepository

class CountryRepositoryImpl : CountryRepository {
    override suspend fun getCountries(query: String?): List<CountryModel> {

        val phoneUtil = PhoneNumberUtil.getInstance()
        val supportedRegions = phoneUtil.supportedRegions

        val countries = supportedRegions.map { CountryModel(it) }.sortedBy { it.countryDisplayName }

        // A null query and an empty query both return the whole sorted list.
        return if (query.isNullOrEmpty()) countries else countries.filter { it.filter(query) }
    }
}
