/*
 * Lists the groups of one membership on an organization-profile screen. newInstance stores the
 * membership id in the arguments. viewModelParameters reads the id back and hands it to the view
 * model as a Koin parameter. Once the view exists, a UserGroupAdapter is attached and the view
 * model's state flow is observed. Each state goes to handleState, its userGroups are submitted to
 * the adapter, and an empty-list message is shown or hidden.
 */
package com.bribeno.connectplus.presentation.usergroups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bribeno.connectplus.databinding.FragmentUserGroupBinding
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.components.usergroup.UserGroupAdapter
import com.bribeno.connectplus.presentation.organizationprofile.BaseOrganizationProfileFragment
import com.bribeno.connectplus.utils.FragmentObserver
import kotlinx.coroutines.flow.onEach
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class UserGroupsFragment :
    BaseOrganizationProfileFragment<FragmentUserGroupBinding, UserGroupsViewModel>(),
    HasToolbarOwner {
    companion object {
        const val MEMBERSHIP_ID_KEY = "MEMBERSHIP_ID_KEY"

        fun newInstance(membershipId: String): UserGroupsFragment {
            return UserGroupsFragment().apply {
                arguments = bundleOf(
                    MEMBERSHIP_ID_KEY to membershipId,
                )
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserGroupBinding =
        FragmentUserGroupBinding::inflate
    override val viewModelClass = UserGroupsViewModel::class
    override fun viewModelParameters(): () -> DefinitionParameters {
        // Throws if the arguments lack MEMBERSHIP_ID_KEY, so the fragment must be built with
        // newInstance.
        val membershipId = requireArguments().getString(MEMBERSHIP_ID_KEY)!!
        return { parametersOf(membershipId) }
    }
    override val bottomInfoTextView: TextView get() = binding.bottomInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = UserGroupAdapter()
        binding.recyclerView.apply {
            this.adapter = adapter
        }

        subscribeUi(adapter)
    }

    override fun onDestroyView() {
        // Detaches the adapter while binding is still in use, before the base teardown runs.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun subscribeUi(adapter: UserGroupAdapter) {
        val flow = viewModel.stateFlow.onEach { state ->
            handleState(state)
            adapter.submitList(state.userGroups)
            // Shown only for an empty list with a non-empty title; an empty list with a blank
            // title stays hidden.
            binding.noItems.visibility =
                if (state.userGroups.isEmpty() && state.title.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // All the work happens in onEach, so the collector lambda is empty.
        FragmentObserver(this, flow) { }
    }
}
