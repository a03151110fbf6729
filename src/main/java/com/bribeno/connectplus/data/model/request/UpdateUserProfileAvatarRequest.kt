/*
 * An avatar update request whose args default to Unit when none are given.
 */
package com.bribeno.connectplus.data.model.request

class UpdateUserProfileAvatarRequest (
    val args: Any = Unit
)
