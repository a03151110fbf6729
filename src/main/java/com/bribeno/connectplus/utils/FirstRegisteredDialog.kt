package com.bribeno.connectplus.utils

import android.app.Activity
import com.bribeno.connectplus.R

/**
 * Welcomes a user who has just registered
 */
fun Activity.showFirstRegisteredDialog() =
    alert(getString(R.string.first_registered_title), getString(R.string.first_registered_message))
