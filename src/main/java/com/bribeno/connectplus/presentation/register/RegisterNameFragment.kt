/*
 * A register screen collects first name, last name and email, using a shared RegisterViewModel as
 * the single source of form state. Text watchers forward every edit to the view model. Its
 * LiveData streams send values back to the fields, and also drive the error sets, the next
 * button's enabled state and the current page. Tapping next only asks the view model to advance;
 * the actual navigation to the security question screen happens when currentPage changes. Back
 * resets the view model and returns to the splash entry, while an inline link opens phone login.
 */
package com.bribeno.connectplus.presentation.register

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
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
import com.bribeno.connectplus.databinding.FragmentRegisterNameBinding
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.extensions.dismissError
import com.bribeno.connectplus.presentation.extensions.enableError
import com.bribeno.connectplus.presentation.extensions.onBoardingActivity
import com.bribeno.connectplus.presentation.extensions.tintIndeterminateWithColorRes
import com.bribeno.connectplus.presentation.login.LoginPhoneFragment
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.bribeno.connectplus.presentation.splash.SplashFragment
import com.bribeno.connectplus.utils.ErrorType
import com.bribeno.connectplus.utils.font

class RegisterNameFragment :
    MvvmFragment<FragmentRegisterNameBinding, RegisterViewModel>() {
    override val applySkin: Boolean = false
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRegisterNameBinding =
        FragmentRegisterNameBinding::inflate
    override val viewModelClass = RegisterViewModel::class
    override val sharedViewModel = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBoardingActivity()?.showBackButton(true)
        onBoardingActivity()?.setScreenType(OnBoardingActivity.ScreenType.WHITE)
        // The loading indicator is tinted to the blue used by this white-themed screen.
        baseBinding.isLoadingIndicator.tintIndeterminateWithColorRes(R.color.blue_base)
        // No navigation happens here; subscribeUi navigates once currentPage reports
        // SECURITY_QUESTION.
        binding.nextAction.setOnClickListener {
            viewModel.goToSecurityQuestionStep()
        }
        setupLoginText()
        // Called once per view creation, because addTextChangedListener stacks listeners and a
        // second call would forward each edit twice.
        subscribeUi()
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        // Besides the base handling, the hosting onboarding activity blocks input for as long as
        // loading is true.
        onBoardingActivity()?.setIsLoadingBlocking(loading)
    }

    override fun onBackPressed() {
        // The view model is reset before popping, then the back stack returns to the entry tagged
        // with SplashFragment's canonical name.
        viewModel.reset()
        navigationCallback?.doOnBackPressed(destinationTag = SplashFragment::class.java.canonicalName)
    }

    private fun setupLoginText() {
        // Bold, colored, clickable "sign in" link appended after the info text
        binding.goToLoginText.text = SpannableStringBuilder()
            .append(getString(R.string.info_already_have_account) + " ")
            .bold {
                color(ContextCompat.getColor(requireContext(), R.color.blue_base)) {
                    inSpans(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            navigateTo(LoginPhoneFragment.create())
                            // Redraws the text so the span's pressed state is cleared after the
                            // tap.
                            widget.invalidate()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // ClickableSpan underlines by default; the link is styled by color and
                            // weight instead.
                            ds.isUnderlineText = false
                        }
                    }) {
                        // The !! throws if the font resource cannot be loaded.
                        font(ResourcesCompat.getFont(requireContext(), R.font.cc_montserrat_bold)!!) {
                            append(getString(R.string.signIn).uppercase())
                        }
                    }
                }
            }
        // Without LinkMovementMethod the TextView never routes taps to the ClickableSpan.
        binding.goToLoginText.movementMethod = LinkMovementMethod.getInstance()
        // Stops the tapped span from flashing the default selection highlight.
        binding.goToLoginText.setHighlightColor(Color.TRANSPARENT)
    }

    private fun subscribeUi() {
        viewModel.currentPage.observe(viewLifecycleOwner) {
            // Pages other than SECURITY_QUESTION are ignored by this screen.
            when(it) {
                RegisterFormPage.SECURITY_QUESTION -> {
                    navigateTo(RegisterSecurityQuestionFragment.newInstance())
                }
                else -> Unit
            }
        }

        viewModel.formErrors.observe(viewLifecycleOwner) {
            // Each emission re-evaluates all three fields, so an empty set clears every error at
            // once.
            updateFirstNameState(it)
            updateLastNameState(it)
            updateEmailState(it)
        }

        viewModel.isNextNameEnabled.observe(viewLifecycleOwner) {
            binding.nextAction.isEnabled = it
        }

        // Only push values that differ from the field, so the text watchers are not re-triggered
        viewModel.firstName.observe(viewLifecycleOwner) {
            // orEmpty turns a null Editable into an empty string, so a cleared field and an empty
            // value compare as equal.
            if(binding.firstName.text?.toString().orEmpty() != it) {
                binding.firstName.setText(it)
            }
        }

        viewModel.lastName.observe(viewLifecycleOwner) {
            if(binding.lastName.text?.toString().orEmpty() != it) {
                binding.lastName.setText(it)
            }
        }

        viewModel.email.observe(viewLifecycleOwner) {
            if(binding.emailField.text?.toString().orEmpty() != it) {
                binding.emailField.setText(it)
            }
        }

        // This fires for user typing and for the programmatic setText above, and a null sequence
        // is sent as an empty string.
        binding.firstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setFirstName(s?.toString().orEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.lastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setLastName(text?.toString().orEmpty())
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        binding.emailField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setEmail(text?.toString().orEmpty())
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    private fun updateFirstNameState(
        errors: Set<ErrorType>
    ) {
        with(binding.firstNameFieldLayout) {
            if (errors.contains(ErrorType.FIRSTNAME_ERROR)) {
                // An error is shown only while FIRSTNAME_ERROR is in the set; the else branch
                // removes a stale message once the view model drops it.
                enableError(context.getString(R.string.error_field_required))
            } else {
                dismissError()
            }
        }
    }

    private fun updateLastNameState(
        errors: Set<ErrorType>
    ) {
        with(binding.lastNameFieldLayout) {
            if (errors.contains(ErrorType.LASTNAME_ERROR)) {
                // This follows the same pattern as the first name, keyed on LASTNAME_ERROR, with
                // the same required-field message.
                enableError(context.getString(R.string.error_field_required))
            } else {
                dismissError()
            }
        }
    }

    private fun updateEmailState(
        errors: Set<ErrorType>
    ) {
        with(binding.emailFieldLayout) {
            if (errors.contains(ErrorType.INVALID_EMAIL)) {
                // The email uses its own invalid-email message rather than the required-field one.
                enableError(context.getString(R.string.error_invalid_email))
            } else {
                dismissError()
            }
        }
    }

    companion object {
        /**
         * Factory used in place of the constructor when navigating to this screen.
         */
        fun create(): RegisterNameFragment = RegisterNameFragment()
    }
}
