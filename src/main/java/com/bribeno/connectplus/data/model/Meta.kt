/*
 * Serializable wrapper that nests one Pagination object under its pagination property.
 */
package com.bribeno.connectplus.data.model

import kotlinx.serialization.Serializable

@Serializable
class Meta(val pagination: Pagination)
