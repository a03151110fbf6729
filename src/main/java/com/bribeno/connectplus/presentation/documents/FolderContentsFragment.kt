/*
 * Shows one folder's documents as a list whose folder id and name come from the fragment arguments
 * and are passed to the view model as Koin parameters. The view model's state flow drives the
 * toolbar title, search query, sort selection and adapter list, while its events flow handles
 * one-time actions: refreshing a row and opening a local or remote file. Refresh, search, sort,
 * retry, clicks and row display are all passed to the view model. Tapping a subfolder pushes a new
 * instance of this same fragment, built through create.
 */
package com.bribeno.connectplus.presentation.documents

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.LayoutNoDocumentsBinding
import com.bribeno.connectplus.databinding.ListFragmentBinding
import com.bribeno.connectplus.domain.model.DocumentItem
import com.bribeno.connectplus.domain.model.DocumentModel
import com.bribeno.connectplus.domain.model.FolderModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.common.recyclerview.VGreyDividerItemDecoration
import com.bribeno.connectplus.presentation.components.document.DocumentAdapter
import com.bribeno.connectplus.presentation.customViews.CustomSearchView
import com.bribeno.connectplus.presentation.customViews.ToolbarMenuHelper
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.utils.DownloadsManager
import com.bribeno.connectplus.utils.FragmentObserver
import com.bribeno.connectplus.utils.layoutInflater
import com.bribeno.connectplus.utils.openLocalUri
import com.bribeno.connectplus.utils.openUriInBrowser
import kotlinx.coroutines.flow.onEach
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import kotlin.reflect.KClass

class FolderContentsFragment  : MvvmFragment<ListFragmentBinding, FolderContentsViewModel>(), HasToolbarOwner, DocumentAdapter.Listener {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ListFragmentBinding = ListFragmentBinding::inflate

    override val toolbarConfiguration: ToolbarOwner.Configuration = ToolbarOwner.Configuration(
        toolbarTitle = "",
        optionsMenuId = R.menu.folders_menu,
        hasBackButton = true,
        hasSortMenu = true
    )

    override val viewModelClass: KClass<FolderContentsViewModel> = FolderContentsViewModel::class

    override val checkedBottomMenuItem = BottomNavigationMenuItem.MENU

    override fun viewModelParameters(): (() -> DefinitionParameters)? {
        // requireArguments throws if no bundle was set, and the !! throws if a key is missing, so
        // this fragment must be built through create, which sets both keys.
        val folderId = requireArguments().getString(FOLDER_ID_KEY)!!
        val folderName = requireArguments().getString(FOLDER_NAME_KEY)!!
        // Both strings are read before the lambda is built, so the lambda only wraps values that
        // were already checked.
        return { parametersOf(folderId, folderName) }
    }

    /**
     * Kept nullable so onDestroyView can drop it; onLoadingChanged uses a safe call, so it skips
     * the empty view while none exists.
     */
    private var noItemsBinding: LayoutNoDocumentsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attachToRoot is true, so the empty layout is added straight into contentContainer
        // alongside the list.
        noItemsBinding = LayoutNoDocumentsBinding.inflate(view.context.layoutInflater, baseBinding.contentContainer, true)
        // The fragment itself is the listener, so the adapter's click and display callbacks come
        // back to the overrides below.
        val adapter = DocumentAdapter(AppComponent.koin.get<DownloadsManager>(), this)
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(VGreyDividerItemDecoration(recyclerView.context))
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        // Subscriptions start only after the adapter is attached, so the first emitted list has a
        // place to go.
        subscribeUi(adapter)
    }

    override fun onDestroyView() {
        // Clearing the adapter before super lets the recycler view drop it along with its listener
        // reference to this fragment.
        binding.recyclerView.adapter = null
        noItemsBinding = null
        super.onDestroyView()
    }

    override fun onSearchViewQueryChanged(query: String?) {
        viewModel.onQueryChanged(query)
    }

    override fun configureSortMenu(menu: ToolbarMenuHelper) {
        // Reads the current state snapshot when the menu is built; later selection changes arrive
        // through subscribeUi via sortMenu.
        val uiState = viewModel.stateFlow.value
        menu.addList(uiState.sortByItems)
        menu.setSelectedItemId(uiState.selectedSortByItemId)
    }

    override fun onSortMenuItemClicked(id: String) {
        viewModel.onChangeSelectedSortBy(id)
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)

        binding.swipeRefreshLayout.isRefreshing = loading

        noItemsBinding?.root?.let { emptyView ->
            val uiState = viewModel.stateFlow.value
            val noItems = uiState.noItems
            // For example, loading false with noItems true shows the empty view, and loading true
            // always hides it, so it never appears alongside the refresh spinner.
            emptyView.visibility = if (!loading && noItems) View.VISIBLE else View.GONE
        }
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    override fun onDocumentDisplayed(document: DocumentItem) {
        // Each displayed row is reported so the view model can decide whether to fetch more items.
        viewModel.loadMoreIfNeeded(document)
    }

    override fun onFolderClicked(view: View, folder: FolderModel) {
        searchView?.hideKeyboard()
        // A new instance is navigated to for each subfolder, so nested folders stack one screen
        // per level.
        navigateTo(FolderContentsFragment.create(folder.id, folder.name))
    }

    override fun onFileClicked(view: View, file: DocumentModel) {
        searchView?.hideKeyboard()
        viewModel.openFile(file)
    }

    override fun onFileDownloadClicked(view: View, file: DocumentModel) {
        searchView?.hideKeyboard()
        viewModel.downloadFile(file)
    }

    private fun subscribeUi(adapter: DocumentAdapter) {
        viewModel
            .stateFlow
            .onEach { uiState ->
                uiState.title?.let { toolbarOwner?.setTitle(it) }
                // A null query becomes an empty string, which clears the search view.
                searchView?.setQuery(uiState.query.orEmpty())
                sortMenu?.setSelectedItemId(uiState.selectedSortByItemId)
                adapter.submitList(uiState.documents)
            }
            .let { FragmentObserver(this, it) { } }


        viewModel
            .eventsFlow
            .onEach {event ->
                when (event) {
                    is FolderContentsViewModel.UiEvent.ItemChanged -> adapter.notifyItemChanged(event.position)
                    is FolderContentsViewModel.UiEvent.OpenLocalFile -> {
                        requireContext().openLocalUri(event.uri, event.mimeType)
                    }
                    is FolderContentsViewModel.UiEvent.OpenRemoteFile -> requireContext().openUriInBrowser(Uri.parse(event.url))
                }
            }
            .let { FragmentObserver(this, it) { } }
    }

    companion object {

        /**
         * These keys are shared by create, which writes them, and viewModelParameters, which reads
         * them.
         */
        private const val FOLDER_ID_KEY = "args.folder_id"
        private const val FOLDER_NAME_KEY = "args.folder_name"

        //----------------------------------------------------------------------
        // Factory methods
        //----------------------------------------------------------------------

        fun create(
            folderId: String,
            folderName: String
        ): FolderContentsFragment = FolderContentsFragment().apply {
            // Both values are stored as strings, matching the getString calls in
            // viewModelParameters.
            arguments = bundleOf(
                FOLDER_ID_KEY to folderId,
                FOLDER_NAME_KEY to folderName
            )
        }
    }
}
