/*
 * Abstract view model declaring a phone-number login: three form fields, StateFlow values that
 * always hold a current value for the screen, a plain Flow of one-off UiEvent objects, and command
 * methods the screen calls. Subclasses implement every abstract member, and UiState carries only
 * the current Step.
 */
package com.bribeno.connectplus.presentation.login

import com.bribeno.connectplus.domain.model.CountryModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import com.bribeno.connectplus.presentation.fields.FormField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class LoginViewModel : BaseViewModel() {
  abstract val smsPinField: FormField<String, String>

  abstract val phoneNumberField: FormField<String, String>

  abstract val phoneNumberCountryField: FormField<CountryModel, String>

  abstract val fullFormattedPhoneNumber: StateFlow<String>

  abstract val signInEnabled: StateFlow<Boolean>

  abstract val sendCodeEnabled: StateFlow<Boolean>

  abstract val stateFlow: StateFlow<UiState>

  abstract val eventsFlow: Flow<UiEvent>

  abstract fun retry(): Unit

  abstract fun goBack(): Unit

  abstract fun onSmsPinChanged(pin: String): Unit

  abstract fun onPhoneNumberChanged(phoneNumber: String): Unit

  abstract fun onPhoneNumberCountryChanged(country: CountryModel): Unit

  abstract fun requestSmsPin(): Unit

  abstract fun signIn(): Unit

  abstract fun onRegisterClicked(): Unit

  /**
   * A default Step of PHONE_NUMBER means a plain UiState() starts on the first step.
   */
  data class UiState(
    val step: Step = Step.PHONE_NUMBER,
  )

  enum class Step {
    PHONE_NUMBER,
    SMS_VERIFICATION,
  }

  /**
   * Sealed with object members, so each event is a singleton and a when over UiEvent can be
   * exhaustive.
   */
  sealed class UiEvent {
    object NavToLaunchpad : UiEvent()

    object SmsPinSent : UiEvent()

    object NavToHome : UiEvent()

    object NavToRegister : UiEvent()

    object NavToSplash : UiEvent()
  }
}
