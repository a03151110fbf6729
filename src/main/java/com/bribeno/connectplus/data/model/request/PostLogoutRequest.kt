/*
 * Wraps the empty logout body for posting.
 */
package com.bribeno.connectplus.data.model.request

class PostLogoutRequest(
    val body: PostLogoutBody,
)
