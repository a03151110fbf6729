/*
 * Paints a white tooltip bubble from a rounded-rectangle body and a triangular arrow. The body
 * fills the drawable's bounds except for an arrowSize strip on one side, and the arrow fills that
 * strip. The Pointer value picks the side and the end the arrow sits toward. All geometry is read
 * from the current bounds on each draw, and the arrow is rebuilt into one reused Path.
 */
package com.bribeno.connectplus.presentation.components.tutorial

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.bribeno.connectplus.presentation.extensions.dpToPx

internal class TooltipDrawable(
    private val pointer: Pointer,
) : Drawable() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path: Path = Path()

    private val cornerRadius: Float = 4.dpToPx.toFloat()

    /**
     * Gap along the edge between the bubble's end and the arrow's base.
     */
    private val arrowMargin: Float = 16.dpToPx.toFloat()
    /**
     * Used as the arrow's height and half its base width, and the body is shortened by this amount
     * on the arrow's side.
     */
    val arrowSize: Float = 8.dpToPx.toFloat()

    init {
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
    }

    override fun draw(canvas: Canvas) {
        // The path is reused across draws, so the previous arrow must be cleared before new points
        // are added.
        path.reset()

        val left = bounds.left.toFloat()
        val top = bounds.top.toFloat()
        val right = bounds.right.toFloat()
        val bottom = bounds.bottom.toFloat()

        when (pointer) {
            Pointer.TOP_RIGHT -> {
                // The body starts arrowSize below the top, which leaves a strip for the upward
                // arrow.
                canvas.drawRoundRect(left, top + arrowSize, right, bottom, cornerRadius, cornerRadius, paint)

                // Traces a triangle whose base lies on the body's top edge. For example, with
                // right=200, a margin of 16 and a size of 8, the base runs from x=184 to x=168,
                // and the tip is at x=176 on top.
                path.moveTo(right - arrowMargin, top + arrowSize)    // start point
                path.lineTo(right - arrowMargin - arrowSize, top)    // top
                path.lineTo(right - arrowMargin - (2 * arrowSize), top + arrowSize)

            }

            Pointer.RIGHT_BOTTOM -> {
                canvas.drawRoundRect(
                    left,
                    top,
                    right - arrowSize,
                    bottom,
                    cornerRadius,
                    cornerRadius,
                    paint
                )

                // The arrow points right out of the shortened body. Its tip sits arrowMargin plus
                // arrowSize above the bottom.
                path.moveTo(right - arrowSize, bottom - arrowMargin)    // start point
                path.lineTo(right, bottom - arrowMargin - arrowSize)    // right
                path.lineTo(right - arrowSize, bottom - arrowMargin - (2 * arrowSize))
            }

            Pointer.BOTTOM_LEFT -> {
                canvas.drawRoundRect(
                    left,
                    top,
                    right,
                    bottom - arrowSize,
                    cornerRadius,
                    cornerRadius,
                    paint
                )

                // The base lies on the body's bottom edge and is measured from the left, and the
                // tip touches bounds.bottom.
                path.moveTo(left + arrowMargin, bottom - arrowSize)    // start point
                path.lineTo(left + arrowMargin + arrowSize, bottom)    // bottom
                path.lineTo(left + arrowMargin + (2 * arrowSize), bottom - arrowSize)
            }

            Pointer.BOTTOM_RIGHT -> {
                canvas.drawRoundRect(
                    left,
                    top,
                    right,
                    bottom - arrowSize,
                    cornerRadius,
                    cornerRadius,
                    paint
                )

                // Mirrors BOTTOM_LEFT, but the offsets are measured from the right edge.
                path.moveTo(right - arrowMargin, bottom - arrowSize)    // start point
                path.lineTo(right - arrowMargin - arrowSize, bottom)    // bottom
                path.lineTo(right - arrowMargin - (2 * arrowSize), bottom - arrowSize)
            }
        }

        // Closing links the third point back to the start, and the triangle is filled with the
        // same paint as the body.
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    /**
     * The rounded corners and the strip beside the arrow stay unpainted.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * All geometry comes from bounds inside draw, so a bounds change needs a redraw.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        invalidateSelf()
    }

    /**
     * Names the bubble side that carries the arrow, then the end it sits toward; for example,
     * RIGHT_BOTTOM puts the arrow on the right edge near the bottom.
     */
    enum class Pointer {
        TOP_RIGHT,
        RIGHT_BOTTOM,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
    }
}
