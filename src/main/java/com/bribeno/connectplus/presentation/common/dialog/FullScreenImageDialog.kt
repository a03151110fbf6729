/*
 * Builds a dialog fragment whose whole view is made in code: a black FrameLayout with the image
 * filling it and the title on top. Both values come from the arguments Bundle that create fills
 * in. Build it through create, because onCreateView reads them with requireArguments, which throws
 * when no arguments were set.
 */
package com.bribeno.connectplus.presentation.common.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bribeno.connectplus.presentation.extensions.dpToPx
import com.bribeno.connectplus.utils.loadImage

/**
 * Shows an image over the whole screen with its title; a tap closes it.
 */
class FullScreenImageDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen black theme lets the dialog cover the whole screen with no title bar of
        // its own.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            loadImage(url = requireArguments().getString(IMAGE_URL_KEY))
        }
        val title = TextView(context).apply {
            text = requireArguments().getString(TITLE_KEY)
            setTextColor(Color.WHITE)
            val padding = 16.dpToPx
            setPadding(padding, padding, padding, padding)
        }
        return FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The title is added after the image, so it draws over it, held at the top by
            // Gravity.TOP.
            addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            // Neither child is clickable, so a tap anywhere reaches this root listener and closes
            // the dialog.
            setOnClickListener { dismiss() }
        }
    }

    companion object {
        private const val TITLE_KEY = "args.title"
        private const val IMAGE_URL_KEY = "args.image_url"

        /**
         * The values go in the arguments Bundle rather than in constructor parameters, so they
         * survive when the system recreates the fragment.
         */
        fun create(title: String, imageUrl: String): FullScreenImageDialog =
            FullScreenImageDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(IMAGE_URL_KEY, imageUrl)
                }
            }
    }
}
