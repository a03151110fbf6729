/*
 * Builds and shows the terms dialog at once. onResult runs only when a button is pressed, so
 * dismissing the dialog with back or an outside touch calls it with no value at all.
 */
package com.bribeno.connectplus.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.bribeno.connectplus.R

object DialogUtils {

    /**
     * Shows the terms and conditions; [onResult] receives whether the user accepted them
     */
    fun showTerms(context: Context, onResult: (Boolean) -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.terms_and_conditions)
            .setMessage(R.string.terms_and_conditions_text)
            .setPositiveButton(R.string.label_accept) { _, _ -> onResult(true) }
            .setNegativeButton(R.string.label_decline) { _, _ -> onResult(false) }
            .create()
            .show()
    }
}
