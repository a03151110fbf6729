/*
 * Holds one account record: login credentials, the user's profile, the organization's settings and
 * the notification toggles, each as a nullable property. SQLDelight stores the list-valued
 * properties as single strings. The nested Adapter supplies the ColumnAdapter that converts each
 * list to and from its stored string. The class keeps no state beyond its properties, and nothing
 * here requires calls in a particular order.
 */
package com.bribeno.connectplus.data

import com.squareup.sqldelight.ColumnAdapter

/**
 * Every property is nullable, so a missing column value comes through as null rather than as a
 * default. The data class derives equals, hashCode and copy from all the properties, including the
 * lists. Paired lists such as profile_roles_names and profile_roles_titles are separate
 * properties. Nothing here makes them the same length or lines up their items by index.
 */
public data class Account(
  public val access_token: String?,
  public val login_phone_number: String?,
  public val login_phone_number_country: String?,
  public val login_auth_code_id: String?,
  public val profile_avatar_large: String?,
  public val profile_avatar_small: String?,
  public val profile_id: String?,
  public val profile_email: String?,
  public val profile_first_name: String?,
  public val profile_full_name: String?,
  public val profile_last_name: String?,
  public val profile_roles_names: List<String>?,
  public val profile_roles_titles: List<String>?,
  public val organization_abilities_names: List<String>?,
  public val organization_abilities_titles: List<String>?,
  public val organization_roles_names: List<String>?,
  public val organization_roles_titles: List<String>?,
  public val organization_default_timezone_id: String?,
  public val organization_default_timezone_title: String?,
  public val organization_enabled_timezones_ids: List<String>?,
  public val organization_enabled_timezones_titles: List<String>?,
  public val organization_id: String?,
  public val organization_header_image_url: String?,
  public val organization_logo_url: String?,
  public val organization_managed_pages_enabled: Boolean?,
  public val organization_profile_sharing_enabled: Boolean?,
  public val organization_my_membership_id: String?,
  public val organization_name: String?,
  public val organization_primary_color: String?,
  public val organization_secondary_color: String?,
  public val organization_state: String?,
  public val notification_settings_general: Boolean?,
  public val notification_settings_direct: Boolean?,
  public val notification_settings_critical: Boolean?,
  public val notification_settings_calendar: Boolean?
) {
  // Builds a multi-line dump with one property per line. trimMargin removes each line's
  // indentation up to and including the leading '|'. A null prints as "null", and a list prints
  // through List.toString, so a value like listOf("a", "b") appears as "[a, b]". The string
  // includes access_token exactly as stored.
  override fun toString(): String = """
  |Account [
  |  access_token: $access_token
  |  login_phone_number: $login_phone_number
  |  login_phone_number_country: $login_phone_number_country
  |  login_auth_code_id: $login_auth_code_id
  |  profile_avatar_large: $profile_avatar_large
  |  profile_avatar_small: $profile_avatar_small
  |  profile_id: $profile_id
  |  profile_email: $profile_email
  |  profile_first_name: $profile_first_name
  |  profile_full_name: $profile_full_name
  |  profile_last_name: $profile_last_name
  |  profile_roles_names: $profile_roles_names
  |  profile_roles_titles: $profile_roles_titles
  |  organization_abilities_names: $organization_abilities_names
  |  organization_abilities_titles: $organization_abilities_titles
  |  organization_roles_names: $organization_roles_names
  |  organization_roles_titles: $organization_roles_titles
  |  organization_default_timezone_id: $organization_default_timezone_id
  |  organization_default_timezone_title: $organization_default_timezone_title
  |  organization_enabled_timezones_ids: $organization_enabled_timezones_ids
  |  organization_enabled_timezones_titles: $organization_enabled_timezones_titles
  |  organization_id: $organization_id
  |  organization_header_image_url: $organization_header_image_url
  |  organization_logo_url: $organization_logo_url
  |  organization_managed_pages_enabled: $organization_managed_pages_enabled
  |  organization_profile_sharing_enabled: $organization_profile_sharing_enabled
  |  organization_my_membership_id: $organization_my_membership_id
  |  organization_name: $organization_name
  |  organization_primary_color: $organization_primary_color
  |  organization_secondary_color: $organization_secondary_color
  |  organization_state: $organization_state
  |  notification_settings_general: $notification_settings_general
  |  notification_settings_direct: $notification_settings_direct
  |  notification_settings_critical: $notification_settings_critical
  |  notification_settings_calendar: $notification_settings_calendar
  |]
  """.trimMargin()

  // Holds one ColumnAdapter<List<String>, String> for each of the eight list properties. The
  // Boolean and String properties have no adapter here. Each adapter's encode turns a list into
  // the string that is stored, and its decode turns that string back into a list. Whoever builds
  // Adapter chooses the string format, and the same adapters must be used for both writing and
  // reading.
  public class Adapter(
    public val profile_roles_namesAdapter: ColumnAdapter<List<String>, String>,
    public val profile_roles_titlesAdapter: ColumnAdapter<List<String>, String>,
    public val organization_abilities_namesAdapter: ColumnAdapter<List<String>, String>,
    public val organization_abilities_titlesAdapter: ColumnAdapter<List<String>, String>,
    public val organization_roles_namesAdapter: ColumnAdapter<List<String>, String>,
    public val organization_roles_titlesAdapter: ColumnAdapter<List<String>, String>,
    public val organization_enabled_timezones_idsAdapter: ColumnAdapter<List<String>, String>,
    public val organization_enabled_timezones_titlesAdapter: ColumnAdapter<List<String>, String>
  )
}
