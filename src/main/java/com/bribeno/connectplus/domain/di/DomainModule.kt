/*
 * Registers the domain layer's objects with a Koin container so callers can obtain them by type
 * through get() or inject(). Each entry binds a use-case type to a definition that builds it and
 * sets its lifetime. A factory entry yields a fresh instance on every lookup. A single entry is
 * created on first request and then shared. Koin runs definitions lazily at resolution time, so an
 * entry may depend on any definition loaded into the same container, wherever it is declared.
 * Besides use cases, the module exposes the system NotificationManager and a DownloadsManager as
 * shared singletons.
 */
package com.bribeno.connectplus.domain.di

import android.app.NotificationManager
import android.content.Context
import com.bribeno.connectplus.domain.interactor.address.GetMembershipAddressesUseCase
import com.bribeno.connectplus.domain.interactor.auth.LoginUseCase
import com.bribeno.connectplus.domain.interactor.auth.RegisterUseCase
import com.bribeno.connectplus.domain.interactor.auth.RequestAuthorizationTokenUseCase
import com.bribeno.connectplus.domain.interactor.blogs.GetBlogCategoriesUseCase
import com.bribeno.connectplus.domain.interactor.blogs.GetBlogEntriesUseCase
import com.bribeno.connectplus.domain.interactor.blogs.GetBlogEntryUseCase
import com.bribeno.connectplus.domain.interactor.blogs.GetDashboardBlogEntriesUseCase
import com.bribeno.connectplus.domain.interactor.blogs.GetDashboardCalendarEventsUseCase
import com.bribeno.connectplus.domain.interactor.calendar.CalendarTutorialUseCases
import com.bribeno.connectplus.domain.interactor.calendar.CreateCalendarEventUseCase
import com.bribeno.connectplus.domain.interactor.calendar.DeleteCalendarEventUseCase
import com.bribeno.connectplus.domain.interactor.calendar.GetCalendarEventUseCase
import com.bribeno.connectplus.domain.interactor.calendar.GetCalendarEventsUseCase
import com.bribeno.connectplus.domain.interactor.calendar.GetDeviceCalendarsUseCase
import com.bribeno.connectplus.domain.interactor.calendar.SyncCalendarEventToDeviceCalendarUseCase
import com.bribeno.connectplus.domain.interactor.calendar.UpdateCalendarEventUseCase
import com.bribeno.connectplus.domain.interactor.countries.GetCountriesUseCase
import com.bribeno.connectplus.domain.interactor.dashboard.GetDashboardNotificationsUseCase
import com.bribeno.connectplus.domain.interactor.documents.DeleteDocumentUseCase
import com.bribeno.connectplus.domain.interactor.documents.GetDocumentUseCase
import com.bribeno.connectplus.domain.interactor.documents.GetFolderContentsUseCase
import com.bribeno.connectplus.domain.interactor.documents.GetFolderInfoUseCase
import com.bribeno.connectplus.domain.interactor.documents.GetFoldersUseCase
import com.bribeno.connectplus.domain.interactor.emergencyContact.GetMembershipEmergencyContactsUseCase
import com.bribeno.connectplus.domain.interactor.launchpad.FetchOrganizationsUseCase
import com.bribeno.connectplus.domain.interactor.locations.ReverseGeocodeLocationUseCase
import com.bribeno.connectplus.domain.interactor.locations.SearchLocationsUseCase
import com.bribeno.connectplus.domain.interactor.managedPages.ManagedPageUseCase
import com.bribeno.connectplus.domain.interactor.managedPages.ManagedPagesUseCase
import com.bribeno.connectplus.domain.interactor.membership.GetMembershipUseCase
import com.bribeno.connectplus.domain.interactor.membership.GetMembershipsUseCase
import com.bribeno.connectplus.domain.interactor.membership.UpdateMembershipUseCase
import com.bribeno.connectplus.domain.interactor.notifications.CreateNotificationUseCase
import com.bribeno.connectplus.domain.interactor.notifications.CreatePNChannelsAndGroupsUseCase
import com.bribeno.connectplus.domain.interactor.notifications.GetNotificationUseCase
import com.bribeno.connectplus.domain.interactor.notifications.GetNotificationsUseCase
import com.bribeno.connectplus.domain.interactor.notifications.NotificationTutorialUseCases
import com.bribeno.connectplus.domain.interactor.notifications.ReadNotificationUseCase
import com.bribeno.connectplus.domain.interactor.notifications.ShowPushNotificationUseCase
import com.bribeno.connectplus.domain.interactor.phoneNumber.GetMembershipPhoneNumbersUseCase
import com.bribeno.connectplus.domain.interactor.phoneNumber.UpdateMembershipPhoneNumberUseCase
import com.bribeno.connectplus.domain.interactor.photos.GetDeviceGalleryPhotosUseCase
import com.bribeno.connectplus.domain.interactor.resource.GetPageResourceUseCase
import com.bribeno.connectplus.domain.interactor.resource.GetResourceCategoriesUseCase
import com.bribeno.connectplus.domain.interactor.resource.GetResourcesUseCase
import com.bribeno.connectplus.domain.interactor.securityQuestions.GetSecurityQuestionsUseCase
import com.bribeno.connectplus.domain.interactor.user.AccountLogoutUseCase
import com.bribeno.connectplus.domain.interactor.user.DeactivateAccountUseCase
import com.bribeno.connectplus.domain.interactor.user.GetAccountFlowUseCase
import com.bribeno.connectplus.domain.interactor.user.GetAccountUseCase
import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.domain.interactor.user.UpdateAccountOrganizationUseCase
import com.bribeno.connectplus.domain.interactor.user.UpdateNotificationSettingsUseCase
import com.bribeno.connectplus.domain.interactor.user.UpdateProfileAvatarUseCase
import com.bribeno.connectplus.domain.interactor.userGroups.GetGroupsUseCase
import com.bribeno.connectplus.domain.interactor.userGroups.GetMembershipGroupsUseCase
import com.bribeno.connectplus.utils.DownloadsManager
import org.koin.dsl.module

