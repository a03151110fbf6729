/*
 * Shows the splash screen inside the onboarding activity and moves the user on once the view model
 * reports a login status. On view creation it hides the back button and sets the blue screen type
 * on the host. It then wires the sign-in and register buttons to fade into their first fragments,
 * and last subscribes to the view model's state flow. LOGGED and LOGGED_ORGANIZATION_NOT_PAIRED
 * start a new activity and finish this one. NOT_LOGGED_AUTH_CODE_SENT moves on to phone login, and
 * NOT_LOGGED reveals the bottom wave.
 */
package com.bribeno.connectplus.presentation.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bribeno.connectplus.databinding.FragmentSplashBinding
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.mvvm.ScreenTransactionType
import com.bribeno.connectplus.presentation.extensions.onBoardingActivity
import com.bribeno.connectplus.presentation.launchpad.LaunchpadActivity
import com.bribeno.connectplus.presentation.login.LoginPhoneFragment
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.bribeno.connectplus.presentation.register.RegisterNameFragment
import com.bribeno.connectplus.utils.observeIn
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.onEach

class SplashFragment : MvvmFragment<FragmentSplashBinding, SplashViewModel>() {
    override val viewModelClass: KClass<SplashViewModel>
        get() = SplashViewModel::class

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashBinding
        get() = FragmentSplashBinding::inflate

    /**
     * False for this screen, which instead sets the BLUE screen type on its host activity.
     */
    override val applySkin: Boolean
        get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe calls skip both host updates when onBoardingActivity() yields null.
        onBoardingActivity()?.showBackButton(false)
        onBoardingActivity()?.setScreenType(OnBoardingActivity.ScreenType.BLUE)
        binding.signIn.setOnClickListener {
            navigateTo(
                LoginPhoneFragment.create(),
                ScreenTransactionType.FADE,
            )
        }

        binding.register.setOnClickListener {
            navigateTo(
                RegisterNameFragment.create(),
                ScreenTransactionType.FADE,
            )
        }
        // A StateFlow hands its current value to each new collector, so a status settled before
        // this view existed is still acted on here.
        subscribeUi()
    }

    /**
     * Ties the progress bar's visibility to the loading signal from the base fragment.
     */
    override fun onLoadingChanged(loading: Boolean) {
        binding.progressBar.isVisible = loading
    }

    private fun subscribeUi() {
        viewModel.stateFlow
            .onEach {
                when (it) {
                    // Finishing after the next activity starts drops the splash host from the back
                    // stack, so Back does not return to it.
                    SplashViewModel.LoginStatus.LOGGED -> {
                        MainActivity.start(requireActivity())
                        requireActivity().finish()
                    }

                    SplashViewModel.LoginStatus.LOGGED_ORGANIZATION_NOT_PAIRED -> {
                        LaunchpadActivity.start(requireActivity())
                        requireActivity().finish()
                    }

                    SplashViewModel.LoginStatus.NOT_LOGGED_AUTH_CODE_SENT -> {
                        navigateTo(
                            LoginPhoneFragment.create(),
                            ScreenTransactionType.FADE,
                        )
                    }

                    // Only this status reveals the bottom wave. INITIAL reaches the else branch,
                    // so the screen stays unchanged while the status is still being resolved.
                    SplashViewModel.LoginStatus.NOT_LOGGED -> {
                        binding.bottomWave.isVisible = true
                    }

                    else -> {
                        //ignore
                    }
                }
            }.observeIn(this)
    }

    companion object {

        fun create(): SplashFragment {
            return SplashFragment()
        }
    }
}
