/*
 * Shows one blog entry: a header image, title, date, category tags and an HTML body in a WebView.
 * The ids in the arguments go to BlogDetailsViewModel, and the content is redrawn whenever its
 * state flow emits an entry. Image taps open a full-screen dialog, and body links go to external
 * apps. Once the state marks the notification read, back presses report it to the navigation
 * callback.
 */
package com.bribeno.connectplus.presentation.blogDetails

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.BlogCategoryTagBinding
import com.bribeno.connectplus.databinding.FragmentBlogDetailsBinding
import com.bribeno.connectplus.domain.model.BlogEntryModel
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.common.dialog.FullScreenImageDialog
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.utils.ScreenEvent
import com.bribeno.connectplus.utils.getLayoutInflater
import com.bribeno.connectplus.utils.loadImage
import com.bribeno.connectplus.utils.observeIn
import com.bribeno.connectplus.utils.recycle
import com.bribeno.connectplus.utils.takeIfNotEmpty
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class BlogDetailsFragment : MvvmFragment<FragmentBlogDetailsBinding, BlogDetailsViewModel>(), HasToolbarOwner {
    companion object {
        private const val BLOG_ID_KEY = "BLOG_ID_KEY"
        private const val ACTIVITY_FEED_ID_KEY = "ACTIVITY_FEED_ID_KEY"

        /**
         * The arguments are the only way the ids reach the view model. A null activityFeedId means
         * no notification is tied to this screen.
         */
        fun newInstance(blogId: String, activityFeedId: String? = null): BlogDetailsFragment {
            return BlogDetailsFragment().apply {
                    arguments = bundleOf(
                        BLOG_ID_KEY to blogId,
                        ACTIVITY_FEED_ID_KEY to activityFeedId,
                    )
                }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBlogDetailsBinding =
        FragmentBlogDetailsBinding::inflate
    override val viewModelClass = BlogDetailsViewModel::class
    override fun viewModelParameters(): () -> DefinitionParameters {
        // Throws if the fragment was created without a blog id, so instances must come from
        // newInstance. Both ids are read once here and captured by the returned lambda.
        val blogId = requireArguments().getString(BLOG_ID_KEY)!!
        val notificationId = requireArguments().getString(ACTIVITY_FEED_ID_KEY)
        return { parametersOf(blogId, notificationId) }
    }
    override val toolbarConfiguration = ToolbarOwner.Configuration(toolbarTitle = appContext.getString(R.string.blog))
    override val checkedBottomMenuItem = BottomNavigationMenuItem.MENU

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets a provisional height before any data arrives. post waits until the image has been
        // laid out so its width is real; a width of 1000 px gives a height of 680. bindContent may
        // later replace this with the image's own ratio.
        binding.image.post {
            binding.image.updateLayoutParams<LinearLayout.LayoutParams> {
                val aspectRatio = 0.68f
                height = (binding.image.width * aspectRatio).roundToInt()
            }
        }
        binding.image.setOnClickListener { onImageClicked() }

        setupWebView()
        subscribeUi()
    }

    override fun onDestroyView() {
        binding.image.recycle()
        super.onDestroyView()
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    override fun onBackPressed() {
        // When the view model reports the notification as read, back is routed through the
        // navigation callback as a NOTIFICATION_READ event carrying the id, instead of the default
        // handling.
        if (viewModel.stateFlow.value.hasReadNotification) {
            val notificationId = viewModel.notificationId ?: return
            navigationCallback?.doOnBackPressed(ScreenEvent.NOTIFICATION_READ(notificationId))
        } else {
            super.onBackPressed()
        }
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
    }

    private fun setupWebView() {
        // On API 33 and above, keeps the WebView from recoloring the blog HTML for a dark theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.webView.settings.setAlgorithmicDarkeningAllowed(false)
        }
        // Links in the blog body open in an external app
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
                } catch (_: ActivityNotFoundException) {
                }
                // Returning true stops the WebView from loading the link itself. A link with no
                // app to handle it is silently ignored.
                return true
            }
        }
    }

    private fun subscribeUi() {
        viewModel.stateFlow
            .onEach { state ->
                state.blogEntry?.let { bindContent(it) }
            }
            .observeIn(this)
    }

    private fun bindContent(blogPost: BlogEntryModel) {
        // Add/replace categories tag
        with(binding) {
            // Removes every child except the last one, which stays in place. The new tags are then
            // inserted at index 0, ahead of it.
            val childCount = categoriesContainer.childCount - 1
            if (childCount > 0) {
                categoriesContainer.removeViews(0, childCount)
            }
            blogPost.categories?.takeIf { it.isNotEmpty() }?.let {
                // Builds one tag per category and stores its generated id. Each view is inserted
                // at index 0, but the ids array keeps category order, and the flow places the
                // views by that array.
                categoriesFlow.referencedIds = IntArray(it.count()) { index ->
                    val tagView = BlogCategoryTagBinding
                        .inflate(categoriesContainer.context.getLayoutInflater(), categoriesContainer, false)
                    tagView.root.id = View.generateViewId()
                    tagView.root.text = it[index]
                    categoriesContainer.addView(tagView.root, 0)
                    tagView.root.id
                }
                // notify the constraint layout the views it contains have changed
                categoriesContainer.post {
                    categoriesContainer.requestLayout()
                }
            }
        }

        with(binding) {
            title.text = blogPost.title
            date.text = blogPost.publishDate

            image.isVisible = !blogPost.imageUrl.isNullOrEmpty()
            if (!blogPost.imageUrl.isNullOrEmpty()) {
                val imageSize = blogPost.imageSize
                if (imageSize != null) {
                    image.post {
                        image.updateLayoutParams<LinearLayout.LayoutParams> {
                            // Uses integer math with the multiplication first: a width of 1080 and
                            // an 800×600 image give 1080*600/800 = 810. The image is loaded only
                            // after this height is set, inside the same post.
                            height = image.width * imageSize.height / imageSize.width
                        }
                        image.loadImage(blogPost.imageUrl)
                    }
                } else {
                    image.loadImage(blogPost.imageUrl)
                }
            } else {
                // With no image URL, the view is hidden and its background is cleared.
                image.setBackgroundResource(0)
            }

            webView.loadDataWithBaseURL(null, blogPost.body, "text/html", "UTF-8", null)
        }
    }

    private fun onImageClicked() {
        // Does nothing until an entry with a non-empty image URL has loaded.
        val blogEntry = viewModel.stateFlow.value.blogEntry ?: return
        val imageUrl = blogEntry.imageUrl?.takeIfNotEmpty() ?: return
        FullScreenImageDialog.create(blogEntry.title, imageUrl).show(parentFragmentManager, "")
    }
}
