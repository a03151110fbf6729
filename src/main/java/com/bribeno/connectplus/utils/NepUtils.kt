package com.bribeno.connectplus.utils

import android.util.Patterns
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

object NepUtils {

    /**
     * Whether [phoneNumber] is a valid number of the region [countryCode] (ISO 3166 code, e.g. "US")
     */
    fun isPhoneNumberValid(phoneNumber: String, countryCode: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            phoneUtil.isValidNumberForRegion(phoneUtil.parse(phoneNumber, countryCode), countryCode)
        } catch (e: NumberParseException) {
            false
        }
    }

    /**
     * Formats [phoneNumber], as typed so far, in the national format of the region [countryCode]
     */
    fun formatPhoneNumber(phoneNumber: String, countryCode: String): String {
        val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode)
        var formatted = phoneNumber
        phoneNumber.forEach { formatted = formatter.inputDigit(it) }
        return formatted
    }

    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isWebsiteValid(website: String): Boolean = Patterns.WEB_URL.matcher(website.trim()).matches()
}
