/*
 * Shows the top-level documents list. The fragment wires a DocumentAdapter into the recycler view,
 * feeds it the folders from the view model's state flow, and turns swipe-to-refresh, error retry
 * and items coming into view into view-model calls. Loading state drives both the refresh spinner
 * and an empty-state layout, and tapping a folder opens FolderContentsFragment for it. The
 * empty-state binding exists only between onViewCreated and onDestroyView.
 */
package com.bribeno.connectplus.presentation.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.databinding.LayoutNoDocumentsBinding
import com.bribeno.connectplus.databinding.ListFragmentBinding
import com.bribeno.connectplus.domain.model.DocumentItem
import com.bribeno.connectplus.domain.model.DocumentModel
import com.bribeno.connectplus.domain.model.FolderModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.common.recyclerview.VGreyDividerItemDecoration
import com.bribeno.connectplus.presentation.components.document.DocumentAdapter
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.utils.DownloadsManager
import com.bribeno.connectplus.utils.FragmentObserver
import com.bribeno.connectplus.utils.getLayoutInflater
import kotlinx.coroutines.flow.onEach
import kotlin.reflect.KClass

class FoldersFragment :
        MvvmFragment<ListFragmentBinding, FoldersViewModel>(),
        DocumentAdapter.Listener,
        HasToolbarOwner {

    companion object {
        fun create(): FoldersFragment {
            return FoldersFragment()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ListFragmentBinding
        get() = ListFragmentBinding::inflate

    override val viewModelClass: KClass<FoldersViewModel>
        get() = FoldersViewModel::class

    /**
     * The title string is resolved once, when the fragment instance is constructed, through the
     * application context rather than the fragment's own context.
     */
    override val toolbarConfiguration: ToolbarOwner.Configuration = ToolbarOwner.Configuration(
            toolbarTitle = appContext.getString(R.string.documents_menu_item)
    )

    override val checkedBottomMenuItem: BottomNavigationMenuItem
        get() = BottomNavigationMenuItem.MENU

    private var noItemsBinding: LayoutNoDocumentsBinding? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing true attaches the empty-state layout directly into contentContainer; the binding
        // is kept so onLoadingChanged can toggle it, and it is cleared in onDestroyView.
        noItemsBinding = LayoutNoDocumentsBinding.inflate(view.context.getLayoutInflater(), baseBinding.contentContainer, true)

        // The fragment itself is the adapter's listener, so display and click callbacks arrive in
        // the overrides below.
        val adapter = DocumentAdapter(AppComponent.koin.get<DownloadsManager>(), this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(VGreyDividerItemDecoration(binding.recyclerView.context))
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }

        subscribeUi(adapter)
    }

    override fun onDestroyView() {
        // Detaching the adapter before super runs lets the recycler view drop its adapter, which
        // holds this fragment as listener, when the view goes away.
        binding.recyclerView.adapter = null
        noItemsBinding = null
        super.onDestroyView()
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        binding.swipeRefreshLayout.isRefreshing = loading
        // The empty state shows only once loading has ended and the current state reports no
        // items: loading=false with noItems=true shows it, and loading=true hides it whatever
        // noItems is.
        noItemsBinding?.root?.isVisible = !loading && viewModel.stateFlow.value.noItems
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    override fun onDocumentDisplayed(document: DocumentItem) {
        // Every item reaching the screen is passed on, leaving the view model to decide whether
        // more needs loading.
        viewModel.loadMoreIfNeeded(document)
    }

    override fun onFileDownloadClicked(view: View, file: DocumentModel) {
    }

    override fun onFolderClicked(view: View, folder: FolderModel) {
        // Passes both the id and the name of the tapped folder to the contents screen.
        navigateTo(FolderContentsFragment.create(folder.id, folder.name))
    }

    override fun onFileClicked(view: View, file: DocumentModel) {
    }

    private fun subscribeUi(adapter: DocumentAdapter) {
        val flow = viewModel.stateFlow
                .onEach { adapter.submitList(it.folders) }
        FragmentObserver(this, flow) { }
    }

}
