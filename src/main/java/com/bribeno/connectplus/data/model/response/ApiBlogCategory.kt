/*
 * Serializable blog category whose id, title and slug must all be present when decoded.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiBlogCategory(val id: String, val title: String, val slug: String)
