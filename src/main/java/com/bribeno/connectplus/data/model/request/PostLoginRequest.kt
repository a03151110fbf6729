/*
 * Wraps the phone number login body for posting.
 */
package com.bribeno.connectplus.data.model.request

class PostLoginRequest(
    val body: PostLoginBody,
)
