/*
 * Function object that applies the theme of each UiState it receives to the activity, doing
 * nothing when the theme is null.
 */
package com.bribeno.connectplus.presentation.main

class MainActivityObserveInlinedObserveInLifecycleClosure(private val activity: MainActivity) : suspend (MainViewModel.UiState) -> Unit {
    override suspend fun invoke(state: MainViewModel.UiState) {
        state.theme?.let { activity.applyTheme(it) }
    }
}
