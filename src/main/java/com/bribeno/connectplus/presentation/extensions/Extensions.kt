/*
 * Extension helpers for Android views and contexts that tint a progress spinner, show or hide the
 * soft keyboard, switch error display on a TextInputLayout, and convert between pixels and dp.
 * Every helper works alone, with no shared state. Both unit conversions read the system display
 * density rather than any context's resources.
 */
package com.bribeno.connectplus.presentation.extensions

import android.content.Context
import android.content.res.Resources
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.google.android.material.textfield.TextInputLayout

fun ProgressBar.tintIndeterminateWithColorRes(@ColorRes colorRes: Int) {
    tintIndeterminate(ContextCompat.getColor(context, colorRes))
}

/**
 * SRC_IN keeps the drawable's shape and alpha but replaces its pixels with the given color, so the
 * spinner takes on a flat tint.
 */
fun ProgressBar.tintIndeterminate(color: Int) {
    indeterminateDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
        color, BlendModeCompat.SRC_IN
    )
}

fun Context.showKeyboard(editText: EditText) {
    // The field is focused first, so the implicitly shown keyboard has a target to type into.
    editText.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
        InputMethodManager.SHOW_IMPLICIT, 0
    )
}

fun Context.hideKeyboard(editText: EditText? = null) {
    editText?.clearFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        editText?.windowToken, 0
    )
}

fun TextInputLayout.enableError(message: String) {
    isErrorEnabled = true
    error = message
}

fun TextInputLayout.dismissError() {
    // Returns early when errors are already off, so no needless layout change happens.
    if (!isErrorEnabled) return
    error = null
    // The message is cleared before the error state is switched off.
    isErrorEnabled = false
}

val Int.pxToDp: Int
    get() {
        val density: Float = Resources.getSystem().displayMetrics.density
        // The result is truncated toward zero, not rounded: at density 2.75, 10 px becomes 3 dp
        // (3.63 cut down).
        return (this / density).toInt()
    }

val Int.dpToPx: Int
    get() {
        val density: Float = Resources.getSystem().displayMetrics.density
        // At density 2.75, 10 dp gives 27.5, which becomes 27 px.
        return (this * density).toInt()
    }
