/*
 * Drives a two-step phone login screen: the user picks a country and enters a number, requests an
 * SMS code, then enters that code to sign in. Each input handler reformats or stores its value,
 * refreshes fullFormattedPhoneNumber, and recomputes sendCodeEnabled or signInEnabled, which gate
 * requestSmsPin and signIn. The current step lives in stateFlow, while navigation and pin-sent
 * notices travel through a buffered channel exposed as eventsFlow. On creation, stored login info
 * prefills the form and picks the starting step, and lastAction lets retry repeat the last network
 * action.
 */
package com.bribeno.connectplus.presentation.login

import androidx.lifecycle.viewModelScope
import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.domain.interactor.auth.LoginUseCase
import com.bribeno.connectplus.domain.interactor.auth.RequestAuthorizationTokenUseCase
import com.bribeno.connectplus.domain.interactor.user.AccountLogoutUseCase
import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.domain.model.CountryModel
import com.bribeno.connectplus.domain.model.USA
import com.bribeno.connectplus.presentation.fields.FormField
import com.bribeno.connectplus.utils.NepUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginViewModelImpl(
    private val login: LoginUseCase,
    private val logout: AccountLogoutUseCase,
    private val getAuthToken: RequestAuthorizationTokenUseCase,
    private val syncAccount: SyncAccountUseCase,
) : LoginViewModel() {

    /**
     * Set inside the doWork blocks of requestSmsPin and signIn before their use case runs; retry
     * reads it and clears it.
     */
    private var lastAction: LastAction? = null

    override val stateFlow = MutableStateFlow(LoginViewModel.UiState())
    /**
     * Buffered so events can queue while nothing is collecting; receiveAsFlow hands each event to
     * only one collector.
     */
    private val eventChannel = Channel<LoginViewModel.UiEvent>(Channel.BUFFERED)
    override val eventsFlow: Flow<LoginViewModel.UiEvent> = eventChannel.receiveAsFlow()

    /**
     * Its validator always returns null, so this field never carries an error.
     */
    override val phoneNumberCountryField = FormField<CountryModel, String>(USA) { _ -> null }
    override val phoneNumberField =
        FormField<String, String>("") { number ->
            appContext.getString(R.string.error_invalid_phone_number).takeUnless {
                NepUtils.isPhoneNumberValid(
                    number,
                    phoneNumberCountryField.value().countryCode
                )
            }
        }
    override val fullFormattedPhoneNumber = MutableStateFlow("")
    /**
     * Mirrors phone number validity for the current country and also feeds signInEnabled.
     */
    override val sendCodeEnabled = MutableStateFlow(false)

    override val smsPinField = FormField<String, String>("", LoginViewModelImplSmsPinFieldClosure)
    /**
     * Recomputed only in onSmsPinChanged, as sendCodeEnabled and pin validity combined.
     */
    override val signInEnabled = MutableStateFlow(false)

    init {
        initState()
    }

    override fun onPhoneNumberCountryChanged(country: CountryModel) {
        // When setData returns false the method stops here, so nothing is reformatted, revalidated
        // or recomputed.
        if (!phoneNumberCountryField.setData(country)) return
        // Reformats the existing number under the new country's rules.
        if (phoneNumberField.value().isNotEmpty()) {
            onPhoneNumberChanged(phoneNumberField.value())
        }
        // Sets the error explicitly, so an empty number also shows the invalid-number message
        // after a country switch.
        if (!NepUtils.isPhoneNumberValid(
                phoneNumberField.value(),
                country.countryCode
            )
        ) {
            phoneNumberField.setError(appContext.getString(R.string.error_invalid_phone_number))
        }
        updateFormattedPhoneNumber()
        updateSendCodeEnabled()
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {
        val currentCountry = phoneNumberCountryField.value()
        // Keep only digits, format for the selected country and strip its dial prefix
        val formatted = "[^0-9]".toRegex().replace(phoneNumber, "").let {
            NepUtils.formatPhoneNumber(it, currentCountry.countryCode)
        }.removePrefix(currentCountry.countryPhonePrefix).trim()

        phoneNumberField.setData(formatted)
        updateFormattedPhoneNumber()
        updateSendCodeEnabled()
    }

    override fun onSmsPinChanged(pin: String) {
        smsPinField.setData(pin)
        signInEnabled.value = sendCodeEnabled.value && smsPinField.isValid.value
    }

    override fun goBack() {
        // From the SMS step it only clears the pin and returns to phone entry, without logging
        // out.
        if (stateFlow.value.step == LoginViewModel.Step.SMS_VERIFICATION) {
            smsPinField.setData("")
            stateFlow.value = stateFlow.value.copy(step = LoginViewModel.Step.PHONE_NUMBER)
        } else {
            viewModelScope.launch {
                // The logout call returns before the fields are reset and the splash event is
                // sent.
                logout.execute(AccountLogoutUseCase.Params(true))
                phoneNumberCountryField.setData(USA)
                phoneNumberField.setData("")
                smsPinField.setData("")
                eventChannel.send(LoginViewModel.UiEvent.NavToSplash)
            }
        }
    }

    override fun onRegisterClicked() {
        eventChannel.trySend(LoginViewModel.UiEvent.NavToRegister)
    }

    override fun requestSmsPin() {
        if (!sendCodeEnabled.value) return

        // Read before doWork, so the request uses the values current at the moment of the click.
        val phoneNumber = phoneNumberField.value()
        val countryCode = phoneNumberCountryField.value().countryCode

        doWork {
            lastAction = LastAction.REQUEST_SMS_PIN
            login.execute(LoginUseCase.Params(phoneNumber, countryCode))

            // Already on the SMS step means this is a resend, so the old pin is cleared and
            // SmsPinSent is emitted instead of changing the step.
            if (stateFlow.value.step == LoginViewModel.Step.SMS_VERIFICATION) {
                smsPinField.setData("")
                eventChannel.send(LoginViewModel.UiEvent.SmsPinSent)
            } else {
                stateFlow.value = stateFlow.value.copy(step = LoginViewModel.Step.SMS_VERIFICATION)
            }
        }
    }

    override fun signIn() {
        if (!signInEnabled.value) return

        val smsPin = smsPinField.value()

        doWork {
            lastAction = LastAction.SIGN_IN
            // Not wrapped in try, so a failure here ends the block; a sync failure below is only
            // logged and sign-in continues.
            getAuthToken.execute(smsPin)
            try {
                syncAccount.execute(Unit)
            } catch (e: Exception) {
                Timber.e(e)
            }
            val account = getAccount(true)
            // Launchpad when either the account or its organization is null, home otherwise.
            if (account?.organization == null) {
                eventChannel.send(LoginViewModel.UiEvent.NavToLaunchpad)
            } else {
                eventChannel.send(LoginViewModel.UiEvent.NavToHome)
            }
        }
    }

    override fun retry() {
        val action = lastAction ?: return
        // Cleared before rerunning; the rerun sets it again once its work starts.
        lastAction = null
        when (action) {
            LastAction.REQUEST_SMS_PIN -> requestSmsPin()
            LastAction.SIGN_IN -> signIn()
            else -> Unit
        }
    }

    private fun initState() {
        doWork {
            val account = getAccount()
            val info = account?.loginInfo
            if (info != null) {
                // The country is set first so the stored number is formatted with that country's
                // rules.
                onPhoneNumberCountryChanged(CountryModel(info.phoneNumberCountry))
                onPhoneNumberChanged(info.phoneNumber)
            }
            // Runs validation up front so both fields hold a result before any input.
            phoneNumberField.validate()
            smsPinField.validate()
            // A stored authCodeId resumes at code entry.
            val step = if (info?.authCodeId != null) {
                LoginViewModel.Step.SMS_VERIFICATION
            } else {
                LoginViewModel.Step.PHONE_NUMBER
            }
            stateFlow.value = stateFlow.value.copy(step = step)
        }
    }

    private fun updateFormattedPhoneNumber() {
        val country = phoneNumberCountryField.value()
        val phoneNumber = phoneNumberField.value()
        // For example, prefix "+44" and number "20 7946" give "+44 20 7946".
        fullFormattedPhoneNumber.value = "${country.countryPhonePrefix} $phoneNumber"
    }

    private fun updateSendCodeEnabled() {
        sendCodeEnabled.value = NepUtils.isPhoneNumberValid(
            phoneNumberField.value(),
            phoneNumberCountryField.value().countryCode
        )
    }

    private enum class LastAction {
        REQUEST_SMS_PIN,
        SIGN_IN
    }
}
