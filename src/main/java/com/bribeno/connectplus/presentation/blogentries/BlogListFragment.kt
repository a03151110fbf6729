/*
 * Shows a swipe-to-refresh list of blog entries, with a search field and a category menu in the
 * toolbar, all backed by BlogListViewModel. User actions go one way into the view model: swipes,
 * query edits, category picks, retries and each displayed entry (used for paging) become
 * view-model calls. Results come back the other way through stateFlow. Each emission rewrites the
 * search text, category menu, selection and adapter list. Loading changes are handled apart from
 * that flow and drive the refresh spinner and the empty-state view.
 */
package com.bribeno.connectplus.presentation.blogentries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.FragmentBlogListBinding
import com.bribeno.connectplus.domain.model.BlogEntryModel
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.blogDetails.BlogDetailsFragment
import com.bribeno.connectplus.presentation.components.blog.BlogEntryAdapter
import com.bribeno.connectplus.presentation.customViews.PowerMenuItem
import com.bribeno.connectplus.presentation.customViews.ToolbarMenuHelper
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.utils.FragmentObserver

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.onEach

class BlogListFragment : MvvmFragment<FragmentBlogListBinding, BlogListViewModel>(), HasToolbarOwner,
    BlogEntryAdapter.Listener {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBlogListBinding =
        FragmentBlogListBinding::inflate

    companion object {
        fun newInstance() = BlogListFragment()
    }

    override val viewModelClass: KClass<BlogListViewModel> = BlogListViewModel::class

    override val toolbarConfiguration = ToolbarOwner.Configuration(
        toolbarTitle = appContext.getString(R.string.blog),
        optionsMenuId = R.menu.blog_list_menu,
    )

    override val checkedBottomMenuItem = BottomNavigationMenuItem.MENU

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same adapter instance is set on the RecyclerView and passed to subscribeUi, so state
        // emissions land in the list that is actually on screen.
        val blogEntryAdapter = BlogEntryAdapter(this, BlogEntryAdapter.Style.LARGE)
        binding.recyclerView.adapter = blogEntryAdapter

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        subscribeUi(blogEntryAdapter)
    }

    override fun onDestroyView() {
        // Because RecyclerView is one of the views that likes to stick around and leak the
        // fragment
        // and because it has a direct (even if indirect) reference to the Fragment
        binding.recyclerView.adapter = null
        // The adapter is cleared before super, while binding is still available.
        super.onDestroyView()
    }

    override fun onSearchViewQueryChanged(query: String?) {
        viewModel.onQueryChanged(query)
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    override fun onBlogEntryDisplayed(blogEntry: BlogEntryModel) {
        // Called for each entry as it appears; the view model decides from that item whether
        // another page is needed.
        viewModel.loadMoreIfNeeded(blogEntry)
    }

    override fun onBlogEntryClicked(blogEntry: BlogEntryModel) {
        // Only the entry id goes to the details screen, which loads the rest itself; the keyboard
        // is hidden first so it does not stay over the new screen.
        searchView?.hideKeyboard()
        navigationCallback?.changeFragment(BlogDetailsFragment.newInstance(blogEntry.id))
    }

    override fun configureMenu(menu: ToolbarMenuHelper) {
        val allCategories = getString(R.string.label_all_categories)
        // "-1" is not a real category id; subscribeUi maps a null selectedCategory back to it, and
        // onMenuItemClicked passes it on like any other id.
        menu.addItem(PowerMenuItem(id = "-1", title = allCategories))
        // Select the first category by default
        menu.setSelectedItemId("-1")
    }

    override fun onMenuItemClicked(id: String) {
        viewModel.onChangeSelectedCategory(id)
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        // Loading is also shown by the SwipeRefreshLayout
        binding.swipeRefreshLayout.isRefreshing = loading
        // The empty view shows only when both conditions hold: while loading it stays hidden even
        // if the last state had noItems, and once loading is false the current state decides.
        binding.noItems.isVisible = !loading && viewModel.stateFlow.value.noItems
    }

    /**
     * Collects the data from the ViewModel
     */
    private fun subscribeUi(blogEntryAdapter: BlogEntryAdapter) {
        // onEach on a StateFlow yields a cold flow, so none of these updates run until the flow is
        // collected, which is left to FragmentObserver. The toolbar pieces are nullable, so their
        // updates are skipped when they are absent.
        val flow = viewModel.stateFlow.onEach { state ->
            searchView?.setQuery(state.query.orEmpty())

            menu?.addList(state.categories.map { PowerMenuItem(id = it.id, title = it.title) })
            // the first item in the menu is hardcoded as -1 (All Categories) in configureMenu()
            val selectedId = state.selectedCategory?.id ?: "-1"
            menu?.setSelectedItemId(selectedId)

            blogEntryAdapter.submitList(state.blogEntries)
        }
        // The trailing lambda is empty because all the work is done in onEach above.
        FragmentObserver(this, flow) {}
    }
}
