/*
 * Runs the phone-number step of registration. The phone field, the terms checkbox and the next
 * button feed a RegisterViewModel, and the fragment redraws those views from the model's LiveData.
 * subscribeUi turns model events into navigation: back to the security question step, forward to
 * SMS verification, or on to PIN verification after a successful register. Two labels are built
 * from spans whose clickable parts open the terms dialog or the login screen. The checkbox and the
 * terms flag update each other in both directions, and a guard in the observer stops that exchange
 * once the two values match.
 */
package com.bribeno.connectplus.presentation.register

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.bold
import androidx.core.text.color
import androidx.core.text.inSpans

import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.FragmentRegisterPhoneBinding
import com.bribeno.connectplus.domain.model.CountryModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.customViews.PhoneNumberTextFieldCallback
import com.bribeno.connectplus.presentation.customViews.countrySelectDialog.CountrySelectCallback
import com.bribeno.connectplus.presentation.extensions.hideKeyboard
import com.bribeno.connectplus.presentation.extensions.onBoardingActivity
import com.bribeno.connectplus.presentation.extensions.tintIndeterminateWithColorRes
import com.bribeno.connectplus.presentation.login.LoginPhoneFragment
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.bribeno.connectplus.utils.DialogUtils
import com.bribeno.connectplus.utils.font

import kotlin.reflect.KClass

