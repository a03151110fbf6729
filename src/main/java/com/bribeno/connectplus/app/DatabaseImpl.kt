/*
 * Wires a SQLDelight database over a SqlDriver. Extension members on the Database class hand out
 * the schema and build a DatabaseImpl. That DatabaseImpl serves as the transacter and owns the
 * account queries, which share its driver. The schema creates one account table at version 1.
 * Columns that the queries read as lists are TEXT here, and the ones they read as booleans are
 * INTEGER.
 */
package com.bribeno.connectplus.app

import com.bribeno.connectplus.Database
import com.bribeno.connectplus.data.Account
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Returns the single Schema object, so callers can create or migrate the database without naming
 * DatabaseImpl.
 */
internal val KClass<Database>.schema: SqlDriver.Schema
  get() = DatabaseImpl.Schema

/**
 * The adapter passed in is kept on the instance as accountAdapter.
 */
internal fun KClass<Database>.newInstance(driver: SqlDriver, accountAdapter: Account.Adapter):
    Database = DatabaseImpl(driver, accountAdapter)

internal class DatabaseImpl(
  driver: SqlDriver,
  internal val accountAdapter: Account.Adapter
) : TransacterImpl(driver), Database {
  // The queries receive this instance and the same driver it was built with.
  public override val accountQueries: AccountQueriesImpl = AccountQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    // Version 1 pairs with an empty migrate, so a version change runs no upgrade steps.
    public override val version: Int
      get() = 1

    public override fun create(driver: SqlDriver): Unit {
      // The null identifier means the statement is not cached, and 0 is its parameter count.
      // trimMargin strips everything up to each bar, so the SQL reaches the driver unindented.
      driver.execute(null, """
          |CREATE TABLE account (
          |  access_token TEXT,
          |  login_phone_number TEXT,
          |  login_phone_number_country TEXT,
          |  login_auth_code_id TEXT,
          |  profile_avatar_large TEXT,
          |  profile_avatar_small TEXT,
          |  profile_id TEXT,
          |  profile_email TEXT,
          |  profile_first_name TEXT,
          |  profile_full_name TEXT,
          |  profile_last_name TEXT,
          |  profile_roles_names TEXT,
          |  profile_roles_titles TEXT,
          |  organization_abilities_names TEXT,
          |  organization_abilities_titles TEXT,
          |  organization_roles_names TEXT,
          |  organization_roles_titles TEXT,
          |  organization_default_timezone_id TEXT,
          |  organization_default_timezone_title TEXT,
          |  organization_enabled_timezones_ids TEXT,
          |  organization_enabled_timezones_titles TEXT,
          |  organization_id TEXT,
          |  organization_header_image_url TEXT,
          |  organization_logo_url TEXT,
          |  organization_managed_pages_enabled INTEGER,
          |  organization_profile_sharing_enabled INTEGER,
          |  organization_my_membership_id TEXT,
          |  organization_name TEXT,
          |  organization_primary_color TEXT,
          |  organization_secondary_color TEXT,
          |  organization_state TEXT,
          |  notification_settings_general INTEGER,
          |  notification_settings_direct INTEGER,
          |  notification_settings_critical INTEGER,
          |  notification_settings_calendar INTEGER
          |)
          """.trimMargin(), 0)
    }

    // Empty, so moving from any old version to any new one leaves the table as it is.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
    }
  }
}
