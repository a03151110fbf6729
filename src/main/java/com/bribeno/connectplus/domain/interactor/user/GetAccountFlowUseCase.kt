/*
 * Exposes the repository's account stream with each value mapped to NepAccount, passing null
 * through when no account is present.
 */
package com.bribeno.connectplus.domain.interactor.user

import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.domain.repository.AccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class GetAccountFlowUseCase(
    private val accountRepository: AccountRepository,
    ): CoroutineUseCase<Unit, Flow<NepAccount?>>() {
    override suspend fun execute(params: Unit): Flow<NepAccount?> {
        Timber.tag("UseCase").i("Get Account Flow")
        val flow = accountRepository.accountFlow()
        // The map is lazy, so nothing is converted until the caller collects the flow, and then
        // each emission goes through NepAccount.mapper.
        return flow.map { account ->
            account?.let { NepAccount.mapper(it) }
        }
    }
}
