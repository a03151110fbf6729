/*
 * Shows a searchable, pull-to-refresh list of membership groups and returns the one the user picks
 * to whoever opened it. create packs the preselected group id and calendar flag into arguments,
 * which viewModelParameters unpacks for the view model. The view model's state flow drives the
 * search text and the adapter's list, and adapter callbacks report displayed rows for paging and
 * clicks for selection. The save action posts the selected group under REQUEST_KEY and goes back.
 */
package com.bribeno.connectplus.presentation.usergroups

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.databinding.FragmentUserGroupsSelectorBinding
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.components.usergroup.UserGroupsSelectorAdapter
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.utils.FragmentObserver

import kotlinx.coroutines.flow.onEach

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

class SelectUserGroupsFragment : MvvmFragment<FragmentUserGroupsSelectorBinding, SelectUserGroupsViewModel>(),
    HasToolbarOwner, UserGroupsSelectorAdapter.Listener {

    companion object {
        const val REQUEST_KEY = "request.select_user_group"

        private const val USER_GROUP_KEY = "result.user_group"
        private const val USER_GROUP_ID_KEY = "result.user_group_id"
        private const val FOR_CALENDAR_EVENTS_KEY = "result.for_calendar_events"

        /**
         * Pairs with fromBundle, and a null group is stored as a null value under the same key.
         */
        fun toBundle(group: MembershipGroupModel?) = bundleOf(USER_GROUP_KEY to group)

        /**
         * Returns null when the key is missing or holds a Parcelable that isn't a
         * MembershipGroupModel.
         */
        fun fromBundle(bundle: Bundle): MembershipGroupModel? =
            bundle.getParcelable<Parcelable>(USER_GROUP_KEY) as? MembershipGroupModel

        fun create(selectedGroupId: String?, forCalendarEvents: Boolean? = null): SelectUserGroupsFragment =
            SelectUserGroupsFragment().apply {
                // The flag is stored as a string so that all three states survive: null stays
                // null, and true or false become "true" or "false".
                arguments = bundleOf(
                    USER_GROUP_ID_KEY to selectedGroupId,
                    FOR_CALENDAR_EVENTS_KEY to forCalendarEvents?.toString(),
                )
            }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserGroupsSelectorBinding
        get() = FragmentUserGroupsSelectorBinding::inflate

    override val viewModelClass = SelectUserGroupsViewModel::class

    override val toolbarConfiguration: ToolbarOwner.Configuration = ToolbarOwner.Configuration(
        toolbarTitle = appContext.getString(R.string.label_select_group),
        optionsMenuId = R.menu.user_group_menu
    )

    override val searchViewHint: String = appContext.getString(R.string.hint_search_group)

    override val searchViewInitialExpanded: Boolean = true

    override val searchViewInitialKeyboardOpen: Boolean = false

    override fun viewModelParameters(): ParametersDefinition {
        val selectedGroupId = requireArguments().getString(USER_GROUP_ID_KEY)
        // Any stored string other than "true" reads as false, and a missing entry stays null.
        val forCalendarEvents = requireArguments().getString(FOR_CALENDAR_EVENTS_KEY)?.let { it == "true" }
        // Both values are read before the lambda is built, so the returned definition only
        // captures them.
        return { parametersOf(selectedGroupId, forCalendarEvents) }
    }

    /**
     * This is null until the options menu is created.
     */
    private var saveMenuItem: MenuItem? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = UserGroupsSelectorAdapter(listener = this)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        subscribeUi(adapter)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        saveMenuItem = menu.findItem(R.id.action_save)
    }

    /**
     * Collapsing the search view leaves the screen instead of just clearing the search.
     */
    override fun onMenuItemActionCollapsed() {
        activity?.onBackPressed()
    }

    override fun onDestroyView() {
        // The adapter is cleared before super so that the recycler view no longer holds it, since
        // the adapter keeps this fragment as its listener.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        binding.swipeRefreshLayout.isRefreshing = loading
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    override fun onSearchViewQueryChanged(query: String?) {
        viewModel.onQueryChanged(query)
    }

    override fun onSaveActionOptionsItemSelected() {
        searchView?.hideKeyboard()
        // The result is null when no group was picked, and the receiver decodes it with
        // fromBundle.
        setFragmentResult(REQUEST_KEY, toBundle(viewModel.selectedGroup))
        activity?.onBackPressed()
    }

    override fun onMembershipGroupDisplayed(model: MembershipGroupModel) {
        viewModel.loadMoreIfNeeded(model)
    }

    override fun onMembershipGroupClicked(view: View, model: MembershipGroupModel) {
        // Save appears only after the first pick and is never hidden here. If the menu doesn't
        // exist yet, nothing is shown.
        saveMenuItem?.isVisible = true
        viewModel.onItemClicked(model)
    }

    private fun subscribeUi(adapter: UserGroupsSelectorAdapter) {
        val flow = viewModel.stateFlow.onEach { state ->
            searchView?.setQuery(state.query ?: "")
            adapter.submitList(state.groups)
        }
        // The block is empty because all the work happens in onEach above.
        FragmentObserver(this, flow) { }
    }
}
