/*
 * Logs the account out, asking the server first unless the caller chooses a local-only logout, and
 * then deletes the account held by the repository.
 */
package com.bribeno.connectplus.domain.interactor.user

import com.bribeno.connectplus.data.model.request.PostLogoutBody
import com.bribeno.connectplus.data.model.request.PostLogoutRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import timber.log.Timber

class AccountLogoutUseCase(
    private val accountRepository: AccountRepository,
): CoroutineUseCase<AccountLogoutUseCase.Params, Unit>() {
    /**
     * localOnly defaults to false, so a plain Params() also sends the logout request to the
     * server.
     */
    class Params(
        val localOnly: Boolean = false,
    )
    override suspend fun execute(params: Params) {
        Timber.tag("UseCase").i("Logout Account")
        if (!params.localOnly) {
            val requestBody = PostLogoutRequest(PostLogoutBody())
            accountRepository.logout(requestBody)
        }
        /**
         * Runs in both branches, but only if the server call above did not throw.
         */
        accountRepository.delete()
    }
}
