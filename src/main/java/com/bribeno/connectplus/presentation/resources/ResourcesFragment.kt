/*
 * Shows a refreshable, searchable list of resources with category and sort menus in the toolbar.
 * Each user action goes to ResourcesViewModel, and the fragment redraws from its stateFlow. The
 * adapter is built in onViewCreated with this fragment as its listener. Each UiState emission sets
 * the search query, the category and sort selections and the adapter list. onLoadingChanged drives
 * the refresh spinner and the empty-list label.
 */
package com.bribeno.connectplus.presentation.resources

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.databinding.FragmentResourcesBinding
import com.bribeno.connectplus.domain.model.ResourceModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.components.resource.ResourceAdapter
import com.bribeno.connectplus.presentation.customViews.PowerMenuItem
import com.bribeno.connectplus.presentation.customViews.ToolbarMenuHelper
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.utils.FragmentObserver
import com.bribeno.connectplus.utils.openUriInBrowser
import kotlinx.coroutines.flow.onEach

class ResourcesFragment: MvvmFragment<FragmentResourcesBinding, ResourcesViewModel>(), HasToolbarOwner, ResourceAdapter.Listener {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResourcesBinding =
        FragmentResourcesBinding::inflate
    override val viewModelClass = ResourcesViewModel::class
    override val toolbarConfiguration: ToolbarOwner.Configuration =
        ToolbarOwner.Configuration(
            toolbarTitle = appContext.getString(R.string.resources),
            hasBackButton = false,
            optionsMenuId = R.menu.resources_menu,
            hasSortMenu = true
        )
    override val checkedBottomMenuItem: BottomNavigationMenuItem = BottomNavigationMenuItem.RESOURCES

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ResourceAdapter(this)
        binding.recyclerView.adapter = adapter

        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }

        subscribeUi(adapter)
    }

    override fun onDestroyView() {
        // Detaches the adapter, which holds this fragment as its listener, before the view goes
        // away.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }


    override fun onSearchViewQueryChanged(query: String?) {
        viewModel.onQueryChanged(query)
    }

    override fun onSortMenuItemClicked(id: String) {
        viewModel.onChangeSelectedSortBy(id)
    }

    /**
     * The adapter calls this as each item is shown, and the view model uses that item to decide
     * whether to load the next page.
     */
    override fun onResourceDisplayed(resource: ResourceModel) {
        viewModel.loadMoreIfNeeded(resource)
    }

    override fun onResourceClicked(view: View, resource: ResourceModel) {
        // Hides the keyboard first, so it does not stay open over the browser or the next page.
        searchView?.hideKeyboard()

        // A resource with a non-empty url opens in the browser; one with a null or empty url opens
        // ResourcePageFragment, using its id and title.
        if (!resource.url.isNullOrEmpty()) {
            val uri = Uri.parse(resource.url)
            requireContext().openUriInBrowser(uri)
        } else {
            navigationCallback?.changeFragment(ResourcePageFragment.newInstance(resource.id, resource.title))
        }
    }

    override fun configureMenu(menu: ToolbarMenuHelper) {
        val title = getString(R.string.label_all_resources)
        // "-1" is the id of the "all resources" entry; subscribeUi selects it when the state has
        // no selectedCategory, and clicking it sends "-1" to onChangeSelectedCategory.
        menu.addItem(PowerMenuItem("-1", title))
        menu.setSelectedItemId("-1")
    }

    override fun configureSortMenu(menu: ToolbarMenuHelper) {
        // Reads the state once, when the menu is built; later sort selections are applied in
        // subscribeUi.
        val state = viewModel.stateFlow.value
        menu.addList(state.sortByItems)
        menu.setSelectedItemId(state.selectedSortByItemId)
    }

    override fun onMenuItemClicked(id: String) {
        viewModel.onChangeSelectedCategory(id)
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        binding.swipeRefreshLayout.isRefreshing = loading
        // The empty label shows only when loading is over and the state reports noItems; while
        // loading it stays hidden, even if noItems is true.
        binding.noItems.visibility = if(!loading && viewModel.stateFlow.value.noItems) View.VISIBLE else View.GONE
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    private fun subscribeUi(adapter: ResourceAdapter) {
        // All rendering is done in onEach, so each state update goes to the toolbar widgets and
        // the adapter in one pass.
        val stateFlow = viewModel.stateFlow.onEach { state ->
            searchView?.setQuery(state.query.orEmpty())
            menu?.addList(state.categories.map { PowerMenuItem(it.id, it.title) })
            menu?.setSelectedItemId(state.selectedCategory?.id ?: "-1")

            sortMenu?.setSelectedItemId(state.selectedSortByItemId)

            adapter.submitList(state.resources)
        }
        // The collector block is empty because onEach has already done the work on the flow passed
        // here.
        FragmentObserver(this, stateFlow) {}
    }

    companion object {
        fun newInstance(): ResourcesFragment {
            return ResourcesFragment()
        }
    }

}