/**
 * This module must be loaded together with one that provides a Context, or resolving the
 * NotificationManager entry below fails because get<Context>() finds no definition. That entry
 * asks the Context for the notification system service and casts the result. Because it is a
 * single, the lookup runs once, on first request, and every consumer then receives the same
 * manager.
 */
val domainModule = module {
    // Common
    single { get<Context>().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    // The explicit DownloadsManager type argument is the key consumers resolve by. As a single,
    // one instance is created on first use and shared, so any download state it keeps is common to
    // every injection site.
    single<DownloadsManager>(definition = DownloadsManagerProvider)

    // Account
    factory<RegisterUseCase>(definition = RegisterUseCaseFactory)
    // Account entries are factories, so each injection site gets its own use-case object and
    // nothing held inside one instance reaches another caller. Switching any of them to single
    // would make that instance shared for the container's lifetime.
    factory<LoginUseCase>(definition = DomainModuleDomainModuleClosure1x3)
    factory<RequestAuthorizationTokenUseCase>(definition = DomainModuleDomainModuleClosure1x4)
    factory<SyncAccountUseCase>(definition = DomainModuleDomainModuleClosure1x5)
    factory<GetAccountUseCase>(definition = DomainModuleDomainModuleClosure1x6)
    factory<GetAccountFlowUseCase>(definition = DomainModuleDomainModuleClosure1x7)
    factory<FetchOrganizationsUseCase>(definition = DomainModuleDomainModuleClosure1x8)
    factory<UpdateAccountOrganizationUseCase>(definition = DomainModuleDomainModuleClosure1x9)
    // Any definition here that requests NotificationManager through get() receives the one shared
    // instance declared above, even though the use case itself is rebuilt on every lookup.
    factory<ShowPushNotificationUseCase>(definition = ShowPushNotificationUseCaseFactory)
    factory<CreatePNChannelsAndGroupsUseCase>(definition = CreatePNChannelsAndGroupsUseCaseFactory)
    factory<AccountLogoutUseCase>(definition = AccountLogoutUseCaseFactory)
    factory<GetCountriesUseCase>(definition = GetCountriesUseCaseFactory)
    factory<GetSecurityQuestionsUseCase>(definition = GetSecurityQuestionsUseCaseFactory)

    // Blog
    factory<GetDashboardBlogEntriesUseCase>(definition = GetDashboardBlogEntriesUseCaseFactory)
    // The type in angle brackets is the only key Koin binds by default, so a consumer asking for a
    // supertype or interface not named here will not find these definitions.
    factory<GetBlogEntriesUseCase>(definition = GetBlogEntriesUseCaseFactory)
    factory<GetBlogCategoriesUseCase>(definition = GetBlogCategoriesUseCaseFactory)
    factory<GetBlogEntryUseCase>(definition = GetBlogEntryUseCaseFactory)

    // Resource
    factory<GetResourcesUseCase>(definition = GetResourcesUseCaseFactory)
    // Resource use cases follow the same per-lookup factory lifetime as the blog entries above.
    factory<GetPageResourceUseCase>(definition = GetPageResourceUseCaseFactory)
    factory<GetResourceCategoriesUseCase>(definition = GetResourceCategoriesUseCaseFactory)

    // Document
    factory<GetFoldersUseCase>(definition = GetFoldersUseCaseFactory)
    // Declaring a second definition for the same type in any loaded module either replaces this
    // one or raises a conflict, depending on the container's override setting. Keep each type
    // listed once.
    factory<GetFolderInfoUseCase>(definition = GetFolderInfoUseCaseFactory)
    factory<GetFolderContentsUseCase>(definition = GetFolderContentsUseCaseFactory)
    factory<GetDocumentUseCase>(definition = DomainModuleDomainModuleClosure1x25)
    factory<DeleteDocumentUseCase>(definition = DomainModuleDomainModuleClosure1x26)

    // Membership
    factory<GetMembershipAddressesUseCase>(definition = DomainModuleDomainModuleClosure1x27)
    // Membership reads and updates are separate factories, so a screen injecting both holds two
    // independent objects.
    factory<UpdateMembershipUseCase>(definition = DomainModuleDomainModuleClosure1x28)
    factory<GetMembershipPhoneNumbersUseCase>(definition = DomainModuleDomainModuleClosure1x29)
    factory<UpdateMembershipPhoneNumberUseCase>(definition = DomainModuleDomainModuleClosure1x30)

    // Calendar
    factory<GetDashboardCalendarEventsUseCase>(definition = DomainModuleDomainModuleClosure1x31)
    // Calendar entries resolve independently, so fetching, syncing and editing events each
    // construct their own use case through their definitions.
    factory<GetCalendarEventsUseCase>(definition = DomainModuleDomainModuleClosure1x32)
    factory<GetCalendarEventUseCase>(definition = DomainModuleDomainModuleClosure1x33)
    factory<GetDeviceCalendarsUseCase>(definition = DomainModuleDomainModuleClosure1x34)
    factory<SyncCalendarEventToDeviceCalendarUseCase>(definition = DomainModuleDomainModuleClosure1x35)
    factory<CreateCalendarEventUseCase>(definition = DomainModuleDomainModuleClosure1x36)
    factory<UpdateCalendarEventUseCase>(definition = DomainModuleDomainModuleClosure1x37)
    factory<DeleteCalendarEventUseCase>(definition = DomainModuleDomainModuleClosure1x38)
    // Unlike the other calendar entries, the tutorial use cases are a single. The container keeps
    // one instance, so whatever it tracks is shared by every consumer and lives until the Koin
    // container is stopped.
    single<CalendarTutorialUseCases>(definition = DomainModuleDomainModuleClosure1x39)

    // Notification
    factory<GetDashboardNotificationsUseCase>(definition = DomainModuleDomainModuleClosure1x40)
    // Listing, reading and creating notifications each get a fresh factory instance per lookup.
    factory<GetNotificationsUseCase>(definition = DomainModuleDomainModuleClosure1x41)
    factory<GetNotificationUseCase>(definition = DomainModuleDomainModuleClosure1x42)
    factory<ReadNotificationUseCase>(definition = DomainModuleDomainModuleClosure1x43)
    factory<CreateNotificationUseCase>(definition = DomainModuleDomainModuleClosure1x44)
    factory<UpdateNotificationSettingsUseCase>(definition = DomainModuleDomainModuleClosure1x45)
    // This entry has the same single lifetime as the calendar tutorial entry, giving one
    // NotificationTutorialUseCases that all injection sites share.
    single<NotificationTutorialUseCases>(definition = DomainModuleDomainModuleClosure1x46)

    // Emergency Contact
    factory<GetMembershipEmergencyContactsUseCase>(definition = DomainModuleDomainModuleClosure1x47)

    // Group
    factory<GetGroupsUseCase>(definition = DomainModuleDomainModuleClosure1x48)
    // Group lookups are factories, so resolving them twice yields two distinct objects.
    factory<GetMembershipGroupsUseCase>(definition = DomainModuleDomainModuleClosure1x49)

    // Profile
    factory<GetMembershipsUseCase>(definition = DomainModuleDomainModuleClosure1x50)
    // Profile entries mix membership reads with account changes; all of them are factories and so
    // carry no instance shared between callers.
    factory<GetMembershipUseCase>(definition = DomainModuleDomainModuleClosure1x51)
    factory<UpdateProfileAvatarUseCase>(definition = DomainModuleDomainModuleClosure1x52)
    factory<DeactivateAccountUseCase>(definition = DomainModuleDomainModuleClosure1x53)

    // Gallery
    factory<GetDeviceGalleryPhotosUseCase>(definition = DomainModuleDomainModuleClosure1x54)

    // Location
    factory<SearchLocationsUseCase>(definition = DomainModuleDomainModuleClosure1x55)
    // Location search and reverse geocoding are registered separately, so a caller needing both
    // resolves each type on its own.
    factory<ReverseGeocodeLocationUseCase>(definition = DomainModuleDomainModuleClosure1x56)

    // Page
    factory<ManagedPagesUseCase>(definition = DomainModuleDomainModuleClosure1x57)
    // Entries added to this block take effect only after this module is included in the modules
    // passed to startKoin or loadKoinModules.
    factory<ManagedPageUseCase>(definition = DomainModuleDomainModuleClosure1x58)
}
