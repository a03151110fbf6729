/*
 * One-column row holding the organization id, printed over several lines by toString.
 */
package com.bribeno.connectplus.data

public data class OrganizationId(
  public val organization_id: String?
) {
  public override fun toString(): String = """
  |OrganizationId [
  |  organization_id: $organization_id
  |]
  """.trimMargin()
}
