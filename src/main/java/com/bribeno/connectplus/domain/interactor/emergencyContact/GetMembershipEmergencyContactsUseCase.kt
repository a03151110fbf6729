/*
 * Loads the emergency contacts for one membership and maps each into an EmergencyContactModel. The
 * id, names, phone number and relationship fill the model's own fields and also a fixed list of
 * four labelled InfoModel rows.
 */
package com.bribeno.connectplus.domain.interactor.emergencyContact

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.data.model.request.GetMembershipEmergencyContactsRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.EmergencyContactModel
import com.bribeno.connectplus.domain.model.InfoModel
import com.bribeno.connectplus.domain.repository.MembershipRepository

import timber.log.Timber

class GetMembershipEmergencyContactsUseCase(private val repository: MembershipRepository) :
    CoroutineUseCase<String, List<EmergencyContactModel>>() {
    /**
     * params is used only to build the request. The result keeps the repository's order and is
     * empty when no contacts come back.
     */
    override suspend fun execute(params: String): List<EmergencyContactModel> {
        Timber.tag("UseCase").i("Get membership emergency contacts")

        // Labels are read from appContext resources, so they follow the app's current locale. The
        // first two use getText and the last two use getString.
        return repository.getMembershipEmergencyContacts(GetMembershipEmergencyContactsRequest(params)).map { emergencyContact ->
            EmergencyContactModel(emergencyContact.id,
                emergencyContact.first_name,
                emergencyContact.last_name,
                emergencyContact.phone_number,
                emergencyContact.relationship,
                arrayOf(
                    InfoModel(
                        name = appContext.getText(R.string.hint_first_name),
                        description = emergencyContact.first_name
                    ),
                    InfoModel(
                        name = appContext.getText(R.string.hint_last_name),
                        description = emergencyContact.last_name
                    ),
                    InfoModel(
                        name = appContext.getString(R.string.phone_number),
                        description = emergencyContact.phone_number
                    ),
                    InfoModel(
                        name = appContext.getString(R.string.relationship),
                        description = emergencyContact.relationship
                    )
                ).toList())
        }
    }
}
