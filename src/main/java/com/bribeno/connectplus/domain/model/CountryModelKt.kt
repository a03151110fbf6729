@file:JvmName("CountryModelKt")

package com.bribeno.connectplus.domain.model

val USA = CountryModel("US")
