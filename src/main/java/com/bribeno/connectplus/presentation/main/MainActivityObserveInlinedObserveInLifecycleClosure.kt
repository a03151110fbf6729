package com.bribeno.connectplus.presentation.main

class MainActivityObserveInlinedObserveInLifecycleClosure : suspend (MainViewModel.UiState) -> Unit {
    override suspend fun invoke(p1: MainViewModel.UiState) {}
}
