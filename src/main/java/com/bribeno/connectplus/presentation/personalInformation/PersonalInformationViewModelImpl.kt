/*
 * Builds the contact-information list shown for one membership and applies the owner's settings
 * for communication and visibility. makeState fetches the membership's phone numbers and caches
 * them in phoneNumbers. It then assembles first name, last name, email, phone and work status
 * entries, hiding an email or phone that is not visible unless the membership is the viewer's own.
 * The change methods compare the requested value with the current one and act only when it differs
 * and no load is running. They then send an updated copy through updateMembership or
 * updatePhoneNumber inside doWork. Phone updates replace the cached entry with the model the use
 * case returns, while membership updates store the copy in _membership.
 */
package com.bribeno.connectplus.presentation.personalInformation

import com.bribeno.connectplus.domain.interactor.membership.GetMembershipUseCase
import com.bribeno.connectplus.domain.interactor.membership.UpdateMembershipUseCase
import com.bribeno.connectplus.domain.interactor.phoneNumber.GetMembershipPhoneNumbersUseCase
import com.bribeno.connectplus.domain.interactor.phoneNumber.UpdateMembershipPhoneNumberUseCase
import com.bribeno.connectplus.domain.model.ContactInfoModel
import com.bribeno.connectplus.domain.model.ContactInfoType
import com.bribeno.connectplus.domain.model.InfoModel
import com.bribeno.connectplus.domain.model.MembershipModel
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.domain.model.PhoneNumberModel
import com.bribeno.connectplus.domain.model.title
import com.bribeno.connectplus.presentation.organizationprofile.BaseOrganizationProfileViewModel
import java.util.Locale

