/*
 * The application class publishes itself as a static instance and starts Koin. It then queues a
 * main-thread coroutine that sets up notification channels and initialises flags.
 */
package com.bribeno.connectplus

import android.app.Application
import android.content.Context
import android.os.Build
import com.bribeno.connectplus.domain.interactor.notifications.CreatePNChannelsAndGroupsUseCase
import com.bribeno.connectplus.utils.FlagsUtils
import kotlinx.coroutines.launch
import timber.log.Timber

open class NEPApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // This is assigned first so that appContext works for everything that runs afterwards.
        instance = this
        Timber.tag("App").i("onCreate")
        AppComponent.startKoin(applicationContext)

        // The launch comes after startKoin because the coroutine resolves the use case from Koin.
        AppComponent.applicationScope.launch {
            // Notification channels and groups exist only from API 26, so the use case is skipped
            // on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppComponent.koin.scopeRegistry.rootScope.get<CreatePNChannelsAndGroupsUseCase>().execute(Unit)
            }

            FlagsUtils.setup(applicationContext)
        }
    }

    companion object {
        lateinit var instance: NEPApplication
    }
}

/**
 * Reading this before onCreate has set instance throws UninitializedPropertyAccessException.
 */
val appContext: Context get() = NEPApplication.instance.applicationContext
