/*
 * Runs the phone-number login screen of the onboarding flow by linking a phone field to a
 * LoginViewModel and reacting to that view model's flows. User actions are forwarded to the view
 * model: typing, country picks, the send-code tap, back presses, retries and the register link.
 * The view model's state, events, field data, field errors and send-code flag then come back
 * through subscribeUi and drive navigation and view updates. The views are set up in onViewCreated
 * before subscribing, so the first emitted values land on configured views.
 */
package com.bribeno.connectplus.presentation.login

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.FragmentLoginPhoneBinding
import com.bribeno.connectplus.domain.model.CountryModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.customViews.PhoneNumberTextFieldCallback
import com.bribeno.connectplus.presentation.customViews.countrySelectDialog.CountrySelectCallback
import com.bribeno.connectplus.presentation.extensions.getColorCompat
import com.bribeno.connectplus.presentation.extensions.hideKeyboard
import com.bribeno.connectplus.presentation.extensions.onBoardingActivity
import com.bribeno.connectplus.presentation.extensions.tintIndeterminateWithColorRes
import com.bribeno.connectplus.presentation.login.LoginViewModel.Step
import com.bribeno.connectplus.presentation.login.LoginViewModel.UiEvent
import com.bribeno.connectplus.presentation.login.LoginViewModel.UiState
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.bribeno.connectplus.presentation.register.RegisterNameFragment
import com.bribeno.connectplus.presentation.splash.SplashFragment
import com.bribeno.connectplus.utils.font
import com.bribeno.connectplus.utils.observeIn

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.onEach

class LoginPhoneFragment : MvvmFragment<FragmentLoginPhoneBinding, LoginViewModel>(), CountrySelectCallback {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginPhoneBinding
        get() = FragmentLoginPhoneBinding::inflate

    override val viewModelClass: KClass<LoginViewModel>
        get() = LoginViewModel::class

    override val sharedViewModel: Boolean
        get() = true

    override val applySkin: Boolean
        get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // UI
        onBoardingActivity()?.showBackButton(true)
        onBoardingActivity()?.setScreenType(OnBoardingActivity.ScreenType.WHITE)
        baseBinding.isLoadingIndicator.tintIndeterminateWithColorRes(R.color.blue_base)
        binding.phoneNumber.apply {
            // The field gets the child fragment manager, and its callback forwards each edit to
            // the view model, whose phoneNumberField.data later feeds handlePhoneNumber.
            fragmentManager = childFragmentManager
            callback = object : PhoneNumberTextFieldCallback {
                override fun onPhoneNumberChanged(phoneNumber: String) {
                    viewModel.onPhoneNumberChanged(phoneNumber)
                }
            }
        }

        // Listeners
        binding.sendCode.setOnClickListener {
            // Hide keyboard
            requireContext().hideKeyboard()
            // Send pin
            viewModel.requestSmsPin()
        }
        setupRegisterText()

        // Subscribe
        subscribeUi()
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    override fun onCountrySelected(country: CountryModel) {
        viewModel.onPhoneNumberCountryChanged(country)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
        // The activity-level blocking loader is toggled along with the base loading handling.
        onBoardingActivity()?.setIsLoadingBlocking(isLoading)
    }

    override fun onBackPressed() {
        // Back is not handled here; the view model decides, and a NavToSplash event may follow.
        viewModel.goBack()
    }

    /**
     * Builds "<subtitle> REGISTER", where only the uppercased label is clickable, colored and
     * bold. Both start and clickStart equal the length after the subtitle and its trailing space,
     * so all three spans cover the same range. For example, a 20-character subtitle gives a range
     * from 21 to 21 plus the label length.
     */
    private fun setupRegisterText() = binding.noAccountQuestion.apply {
        val text = SpannableStringBuilder()
            .append(getString(R.string.register_subtitle) + " ")

        val start = text.length
        val color = this@LoginPhoneFragment.getColorCompat(R.color.blue_base)
        val colorSpan = ForegroundColorSpan(color)

        val clickStart = text.length
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onRegisterClicked()
                // Redraws the widget after the tap so its pressed look is refreshed.
                widget.invalidate()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link color but drops the default link underline.
                ds.isUnderlineText = false
            }
        }
        // The non-null assertion throws if the bold font resource cannot be loaded.
        val boldTypeface = ResourcesCompat.getFont(requireContext(), R.font.cc_montserrat_bold)!!

        // The font span is set first, before the click, color and bold spans
        text.font(boldTypeface) {
            append(getString(R.string.label_register).uppercase())
        }

        // The spans are set after the label is appended, so text.length marks its end. The
        // exclusive flags keep them from growing over text inserted at their edges.
        text.setSpan(clickableSpan, clickStart, text.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(colorSpan, start, text.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(StyleSpan(Typeface.BOLD), start, text.length, SPAN_EXCLUSIVE_EXCLUSIVE)

        setText(text)
        // Without this movement method the ClickableSpan receives no taps.
        movementMethod = LinkMovementMethod.getInstance()
        // Hides the highlight that LinkMovementMethod paints behind a pressed link.
        highlightColor = Color.TRANSPARENT
    }

    private fun subscribeUi() {
        viewModel.stateFlow.onEach(::handleState).observeIn(this)
        viewModel.eventsFlow.onEach(::handleEvent).observeIn(this)

        // Phone number
        viewModel.phoneNumberCountryField.data.onEach(::handleCountry).observeIn(this)
        viewModel.phoneNumberField.data.onEach(::handlePhoneNumber).observeIn(this)
        // Error values go straight to the field's setError with no mapping.
        viewModel.phoneNumberField.error.onEach(binding.phoneNumber::setError).observeIn(this)

        // SMS
        viewModel.sendCodeEnabled.onEach(::updateSendCodeState).observeIn(this)
    }

    internal fun handleState(state: UiState) {
        // Only the SMS_VERIFICATION step triggers navigation, and it does so on each emitted state
        // with that step. States at other steps are ignored.
        if (state.step == Step.SMS_VERIFICATION) {
            navigateTo(LoginSMSVerificationFragment.create())
        }
    }

    internal fun handleEvent(event: UiEvent) {
        when (event) {
            UiEvent.NavToRegister -> navigateTo(RegisterNameFragment.create())
            UiEvent.NavToSplash -> {
                // The splash fragment's canonical class name is passed as the destination tag for
                // the back navigation. Events not listed here are ignored.
                navigationCallback?.doOnBackPressed(destinationTag = SplashFragment::class.java.canonicalName)
            }
            else -> Unit
        }
    }

    internal fun handleCountry(country: CountryModel) {
        binding.phoneNumber.setCountry(country)
    }

    internal fun handlePhoneNumber(phoneNumber: String) {
        binding.phoneNumber.setPhoneNumber(phoneNumber)
    }

    internal fun updateSendCodeState(enabled: Boolean) {
        binding.sendCode.isEnabled = enabled
    }

    companion object {
        /**
         * Plain factory; the fragment takes no arguments.
         */
        fun create(): LoginPhoneFragment = LoginPhoneFragment()
    }
}
