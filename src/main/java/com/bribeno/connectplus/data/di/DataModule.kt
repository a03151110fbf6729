package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.interceptors.AuthorizationTokenInterceptor
import com.bribeno.connectplus.data.api.interceptors.OrganizationInterceptor
import com.bribeno.connectplus.data.api.services.AuthService
import com.bribeno.connectplus.data.api.services.BlogService
import com.bribeno.connectplus.data.api.services.CalendarService
import com.bribeno.connectplus.data.api.services.DocumentsService
import com.bribeno.connectplus.data.api.services.ManagedPageService
import com.bribeno.connectplus.data.api.services.MembershipService
import com.bribeno.connectplus.data.api.services.NotificationService
import com.bribeno.connectplus.data.api.services.OrganizationService
import com.bribeno.connectplus.data.api.services.ResourcesService
import com.bribeno.connectplus.data.api.services.UserService
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val httpModule = module {
    single<() -> String>(named("AuthorizationTokenProvider")) { authorizationTokenProviderFactory(get()) }
    single<AuthorizationTokenInterceptor> { authorizationTokenInterceptorFactory(get()) }
    single<OrganizationInterceptor> { organizationInterceptorFactory(get()) }
    single<OkHttpClient>() { okHttpFactory(get()) }
    single<Json>() { jsonFactory(get()) }
    single<Retrofit>() { retrofitFactory(get()) }
    single<AuthService>() { authServiceFactory(get()) }
    single<UserService>() { userServiceFactory(get()) }
    single<OrganizationService>() { organizationServiceFactory(get()) }
    single<NotificationService>() { notificationServiceFactory(get()) }
	single<BlogService>() { blogServiceFactory(get()) }
	single<ManagedPageService>() { managedPageServiceFactory(get()) }
	single<MembershipService>() { membershipServiceFactory(get()) }
	single<ResourcesService>() { resourcesServiceFactory(get()) }
	single<DocumentsService> { documentsServiceFactory(get()) }
	single<CalendarService>() { calendarServiceFactory(get()) }
}
