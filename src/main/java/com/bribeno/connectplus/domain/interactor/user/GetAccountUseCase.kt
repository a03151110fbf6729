/*
 * Reads the current account once from the repository and returns it converted with
 * NepAccount.mapper, or null when the repository has none.
 */
package com.bribeno.connectplus.domain.interactor.user

import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.domain.repository.AccountRepository
import timber.log.Timber

class GetAccountUseCase(
    private val accountRepository: AccountRepository,
): CoroutineUseCase<Unit, NepAccount?>() {
    override suspend fun execute(params: Unit): NepAccount? {
        Timber.tag("UseCase").i("Get Account")
        // The return inside let leaves execute at once, so the null return below is reached only
        // when account() gives null.
        accountRepository.account()?.let { account ->
            return NepAccount.mapper(account)
        }
        return null
    }
}
