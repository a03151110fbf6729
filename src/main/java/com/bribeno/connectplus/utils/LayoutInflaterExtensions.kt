/*
 * Exposes the package's getLayoutInflater() result as a layoutInflater property on any Context.
 */
package com.bribeno.connectplus.utils

import android.content.Context
import android.view.LayoutInflater

val Context.layoutInflater: LayoutInflater
    get() = getLayoutInflater()
