/*
 * Declares the database entry point: account queries plus transactions inherited from Transacter.
 * Callers can write Database(driver, adapter), and both construction and Schema are delegated to
 * extension functions on the Database class.
 */
package com.bribeno.connectplus

import com.bribeno.connectplus.app.newInstance
import com.bribeno.connectplus.app.schema
import com.bribeno.connectplus.data.Account
import com.bribeno.connectplus.data.AccountQueries
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface Database : Transacter {
    val accountQueries: AccountQueries

    companion object {
        operator fun invoke(
            driver: SqlDriver,
            accountAdapter: Account.Adapter,
        ): Database = Database::class.newInstance(
            driver,
            accountAdapter,
        )

        val Schema: SqlDriver.Schema get() = Database::class.schema
    }
}
