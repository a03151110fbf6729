/*
 * Registers shared preferences and each domain repository interface in a Koin module that the
 * caller passes in, binding every interface to its implementation as a single definition. These
 * bindings sit alongside whatever else that module declares. Constructor dependencies are resolved
 * through get() when a definition is first created, so each type those calls ask for must also be
 * registered somewhere in the graph or creation fails at that point.
 */
package com.bribeno.connectplus.data.di

import android.content.SharedPreferences
import com.bribeno.connectplus.Database
import com.bribeno.connectplus.data.repository.AccountRepositoryImpl
import com.bribeno.connectplus.data.repository.BlogRepositoryImpl
import com.bribeno.connectplus.data.repository.CalendarRepositoryImpl
import com.bribeno.connectplus.data.repository.CountryRepositoryImpl
import com.bribeno.connectplus.data.repository.DocumentRepositoryImpl
import com.bribeno.connectplus.data.repository.EnvironmentRepositoryImpl
import com.bribeno.connectplus.data.repository.ImageRepositoryImpl
import com.bribeno.connectplus.data.repository.LocationRepositoryImpl
import com.bribeno.connectplus.data.repository.ManagedPageRepositoryImpl
import com.bribeno.connectplus.data.repository.MembershipRepositoryImpl
import com.bribeno.connectplus.data.repository.NotificationRepositoryImpl
import com.bribeno.connectplus.data.repository.OrganizationRepositoryImpl
import com.bribeno.connectplus.data.repository.ResourceRepositoryImpl
import com.bribeno.connectplus.data.repository.SecurityQuestionRepositoryImpl
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.domain.repository.BlogRepository
import com.bribeno.connectplus.domain.repository.CalendarRepository
import com.bribeno.connectplus.domain.repository.CountryRepository
import com.bribeno.connectplus.domain.repository.DocumentRepository
import com.bribeno.connectplus.domain.repository.EnvironmentRepository
import com.bribeno.connectplus.domain.repository.ImageRepository
import com.bribeno.connectplus.domain.repository.LocationRepository
import com.bribeno.connectplus.domain.repository.ManagedPageRepository
import com.bribeno.connectplus.domain.repository.MembershipRepository
import com.bribeno.connectplus.domain.repository.NotificationRepository
import com.bribeno.connectplus.domain.repository.OrganizationRepository
import com.bribeno.connectplus.domain.repository.ResourceRepository
import com.bribeno.connectplus.domain.repository.SecurityQuestionRepository
import org.koin.core.module.Module

internal object DataModuleBindings {
    /**
     * Adds fifteen single definitions to the given module and returns nothing; it builds no
     * instances itself.
     */
    operator fun invoke(module: Module) {
        with(module) {
            // Inside the definition lambda, this is the resolving Scope and it is the
            // DefinitionParameters, which matches the function-object shape of the other
            // definitions in this package.
            single<SharedPreferences> { SharedPreferencesDefinition(this, it) }
            single<EnvironmentRepository> { EnvironmentRepositoryImpl(get()) }
            // The account repository takes the account queries straight from the registered
            // Database, plus two more dependencies inferred from its constructor types.
            single<AccountRepository> { AccountRepositoryImpl(get<Database>().accountQueries, get(), get()) }
            // The country, image and location repositories take no constructor arguments, so they
            // need nothing else from the graph.
            single<CountryRepository> { CountryRepositoryImpl() }
            single<SecurityQuestionRepository> { SecurityQuestionRepositoryImpl(get()) }
            single<OrganizationRepository> { OrganizationRepositoryImpl(get()) }
            single<NotificationRepository> { NotificationRepositoryImpl(get()) }
            single<BlogRepository> { BlogRepositoryImpl(get()) }
            single<MembershipRepository> { MembershipRepositoryImpl(get()) }
            single<ResourceRepository> { ResourceRepositoryImpl(get()) }
            single<DocumentRepository> { DocumentRepositoryImpl(get()) }
            single<CalendarRepository> { CalendarRepositoryImpl(get()) }
            single<ImageRepository> { ImageRepositoryImpl() }
            single<LocationRepository> { LocationRepositoryImpl() }
            single<ManagedPageRepository> { ManagedPageRepositoryImpl(get()) }
        }
    }
}
