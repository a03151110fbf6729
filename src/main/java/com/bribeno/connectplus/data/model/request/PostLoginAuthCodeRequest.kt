/*
 * Wraps the auth code login body for posting.
 */
package com.bribeno.connectplus.data.model.request

class PostLoginAuthCodeRequest(
    val body: PostLoginAuthCodeBody,
)
