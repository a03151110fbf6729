package com.bribeno.connectplus.presentation.main

class MainActivityObserveInlinedObserveInLifecycleClosure(private val activity: MainActivity) : suspend (MainViewModel.UiState) -> Unit {
    override suspend fun invoke(p1: MainViewModel.UiState) {
        p1.theme?.let { activity.applyTheme(it) }
    }
}
