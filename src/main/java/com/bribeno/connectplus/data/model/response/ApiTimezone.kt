/*
 * Serializable pair of id and title; both keys are required.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiTimezone(val id:String, val title: String)
