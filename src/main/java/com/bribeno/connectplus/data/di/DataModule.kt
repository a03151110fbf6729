/*
 * Wires the app's networking and data layers as two Koin modules of singletons. httpModule builds
 * one OkHttpClient that passes every request through an authorization-token interceptor and then
 * an organization interceptor. It also builds one Retrofit instance on that client and a lenient
 * Json, and derives each API service from it. dataModule registers the repositories and shared
 * preferences through external definition values, each created once per Koin container.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.Database
import com.bribeno.connectplus.R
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
import com.bribeno.connectplus.networking.RetrofitBuilder
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val httpModule = module {
    single<() -> String?>(named("AuthorizationTokenProvider"), definition = AccessTokenProviderDefinition)
    single<AuthorizationTokenInterceptor> { AuthorizationTokenInterceptor(get(named("AuthorizationTokenProvider"))) }
    // The lambda captures the queries object and reruns the query on every call, so later account
    // changes are picked up; it yields null when no row exists.
    single<OrganizationInterceptor> { get<Database>().accountQueries.let { queries -> OrganizationInterceptor { queries.organizationId().executeAsOneOrNull()?.organization_id } } }
    // OkHttp runs application interceptors in the order they were added, so the token interceptor
    // sees each request before the organization interceptor.
    single<OkHttpClient>() { OkHttpClient.Builder().addInterceptor(get<AuthorizationTokenInterceptor>()).addInterceptor(get<OrganizationInterceptor>()).build() }
    // Response fields with no matching property are skipped instead of failing decoding.
    single<Json>() { Json { ignoreUnknownKeys = true } }
    // The base URL comes from a string resource; the two get() calls resolve by the parameter
    // types RetrofitBuilder declares.
    single<Retrofit>() { RetrofitBuilder(androidContext().getString(R.string.api_url), get(), get()) }
    single<AuthService>() { get<Retrofit>().create(AuthService::class.java) }
    single<UserService>() { get<Retrofit>().create(UserService::class.java) }
    single<OrganizationService>() { get<Retrofit>().create(OrganizationService::class.java) }
    single<NotificationService>(definition = NotificationServiceDefinition)
	single<BlogService>(definition = BlogServiceDefinition)
	single<ManagedPageService>(definition = ManagedPageServiceDefinition)
	single<MembershipService>(definition = MembershipServiceDefinition)
	single<ResourcesService>(definition = ResourcesServiceDefinition)
	single<DocumentsService>(definition = DocumentsServiceDefinition)
	single<CalendarService>(definition = CalendarServiceDefinition)
}

/**
 * Each binding's type is inferred from the return type of its definition value.
 */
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
