/*
 * Reads and writes the account table. Each read comes in two forms: one takes a mapper that
 * receives the columns, and one returns a ready row class. List columns arrive decoded as
 * List<String> and INTEGER flags as Boolean, and any column may be null. Writes store a whole
 * Account or delete. The interface inherits transaction support from Transacter.
 */
package com.bribeno.connectplus.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface AccountQueries : Transacter {
  /**
   * The mapper gets every column in table order. Its return value becomes the query's element
   * type.
   */
  public fun <T : Any> account(mapper: (
    access_token: String?,
    login_phone_number: String?,
    login_phone_number_country: String?,
    login_auth_code_id: String?,
    profile_avatar_large: String?,
    profile_avatar_small: String?,
    profile_id: String?,
    profile_email: String?,
    profile_first_name: String?,
    profile_full_name: String?,
    profile_last_name: String?,
    profile_roles_names: List<String>?,
    profile_roles_titles: List<String>?,
    organization_abilities_names: List<String>?,
    organization_abilities_titles: List<String>?,
    organization_roles_names: List<String>?,
    organization_roles_titles: List<String>?,
    organization_default_timezone_id: String?,
    organization_default_timezone_title: String?,
    organization_enabled_timezones_ids: List<String>?,
    organization_enabled_timezones_titles: List<String>?,
    organization_id: String?,
    organization_header_image_url: String?,
    organization_logo_url: String?,
    organization_managed_pages_enabled: Boolean?,
    organization_profile_sharing_enabled: Boolean?,
    organization_my_membership_id: String?,
    organization_name: String?,
    organization_primary_color: String?,
    organization_secondary_color: String?,
    organization_state: String?,
    notification_settings_general: Boolean?,
    notification_settings_direct: Boolean?,
    notification_settings_critical: Boolean?,
    notification_settings_calendar: Boolean?
  ) -> T): Query<T>

  /**
   * Same read as above, with each row built into an Account.
   */
  public fun account(): Query<Account>

  /**
   * Reads only the access_token column and passes it to the mapper.
   */
  public fun <T : Any> accessToken(mapper: (access_token: String?) -> T): Query<T>

  public fun accessToken(): Query<AccessToken>

  /**
   * Reads only the organization_id column and passes it to the mapper.
   */
  public fun <T : Any> organizationId(mapper: (organization_id: String?) -> T): Query<T>

  public fun organizationId(): Query<OrganizationId>

  /**
   * Takes the whole row as one Account value.
   */
  public fun insertOrReplace(account: Account): Unit

  public fun delete(): Unit
}
