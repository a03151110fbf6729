/*
 * Runs the SMS code step of login on top of a LoginViewModel that is flagged as shared, styling
 * the host onboarding screen and forwarding pin edits, sign-in taps, resend taps and back presses
 * to that view model. After setup, every screen change is driven by the view model's flows: its
 * state, one-off events, the formatted phone number, the pin value and sign-in availability.
 * Leaving the screen happens only when the state returns to the phone number step. The pin text is
 * synced both ways, with a guard that stops edits from looping.
 */
package com.bribeno.connectplus.presentation.login

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.widget.addTextChangedListener

import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.FragmentSmsVerificationBinding
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.extensions.getColorCompat
import com.bribeno.connectplus.presentation.extensions.onBoardingActivity
import com.bribeno.connectplus.presentation.extensions.tintIndeterminateWithColorRes
import com.bribeno.connectplus.presentation.launchpad.LaunchpadActivity
import com.bribeno.connectplus.presentation.login.LoginViewModel.Step
import com.bribeno.connectplus.presentation.login.LoginViewModel.UiEvent
import com.bribeno.connectplus.presentation.login.LoginViewModel.UiState
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.bribeno.connectplus.utils.font
import com.bribeno.connectplus.utils.observeIn
import com.bribeno.connectplus.utils.snackBar

import kotlinx.coroutines.flow.onEach

import kotlin.reflect.KClass

class LoginSMSVerificationFragment :
    MvvmFragment<FragmentSmsVerificationBinding, LoginViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSmsVerificationBinding
        get() = FragmentSmsVerificationBinding::inflate

    override val viewModelClass: KClass<LoginViewModel>
        get() = LoginViewModel::class

    override val applySkin: Boolean
        get() = false

    override val sharedViewModel: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe calls turn these host calls into no-ops when onBoardingActivity() returns null.
        onBoardingActivity()?.showBackButton(true)
        onBoardingActivity()?.setScreenType(OnBoardingActivity.ScreenType.BLUE)

        baseBinding.isLoadingIndicator.tintIndeterminateWithColorRes(R.color.blue_base)
        binding.signIn.setOnClickListener { viewModel.signIn() }

        setupResendText()
        subscribeUi()
    }

    override fun onRetryFromError() = viewModel.retry()

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        // Also passes the loading flag to the host, so the onboarding screen shows loading as
        // blocking while the base loading state is on.
        onBoardingActivity()?.setIsLoadingBlocking(loading)
    }

    /**
     * Back does not pop this screen directly. The view model handles it, and if the step becomes
     * PHONE_NUMBER, handleState triggers the real back navigation.
     */
    override fun onBackPressed() {
        viewModel.goBack()
    }

    private fun setupResendText() = with(binding) {
        resendCode.apply {
            text = SpannableStringBuilder()
                .append("${getString(R.string.info_didnt_receive_code)} ")
                .bold {
                    color(Color.WHITE) {
                        // Bold white clickable "resend" link. updateDrawState removes the default
                        // link underline, and onClick asks for a new pin, then invalidates the
                        // widget so the span is redrawn.
                        inSpans(object : ClickableSpan() {
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }

                            override fun onClick(widget: View) {
                                viewModel.requestSmsPin()
                                widget.invalidate()
                            }
                        }) {
                            // getFont returning null here would throw because of the !! assertion.
                            font(ResourcesCompat.getFont(requireContext(), R.font.cc_montserrat_bold)!!) {
                                append(getString(R.string.label_resend).uppercase())
                            }
                        }
                    }
                }
            // Without LinkMovementMethod the ClickableSpan would get no taps. The transparent
            // highlight hides the pressed background on the link.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Subscribe to the view model's flows.
     */
    private fun subscribeUi() = with(binding) {
        // Observe state, events and the formatted phone number.
        viewModel.stateFlow.onEach(::handleState).observeIn(this@LoginSMSVerificationFragment)
        viewModel.eventsFlow.onEach(::handleEvent).observeIn(this@LoginSMSVerificationFragment)
        // Fills the subtitle through handleFormattedPhoneNumber each time the view model emits a
        // formatted number.
        viewModel.fullFormattedPhoneNumber.onEach(::handleFormattedPhoneNumber)
            .observeIn(this@LoginSMSVerificationFragment)

        // Bi-directional update of the pin field.
        smsPin.addTextChangedListener(afterTextChanged = {}, beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { s: CharSequence?, _, _, _ ->
                viewModel.onSmsPinChanged(s?.toString() ?: "")
            })
        // The second half of the two-way sync: every edit reaches onSmsPinChanged, and every
        // emitted pin comes back through handleSmsPin.
        viewModel.smsPinField.data.onEach(::handleSmsPin)
            .observeIn(this@LoginSMSVerificationFragment)

        // Observe sign-in availability and update UI.
        viewModel.signInEnabled.onEach(::updateSignInState)
            .observeIn(this@LoginSMSVerificationFragment)
    }

    internal fun handleState(state: UiState) {
        // Any other step is ignored. Moving back to the phone number step is what makes this
        // screen leave.
        if (state.step == Step.PHONE_NUMBER) {
            navigationCallback?.doOnBackPressed()
        }
    }

    internal fun handleEvent(event: UiEvent) {
        when (event) {
            // Events with no branch here fall into the else branch and do nothing.
            UiEvent.SmsPinSent -> {
                snackBar(getString(R.string.info_verification_code_sent))
            }
            UiEvent.NavToLaunchpad -> {
                LaunchpadActivity.start(requireContext())
            }
            UiEvent.NavToHome -> {
                MainActivity.start(requireContext())
            }
            else -> Unit
        }
    }

    internal fun handleFormattedPhoneNumber(phone: String) = with(binding) {
        subtitle.text = buildSpannedString {
            append("${getString(R.string.subtitle_sms_verification)} ")
            font(ResourcesCompat.getFont(requireContext(), R.font.cc_montserrat_semi_bold)!!) {
                append(phone)
            }
        }
    }

    internal fun handleSmsPin(smsPin: String) = with(binding) {
        // Rewrites the field only when the text differs. For example, typing "12" sends "12" to
        // the view model; when "12" comes back it matches the field, so setText is skipped and no
        // new change event loops back.
        if ((this.smsPin.text?.toString() ?: "") != smsPin) {
            this.smsPin.setText(smsPin)
        }
    }

    /**
     * Enabled shows a white button with blue_base text; disabled shows a grey_CED2D9 button with
     * white text.
     */
    internal fun updateSignInState(enabled: Boolean) = with(binding) {
        signIn.isEnabled = enabled
        signIn.backgroundTintList =
            ColorStateList.valueOf(if (enabled) Color.WHITE else getColorCompat(R.color.grey_CED2D9))
        signIn.setTextColor(if (enabled) getColorCompat(R.color.blue_base) else Color.WHITE)
    }

    companion object {

        /**
         * Factory that returns a new instance with no arguments.
         */
        fun create(): LoginSMSVerificationFragment = LoginSMSVerificationFragment()
    }
}
