package com.bribeno.connectplus.domain.di

import org.koin.core.module.Module
import org.koin.dsl.module

val domainModule: Module = module {
    single(definition = DownloadsManagerProvider)
    factory(definition = RegisterUseCaseFactory)
    factory(definition = ShowPushNotificationUseCaseFactory)
    factory(definition = CreatePNChannelsAndGroupsUseCaseFactory)
    factory(definition = AccountLogoutUseCaseFactory)
    factory(definition = GetCountriesUseCaseFactory)
    factory(definition = GetSecurityQuestionsUseCaseFactory)
    factory(definition = GetDashboardBlogEntriesUseCaseFactory)
    factory(definition = GetBlogEntriesUseCaseFactory)
    factory(definition = GetBlogCategoriesUseCaseFactory)
    factory(definition = GetBlogEntryUseCaseFactory)
    factory(definition = GetResourcesUseCaseFactory)
    factory(definition = GetPageResourceUseCaseFactory)
    factory(definition = GetResourceCategoriesUseCaseFactory)
    factory(definition = GetFoldersUseCaseFactory)
    factory(definition = GetFolderInfoUseCaseFactory)
    factory(definition = GetFolderContentsUseCaseFactory)
}