class RegisterPhoneFragment :
    MvvmFragment<FragmentRegisterPhoneBinding, RegisterViewModel>(),
    CountrySelectCallback {

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> FragmentRegisterPhoneBinding =
        FragmentRegisterPhoneBinding::inflate

    override val viewModelClass: KClass<RegisterViewModel> = RegisterViewModel::class

    override val sharedViewModel: Boolean = true

    override val applySkin: Boolean = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        onBoardingActivity()?.showBackButton(true)
        onBoardingActivity()?.setScreenType(OnBoardingActivity.ScreenType.WHITE)
        baseBinding.isLoadingIndicator.tintIndeterminateWithColorRes(R.color.blue_base)
        // The field is given this fragment's child fragment manager. A chosen country comes back
        // through onCountrySelected, which stores it in the view model.
        binding.phoneNumberTextField.fragmentManager = childFragmentManager

        // Each edit is written into the view model. The phoneNumber observer below then passes the
        // value back to the field.
        binding.phoneNumberTextField.callback =
            object : PhoneNumberTextFieldCallback {
                override fun onPhoneNumberChanged(phoneNumber: String) {
                    viewModel.setPhoneNumber(phoneNumber)
                }
            }

        // A user tap and a checked state set by the observer or the terms dialog both pass through
        // this listener into the view model.
        binding.isTermsChecked.setOnCheckedChangeListener { _, checked ->
            viewModel.setHasAcceptedTerms(checked)
        }

        // The result of attemptRegister is not returned here. It arrives later through the
        // currentPage, formErrors and registerSuccess observers.
        binding.nextAction.setOnClickListener {
            requireContext().hideKeyboard()
            viewModel.attemptRegister()
        }

        setupTermsConditionsText()
        setupLoginText()
        subscribeUi()
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
        // The host activity also shows loading in a blocking way, so the onboarding screen cannot
        // be used while the model reports loading.
        onBoardingActivity()?.setIsLoadingBlocking(isLoading)
    }

    /**
     * Back does not pop this screen directly. The view model switches to the security question
     * page, and the currentPage observer then calls doOnBackPressed.
     */
    override fun onBackPressed() {
        viewModel.goToSecurityQuestionStep()
    }

    override fun onCountrySelected(country: CountryModel) {
        viewModel.setCountry(country)
    }

    /**
     * The label is built as the accept_terms text, one space, then the terms_and_conditions text
     * in bold grey that responds to taps.
     */
    private fun setupTermsConditionsText() {
        binding.isTermsLabel.text = SpannableStringBuilder()
            .append("${getString(R.string.accept_terms)} ")
            .bold {
                color(ContextCompat.getColor(requireContext(), R.color.grey_374151)) {
                    inSpans(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // The dialog's answer is written to the checkbox, so its listener
                                // also updates the view model.
                                DialogUtils.showTerms(requireContext()) { isChecked ->
                                    binding.isTermsChecked.isChecked = isChecked
                                }
                                widget.invalidate()
                            }

                            override fun updateDrawState(drawState: TextPaint) {
                                super.updateDrawState(drawState)

                                // This is cleared after super, so the link keeps its span colour
                                // but is drawn without an underline.
                                drawState.isUnderlineText = false
                            }
                        },
                    ) {
                        append(getString(R.string.terms_and_conditions))
                    }
                }
            }
        // ClickableSpan only receives taps with a LinkMovementMethod. The transparent highlight
        // hides the tap background.
        binding.isTermsLabel.movementMethod = LinkMovementMethod.getInstance()
        binding.isTermsLabel.highlightColor = Color.TRANSPARENT
        binding.isTermsLabel.invalidate()
    }

    private fun setupLoginText() {
        binding.goToLoginText.text = SpannableStringBuilder()
            .append("${getString(R.string.info_already_have_account)} ")
            .bold {
                color(ContextCompat.getColor(requireContext(), R.color.blue_base)) {
                    inSpans(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                navigateTo(LoginPhoneFragment.create())
                                widget.invalidate()
                            }

                            override fun updateDrawState(drawState: TextPaint) {
                                super.updateDrawState(drawState)

                                drawState.isUnderlineText = false
                            }
                        },
                    ) {
                        // The !! throws if the bold font resource cannot be loaded.
                        font(
                            ResourcesCompat.getFont(
                                requireContext(),
                                R.font.cc_montserrat_bold,
                            )!!,
                        ) {
                            // Kotlin's uppercase() ignores the device locale, so the letters do
                            // not change with the language setting.
                            append(getString(R.string.signIn).uppercase())
                        }
                    }
                }
            }
        binding.goToLoginText.movementMethod = LinkMovementMethod.getInstance()
        binding.goToLoginText.highlightColor = Color.TRANSPARENT
    }

    private fun subscribeUi() {
        viewModel.apply {
            currentPage.observe(
                viewLifecycleOwner,
            ) {
                // Pages other than these two cause no action on this screen.
                when (it) {
                    RegisterFormPage.SECURITY_QUESTION ->
                        navigationCallback?.doOnBackPressed()

                    RegisterFormPage.SMS_VERIFICATION ->
                        navigateTo(
                            RegisterSMSFragment.create(),
                        )

                    else -> Unit
                }
            }

            // Each error value from the model is passed to the phone field, which decides how to
            // show it.
            formErrors.observe(viewLifecycleOwner) { error ->
                binding.phoneNumberTextField.updateErrorState(error)
            }

            country.observe(viewLifecycleOwner) {
                binding.phoneNumberTextField.setCountry(it)
            }

            phoneNumber.observe(viewLifecycleOwner) {
                binding.phoneNumberTextField.setPhoneNumber(it)
            }

            hasAcceptedTerms.observe(viewLifecycleOwner) {
                // Only update when different, so the checked listener is not re-triggered needlessly
                if (binding.isTermsChecked.isChecked != it) {
                    binding.isTermsChecked.isChecked = it
                }
            }

            // The model alone decides when the next button is enabled.
            isNextPhoneEnabled.observe(viewLifecycleOwner) {
                binding.nextAction.isEnabled = it
            }

            // Every emission counts as success; the emitted value itself is not read.
            registerSuccess.observe(viewLifecycleOwner) {
                goToPinVerificationStep()
            }
        }
    }

    companion object {
        /**
         * A plain factory with no arguments, used by other screens when they navigate here.
         */
        fun create(): RegisterPhoneFragment =
            RegisterPhoneFragment()
    }
}
