/*
 * Keeps the app-wide dependency graph and a coroutine scope for the whole process. startKoin
 * builds the Koin container from five modules and keeps it. The koin getter reads that container,
 * so startKoin has to run before any lookup.
 */
package com.bribeno.connectplus

import android.content.Context
import com.bribeno.connectplus.data.di.databaseModule
import com.bribeno.connectplus.data.di.dataModule
import com.bribeno.connectplus.data.di.httpModule
import com.bribeno.connectplus.di.appModule
import com.bribeno.connectplus.domain.di.domainModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

object AppComponent {
    /**
     * MainScope runs launched work on the main dispatcher under a supervisor job. A failing child
     * therefore does not cancel its siblings.
     */
    val applicationScope: CoroutineScope = MainScope()

    private lateinit var koinApp: KoinApplication

    /**
     * Reading this before startKoin has assigned the lateinit koinApp throws
     * UninitializedPropertyAccessException.
     */
    val koin: Koin
        get() = koinApp.koin

    fun startKoin(appContext: Context) {
        koinApp = startKoin {
            androidLogger(Level.ERROR)
            androidContext(appContext)
            modules(
                listOf(
                    domainModule,
                    httpModule,
                    dataModule,
                    databaseModule,
                    appModule
                )
            )
        }
    }
}
