package com.bribeno.connectplus

import com.bribeno.connectplus.backend.Membership
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.backend.StandInBackend
import com.bribeno.connectplus.backend.User
import com.bribeno.connectplus.domain.interactor.auth.LoginUseCase
import com.bribeno.connectplus.domain.interactor.auth.RequestAuthorizationTokenUseCase
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import java.net.URL

/** The stand-in backend, listening where the app's `api_url` setting points, for one test. */
class Backend : ExternalResource() {
    /**
     * One server per test, started in before and shut down in after.
     */
    val server = StandInBackend()

    override fun before() {
        // The port comes from the app's configured api_url, so the server must listen exactly
        // there.
        val port = URL(RuntimeEnvironment.getApplication().getString(R.string.api_url)).port
        // another test run on this machine may hold the port for a while: wait for it
        for (attempt in 1..600) {
            try {
                // The probe socket is closed at once by use. reuseAddress lets the bind succeed
                // while an old connection lingers.
                java.net.ServerSocket().use { it.reuseAddress = true; it.bind(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port)) }
                break
            } catch (e: java.net.BindException) {
                // With 600 tries 200 ms apart, it waits about two minutes and then starts anyway.
                Thread.sleep(200)
            }
        }
        server.start(port)
    }

    override fun after() = server.shutdown()

    /**
     * A null organization gives a user with no membership.
     */
    fun member(organization: Organization? = Organization("Local 12", primaryColor = "#123456", secondaryColor = "#654321")): User {
        val user = server.add(User("Ann", "Lee", "ann@example.com", "2025550100"))
        if (organization != null) {
            server.add(organization)
            server.add(Membership(organization.id, user.id, "Ann", "Lee"))
        }
        return user
    }

    /** Signs [user] in through the app's own login use cases, as its login screens do. */
    fun signIn(user: User) = runBlocking {
        AppComponent.koin.get<LoginUseCase>().execute(LoginUseCase.Params(user.phoneNumber, user.phoneNumberCountry))
        // Login makes the server record a code, and that code is read back instead of an SMS. The
        // !! fails when no code was recorded for this phone number.
        AppComponent.koin.get<RequestAuthorizationTokenUseCase>().execute(server.lastSmsCode(user.phoneNumber)!!)
    }
}
