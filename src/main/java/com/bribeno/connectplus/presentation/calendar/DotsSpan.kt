package com.bribeno.connectplus.presentation.calendar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

/**
 * Displays dots in a line below a specific string range
 *
 * @param number how many marks to draw; from the third one on, a black "+"
 * is drawn instead of a dot
 */
class DotsSpan(
  private val radius: Float = DEFAULT_RADIUS,
  private val color: Int = 0,
  private val number: Int = 1
) : LineBackgroundSpan {

  companion object {
    const val DEFAULT_RADIUS = 3F
  }

  override fun drawBackground(
    canvas: Canvas,
    paint: Paint,
    left: Int,
    right: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    charSequence: CharSequence,
    start: Int,
    end: Int,
    lineNumber: Int
  ) {
    val oldColor = paint.color

    if (color != 0) {
      paint.color = color
    }

    val gap = 5
    // Clamped at zero so a count of zero gives a zero width.
    val gapCount = (number - 1).let { it.takeIf { it >= 0 } ?: 0 }
    // "(left + right) / 2" is the center of the line
    var dot = (left + right) / 2F -
      (number * radius * 2f + gap * gapCount) / 2f + radius
    (0 until number).forEach { index ->
      if (index >= 2) {
        val dotColor = paint.color
        paint.color = Color.BLACK
        canvas.drawLine(dot - radius, bottom + radius, dot + radius, bottom + radius, paint)
        canvas.drawLine(dot, bottom.toFloat(), dot, bottom + radius * 2, paint)
        paint.color = dotColor
      } else {
        canvas.drawCircle(dot, bottom + radius, radius, paint)
      }

      dot += gap + radius * 2
    }

    // The paint is passed in by the caller and restored to its original color.
    paint.color = oldColor
  }
}
