package com.bribeno.connectplus.domain.interactor

import com.google.maps.errors.ApiException

import java.io.IOException

/**
 * A Use Case ([UseCase]) for running asynchronously via **coroutines**.
 *
 * This abstract class represents a Use Case (in Clean Architecture there is no specific
 * definition of Use Case) that runs asynchronously within a coroutine.
 */
abstract class CoroutineUseCase<Params, Type> {
    @Throws(ApiException::class, IOException::class, InterruptedException::class)
    abstract suspend fun execute(params: Params): Type
}
