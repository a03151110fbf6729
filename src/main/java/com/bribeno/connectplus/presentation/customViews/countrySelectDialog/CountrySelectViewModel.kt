/*
 * Holds the country list for the selection dialog, starting with the result for an empty query.
 */
package com.bribeno.connectplus.presentation.customViews.countrySelectDialog

import com.bribeno.connectplus.domain.interactor.countries.GetCountriesUseCase
import com.bribeno.connectplus.domain.model.CountryModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CountrySelectViewModel(
    private val getCountriesUseCase: GetCountriesUseCase
) : BaseViewModel() {

    private val _countries = MutableStateFlow<List<CountryModel>>(listOf())
    val countries: StateFlow<List<CountryModel>>
        get() = _countries

    /**
     * Only the latest search is kept.
     */
    private var searchJob: Job? = null

    init {
        search("")
    }

    /**
     * Lists the countries matching [query], all of them when it is empty
     */
    fun search(query: String) {
        // Cancelling the running search first keeps a slower, older query from overwriting the
        // results of a newer one.
        searchJob?.cancel()
        searchJob = doWork(touchLoading = false) {
            _countries.value = getCountriesUseCase.execute(query)
        }
    }
}
