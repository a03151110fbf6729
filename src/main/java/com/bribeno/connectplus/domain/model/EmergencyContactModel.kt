/*
 * Emergency contact whose name, phone and relationship may be null, plus extra info entries.
 */
package com.bribeno.connectplus.domain.model

data class EmergencyContactModel(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val relationship: String?,
    val infoList: List<InfoModel>
)
