/*
 * Holds an address made of lines, locality fields and a type, with its attached InfoModel entries.
 */
package com.bribeno.connectplus.domain.model

data class AddressModel(
    val id: String,
    val addressLine1: String,
    val addressLine2: String?,
    val city: String?,
    val country: String?,
    val postalCode: String?,
    val region: String?,
    val type: String,
    val infoList: List<InfoModel>
)
