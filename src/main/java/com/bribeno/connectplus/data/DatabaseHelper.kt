package com.bribeno.connectplus.data

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

object DatabaseHelper {

    /** Stores a list of strings in one TEXT column as a JSON array. */
    val listOfStringsAdapter = object : ColumnAdapter<List<String>, String> {
        private val serializer = ListSerializer(String.serializer())

        override fun decode(databaseValue: String): List<String> =
            Json.decodeFromString(serializer, databaseValue)

        override fun encode(value: List<String>): String =
            Json.encodeToString(serializer, value)
    }
}
