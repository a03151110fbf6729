package com.bribeno.connectplus.domain.di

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

val domainModule = module {
    // Common
    single { DownloadsManager(get()) }

    // Account
    factory { RegisterUseCase(get()) }
    factory { LoginUseCase(get()) }
    factory { RequestAuthorizationTokenUseCase(get()) }
    factory { SyncAccountUseCase(get()) }
    factory { GetAccountUseCase(get()) }
    factory { GetAccountFlowUseCase(get()) }
    factory { FetchOrganizationsUseCase(get()) }
    factory { UpdateAccountOrganizationUseCase(get()) }
    factory { ShowPushNotificationUseCase(get()) }
    factory { CreatePNChannelsAndGroupsUseCase(get()) }
    factory { AccountLogoutUseCase(get()) }
    factory { GetCountriesUseCase(get()) }
    factory { GetSecurityQuestionsUseCase(get()) }

    // Blog
    factory { GetDashboardBlogEntriesUseCase(get()) }
    factory { GetBlogEntriesUseCase(get()) }
    factory { GetBlogCategoriesUseCase(get()) }
    factory { GetBlogEntryUseCase(get()) }

    // Resource
    factory { GetResourcesUseCase(get()) }
    factory { GetPageResourceUseCase(get()) }
    factory { GetResourceCategoriesUseCase(get()) }

    // Document
    factory { GetFoldersUseCase(get()) }
    factory { GetFolderInfoUseCase(get()) }
    factory { GetFolderContentsUseCase(get()) }
    factory { GetDocumentUseCase(get()) }
    factory { DeleteDocumentUseCase(get()) }

    // Membership
    factory { GetMembershipAddressesUseCase(get()) }
    factory { UpdateMembershipUseCase(get()) }
    factory { GetMembershipPhoneNumbersUseCase(get()) }
    factory { UpdateMembershipPhoneNumberUseCase(get()) }

    // Calendar
    factory { GetDashboardCalendarEventsUseCase(get()) }
    factory { GetCalendarEventsUseCase(get()) }
    factory { GetCalendarEventUseCase(get()) }
    factory { GetDeviceCalendarsUseCase(get()) }
    factory { SyncCalendarEventToDeviceCalendarUseCase(get()) }
    factory { CreateCalendarEventUseCase(get()) }
    factory { UpdateCalendarEventUseCase(get()) }
    factory { DeleteCalendarEventUseCase(get()) }
    single { CalendarTutorialUseCases(get()) }

    // Notification
    factory { GetDashboardNotificationsUseCase(get()) }
    factory { GetNotificationsUseCase(get()) }
    factory { GetNotificationUseCase(get()) }
    factory { ReadNotificationUseCase(get()) }
    factory { CreateNotificationUseCase(get()) }
    factory { UpdateNotificationSettingsUseCase(get()) }
    single { NotificationTutorialUseCases(get()) }

    // Emergency Contact
    factory { GetMembershipEmergencyContactsUseCase(get()) }

    // Group
    factory { GetGroupsUseCase(get()) }
    factory { GetMembershipGroupsUseCase(get()) }

    // Profile
    factory { GetMembershipsUseCase(get()) }
    factory { GetMembershipUseCase(get()) }
    factory { UpdateProfileAvatarUseCase(get()) }
    factory { DeactivateAccountUseCase(get()) }

    // Gallery
    factory { GetDeviceGalleryPhotosUseCase(get()) }

    // Location
    factory { SearchLocationsUseCase(get()) }
    factory { ReverseGeocodeLocationUseCase(get()) }

    // Page
    factory { ManagedPagesUseCase(get()) }
    factory { ManagedPageUseCase(get()) }
}
