/*
 * Wraps one email-lookup body in a request holder without @Serializable.
 */
package com.bribeno.connectplus.data.model.request

class PostLocateUserViaEmailRequest(
    val body: PostLocateUserViaEmailBody,
)
