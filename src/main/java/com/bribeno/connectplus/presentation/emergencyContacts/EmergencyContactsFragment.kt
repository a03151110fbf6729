/*
 * Shows a membership's emergency contacts within the shared organization profile screen.
 * newInstance stores the membership id in the arguments, and viewModelParameters reads it and
 * hands it to the view model as a Koin parameter. onViewCreated attaches an adapter and subscribes
 * to the state flow; each state goes to the base class handler first, then fills the list and the
 * empty label.
 */
package com.bribeno.connectplus.presentation.emergencyContacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bribeno.connectplus.databinding.FragmentEmergencyContactsBinding
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.components.emergencycontact.EmergencyContactAdapter
import com.bribeno.connectplus.presentation.organizationprofile.BaseOrganizationProfileFragment
import com.bribeno.connectplus.utils.FragmentObserver
import kotlinx.coroutines.flow.onEach
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import kotlin.reflect.KClass

class EmergencyContactsFragment :
    BaseOrganizationProfileFragment<FragmentEmergencyContactsBinding, EmergencyContactsViewModel>(),
    HasToolbarOwner {

    companion object {
        private const val MEMBERSHIP_ID_KEY = "MEMBERSHIP_ID_KEY"

        fun newInstance(membershipId: String) = EmergencyContactsFragment().apply {
            arguments = bundleOf(
                MEMBERSHIP_ID_KEY to membershipId,
            )
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEmergencyContactsBinding
        get() = FragmentEmergencyContactsBinding::inflate

    override val viewModelClass: KClass<EmergencyContactsViewModel>
        get() = EmergencyContactsViewModel::class

    override val bottomInfoTextView: TextView
        get() {
            return binding.bottomInfo
        }

    override fun viewModelParameters(): () -> DefinitionParameters {
        // Throws if the arguments lack the id, so the fragment must be built through newInstance.
        val membershipId = requireArguments().getString(MEMBERSHIP_ID_KEY)!!
        // The id is read once here; the lambda only wraps the value and does not read the
        // arguments again.
        return {
            parametersOf(membershipId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = EmergencyContactAdapter()

        binding.recyclerView.adapter = adapter

        subscribeUi(adapter)
    }

    override fun onDestroyView() {
        // Clears the adapter before the base tears the view down, so the RecyclerView no longer
        // refers to it.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun subscribeUi(adapter: EmergencyContactAdapter) {
        val stateFlow = viewModel.stateFlow.onEach { state ->
            handleState(state)
            adapter.submitList(state.emergencyContacts)

            // An empty list with an empty title keeps the label hidden; it shows only when
            // contacts are empty and a title is present.
            binding.noItems.isVisible = state.emergencyContacts.isEmpty() && state.title.isNotEmpty()
        }
        // All handling sits in onEach, so the collector passed here is empty.
        FragmentObserver(this, stateFlow) {}
    }
}
