package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.Serializable

/** A request body without fields: serialised as `{}`. */
@Serializable
class EmptyBody
