/*
 * Describes an image source, which is either a drawable resource id or a URL string.
 */
package com.bribeno.connectplus.presentation.common.image

import androidx.annotation.DrawableRes

sealed class ImageLoadable {
    data class Resource(@DrawableRes val resId: Int) : ImageLoadable()
    data class Url(val url: String) : ImageLoadable()
}