class PersonalInformationViewModelImpl(
    override val getMembership: GetMembershipUseCase,
    private val getPhoneNumbers: GetMembershipPhoneNumbersUseCase,
    private val updateMembership: UpdateMembershipUseCase,
    private val updatePhoneNumber: UpdateMembershipPhoneNumberUseCase,
    override val membershipId: String
) : PersonalInformationViewModel() {
    /**
     * Cache filled on each makeState call; the change methods look up phones here by id, so they
     * act on the numbers fetched by the latest state build.
     */
    private var phoneNumbers: List<PhoneNumberModel> = emptyList()

    override suspend fun makeState(
        currentState: BaseOrganizationProfileViewModel.UiState,
        account: NepAccount,
        membership: MembershipModel
    ): BaseOrganizationProfileViewModel.UiState {
        phoneNumbers = getPhoneNumbers.execute(membershipId)
        val infoList = mutableListOf<ContactInfoModel>()
        infoList.add(
            ContactInfoModel(
                "first_name",
                ContactInfoType.FIRST_NAME,
                InfoModel(ContactInfoType.FIRST_NAME.title(), membership.firstName),
                null
            )
        )
        infoList.add(
            ContactInfoModel(
                "last_name",
                ContactInfoType.LAST_NAME,
                InfoModel(ContactInfoType.LAST_NAME.title(), membership.lastName),
                null
            )
        )
        // Email appears only for the viewer's own membership or when it is visible, and a null
        // email shows as an empty value. Options are built only for the owner, so other members'
        // entries carry null options.
        if (membership.isMe || membership.emailIsVisible) {
            infoList.add(
                ContactInfoModel(
                    "-1",
                    ContactInfoType.EMAIL,
                    InfoModel(ContactInfoType.EMAIL.title(), membership.email ?: ""),
                    options = if (!membership.isMe) null else ContactInfoModel.Options(
                        membership.acceptsEmailCommunications,
                        membership.emailIsVisible
                    )
                )
            )
        }
        // Same rule per phone: for another member a number with isVisible false is dropped. Each
        // kept entry uses the phone's own id so the change methods can find it again in
        // phoneNumbers.
        infoList.addAll(
            phoneNumbers.filter { membership.isMe || it.isVisible }.map { phoneNumber ->
                ContactInfoModel(
                    phoneNumber.id,
                    ContactInfoType.PHONE_NUMBER,
                    InfoModel(ContactInfoType.PHONE_NUMBER.title(), phoneNumber.number),
                    options = if (!membership.isMe) null else ContactInfoModel.Options(
                        phoneNumber.acceptsTextMessages,
                        phoneNumber.isVisible
                    )
                )
            }
        )
        // Work status is capitalized with the device's default locale, so a value of employed
        // shows as Employed.
        infoList.add(
            ContactInfoModel(
                "work_status",
                ContactInfoType.WORK_STATUS,
                InfoModel(
                    ContactInfoType.WORK_STATUS.title(),
                    membership.workStatus.capitalize(Locale.getDefault())
                ),
                null
            )
        )
        // Only contactInfos is replaced; every other state field carries over from currentState.
        return currentState.copy(contactInfos = infoList)
    }

    override fun changeReceiveCommunication(contactInfo: ContactInfoModel, receive: Boolean) {
        // Ignores the change while a load is in progress.
        if (_loadingFlow.value == true) {
            return
        }
        val membership = _membership ?: return
        when (contactInfo.type) {
            ContactInfoType.EMAIL -> {
                if (membership.acceptsEmailCommunications == receive) {
                    return
                }
                updateMembership(membership.copy(acceptsEmailCommunications = receive))
            }
            ContactInfoType.PHONE_NUMBER -> {
                // Matches on id and on a differing value, so an unknown id and an unchanged
                // setting both return without a request.
                val phoneNumber = phoneNumbers.firstOrNull { it.id == contactInfo.id && it.acceptsTextMessages != receive } ?: return
                updatePhoneNumber(phoneNumber.copy(acceptsTextMessages = receive))
            }
            else -> {}
        }
    }

    override fun changeIsVisible(contactInfo: ContactInfoModel, visible: Boolean) {
        if (_loadingFlow.value == true) {
            return
        }
        val membership = _membership ?: return
        when (contactInfo.type) {
            ContactInfoType.EMAIL -> {
                if (membership.emailIsVisible == visible) {
                    return
                }
                updateMembership(membership.copy(emailIsVisible = visible))
            }
            ContactInfoType.PHONE_NUMBER -> {
                val phoneNumber = phoneNumbers.firstOrNull { it.id == contactInfo.id && it.isVisible != visible } ?: return
                updatePhoneNumber(phoneNumber.copy(isVisible = visible))
            }
            else -> {}
        }
    }

    private fun updateMembership(membership: MembershipModel) {
        if (_loadingFlow.value == true) {
            return
        }
        doWork {
            updateMembership.execute(
                UpdateMembershipUseCase.Params(
                    membership.id,
                    membership
                )
            )
            // The local membership is replaced only after execute returns; if it throws, the
            // remaining lines in this block do not run.
            _membership = membership
            notifyProfileUpdated()
            refresh()
        }
    }

    private fun updatePhoneNumber(phoneNumber: PhoneNumberModel) {
        if (_loadingFlow.value == true) {
            return
        }
        doWork {
            // The phone model returned by the use case, not the requested copy, is written back
            // into the cache.
            onPhoneNumberUpdated(
                updatePhoneNumber.execute(
                    UpdateMembershipPhoneNumberUseCase.Params(
                        membershipId,
                        phoneNumber.id,
                        phoneNumber
                    )
                )
            )
            notifyProfileUpdated()
        }
    }

    private fun onPhoneNumberUpdated(phoneNumber: PhoneNumberModel) {
        val index = phoneNumbers.indexOfFirst { it.id == phoneNumber.id }
        // A returned id that is missing from the cache leaves phoneNumbers unchanged and skips
        // refresh.
        if (index < 0) {
            return
        }
        // Replace with a fresh copy rather than mutating the current list
        phoneNumbers = phoneNumbers.toMutableList().also { it[index] = phoneNumber }
        refresh()
    }
}
