/*
 * Declares the two row-toggle operations the personal-information fragment calls; the
 * implementation is resolved through this class with the membership id as parameter.
 */
package com.bribeno.connectplus.presentation.personalInformation

import com.bribeno.connectplus.domain.model.ContactInfoModel
import com.bribeno.connectplus.presentation.organizationprofile.BaseOrganizationProfileViewModel

abstract class PersonalInformationViewModel : BaseOrganizationProfileViewModel() {

    abstract fun changeIsVisible(contactInfo: ContactInfoModel, visible: Boolean)

    abstract fun changeReceiveCommunication(contactInfo: ContactInfoModel, receive: Boolean)
}
