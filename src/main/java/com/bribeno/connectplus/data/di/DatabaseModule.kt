package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.Database
import com.bribeno.connectplus.data.Account
import com.bribeno.connectplus.data.DatabaseHelper
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    single<Database> {
        val driver: SqlDriver = AndroidSqliteDriver(
            schema = Database.Schema,
            context = androidContext(),
            name = DATABASE_FILE_NAME
        )

        Database(
            driver = driver,
            accountAdapter = Account.Adapter(
                directReportsAdapter = DatabaseHelper.listOfStringsAdapter,
                favoriteResourceIdsAdapter = DatabaseHelper.listOfStringsAdapter,
                newsFlowIdsAdapter = DatabaseHelper.listOfStringsAdapter,
                podcastIdsAdapter = DatabaseHelper.listOfStringsAdapter,
                resourceCategoriesAdapter = DatabaseHelper.listOfStringsAdapter,
                topicsAdapter = DatabaseHelper.listOfStringsAdapter,
                hiddenAlertsAdapter = DatabaseHelper.listOfStringsAdapter,
                lastReadNewsFlowUuidsAdapter = DatabaseHelper.listOfStringsAdapter
            )
        )
    }
}

private const val DATABASE_FILE_NAME = "app.db"
