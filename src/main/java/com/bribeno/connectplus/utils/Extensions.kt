/*
 * Kotlin extensions that build styled spans, reach a tab's text view and turn empty strings into
 * null.
 */
package com.bribeno.connectplus.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.get
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

fun SpannableStringBuilder.click(onClick: () -> Unit, builderAction: SpannableStringBuilder.() -> Unit): SpannableStringBuilder {
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
            widget.invalidate()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    // Measuring length before and after builderAction makes the span cover exactly the text that
    // block appends.
    val start = length
    builderAction()
    val end = length

    // Inclusive-exclusive: text inserted later at the span's start joins it, but text inserted at
    // its end does not.
    this.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.font(font: Typeface, builderAction: SpannableStringBuilder.() -> Unit): SpannableStringBuilder {
    val typefaceSpan = object : CustomTypefaceSpan("", font) {}

    val start = length
    builderAction()
    val end = length

    this.setSpan(typefaceSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun TabLayout.Tab?.getTextView(): MaterialTextView? {
    // Null for a null tab or for a second child that is not a MaterialTextView. The index access
    // throws if the tab view has fewer than two children.
    return (this?.view ?: return null)[1] as? MaterialTextView
}

/**
 * Strings of only whitespace are kept; only null and "" become null.
 */
fun String?.takeIfNotEmpty(): String? = this?.takeIf { it.isNotEmpty() }
