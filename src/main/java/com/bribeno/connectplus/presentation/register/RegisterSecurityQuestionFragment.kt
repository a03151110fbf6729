/*
 * Drives the registration step where the user picks a security question and types its answer,
 * using a view model shared through MvvmFragment. User input flows one way into the view model:
 * spinner selections and each keystroke call its setters. State flows back through LiveData
 * observers that fill the spinner, sync the answer field, toggle the next button and show errors.
 * Moving between steps is driven by the observed currentPage, not directly by clicks.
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
import com.bribeno.connectplus.databinding.FragmentRegisterSecurityQuestionBinding
import com.bribeno.connectplus.domain.model.SecurityQuestionModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.extensions.dismissError
import com.bribeno.connectplus.presentation.extensions.enableError
import com.bribeno.connectplus.presentation.extensions.onBoardingActivity
import com.bribeno.connectplus.presentation.extensions.tintIndeterminateWithColorRes
import com.bribeno.connectplus.presentation.login.LoginPhoneFragment
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.bribeno.connectplus.utils.ErrorType
import com.bribeno.connectplus.utils.font
import java.util.Locale
import kotlin.reflect.KClass

class RegisterSecurityQuestionFragment :
    MvvmFragment<FragmentRegisterSecurityQuestionBinding, RegisterViewModel>(), SecurityQuestionSpinnerAdapter.Listener {

    companion object {

        fun newInstance() = RegisterSecurityQuestionFragment()

    }

    override val applySkin: Boolean = false
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRegisterSecurityQuestionBinding =
        FragmentRegisterSecurityQuestionBinding::inflate
    override val viewModelClass: KClass<RegisterViewModel> = RegisterViewModel::class
    override val sharedViewModel: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBoardingActivity()?.showBackButton(true)
        onBoardingActivity()?.setScreenType(OnBoardingActivity.ScreenType.WHITE)

        baseBinding.isLoadingIndicator.tintIndeterminateWithColorRes(R.color.blue_base)
        // This only asks the view model to advance; the actual move to the phone step happens in
        // the currentPage observer.
        binding.nextAction.setOnClickListener { viewModel.goToPhoneNumberStep() }

        setupLoginText()

        // Passing this as the Listener routes spinner picks to onSecurityQuestionSelected.
        val securityQuestionsAdapter = SecurityQuestionSpinnerAdapter(requireContext(), this)
        binding.securityQuestionSpinner.setAdapter(securityQuestionsAdapter)

        subscribeUi(securityQuestionsAdapter)
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        // Passes the loading flag on to the onboarding activity, if there is one, so it can block
        // input while loading.
        onBoardingActivity()?.let { it.setIsLoadingBlocking(loading) }
    }

    override fun onBackPressed() {
        viewModel.goToNameStep()
    }

    override fun onSecurityQuestionSelected(view: View, question: SecurityQuestionModel) {
        // The chosen question comes back through the securityQuestion observer, which marks it as
        // selected in the adapter.
        viewModel.setSecurityQuestion(question)
        binding.securityQuestionSpinner.onDetachedFromWindow()
    }

    private fun setupLoginText() {
        binding.goToLoginText.apply {
            val builder = SpannableStringBuilder()
                .append(getString(R.string.info_already_have_account) + " ")

            val signInSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    navigateTo(LoginPhoneFragment.create())
                    // Redraws the link so its drawn state is refreshed after the click.
                    widget.invalidate()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the link's colour and bold style but drops the default underline.
                    ds.isUnderlineText = false
                }
            }

            // Bold, colored, clickable "sign in" link set in the bold Montserrat font
            builder.bold {
                color(ContextCompat.getColor(requireContext(), R.color.blue_base)) {
                    inSpans(signInSpan) {
                        font(ResourcesCompat.getFont(requireContext(), R.font.cc_montserrat_bold)!!) {
                            // Locale.ROOT makes the upper-casing the same on every device locale.
                            append(getString(R.string.signIn).uppercase(Locale.ROOT))
                        }
                    }
                }
            }
            text = builder
            // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
            movementMethod = LinkMovementMethod.getInstance()
            // Hides the highlight the movement method draws behind a tapped link.
            highlightColor = Color.TRANSPARENT
        }
    }

    private fun subscribeUi(securityQuestionsAdapter: SecurityQuestionSpinnerAdapter) {
        // NAME goes back through the navigation callback, and PHONE opens the phone step. Any
        // other page leaves this screen as it is.
        viewModel.currentPage.observe(viewLifecycleOwner) {
            when (it) {
                RegisterFormPage.NAME -> navigationCallback?.doOnBackPressed()
                RegisterFormPage.PHONE -> navigateTo(RegisterPhoneFragment.create())
                else -> {}
            }
        }

        viewModel.formErrors.observe(viewLifecycleOwner, this::updateSecurityState)

        // A null list is shown as an empty spinner.
        viewModel.securityQuestions.observe(viewLifecycleOwner) { securityQuestionsAdapter.replaceItems(it ?: emptyList()) }
        viewModel.securityQuestion.observe(viewLifecycleOwner) { securityQuestionsAdapter.setSelectedItem(it) }
        viewModel.securityAnswer.observe(viewLifecycleOwner) {
            // Each keystroke sends the text to the view model, which emits it back here. Skipping
            // setText when the text already matches stops that echo from firing the TextWatcher
            // again in a loop.
            if (binding.answerField.text?.toString() ?: "" != it) {
                binding.answerField.setText(it)
            }
        }

        viewModel.isNextSecurityQuestionEnabled.observe(viewLifecycleOwner) { binding.nextAction.isEnabled = it }

        binding.answerField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The whole current text is sent on every change, and a null text is sent as an
                // empty string.
                viewModel.setSecurityAnswer(s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Both errors show on the answer field layout, and a missing question wins. For example,
     * {NO_SECURITY_QUESTION, NO_SECURITY_ANSWER} shows only the question message, while an empty
     * set clears the error.
     */
    private fun updateSecurityState(errors: Set<ErrorType>) {
        binding.answerFieldLayout.apply {
            if (errors.contains(ErrorType.NO_SECURITY_QUESTION)) {
                enableError(context.getString(R.string.error_no_security_question))
            }
            else if (errors.contains(ErrorType.NO_SECURITY_ANSWER)) {
                enableError(context.getString(R.string.error_no_security_answer))
            }
            else {
                dismissError()
            }
        }
    }
}
