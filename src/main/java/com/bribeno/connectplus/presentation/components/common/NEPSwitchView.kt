package com.bribeno.connectplus.presentation.components.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat

/**
 * A switch whose state changes only through [toggle] / [setChecked]: a tap is handed to the view's
 * click listener, which decides.
 */
class NEPSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable {

    private val switch = SwitchCompat(context).apply {
        isClickable = false
        isFocusable = false
    }

    init {
        addView(switch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        isClickable = true
    }

    override fun isChecked(): Boolean = switch.isChecked

    override fun setChecked(checked: Boolean) {
        switch.isChecked = checked
    }

    override fun toggle() {
        switch.toggle()
    }
}
