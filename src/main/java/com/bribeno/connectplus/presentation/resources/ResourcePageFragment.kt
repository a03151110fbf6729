/*
 * Shows one resource page: a banner with hero image, caption, title and subtitle above a web view
 * that renders the resource's HTML content. The resource id and optional title travel in the
 * arguments set by newInstance and are passed to the view model as its construction parameters.
 * After the view is created, the fragment collects the view model's state. It updates the toolbar
 * title on every emission and binds the page once a resource is present. Retrying from the error
 * state asks the view model to load again.
 */
package com.bribeno.connectplus.presentation.resources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bribeno.connectplus.databinding.FragmentResourcePageBinding
import com.bribeno.connectplus.domain.model.ResourceModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.utils.FragmentObserver
import com.bribeno.connectplus.utils.loadImage
import com.bribeno.connectplus.utils.recycle
import kotlinx.coroutines.flow.onEach
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import kotlin.math.roundToInt
import kotlin.reflect.KClass

class ResourcePageFragment : MvvmFragment<FragmentResourcePageBinding, ResourceViewModel>(), HasToolbarOwner {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResourcePageBinding =
        FragmentResourcePageBinding::inflate

    override val viewModelClass: KClass<ResourceViewModel> = ResourceViewModel::class

    override fun viewModelParameters(): () -> DefinitionParameters {
        // The id is required, so a missing argument throws here, while a missing title just stays
        // null.
        val resourceId = requireArguments().getString(RESOURCE_ID_KEY)!!
        val resourceTitle = requireArguments().getString(RESOURCE_TITLE_KEY)
        return { parametersOf(resourceId, resourceTitle) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bannerLayout.image.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // Banner height follows screen width at a 0.68 ratio, so a 1080 px wide screen
                // gives 734 px (734.4 rounded).
                height = (context.resources.displayMetrics.widthPixels * 0.68f).roundToInt()
            }
        }

        subscribeUi()
    }

    override fun onDestroyView() {
        with(binding) {
            // The banner image is recycled before the superclass teardown runs.
            bannerLayout.image.recycle()
            super.onDestroyView()
        }
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)

        with(binding.bannerLayout) {
            // Set invisible rather than gone, so the header keeps its space in the layout while
            // loading.
            headerBg.isInvisible = loading
        }
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    private fun subscribeUi() {
        FragmentObserver(
            fragment = this,
            flow = viewModel.stateFlow.onEach { state ->
                toolbarOwner?.setTitle(state.title)

                state.resource?.let { bindView(it) }
            }
        ) { }
    }

    private fun bindView(resource: ResourceModel) {
        with(binding) {
            // The banner is hidden when there is no hero image, and in that case its image
            // background is cleared with resource id 0.
            bannerLayout.root.isVisible = !resource.heroImage.isNullOrEmpty()
            if (!resource.heroImage.isNullOrEmpty()) {
                bannerLayout.image.loadImage(resource.heroImage)
            } else {
                bannerLayout.image.setBackgroundResource(0)
            }
            bannerLayout.caption.text = resource.category?.title
            bannerLayout.title.text = resource.title
            bannerLayout.subtitle.text = resource.subtitle
            // No base URL is given, and null content loads an empty page.
            webView.loadDataWithBaseURL(null, resource.content ?: "", "text/html", "UTF-8", null)
        }
    }

    companion object {

        private const val RESOURCE_ID_KEY = "args.resource_id"
        private const val RESOURCE_TITLE_KEY = "args.resource_title"

        fun newInstance(id: String, title: String?): ResourcePageFragment = ResourcePageFragment().apply {
            arguments = bundleOf(RESOURCE_ID_KEY to id, RESOURCE_TITLE_KEY to title)
        }
    }

}
