package com.bribeno.connectplus

import org.koin.core.context.stopKoin

/** The app's own start for every test; Koin is stopped when Robolectric ends the test, so the next can start it again. */
class TestApplication : NEPApplication() {
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
