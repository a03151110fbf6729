package com.bribeno.connectplus.presentation.main

class MainActivityObserveInlinedObserveInLifecycleClosure2 : suspend (MainViewModel.UiEvent) -> Unit {
    override suspend fun invoke(p1: MainViewModel.UiEvent) {}
}
