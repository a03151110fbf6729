/*
 * Wraps a PostRegisterBody; only the body is marked @Serializable, not this wrapper.
 */
package com.bribeno.connectplus.data.model.request

class PostRegisterRequest(
    val body: PostRegisterBody,
)
