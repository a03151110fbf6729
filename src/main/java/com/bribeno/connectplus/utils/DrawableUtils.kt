/*
 * Renders a round avatar bitmap that shows up to two initials of a name, in the colours of the
 * given AvatarType.
 */
package com.bribeno.connectplus.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bribeno.connectplus.R
import com.bribeno.connectplus.presentation.extensions.dpToPx
import java.util.Locale

object DrawableUtils {
    fun getInitialsAvatar(context: Context, name: String, width: Int, height: Int, avatarType: AvatarType = AvatarType.LIGHT): BitmapDrawable {
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 원 그리기
        val strokeWidth = 1.dpToPx
        val paint = Paint().apply {
            color = ContextCompat.getColor(context, avatarType.backGroupColorRes)
            style = Paint.Style.FILL
        }
        // Centred in the bitmap with a radius of half the width minus 1 dp, so the circle sits
        // just inside the edge.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f - strokeWidth, paint)

        // A name under two characters after trimming gets a plain circle with no text.
        if (name.trim().length < 2) return BitmapDrawable(context.resources, bitmap)

        // 이름 초기 글자 생성
        val initials = name.trim().uppercase(Locale.getDefault()).split("\\s+".toRegex()).let {
            // A single word uses its first and last letters, so "OCEAN" gives "ON". Otherwise it
            // takes the first letters of the first two words, so "BLUE SKY WIDE" gives "BS".
            return@let if (it.size == 1) "${it[0].first()}${it[0].last()}"
            else "${it[0].first()}${it[1].first()}"
        }

        // 초기 글자 그리기
        val textPaint = Paint().apply {
            color = ContextCompat.getColor(context, avatarType.textColorRes)
            textSize = height * 0.4f
            textAlign = Paint.Align.CENTER
            typeface = ResourcesCompat.getFont(context, R.font.cc_montserrat_semi_bold)
            letterSpacing = 0.05f
        }
        // Subtracting half of ascent plus descent from the midline centres the glyphs vertically.
        canvas.drawText(initials, (canvas.width / 2).toFloat(), canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)

        return BitmapDrawable(context.resources, bitmap)
    }
}
