/*
 * Reads and writes the single local account table through a SqlDriver, turning each row into
 * Account, AccessToken or OrganizationId values. Each select is built by a generic method that
 * takes a mapper lambda, and a typed overload that passes a constructor to it. List columns are
 * stored as strings and converted both ways by the adapters held on database.accountAdapter, and
 * Boolean columns are stored as 1 or 0. Every write runs its statement first and then notifies the
 * queries registered in the three shared lists, so observers of any select re-run and see the new
 * row.
 */
package com.bribeno.connectplus.app

import com.bribeno.connectplus.data.AccessToken
import com.bribeno.connectplus.data.Account
import com.bribeno.connectplus.data.AccountQueries
import com.bribeno.connectplus.data.OrganizationId
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * The Transacter base supplies notifyQueries and transaction support. The database reference is
 * needed for the column adapters and for reaching the shared query lists.
 */
internal class AccountQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), AccountQueries {
  /**
   * Queries built by account() are registered here while they have listeners, so insertOrReplace
   * and delete can tell them the table changed; a copy-on-write list lets registration happen
   * during a notification pass.
   */
  internal val account: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Same role as account, for queries built by accessToken().
   */
  internal val accessToken: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Same role as account, for queries built by organizationId().
   */
  internal val organizationId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads columns by zero-based position, so the order here must match the column order of the
   * account table returned by SELECT *. NULL columns stay null and skip the adapter. Encoded list
   * columns at positions 11 to 16, 19 and 20 are decoded back into lists. Boolean columns compare
   * the stored Long with 1: 1 gives true, 0 gives false, and any other number also gives false.
   */
  override fun <T : Any> account(mapper: (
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
  ) -> T): Query<T> = Query(-2_093_817_418, account, driver, "Account.sq", "account", "SELECT * FROM account") { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11)?.let { database.accountAdapter.profile_roles_namesAdapter.decode(it) },
      cursor.getString(12)?.let { database.accountAdapter.profile_roles_titlesAdapter.decode(it) },
      cursor.getString(13)?.let { database.accountAdapter.organization_abilities_namesAdapter.decode(it) },
      cursor.getString(14)?.let { database.accountAdapter.organization_abilities_titlesAdapter.decode(it) },
      cursor.getString(15)?.let { database.accountAdapter.organization_roles_namesAdapter.decode(it) },
      cursor.getString(16)?.let { database.accountAdapter.organization_roles_titlesAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19)?.let { database.accountAdapter.organization_enabled_timezones_idsAdapter.decode(it) },
      cursor.getString(20)?.let { database.accountAdapter.organization_enabled_timezones_titlesAdapter.decode(it) },
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getLong(24)?.let { it == 1L },
      cursor.getLong(25)?.let { it == 1L },
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30),
      cursor.getLong(31)?.let { it == 1L },
      cursor.getLong(32)?.let { it == 1L },
      cursor.getLong(33)?.let { it == 1L },
      cursor.getLong(34)?.let { it == 1L }
    )
  }

  /**
   * Passes every mapped column straight into Account in the same order, so a row with only
   * access_token set yields an Account whose other fields are all null.
   */
  override fun account(): Query<Account> = account { access_token, login_phone_number,
      login_phone_number_country, login_auth_code_id, profile_avatar_large, profile_avatar_small,
      profile_id, profile_email, profile_first_name, profile_full_name, profile_last_name,
      profile_roles_names, profile_roles_titles, organization_abilities_names,
      organization_abilities_titles, organization_roles_names, organization_roles_titles,
      organization_default_timezone_id, organization_default_timezone_title,
      organization_enabled_timezones_ids, organization_enabled_timezones_titles, organization_id,
      organization_header_image_url, organization_logo_url, organization_managed_pages_enabled,
      organization_profile_sharing_enabled, organization_my_membership_id, organization_name,
      organization_primary_color, organization_secondary_color, organization_state,
      notification_settings_general, notification_settings_direct, notification_settings_critical,
      notification_settings_calendar ->
    Account(
      access_token,
      login_phone_number,
      login_phone_number_country,
      login_auth_code_id,
      profile_avatar_large,
      profile_avatar_small,
      profile_id,
      profile_email,
      profile_first_name,
      profile_full_name,
      profile_last_name,
      profile_roles_names,
      profile_roles_titles,
      organization_abilities_names,
      organization_abilities_titles,
      organization_roles_names,
      organization_roles_titles,
      organization_default_timezone_id,
      organization_default_timezone_title,
      organization_enabled_timezones_ids,
      organization_enabled_timezones_titles,
      organization_id,
      organization_header_image_url,
      organization_logo_url,
      organization_managed_pages_enabled,
      organization_profile_sharing_enabled,
      organization_my_membership_id,
      organization_name,
      organization_primary_color,
      organization_secondary_color,
      organization_state,
      notification_settings_general,
      notification_settings_direct,
      notification_settings_critical,
      notification_settings_calendar
    )
  }

  /**
   * Selects only the token column, so the cursor holds it at position 0. A missing row gives no
   * result rather than a null token; a null token means a row exists with an empty column.
   */
  override fun <T : Any> accessToken(mapper: (access_token: String?) -> T): Query<T> = Query(-1_790_951_938, accessToken,
      driver, "Account.sq", "accessToken", "SELECT access_token FROM account") { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * Wraps the possibly null token in AccessToken.
   */
  override fun accessToken(): Query<AccessToken> = accessToken { access_token ->
    AccessToken(
      access_token
    )
  }

  /**
   * Like accessToken, but reads only the organization column from the same table.
   */
  override fun <T : Any> organizationId(mapper: (organization_id: String?) -> T): Query<T> =
      Query(-1_539_292_667, organizationId, driver, "Account.sq", "organizationId", "SELECT organization_id FROM account")
      { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * Wraps the possibly null organization id in OrganizationId.
   */
  override fun organizationId(): Query<OrganizationId> = organizationId { organization_id ->
    OrganizationId(
      organization_id
    )
  }

  /**
   * INSERT OR REPLACE lists no columns, so the 35 values must be bound in table column order.
   * Binding indexes start at 1 while cursor reads start at 0. For example, access_token is bound
   * at 1 and read back at 0. If a row conflicts with an existing one on a unique key, the old row
   * is replaced rather than failing.
   */
  override fun insertOrReplace(account: Account) {
    driver.execute(1_374_520_097, """INSERT OR REPLACE INTO account VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 35) {
          bindString(1, account.access_token)
          bindString(2, account.login_phone_number)
          bindString(3, account.login_phone_number_country)
          bindString(4, account.login_auth_code_id)
          bindString(5, account.profile_avatar_large)
          bindString(6, account.profile_avatar_small)
          bindString(7, account.profile_id)
          bindString(8, account.profile_email)
          bindString(9, account.profile_first_name)
          bindString(10, account.profile_full_name)
          bindString(11, account.profile_last_name)
          // Each list is encoded with the same adapter that account() uses to decode it. Changing
          // one side without the other would break reading back stored rows.
          bindString(12, account.profile_roles_names?.let { database.accountAdapter.profile_roles_namesAdapter.encode(it) })
          bindString(13, account.profile_roles_titles?.let { database.accountAdapter.profile_roles_titlesAdapter.encode(it) })
          bindString(14, account.organization_abilities_names?.let { database.accountAdapter.organization_abilities_namesAdapter.encode(it) })
          bindString(15, account.organization_abilities_titles?.let { database.accountAdapter.organization_abilities_titlesAdapter.encode(it) })
          bindString(16, account.organization_roles_names?.let { database.accountAdapter.organization_roles_namesAdapter.encode(it) })
          bindString(17, account.organization_roles_titles?.let { database.accountAdapter.organization_roles_titlesAdapter.encode(it) })
          bindString(18, account.organization_default_timezone_id)
          bindString(19, account.organization_default_timezone_title)
          bindString(20, account.organization_enabled_timezones_ids?.let { database.accountAdapter.organization_enabled_timezones_idsAdapter.encode(it) })
          bindString(21, account.organization_enabled_timezones_titles?.let { database.accountAdapter.organization_enabled_timezones_titlesAdapter.encode(it) })
          bindString(22, account.organization_id)
          bindString(23, account.organization_header_image_url)
          bindString(24, account.organization_logo_url)
          // true is stored as 1 and false as 0, which matches the == 1L check on read. A null
          // Boolean is bound as NULL.
          bindLong(25, account.organization_managed_pages_enabled?.let { if (it) 1L else 0L })
          bindLong(26, account.organization_profile_sharing_enabled?.let { if (it) 1L else 0L })
          bindString(27, account.organization_my_membership_id)
          bindString(28, account.organization_name)
          bindString(29, account.organization_primary_color)
          bindString(30, account.organization_secondary_color)
          bindString(31, account.organization_state)
          bindLong(32, account.notification_settings_general?.let { if (it) 1L else 0L })
          bindLong(33, account.notification_settings_direct?.let { if (it) 1L else 0L })
          bindLong(34, account.notification_settings_critical?.let { if (it) 1L else 0L })
          bindLong(35, account.notification_settings_calendar?.let { if (it) 1L else 0L })
        }
    // Runs after the statement so notified queries see the new data. All three lists are notified
    // because every select reads the account table. The lambda is passed rather than a list, so
    // the lists are read when notification happens, not earlier.
    notifyQueries(1_374_520_097, {database.accountQueries.account +
        database.accountQueries.accessToken + database.accountQueries.organizationId})
  }

  /**
   * Removes every row with no bound parameters. Afterwards the selects return no rows, and an
   * empty table is not an error.
   */
  override fun delete() {
    driver.execute(-949_380_862, """DELETE FROM account""", 0)
    // Notifies the same three query lists as insertOrReplace, so observers learn the account is
    // gone.
    notifyQueries(-949_380_862, {database.accountQueries.account +
        database.accountQueries.accessToken + database.accountQueries.organizationId})
  }
}
