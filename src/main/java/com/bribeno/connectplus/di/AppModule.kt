package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.base.StubViewModel
import com.bribeno.connectplus.presentation.calendar.CalendarViewModel
import com.bribeno.connectplus.presentation.calendar.CalendarViewModelImpl
import com.bribeno.connectplus.presentation.calendarEventCreate.CalendarEventCreateViewModel
import com.bribeno.connectplus.presentation.calendarEventDetails.CalendarEventDetailsViewModel
import com.bribeno.connectplus.presentation.locationSearch.LocationSearchViewModel
import com.bribeno.connectplus.presentation.splash.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The view models of the screens, each built by its `AppModuleAppModuleClosure1xN` where one exists. */
val appModule = module {
    viewModel { StubViewModel() }
    viewModel<SplashViewModel>(definition = AppModuleAppModuleClosure1x3)
    viewModel<CalendarViewModel> { CalendarViewModelImpl(get(), get(), get()) }
    viewModel<CalendarEventDetailsViewModel>(definition = AppModuleAppModuleClosure1x20)
    viewModel<CalendarEventCreateViewModel>(definition = AppModuleAppModuleClosure1x21)
    viewModel<LocationSearchViewModel>(definition = AppModuleAppModuleClosure1x34)
}
