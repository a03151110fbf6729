/*
 * Pairs a background color resource and a text color resource for each avatar style, light and
 * dark.
 */
package com.bribeno.connectplus.utils

import androidx.annotation.ColorRes
import com.bribeno.connectplus.R

enum class AvatarType(@ColorRes val backGroupColorRes: Int, @ColorRes val textColorRes: Int) {
    LIGHT(R.color.grey_F1F2F6, R.color.grey_404040),
    DARK(R.color.grey_4D4D4D, android.R.color.white);
}
