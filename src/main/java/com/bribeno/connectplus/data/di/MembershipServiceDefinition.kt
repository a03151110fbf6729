/*
 * Creates the Retrofit implementation of MembershipService from the Retrofit instance in the Koin
 * scope, which must be resolvable there; parameters are ignored.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.MembershipService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object MembershipServiceDefinition : (Scope, DefinitionParameters) -> MembershipService {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): MembershipService = scope.get<Retrofit>().create(MembershipService::class.java)
}
