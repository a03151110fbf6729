/*
 * Draws a rounded bar centred in the view, the grab handle of a bottom sheet header. Its colour
 * and size can change at runtime. Each setter stores the new value and calls invalidate so that
 * onDraw repaints with it. onMeasure takes the sizes the parent offers.
 */
package com.bribeno.connectplus.presentation.common.bottom_sheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.bribeno.connectplus.R
import com.bribeno.connectplus.presentation.extensions.dpToPx

class BottomSheetHeaderPullBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    var grabberColor: Int = ContextCompat.getColor(context, R.color.grey_E5E5E5)
        set(value) {
            field = value
            invalidate()
        }

    var grabberWidth: Int = 40.dpToPx
        set(value) {
            field = value
            invalidate()
        }

    var grabberHeight: Int = 4.dpToPx
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Without this call a plain View may skip onDraw, and the bar would not appear.
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses the spec sizes whatever the mode, so wrap_content fills all the space the parent
        // allows.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The bar is centred on the view's midpoint. For example, with a width of 360 and a
        // grabber width of 40, left is 180 - 20 = 160 and right is 200.
        val left = (width / 2f) - (grabberWidth / 2f)
        val top = (height / 2f) - (grabberHeight / 2f)
        val right = left + grabberWidth
        val bottom = top + grabberHeight
        // The corner radius equals the bar height, which is 4dp by default.
        val radius = grabberHeight.toFloat()

        paint.color = grabberColor
        canvas.drawRoundRect(
            left,
            top,
            right,
            bottom,
            radius,
            radius,
            paint
        )
    }
}
