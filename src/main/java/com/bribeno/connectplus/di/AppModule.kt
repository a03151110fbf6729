package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.base.StubViewModel
import com.bribeno.connectplus.presentation.customViews.countrySelectDialog.CountrySelectViewModel
import com.bribeno.connectplus.presentation.launchpad.LaunchpadViewModel
import com.bribeno.connectplus.presentation.login.LoginViewModel
import com.bribeno.connectplus.presentation.register.RegisterViewModel
import com.bribeno.connectplus.presentation.splash.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The view models of the screens, each built by its `AppModuleAppModuleClosure1xN` where one exists. */
val appModule = module {
    viewModel { StubViewModel() }
    viewModel<SplashViewModel>(definition = AppModuleAppModuleClosure1x3)
    viewModel<LoginViewModel>(definition = AppModuleAppModuleClosure1x4)
    viewModel<RegisterViewModel>(definition = AppModuleAppModuleClosure1x5)
    viewModel<LaunchpadViewModel>(definition = AppModuleAppModuleClosure1x6)
    viewModel<CountrySelectViewModel>(definition = AppModuleAppModuleClosure1x7)
}
