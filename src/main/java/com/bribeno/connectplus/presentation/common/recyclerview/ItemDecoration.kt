/*
 * Factory functions that build RecyclerView item decorations. They make vertical dividers drawn
 * with grey divider drawables, plus a sticky section header decoration. If a divider drawable
 * fails to load, setDrawable is skipped and DividerItemDecoration keeps its default divider
 * drawable.
 */
package com.bribeno.connectplus.presentation.common.recyclerview

import android.content.Context
import android.graphics.drawable.InsetDrawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.bribeno.connectplus.R
import com.bribeno.connectplus.presentation.customViews.itemDecorators.RecyclerSectionItemDecoration
import com.bribeno.connectplus.presentation.extensions.dpToPx

fun VGreyDividerItemDecoration(context: Context): RecyclerView.ItemDecoration {
    return DividerItemDecoration(
        context,
        DividerItemDecoration.VERTICAL
    ).apply {
        ContextCompat.getDrawable(context, R.drawable.divider_grey)
            ?.let { setDrawable(it) }
    }
}

fun VGreyLargeDividerItemDecoration(context: Context): RecyclerView.ItemDecoration {
    return DividerItemDecoration(
        context,
        DividerItemDecoration.VERTICAL
    ).apply {
        ContextCompat.getDrawable(context, R.drawable.divider_grey_large)
            ?.let { setDrawable(it) }
    }
}

/**
 * Wraps the grey divider in an InsetDrawable so the line is indented. By default the inset is 30dp
 * on the left and right and nothing on the top and bottom.
 */
fun VInsetGreyDividerItemDecoration(
    context: Context,
    insetLeft: Int = 30.dpToPx,
    insetTop: Int = 0,
    insetRight: Int = 30.dpToPx,
    insetBottom: Int = 0
): RecyclerView.ItemDecoration {
    return DividerItemDecoration(
        context,
        DividerItemDecoration.VERTICAL
    ).apply {
        ContextCompat.getDrawable(context, R.drawable.divider_grey)
            ?.let {
                InsetDrawable(it, insetLeft, insetTop, insetRight, insetBottom)
            }?.let { setDrawable(it) }
    }
}

/**
 * Delegates to RecyclerSectionItemDecoration, passing true as its second argument. The header
 * offset defaults to 40dp.
 */
fun StickyHeaderItemDecoration(
    headerOffset: Int = 40.dpToPx,
    sectionCallback: RecyclerSectionItemDecoration.SectionCallback
): RecyclerView.ItemDecoration = RecyclerSectionItemDecoration(headerOffset, true, sectionCallback)
