/*
 * View helpers that find an effective background color and enlarge a view's touch target through
 * its parent's TouchDelegate.
 */
package com.bribeno.connectplus.presentation.extensions

import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View

// Walks up the view hierarchy until a view with a solid color background is found.
fun View.getBackgroundColor(): Int? {
    var parentView: View = this
    while (true) {
        val color = (parentView.background as? ColorDrawable)?.color
        if (color != null) return color
        // When the walk reaches a parent that is not a View, such as the root, the result is null.
        parentView = (parentView.parent as? View) ?: return null
    }
}

fun View.increaseHitArea(dp: Float) {
    val px: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        Resources.getSystem().displayMetrics
    ).toInt()
    // The view must already have a View parent, or this cast throws.
    val parentView = parent as View
    // The rect is measured in a posted task so it holds the laid-out bounds. The new delegate
    // replaces any earlier one on the parent, so only one child per parent can be enlarged this
    // way.
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.top -= px
        rect.left -= px
        rect.bottom += px
        rect.right += px
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}
