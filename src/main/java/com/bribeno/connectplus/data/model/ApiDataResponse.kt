/*
 * Generic serializable wrapper carrying a single required data payload of type T.
 */
package com.bribeno.connectplus.data.model

import kotlinx.serialization.Serializable

@Serializable
class ApiDataResponse<T>(
    val data: T,
)
