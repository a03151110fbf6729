/*
 * Holds one phone-linking body; this wrapper has no @Serializable annotation.
 */
package com.bribeno.connectplus.data.model.request

class PostLinkUserPhoneNumberRequest(
    val body: PostLinkUserPhoneNumberBody,
)
