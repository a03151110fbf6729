/*
 * One-column row holding the access token, printed over several lines by toString.
 */
package com.bribeno.connectplus.data

public data class AccessToken(
  public val access_token: String?
) {
  public override fun toString(): String = """
  |AccessToken [
  |  access_token: $access_token
  |]
  """.trimMargin()
}
