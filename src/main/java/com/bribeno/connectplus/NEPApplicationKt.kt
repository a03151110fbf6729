@file:JvmName("NEPApplicationKt")

package com.bribeno.connectplus

import android.content.Context

val appContext: Context get() = NEPApplication.instance.applicationContext
