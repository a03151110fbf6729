package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.base.StubViewModel
import com.bribeno.connectplus.presentation.dashboard.DashboardViewModel
import com.bribeno.connectplus.presentation.dashboard.DashboardViewModelImpl
import com.bribeno.connectplus.presentation.splash.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The view models of the screens, each built by its `AppModuleAppModuleClosure1xN` where one exists. */
val appModule = module {
    viewModel { StubViewModel() }
    viewModel<SplashViewModel>(definition = AppModuleAppModuleClosure1x3)
    viewModel<DashboardViewModel> { DashboardViewModelImpl(get(), get(), get()) }
}
