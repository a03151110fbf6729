/*
 * Suspend function object passing each CountryModel to the fragment's handleCountry, keeping no
 * state of its own.
 */
package com.bribeno.connectplus.presentation.login

import com.bribeno.connectplus.domain.model.CountryModel

internal class LoginPhoneFragmentSubscribeUiClosure3(
    private val fragment: LoginPhoneFragment
) : suspend (CountryModel) -> Unit {

    override suspend fun invoke(value: CountryModel) {
        fragment.handleCountry(value)
    }
}
