package com.bribeno.connectplus.data.di

import android.content.SharedPreferences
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
    operator fun invoke(module: Module) {
        with(module) {
            single<SharedPreferences> { SharedPreferencesDefinition() }
            single { EnvironmentRepository(get()) }
            single { AccountRepository(get(), get(), get(), get()) }
            single { CountryRepository(get()) }
            single { SecurityQuestionRepository(get()) }
            single { OrganizationRepository(get()) }
            single { NotificationRepository(get()) }
            single { BlogRepository(get()) }
            single { MembershipRepository(get()) }
            single { ResourceRepository(get()) }
            single { DocumentRepository(get()) }
            single { CalendarRepository(get()) }
            single { ImageRepository(get()) }
            single { LocationRepository(get()) }
            single { ManagedPageRepository(get()) }
        }
    }
}
