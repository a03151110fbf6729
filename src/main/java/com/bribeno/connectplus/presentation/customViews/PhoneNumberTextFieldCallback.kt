/*
 * Receives the phone number text on each edit in PhoneNumberTextField.
 */
package com.bribeno.connectplus.presentation.customViews

interface PhoneNumberTextFieldCallback {
    fun onPhoneNumberChanged(phoneNumber: String)
}
