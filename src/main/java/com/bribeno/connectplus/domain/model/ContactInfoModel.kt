/*
 * Models one piece of a contact's details as an id, a kind, a value and optional flags, and gives
 * each kind a label from app string resources.
 */
package com.bribeno.connectplus.domain.model

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext

data class ContactInfoModel(
    val id: String,
    val type: ContactInfoType,
    val info: InfoModel,
    val options: Options?
) {
    /**
     * Both flags are false unless set.
     */
    data class Options(
        val receiveCommunications: Boolean = false,
        val isVisible: Boolean = false
    )
}

/**
 * Every enum value has a branch, so adding a kind to ContactInfoType requires a new label here.
 */
fun ContactInfoType.title() = when (this) {
    ContactInfoType.FIRST_NAME -> appContext.getString(R.string.hint_first_name)
    ContactInfoType.LAST_NAME -> appContext.getString(R.string.hint_last_name)
    ContactInfoType.EMAIL -> appContext.getString(R.string.hint_email_address)
    ContactInfoType.PHONE_NUMBER -> appContext.getString(R.string.phone_number)
    ContactInfoType.WORK_STATUS -> appContext.getString(R.string.work_status)
}
