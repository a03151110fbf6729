package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.base.StubViewModel
import com.bribeno.connectplus.presentation.resources.ResourceViewModel
import com.bribeno.connectplus.presentation.resources.ResourceViewModelImpl
import com.bribeno.connectplus.presentation.resources.ResourcesViewModel
import com.bribeno.connectplus.presentation.resources.ResourcesViewModelImpl
import com.bribeno.connectplus.presentation.splash.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The view models of the screens, each built by its `AppModuleAppModuleClosure1xN` where one exists. */
val appModule = module {
    viewModel { StubViewModel() }
    viewModel<SplashViewModel>(definition = AppModuleAppModuleClosure1x3)
    viewModel<ResourcesViewModel> { ResourcesViewModelImpl(get(), get()) }
    viewModel<ResourceViewModel> { params -> ResourceViewModelImpl(get(), params.elementAt(0, String::class), params.elementAt(1, String::class)) }
}
