/*
 * Wraps a PutUserProfileBody as the body of a profile update request.
 */
package com.bribeno.connectplus.data.model.request

class PutUserProfileRequest (
    val body: PutUserProfileBody
)
