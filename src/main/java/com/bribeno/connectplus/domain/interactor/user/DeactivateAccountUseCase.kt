/*
 * Deactivates the account through the repository with a default request, then deletes the locally
 * held account; it takes no input.
 */
package com.bribeno.connectplus.domain.interactor.user

import com.bribeno.connectplus.data.model.request.DeactivateAccountRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import timber.log.Timber

class DeactivateAccountUseCase(
    private val accountRepository: AccountRepository
) : CoroutineUseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit) {
        Timber.tag("UseCase").i("Deactivate account")

        val request = DeactivateAccountRequest()
        accountRepository.deactivate(request)

        // Reached only when deactivate returns without throwing, so a failed request skips this
        // local delete.
        accountRepository.delete()
    }
}
