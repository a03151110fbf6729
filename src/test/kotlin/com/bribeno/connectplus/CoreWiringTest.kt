/*
 * Robolectric tests of the app's Koin wiring and account sync, each run against the Backend rule's
 * local server. One test resolves every root-scope definition. The others sign a member in through
 * the login use cases, then check what SyncAccountUseCase stores in AccountRepository, or how it
 * reacts to a revoked token.
 */
package com.bribeno.connectplus

import com.bribeno.connectplus.domain.errors.RemoteApiServiceError
import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.error.DefinitionParameterException
import org.koin.core.error.NoParameterFoundException
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreWiringTest {
    @get:Rule
    val backend = Backend()

    private val accounts get() = AppComponent.koin.get<AccountRepository>()

    @Test
    fun everyDefinitionOfTheFiveModulesResolves() {
        val definitions = AppComponent.koin.scopeRegistry.rootScope._scopeDefinition.definitions
        // A small count also fails, so the test cannot pass on a nearly empty registry.
        assertTrue(definitions.size > 80)
        // Each definition is resolved by its primary type and qualifier. Failures are kept as
        // "Type: error" strings so that one assertion reports them all.
        val broken = definitions.mapNotNull { definition ->
            val error = runCatching { AppComponent.koin.get<Any>(definition.primaryType as kotlin.reflect.KClass<Any>, definition.qualifier, null) }.exceptionOrNull()
            // definitions that take screen parameters are built by their screens' tests
            error?.takeIf { generateSequence(it) { e -> e.cause }.none { e -> e is DefinitionParameterException || e is NoParameterFoundException } }
                ?.let { "${definition.primaryType.simpleName}: $it" }
        }
        assertEquals(emptyList<String>(), broken)
    }

    @Test
    fun syncFillsTheAccountFromTheBackend() = runBlocking {
        val user = backend.member()
        backend.signIn(user)
        AppComponent.koin.get<SyncAccountUseCase>().execute(Unit)
        // member() creates an organization with primary colour "#123456" and one membership, and
        // the assertions below expect both to be copied into the account.
        val account = accounts.account()!!
        val organization = backend.server.all<com.bribeno.connectplus.backend.Organization>().single()
        assertEquals("Ann", account.profile_first_name)
        assertEquals(user.id, account.profile_id)
        assertEquals(organization.id, account.organization_id)
        assertEquals("#123456", account.organization_primary_color)
        assertEquals(backend.server.all<com.bribeno.connectplus.backend.Membership>().single().id, account.organization_my_membership_id)
        assertEquals(true, account.notification_settings_calendar)
    }

    @Test
    fun aRevokedTokenIsForgotten() = runBlocking {
        val user = backend.member()
        backend.signIn(user)
        backend.server.revokeToken(accounts.account()!!.access_token!!)
        val error = runCatching { AppComponent.koin.get<SyncAccountUseCase>().execute(Unit) }.exceptionOrNull()
        assertTrue((error as RemoteApiServiceError.ClientOrigin).isUnauthorized)
        val account = accounts.account()!!
        // After the unauthorized error, the stored token and login code are cleared, but the
        // account itself is still there.
        assertNull(account.access_token)
        assertNull(account.login_auth_code_id)
    }
}
