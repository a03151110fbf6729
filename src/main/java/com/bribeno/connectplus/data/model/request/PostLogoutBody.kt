/*
 * Serializable body with no fields, so it encodes as an empty JSON object.
 */
package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.Serializable

@Serializable
class PostLogoutBody
