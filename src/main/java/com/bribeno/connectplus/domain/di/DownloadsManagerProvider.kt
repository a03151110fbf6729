/*
 * Supplies a DownloadsManager that wraps the platform DownloadManager system service, which it
 * fetches through the Context resolved from the Koin scope.
 */
package com.bribeno.connectplus.domain.di

import android.app.DownloadManager
import android.content.Context
import com.bribeno.connectplus.utils.DownloadsManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadsManagerProvider : Function2<Scope, DefinitionParameters, DownloadsManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DownloadsManager {
        // The scope must provide a Context, and the non-nullable cast throws if getSystemService
        // returns null, so resolution fails rather than handing out an empty wrapper.
        val downloadManager = scope.get<Context>().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        return DownloadsManager(downloadManager)
    }
}
