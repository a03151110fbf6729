/*
 * Models a country by region code, deriving its name, dialling prefix and flag on every read.
 */
package com.bribeno.connectplus.domain.model

import android.graphics.drawable.Drawable
import com.bribeno.connectplus.utils.FlagsUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** A country the phone number can belong to, by its ISO region code (e.g. `US`). */
data class CountryModel(
    val countryCode: String
) {
    val countryDisplayName: String
        get() = Locale("", countryCode).displayCountry

    val countryPhonePrefix: String
        get() = "+${PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode)}"

    val flag: Drawable
        get() = FlagsUtils.getFlag(countryCode)

    /**
     * Matches if the name contains the query ignoring case, the prefix contains it, or the code
     * equals it ignoring case. An empty query matches every country.
     */
    fun filter(query: String): Boolean =
        countryDisplayName.contains(query, ignoreCase = true) ||
            countryPhonePrefix.contains(query) ||
            countryCode.equals(query, ignoreCase = true)
}

val USA = CountryModel("US")
