/*
 * Runs the SMS-code step of registration. It shows the formatted phone number, keeps the typed
 * code in step with RegisterViewModel, and restyles the submit button from the view model's
 * enabled flag. Submitting hides the keyboard and asks the view model for a token. The
 * tokenSuccess result then starts one of two activities. Back presses go to the view model's
 * goToPhoneNumberStep, and once currentPage becomes PHONE the fragment hands the back press to the
 * navigation callback.
 */
package com.bribeno.connectplus.presentation.register

import android.content.res.ColorStateList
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
import com.bribeno.connectplus.databinding.FragmentRegisterSmsBinding
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.extensions.onBoardingActivity
import com.bribeno.connectplus.presentation.extensions.tintIndeterminateWithColorRes
import com.bribeno.connectplus.presentation.launchpad.LaunchpadActivity
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.bribeno.connectplus.utils.font
import com.bribeno.connectplus.utils.hideKeyboard
import com.bribeno.connectplus.utils.snackBar

import kotlin.reflect.KClass

class RegisterSMSFragment :
    MvvmFragment<FragmentRegisterSmsBinding, RegisterViewModel>() {

    override val applySkin: Boolean = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRegisterSmsBinding =
        FragmentRegisterSmsBinding::inflate

    override val viewModelClass: KClass<RegisterViewModel> = RegisterViewModel::class
    override val sharedViewModel: Boolean = true

    companion object {
        fun create() = RegisterSMSFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBoardingActivity()?.showBackButton(true)
        onBoardingActivity()?.setScreenType(OnBoardingActivity.ScreenType.BLUE)
        baseBinding.isLoadingIndicator.tintIndeterminateWithColorRes(R.color.blue_base)
        binding.registerAction.setOnClickListener {
            requireContext().hideKeyboard()
            viewModel.attemptGetToken()
        }
        setupResendText()
        subscribeUi()
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    /**
     * Loading state is also passed to the hosting onboarding activity; the safe call skips this
     * when onBoardingActivity() returns null.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
        onBoardingActivity()?.setIsLoadingBlocking(isLoading)
    }

    override fun onBackPressed() {
        viewModel.goToPhoneNumberStep()
    }

    /**
     * Builds the prompt text followed by one label. Only that label is bold, white, in the
     * Montserrat bold font and clickable, because the nested builder blocks wrap their spans
     * around just the text appended inside them.
     */
    private fun setupResendText() {
        binding.resendCodeAction.text =
            SpannableStringBuilder()
                .append("${getString(R.string.info_didnt_receive_code)} ")
                .bold {
                    color(Color.WHITE) {
                        inSpans(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                viewModel.resendVerificationCode()
                                widget.invalidate()
                            }

                            // Keeps the link colour and bold style but drops the underline that
                            // ClickableSpan draws by default.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }) {
                            // The !! throws if the font resource cannot be loaded, so a missing
                            // font crashes here instead of falling back.
                            font(
                                ResourcesCompat.getFont(
                                    requireContext(),
                                    R.font.cc_montserrat_bold,
                                )!!,
                            ) {
                                append(getString(R.string.label_resend).uppercase())
                            }
                        }
                    }
                }
        // Without LinkMovementMethod the ClickableSpan never receives taps. The transparent
        // highlight stops a coloured box flashing over the label when it is pressed.
        binding.resendCodeAction.movementMethod = LinkMovementMethod.getInstance()
        binding.resendCodeAction.highlightColor = Color.TRANSPARENT
    }

    private fun subscribeUi() {
        viewModel.currentPage.observe(viewLifecycleOwner) {
            // Reacts only to the PHONE page; any other page value leaves this screen in place.
            if (it == RegisterFormPage.PHONE) navigationCallback?.doOnBackPressed()
        }
        viewModel.formattedPhoneNumber.observe(viewLifecycleOwner) {
            binding.infoPhone.text = SpannableStringBuilder()
                .append("${getString(R.string.subtitle_sms_verification)} ")
                .font(ResourcesCompat.getFont(requireContext(), R.font.cc_montserrat_semi_bold)!!) {
                    append(it)
                }
        }
        viewModel.verificationCode.observe(viewLifecycleOwner) {
            // Skipping equal values matters because setText fires the TextWatcher below. That
            // would send the same code back through setVerificationCode and also move the cursor
            // to the start while the user types.
            if (it != binding.verificationCodeTextField.text?.toString().orEmpty()) {
                binding.verificationCodeTextField.setText(it)
            }
        }
        viewModel.registerEnabled.observe(viewLifecycleOwner) {
            // Disabled means a grey background with white text, and enabled means a white
            // background with blue text. Both branches set all three properties, so neither state
            // keeps leftovers from the other.
            if (!it) {
                binding.registerAction.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.grey_CED2D9))
                binding.registerAction.setTextColor(Color.WHITE)
                binding.registerAction.isEnabled = false
            } else {
                binding.registerAction.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                binding.registerAction.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.blue_base),
                )
                binding.registerAction.isEnabled = true
            }
        }
        viewModel.verificationCodeResend.observe(viewLifecycleOwner) {
            snackBar(getString(R.string.info_verification_code_sent))
        }
        // A null value is ignored. True starts LaunchpadActivity with true as its second argument,
        // and false starts MainActivity.
        viewModel.tokenSuccess.observe(viewLifecycleOwner) { isVerified ->
            isVerified?.let {
                if(isVerified) {
                    LaunchpadActivity.start(requireContext(), true)
                } else {
                    MainActivity.start(requireContext())
                }
            }
        }
        // Every edit sends the field's whole current text to the view model, or an empty string
        // when the text is null.
        binding.verificationCodeTextField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setVerificationCode(s?.toString().orEmpty())
            }
        })
    }
}
