/*
 * Generic serializable wrapper pairing a required data payload of type T with required Meta.
 */
package com.bribeno.connectplus.data.model

import kotlinx.serialization.Serializable

@Serializable
class ApiPagedDataResponse<T>(
    val data: T,
    val meta: Meta,
)
