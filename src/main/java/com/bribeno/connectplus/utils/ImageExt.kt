/*
 * Loads images into an ImageView with Glide and releases them again. The ImageLoadable overload
 * dispatches to the url/resource overload. That overload builds one request, adds optional
 * placeholder and error drawables, and stores the Glide target in the view's tag, which recycle
 * reads back.
 */
package com.bribeno.connectplus.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.Target
import com.bribeno.connectplus.R
import com.bribeno.connectplus.presentation.base.GlideApp
import com.bribeno.connectplus.presentation.common.image.ImageLoadable

fun ImageView.loadImage(
    loadable: ImageLoadable,
    placeholderRes: Int? = null,
    errorRes: Int? = null
) {
    when (loadable) {
        is ImageLoadable.Resource -> {
            loadImage(
                drawableRes = loadable.resId,
                placeholderRes = placeholderRes,
                errorRes = errorRes
            )
        }
        is ImageLoadable.Url -> {
            loadImage(
                url = loadable.url,
                placeholderRes = placeholderRes,
                errorRes = errorRes
            )
        }
    }
}

fun ImageView.loadImage(
    url: String? = null,
    @DrawableRes drawableRes: Int? = null,
    @DrawableRes placeholderRes: Int? = null,
    @DrawableRes errorRes: Int? = null
) {
    // A placeholder alone is not enough to start a request, and in that case the view is left
    // untouched.
    if (url.isNullOrEmpty() && drawableRes == null && errorRes == null) return

    // The source is chosen in this order: url, then drawableRes, then errorRes. For example, url
    // "" with drawableRes set loads drawableRes, and only errorRes set loads the error image
    // directly.
    var request = when {
        !url.isNullOrEmpty() -> GlideApp.with(context).load(url)
        drawableRes != null -> GlideApp.with(context).load(drawableRes)
        errorRes != null -> GlideApp.with(context).load(errorRes)
        else -> return
    }

    placeholderRes?.let {
        request = request.placeholder(it)
    }

    errorRes?.let {
        request = request.error(it)
    }

    val target = request.into(this)
    // recycle depends on this tag to find the request to clear.
    setTag(R.id.glide_image_view_target, target)
}

fun ImageView.recycle() {
    val target: Target<Drawable>? = getTag(R.id.glide_image_view_target)
            as? Target<Drawable>
    val fragmentActivity = context as? FragmentActivity
    // Clearing is skipped for a finishing or destroyed activity, because Glide.with rejects a
    // destroyed activity.
    val isActivityFinishingOrDestroyed = fragmentActivity != null &&
            (fragmentActivity.isFinishing || fragmentActivity.isDestroyed)

    if (target != null && !isActivityFinishingOrDestroyed) {
        GlideApp.with(context).clear(target)
    }

    // The drawable is removed even when no target was stored.
    setImageDrawable(null)
}
