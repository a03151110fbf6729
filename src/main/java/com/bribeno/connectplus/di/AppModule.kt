/*
 * Declares the Koin module that registers the screens' view models, each under the type named in
 * angle brackets. When a screen asks Koin for a view model, Koin runs the matching definition.
 * Inside it, each get() resolves one constructor argument from definitions in the loaded modules,
 * and params supplies values the caller passes at request time. Koin's viewModel definitions go
 * through the Android ViewModel store, so one instance is kept per owner. Some entries take a
 * prebuilt definition object instead of an inline lambda.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.domain.interactor.notifications.PushNotification
import com.bribeno.connectplus.presentation.base.StubViewModel
import com.bribeno.connectplus.presentation.main.MainViewModel
import com.bribeno.connectplus.presentation.menu.MenuViewModel
import com.bribeno.connectplus.presentation.blogDetails.BlogDetailsViewModel
import com.bribeno.connectplus.presentation.blogentries.BlogListViewModel
import com.bribeno.connectplus.presentation.blogentries.BlogListViewModelImpl
import com.bribeno.connectplus.presentation.documents.FolderContentsViewModel
import com.bribeno.connectplus.presentation.documents.FolderContentsViewModelImpl
import com.bribeno.connectplus.presentation.documents.FoldersViewModel
import com.bribeno.connectplus.presentation.documents.FoldersViewModelImpl
import com.bribeno.connectplus.presentation.managedPageDetail.ManagedPageDetailViewModel
import com.bribeno.connectplus.presentation.resources.ResourceViewModel
import com.bribeno.connectplus.presentation.resources.ResourceViewModelImpl
import com.bribeno.connectplus.presentation.resources.ResourcesViewModel
import com.bribeno.connectplus.presentation.resources.ResourcesViewModelImpl
import com.bribeno.connectplus.presentation.notificationDetails.NotificationDetailsViewModel
import com.bribeno.connectplus.presentation.notificationSettings.NotificationSettingsViewModel
import com.bribeno.connectplus.presentation.notifications.NewNotificationFromOutsideOrganizationViewModel
import com.bribeno.connectplus.presentation.notifications.NewNotificationFromOutsideOrganizationViewModelImpl
import com.bribeno.connectplus.presentation.notifications.NotificationsViewModel
import com.bribeno.connectplus.presentation.notificationsCreate.NotificationCreateViewModel
import com.bribeno.connectplus.presentation.dashboard.DashboardViewModel
import com.bribeno.connectplus.presentation.dashboard.DashboardViewModelImpl
import com.bribeno.connectplus.presentation.calendar.CalendarViewModel
import com.bribeno.connectplus.presentation.calendar.CalendarViewModelImpl
import com.bribeno.connectplus.presentation.calendarEventCreate.CalendarEventCreateViewModel
import com.bribeno.connectplus.presentation.calendarEventDetails.CalendarEventDetailsViewModel
import com.bribeno.connectplus.presentation.locationSearch.LocationSearchViewModel
import com.bribeno.connectplus.presentation.customViews.countrySelectDialog.CountrySelectViewModel
import com.bribeno.connectplus.presentation.launchpad.LaunchpadViewModel
import com.bribeno.connectplus.presentation.login.LoginViewModel
import com.bribeno.connectplus.presentation.register.RegisterViewModel
import com.bribeno.connectplus.presentation.splash.SplashViewModel
import com.bribeno.connectplus.presentation.usergroups.SelectUserGroupsViewModel
import com.bribeno.connectplus.presentation.addresses.AddressesViewModel
import com.bribeno.connectplus.presentation.connectProfile.ConnectProfileViewModel
import com.bribeno.connectplus.presentation.emergencyContacts.EmergencyContactsViewModel
import com.bribeno.connectplus.presentation.members.MembersViewModel
import com.bribeno.connectplus.presentation.organizationprofile.OrganizationProfileViewModel
import com.bribeno.connectplus.presentation.personalInformation.PersonalInformationViewModel
import com.bribeno.connectplus.presentation.personalInformation.PersonalInformationViewModelImpl
import com.bribeno.connectplus.presentation.usergroups.UserGroupsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The view models of the screens, each built by its `AppModuleAppModuleClosure1xN` where one exists. */
val appModule = module {
    // Takes no arguments and is registered under its own class, StubViewModel.
    viewModel { StubViewModel() }
    // Passing a definition value instead of a lambda means the way the instance is built is
    // decided inside that object, not here.
    viewModel<SplashViewModel>(definition = AppModuleAppModuleClosure1x3)
    viewModel<MainViewModel>(definition = AppModuleAppModuleClosure1x9)
    viewModel<MenuViewModel>(definition = AppModuleAppModuleClosure1x8)
    // The entry is registered under the ResourcesViewModel type, so callers must request that
    // type, and asking for ResourcesViewModelImpl by its own class finds no definition. Each get()
    // is resolved by the constructor's parameter type when the view model is first created. A type
    // with no definition fails at that point, not when the module loads.
    viewModel<ResourcesViewModel> { ResourcesViewModelImpl(get(), get()) }
    // The caller must pass two Strings. elementAt picks by position and checks the type, so fewer
    // values or a non-String throws when the view model is created. Swapped Strings are not
    // detected, since both have the same type.
    viewModel<ResourceViewModel> { params -> ResourceViewModelImpl(get(), params.elementAt(0, String::class), params.elementAt(1, String::class)) }
    viewModel<ManagedPageDetailViewModel>(definition = AppModuleAppModuleClosure1x36)
    viewModel<BlogListViewModel> { BlogListViewModelImpl(get(), get()) }
    // Registered under its concrete class. Two injected dependencies come first, then two caller
    // Strings at positions 0 and 1.
    viewModel<BlogDetailsViewModel> { params -> BlogDetailsViewModel(get(), get(), params.elementAt(0, String::class), params.elementAt(1, String::class)) }
    viewModel<FoldersViewModel> { FoldersViewModelImpl(get()) }
    // Four constructor arguments are injected, and two Strings are read from the caller's
    // parameters in order.
    viewModel<FolderContentsViewModel> { params -> FolderContentsViewModelImpl(get(), get(), get(), get(), params.elementAt(0, String::class), params.elementAt(1, String::class)) }
    viewModel<NotificationsViewModel>(definition = AppModuleAppModuleClosure1x22)
    viewModel<NotificationDetailsViewModel>(definition = AppModuleAppModuleClosure1x24)
    viewModel<NotificationCreateViewModel>(definition = AppModuleAppModuleClosure1x25)
    viewModel<SelectUserGroupsViewModel>(definition = AppModuleAppModuleClosure1x29)
    viewModel<NotificationSettingsViewModel>(definition = AppModuleAppModuleClosure1x32)
    // Position 0 must hold a PushNotification and position 1 a String. A mismatch at either
    // position throws when the view model is built.
    viewModel<NewNotificationFromOutsideOrganizationViewModel> { params ->
        NewNotificationFromOutsideOrganizationViewModelImpl(get(), get(), params.elementAt(0, PushNotification::class), params.elementAt(1, String::class))
    }
    // No caller parameters, only three injected dependencies, so it can be requested without
    // passing values.
    viewModel<DashboardViewModel> { DashboardViewModelImpl(get(), get(), get()) }
    viewModel<CalendarViewModel> { CalendarViewModelImpl(get(), get(), get()) }
    viewModel<CalendarEventDetailsViewModel>(definition = AppModuleAppModuleClosure1x20)
    viewModel<CalendarEventCreateViewModel>(definition = AppModuleAppModuleClosure1x21)
    viewModel<LocationSearchViewModel>(definition = AppModuleAppModuleClosure1x34)
    viewModel<ConnectProfileViewModel>(definition = AppModuleAppModuleClosure1x33)
    viewModel<MembersViewModel>(definition = AppModuleAppModuleClosure1x26)
    viewModel<OrganizationProfileViewModel>(definition = AppModuleAppModuleClosure1x30)
    // Four arguments are injected and one String is taken from position 0. A request without that
    // parameter fails.
    viewModel<PersonalInformationViewModel> { params -> PersonalInformationViewModelImpl(get(), get(), get(), get(), params.elementAt(0, String::class)) }
    viewModel<AddressesViewModel>(definition = AppModuleAppModuleClosure1x31)
    viewModel<EmergencyContactsViewModel>(definition = AppModuleAppModuleClosure1x23)
    viewModel<UserGroupsViewModel>(definition = AppModuleAppModuleClosure1x28)
    viewModel<LoginViewModel>(definition = AppModuleAppModuleClosure1x4)
    viewModel<RegisterViewModel>(definition = AppModuleAppModuleClosure1x5)
    viewModel<LaunchpadViewModel>(definition = AppModuleAppModuleClosure1x6)
    viewModel<CountrySelectViewModel>(definition = AppModuleAppModuleClosure1x7)
}
