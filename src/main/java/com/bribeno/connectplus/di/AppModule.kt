package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.base.StubViewModel
import com.bribeno.connectplus.presentation.main.MainViewModel
import com.bribeno.connectplus.presentation.menu.MenuViewModel
import com.bribeno.connectplus.presentation.splash.SplashViewModel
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
    viewModel { StubViewModel() }
    viewModel<SplashViewModel>(definition = AppModuleAppModuleClosure1x3)
    viewModel<MainViewModel>(definition = AppModuleAppModuleClosure1x9)
    viewModel<MenuViewModel>(definition = AppModuleAppModuleClosure1x8)
    viewModel<ConnectProfileViewModel>(definition = AppModuleAppModuleClosure1x33)
    viewModel<MembersViewModel>(definition = AppModuleAppModuleClosure1x26)
    viewModel<OrganizationProfileViewModel>(definition = AppModuleAppModuleClosure1x30)
    viewModel<PersonalInformationViewModel> { params -> PersonalInformationViewModelImpl(get(), get(), get(), get(), params.elementAt(0, String::class)) }
    viewModel<AddressesViewModel>(definition = AppModuleAppModuleClosure1x31)
    viewModel<EmergencyContactsViewModel>(definition = AppModuleAppModuleClosure1x23)
    viewModel<UserGroupsViewModel>(definition = AppModuleAppModuleClosure1x28)
}
