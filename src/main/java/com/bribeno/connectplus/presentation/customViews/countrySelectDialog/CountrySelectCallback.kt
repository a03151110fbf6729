/*
 * Receives the country picked in the country selection dialog.
 */
package com.bribeno.connectplus.presentation.customViews.countrySelectDialog

import com.bribeno.connectplus.domain.model.CountryModel

interface CountrySelectCallback {
    fun onCountrySelected(country: CountryModel)
}
