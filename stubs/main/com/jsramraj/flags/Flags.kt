// Stand-in for com.jsramraj.flags.Flags (the "flags" library of country flag drawables): no registry
// serves it. Without its art, a country's flag is drawn as the country's flag emoji (the two regional
// indicator letters of its ISO 3166 code), on a 4:3 drawable; a code that is no country gets a blank one.
package com.jsramraj.flags

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import java.util.Locale

object Flags {

    private val countries: Set<String> = Locale.getISOCountries().toSet()
    private var density = 1f

    fun init(context: Context) {
        density = context.applicationContext.resources.displayMetrics.density
    }

    /** The flag of the country with the ISO 3166 alpha-2 code [countryCode]. */
    fun forCountry(countryCode: String): Drawable {
        val code = countryCode.trim().uppercase(Locale.ROOT)
        val emoji = if (code in countries) {
            code.map { String(Character.toChars(REGIONAL_INDICATOR_A + (it - 'A'))) }.joinToString("")
        } else {
            ""
        }
        return FlagDrawable(emoji, Math.round(WIDTH_DP * density), Math.round(HEIGHT_DP * density))
    }

    private const val REGIONAL_INDICATOR_A = 0x1F1E6
    private const val WIDTH_DP = 32
    private const val HEIGHT_DP = 24

    private class FlagDrawable(
        private val emoji: String,
        private val width: Int,
        private val height: Int,
    ) : Drawable() {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

        override fun draw(canvas: Canvas) {
            if (emoji.isEmpty()) return
            val bounds = bounds
            paint.textSize = bounds.height().toFloat()
            // Scale the glyph down to the bounds' width if needed
            val textWidth = paint.measureText(emoji)
            if (textWidth > bounds.width()) {
                paint.textSize = paint.textSize * bounds.width() / textWidth
            }
            val baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(emoji, bounds.exactCenterX(), baseline, paint)
        }

        override fun getIntrinsicWidth(): Int = width

        override fun getIntrinsicHeight(): Int = height

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
            invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
