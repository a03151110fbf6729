/*
 * Gives view models a shared way to run suspend work in viewModelScope while publishing loading
 * and error state through StateFlows, plus a cached user account loaded on demand. doWork sets
 * loading to true, runs the block, logs any Throwable and stores it in errorFlow, and then sets
 * loading to false. A null value in either flow means there is no pending event, and the
 * onXxxEventProcessed methods put that null back once the UI has handled a value.
 */
package com.bribeno.connectplus.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.domain.interactor.user.GetAccountUseCase
import com.bribeno.connectplus.domain.model.NepAccount
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Base class for view models to share common functionality.
 */
abstract class BaseViewModel : ViewModel() {
    /**
     * Cached user account
     */
    protected var account: NepAccount? = null

    /**
     * Use case to get user account
     */
    private val getAccountUseCase by lazy {
        AppComponent.koin.get<GetAccountUseCase>()
    }

    /**
     * Holds null until a doWork call that touches loading starts, true while its block runs, and
     * false after it ends.
     */
    protected val _loadingFlow = MutableStateFlow<Boolean?>(null)
    val loadingFlow: StateFlow<Boolean?>
        get() = _loadingFlow
    /**
     * Only true counts as loading, so both null and false read as idle.
     */
    fun isLoading() = loadingFlow.value == true
    fun onLoadingEventProcessed() {
        _loadingFlow.value = null
    }

    /**
     * Keeps the last failure caught by doWork until onErrorEventProcessed clears it back to null.
     */
    val _errorFlow = MutableStateFlow<Throwable?>(null)
    val errorFlow: StateFlow<Throwable?>
        get() = _errorFlow
    fun onErrorEventProcessed() {
        _errorFlow.value = null
    }

    /**
     * Gets user's account, loading and caching it when missing or when a refresh is requested
     */
    internal suspend fun getAccount(refresh: Boolean = false): NepAccount? = with(this.account) {
        when {
            // A refresh reloads even when an account is cached; if the use case returns null, the
            // cache stays empty and the next call loads again.
            this == null || refresh -> {
                this@BaseViewModel.account = getAccountUseCase.execute(Unit)
                this@BaseViewModel.account
            }
            else -> this
        }
    }

    /**
     * Runs provided code within view model context
     */
    @Suppress("SameParameterValue")
    protected fun doWork(
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        touchLoading: Boolean = true,
        block: suspend () -> Unit,
    ): Job = viewModelScope.launch(dispatcher) {
        if (touchLoading) {
            _loadingFlow.value = true
        }
        // An exception thrown by block is logged and published here rather than escaping the
        // launched coroutine.
        try {
            block()
        } catch (e: Throwable) {
            Timber.tag("ViewModel").e(e)
            _errorFlow.value = e
        } finally {
            // Runs on success and on failure alike, so a flow set to true by this call never stays
            // stuck there.
            if (touchLoading) {
                _loadingFlow.value = false
            }
        }
    }
}
