/*
 * Uploads a new avatar image from a Uri and returns the small and large values of the resulting
 * avatar as a pair.
 */
package com.bribeno.connectplus.domain.interactor.user

import android.net.Uri

import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository

import timber.log.Timber

/**
 *
 * Use case for updating the profile avatar image.
 *
 */
class UpdateProfileAvatarUseCase(
    private val accountRepository: AccountRepository
) : CoroutineUseCase<UpdateProfileAvatarUseCase.Params, Pair<String?, String?>>() {
    override suspend fun execute(params: Params): Pair<String?, String?> {
        Timber.i("execute[$params]")
        val avatar = accountRepository.updateProfileAvatar(params.imageUri)
        // When the repository returns null, both halves of the pair are null and no exception is
        // thrown.
        return avatar?.small to avatar?.large
    }

    data class Params(
        val imageUri: Uri
    )
}
