/*
 * Serializable width and height of an image, both required integers.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiImageSize(val width: Int, val height: Int)
