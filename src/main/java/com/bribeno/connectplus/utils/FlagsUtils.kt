/*
 * Turns a country-code string into a flag drawable, taking a few codes from app resources and
 * every other code from the Flags library. setup must run before getFlag, because it stores the
 * context and initialises the library that getFlag relies on.
 */
package com.bribeno.connectplus.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.jsramraj.flags.Flags
import com.bribeno.connectplus.R

object FlagsUtils {

    /**
     * This is lateinit, so calling getFlag before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun setup(context: Context) {
        FlagsUtils.context = context
        Flags.init(context)
    }

    fun getFlag(countryCode: String): Drawable {
        // Normalising first lets input like " xk " become "XK" and match the local branches below.
        val formattedCountryCode = countryCode.trim().uppercase()
        // Flags the library does not provide come from local resources
        return when (formattedCountryCode) {
            "AC" -> context.getDrawable(R.drawable.ic_ascension_island_flag)!!
            "SO" -> context.getDrawable(R.drawable.ic_somalia_flag)!!
            "TA" -> context.getDrawable(R.drawable.ic_tristan_flag)!!
            "XK" -> context.getDrawable(R.drawable.ic_kosovo_flag)!!
            "EH" -> context.getDrawable(R.drawable.ic_western_sahara_flag)!!
            else -> Flags.forCountry(formattedCountryCode)
        }
    }
}
