/*
 * Draws a fixed row of six underlines as PIN slots and renders each typed character centered above
 * its own slot, with the default background cleared. Setup scales the dp-based sizes by screen
 * density, and onDraw recomputes slot width from the current view width on every pass. Taps first
 * move the cursor to the end of the text, then reach any listener set through setOnClickListener.
 * setPinState switches the underline color between white and the error color and redraws.
 */
package com.bribeno.connectplus.presentation.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ActionMode

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.bribeno.connectplus.R

class PinEditText : AppCompatEditText {

    private var space = 24f // 24 dp by default, space between the lines
    private var numChars = 6f
    private var lineSpacing = 8f // 8dp by default, height of the text from our lines
    private val maxLength = 6
    private var lineStroke = 2f // 2dp by default
    private var linesPaint: Paint? = null
    private var pinState: PinState = PinState.DEFAULT
    private var clickListener: OnClickListener? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        val multi = context.resources.displayMetrics.density
        lineStroke *= multi
        linesPaint = Paint(paint)
        linesPaint?.strokeWidth = lineStroke
        setBackgroundResource(0)
        space *= multi
        lineSpacing *= multi
        // Slot count follows maxLength, so six underlines are drawn whatever value numChars
        // started with.
        numChars = maxLength.toFloat()

        // Registered on super because the overridden setOnClickListener only stores the caller's
        // listener for this handler to forward to.
        super.setOnClickListener { v ->
            // When tapped, move cursor to end of text.
            setSelection(getText()!!.length)
            clickListener?.onClick(v)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    override fun onDraw(canvas: Canvas) {
        linesPaint?.run {
            color = when (pinState) {
                PinState.DEFAULT -> Color.WHITE
                PinState.ERROR -> ContextCompat.getColor(context, R.color.red_error_AE2C2C)
            }
        }

        val availableWidth = width - paddingRight - paddingLeft
        // A negative space makes gaps as wide as slots. Otherwise gaps are fixed: for example,
        // width 204 px, space 24 px and six slots give (204 - 120) / 6 = 14 px per slot.
        val charSize: Float = if (space < 0) {
            availableWidth / (numChars * 2 - 1)
        } else {
            (availableWidth - space * (numChars - 1)) / numChars
        }
        var startX = paddingLeft.toFloat()
        val bottom = (height - paddingBottom).toFloat()

        // Text Width
        val text = text ?: ""
        val textWidths = FloatArray(text.length)
        paint.getTextWidths(getText(), 0, text.length, textWidths)

        paint.color = Color.WHITE

        for (i in 0 until numChars.toInt()) {
            canvas.drawLine(startX, bottom, startX + charSize, bottom, linesPaint!!)
            getText()?.let {
                // Only slots with a typed character get text, and characters past the sixth are
                // never drawn.
                if (it.length > i) {
                    val middle = startX + charSize / 2
                    canvas.drawText(
                        text, i, i + 1,
                        middle - textWidths[i] / 2, bottom - lineSpacing, paint
                    )
                }
            }
            startX += if (space < 0) {
                charSize * 2
            } else {
                charSize + space.toInt()
            }
        }
    }

    fun setPinState(state: PinState) {
        pinState = state
        invalidate()
    }
}
