/*
 * Shows one managed page as HTML in a WebView, passing the page id from the fragment arguments
 * into the view model's parameters. Once the view exists, the WebView is set up and then the state
 * flow is observed. Each state that carries a page sets the toolbar title and reloads the HTML.
 * Retrying after an error asks the view model to refresh.
 */
package com.bribeno.connectplus.presentation.managedPageDetail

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
import androidx.core.os.bundleOf
import com.bribeno.connectplus.databinding.FragmentManagedPageBinding
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.utils.FragmentObserver
import kotlinx.coroutines.flow.onEach
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class ManagedPageDetailFragment : MvvmFragment<FragmentManagedPageBinding, ManagedPageDetailViewModel>(),
    HasToolbarOwner {

    companion object {
        private const val MANAGED_PAGE_ID_KEY = "MANAGED_PAGE_ID_KEY"

        /**
         * The id goes into arguments so it lasts through fragment recreation; viewModelParameters
         * reads it back.
         */
        fun newInstance(id: String): ManagedPageDetailFragment = ManagedPageDetailFragment().apply {
            arguments = bundleOf(MANAGED_PAGE_ID_KEY to id)
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentManagedPageBinding =
        FragmentManagedPageBinding::inflate

    override val viewModelClass = ManagedPageDetailViewModel::class

    override val checkedBottomMenuItem = BottomNavigationMenuItem.MENU

    override fun viewModelParameters(): () -> DefinitionParameters {
        // The !! makes a fragment built without newInstance fail here rather than pass on a null
        // id.
        val id = requireArguments().getString(MANAGED_PAGE_ID_KEY)!!
        return { parametersOf(id) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView client is installed before subscribing, so it is in place before any content
        // is loaded.
        setupWebView()
        subscribeUi()
    }

    override fun onRetryFromError() {
        viewModel.refresh()
    }

    private fun setupWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and above, this stops the WebView from darkening the page on its own,
            // so the page keeps its own colors.
            binding.webView.settings.isAlgorithmicDarkeningAllowed = false
        }
        binding.webView.webViewClient = object : WebViewClient() {
            // Links inside the page are opened outside the app
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val browserIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
                try {
                    this@ManagedPageDetailFragment.startActivity(browserIntent)
                } catch (_: ActivityNotFoundException) {
                }
                // Returning true stops the WebView from loading the link in every case, even when
                // no app can open it and the exception is swallowed.
                return true
            }
        }
    }

    private fun subscribeUi() {
        val flow = viewModel.stateFlow.onEach {
            // States with no page, such as the initial default, leave the screen unchanged.
            it.page?.let { page ->
                toolbarOwner?.setTitle(page.title)
                setWebViewContent(page.content)
            }
        }
        FragmentObserver(this, flow) { }
    }

    private fun setWebViewContent(htmlContent: String) {
        binding.webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
    }
}
