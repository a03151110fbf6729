/*
 * Pairs an authCodeId, kept outside the serialized body, with the code payload.
 */
package com.bribeno.connectplus.data.model.request

class PostVerifyAuthCodeRequest(
    val authCodeId: String,
    val body: PostVerifyAuthCodeBody,
)
