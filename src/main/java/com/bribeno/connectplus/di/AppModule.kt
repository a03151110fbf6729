package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.base.StubViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    viewModel { StubViewModel() }
}
