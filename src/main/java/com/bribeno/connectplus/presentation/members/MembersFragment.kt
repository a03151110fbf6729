/*
 * Shows the member directory from MembersViewModel's state flow: each emission writes the query
 * into the search view and hands the member list to MemberAdapter. User input goes back to the
 * view model, namely pull-to-refresh, retry, search text, and each displayed row so it can decide
 * whether to load more. Row taps are handled here: they open a profile, toggle expansion, start a
 * call or compose an email. Expansion lives in an ExpandedItemsStore that the fragment shares with
 * the adapter, so a toggle only needs one row rebound. The adapter and any open phone dialog are
 * released in onDestroyView.
 */
package com.bribeno.connectplus.presentation.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.databinding.DialogPhoneNumbersBinding
import com.bribeno.connectplus.databinding.FragmentMembersBinding
import com.bribeno.connectplus.domain.model.MembershipModel
import com.bribeno.connectplus.domain.model.PhoneNumberModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.common.ExpandedItemsStore
import com.bribeno.connectplus.presentation.common.recyclerview.VGreyDividerItemDecoration
import com.bribeno.connectplus.presentation.components.member.MemberAdapter
import com.bribeno.connectplus.presentation.components.member.MemberPhoneNumberAdapter
import com.bribeno.connectplus.presentation.components.member.MemberPhoneNumberViewHolder
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.presentation.organizationprofile.OrganizationProfileFragment
import com.bribeno.connectplus.utils.FragmentObserver
import com.bribeno.connectplus.utils.getLayoutInflater
import com.bribeno.connectplus.utils.phoneCall
import com.bribeno.connectplus.utils.sendEmail
import kotlinx.coroutines.flow.onEach
import kotlin.reflect.KClass

class MembersFragment :
    MvvmFragment<FragmentMembersBinding, MembersViewModel>(),
    HasToolbarOwner,
    MemberAdapter.Listener,
    MemberPhoneNumberViewHolder.Listener {

    companion object {
        fun create(): MembersFragment = MembersFragment()
    }

    override val bindingInflater: (
        LayoutInflater, ViewGroup?, Boolean,
    ) -> FragmentMembersBinding
        get() = FragmentMembersBinding::inflate

    override val viewModelClass: KClass<MembersViewModel>
        get() = MembersViewModel::class

    /**
     * Nullable because it exists only between onViewCreated and onDestroyView, while the fragment
     * instance can outlive its view.
     */
    private var memberAdapter: MemberAdapter? = null

    private var phoneNumbersDialog: AlertDialog? = null

    override val toolbarConfiguration: ToolbarOwner.Configuration = ToolbarOwner.Configuration(
        toolbarTitle = appContext.getString(R.string.members_directory),
        optionsMenuId = R.menu.members_search_menu
    )

    /**
     * Held by the fragment, not the view, so expanded rows stay expanded when the view is
     * recreated.
     */
    private val expandedStore = ExpandedItemsStore()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        memberAdapter = MemberAdapter(this, expandedStore)

        binding.recyclerView.let {
            it.adapter = memberAdapter
            it.addItemDecoration(VGreyDividerItemDecoration(requireContext()))
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        // memberAdapter was assigned just above, so the assertion cannot fail here.
        subscribeUi(memberAdapter!!)
    }

    override fun onDestroyView() {
        phoneNumbersDialog?.dismiss()
        phoneNumbersDialog = null
        // Detaching the adapter before dropping the reference keeps the RecyclerView from holding
        // on to it.
        binding.recyclerView.adapter = null
        memberAdapter = null
        super.onDestroyView()
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
        // Keeps the pull-to-refresh spinner in step with loading, so it also stops once a refresh
        // finishes.
        binding.swipeRefreshLayout.isRefreshing = isLoading
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    override fun onSearchViewQueryChanged(query: String?) {
        viewModel.onQueryChanged(query)
    }

    override fun onMemberDisplayed(model: MembershipModel) {
        viewModel.loadMoreIfNeeded(model)
    }

    override fun onMemberClicked(model: MembershipModel) {
        // Taps are ignored unless the current state allows viewing peers' profiles.
        if (!viewModel.stateFlow.value.canViewPeersProfile) {
            return
        }

        searchView?.hideKeyboard()
        navigateTo(
            OrganizationProfileFragment.newInstance(model.id)
        )
    }

    override fun onToggleExpandedStateClicked(model: MembershipModel) {
        expandedStore.toggle(model.id)

        // The row position is looked up in the current state list. An id no longer in that list
        // gives -1, and then no row is rebound.
        val index = viewModel.stateFlow.value.members.indexOfFirst { it.id == model.id }
        if (index >= 0) {
            memberAdapter?.notifyItemChanged(index)
        }
    }

    override fun onMemberCall(model: MembershipModel) {
        // A null phone list counts as empty, and hidden numbers are skipped. For [hidden A,
        // visible B, visible C], B is dialled. With no visible number, nothing happens.
        val phones = model.phoneNumbers?.filter {
            it.isVisible
        } ?: emptyList()

        if (phones.isNotEmpty()) {
            requireContext().phoneCall(phones[0].number)
        }
    }

    override fun onMemberEmail(model: MembershipModel) {
        // A member without an email does nothing.
        model.email?.let {
            requireContext().sendEmail(it)
        }
    }

    override fun onPhoneNumberClicked(phoneNumber: PhoneNumberModel) {
        // The dialog is closed first because picking a number ends its purpose.
        phoneNumbersDialog?.dismiss()
        phoneNumbersDialog = null
        requireContext().phoneCall(phoneNumber.number)
    }

    private fun subscribeUi(adapter: MemberAdapter) {
        // All work happens in onEach, so the collector is empty. A null query clears the search
        // view.
        FragmentObserver(
            fragment = this,
            flow = viewModel.stateFlow.onEach {
                // keep the SearchView's query in sync with the current state
                searchView?.setQuery(it.query ?: "")
                adapter.submitList(it.members)
            },
            collector = { }
        )
    }

    /**
     * Lists the numbers in a dialog whose adapter reports taps to onPhoneNumberClicked. The dialog
     * is kept in a field so it can be dismissed there or in onDestroyView.
     */
    private fun showPhoneNumbersDialog(phoneNumbers: List<PhoneNumberModel>) {
        AlertDialog.Builder(requireContext()).also {
            val binding = DialogPhoneNumbersBinding.inflate(it.context.getLayoutInflater(), null, false)
            it.setView(binding.root)

            val adapter = MemberPhoneNumberAdapter(this)
            binding.recyclerView.adapter = adapter

            adapter.submitList(phoneNumbers)
            phoneNumbersDialog = it.show()
        }
    }
}
