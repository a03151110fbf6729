/*
 * Koin module that provides one shared SQLDelight Database stored in an Android SQLite file. The
 * driver opens or creates that file from the generated schema. The Database gets column adapters
 * for the Account table, and all of its list-of-strings columns go through one DatabaseHelper
 * adapter.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.Database
import com.bribeno.connectplus.data.Account
import com.bribeno.connectplus.data.DatabaseHelper
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    // single builds the instance on first request and reuses it afterwards. androidContext() fails
    // unless Koin was started with an Android context.
    single<Database> {
        val driver: SqlDriver = AndroidSqliteDriver(
            schema = Database.Schema,
            context = androidContext(),
            name = DATABASE_FILE_NAME
        )

        // All eight list columns share one adapter, so changing its encoding changes how every one
        // of them is stored, and rows already written in the old format would no longer read back.
        Database(
            driver = driver,
            accountAdapter = Account.Adapter(
                profile_roles_namesAdapter = DatabaseHelper.listOfStringsAdapter,
                profile_roles_titlesAdapter = DatabaseHelper.listOfStringsAdapter,
                organization_abilities_namesAdapter = DatabaseHelper.listOfStringsAdapter,
                organization_abilities_titlesAdapter = DatabaseHelper.listOfStringsAdapter,
                organization_roles_namesAdapter = DatabaseHelper.listOfStringsAdapter,
                organization_roles_titlesAdapter = DatabaseHelper.listOfStringsAdapter,
                organization_enabled_timezones_idsAdapter = DatabaseHelper.listOfStringsAdapter,
                organization_enabled_timezones_titlesAdapter = DatabaseHelper.listOfStringsAdapter
            )
        )
    }
}

/**
 * Changing this name opens a new empty database instead of the existing file.
 */
private const val DATABASE_FILE_NAME = "app.db"
