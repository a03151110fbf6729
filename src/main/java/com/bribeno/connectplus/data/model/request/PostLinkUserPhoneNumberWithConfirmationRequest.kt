/*
 * Wraps the confirmation variant of the phone-linking body, with no @Serializable annotation.
 */
package com.bribeno.connectplus.data.model.request

class PostLinkUserPhoneNumberWithConfirmationRequest(
    val body: PostLinkUserPhoneNumberWithConfirmationBody,
)
