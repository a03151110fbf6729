/*
 * Fetches the country list from the repository for callers of the coroutine use-case base class.
 */
package com.bribeno.connectplus.domain.interactor.countries

import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.CountryModel
import com.bribeno.connectplus.domain.repository.CountryRepository
import timber.log.Timber

class GetCountriesUseCase(
    private val countryRepository: CountryRepository
) : CoroutineUseCase<String, List<CountryModel>>() {

    override suspend fun execute(params: String): List<CountryModel> {
        Timber.tag("UseCase").i("Get countries")
        // The string parameter is forwarded as-is and the repository's list comes back unfiltered.
        return countryRepository.getCountries(params)
    }
}
