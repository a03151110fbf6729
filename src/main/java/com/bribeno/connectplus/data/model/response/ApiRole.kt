/*
 * Kotlinx serialization maps both required String properties to same-named JSON keys.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiRole(val name:String, val title:String)
