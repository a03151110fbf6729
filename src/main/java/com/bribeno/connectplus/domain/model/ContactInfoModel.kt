package com.bribeno.connectplus.domain.model

data class ContactInfoModel(
    val id: String,
    val type: ContactInfoType,
    val info: InfoModel,
    val options: Options?
) {
    data class Options(
        val receiveCommunications: Boolean = false,
        val isVisible: Boolean = false
    )
}
