package com.bribeno.connectplus.data.di

import org.koin.core.module.Module
import org.koin.dsl.module

val dataModule: Module =
    module {
        single(definition = SharedPreferencesDefinition)
        single(definition = EnvironmentRepositoryDefinition)
        single(definition = AccountRepositoryDefinition)
        single(definition = CountryRepositoryDefinition)
        single(definition = SecurityQuestionRepositoryDefinition)
        single(definition = OrganizationRepositoryDefinition)
        single(definition = NotificationRepositoryDefinition)
        single(definition = BlogRepositoryDefinition)
        single(definition = MembershipRepositoryDefinition)
        single(definition = ResourceRepositoryDefinition)
        single(definition = DocumentRepositoryDefinition)
        single(definition = CalendarRepositoryDefinition)
        single(definition = ImageRepositoryDefinition)
        single(definition = LocationRepositoryDefinition)
        single(definition = ManagedPageRepositoryDefinition)
    }
