/*
 * Shows a membership's addresses in a list. newInstance stores the membership id in the fragment
 * arguments, and viewModelParameters passes it to the view model as a Koin definition parameter.
 * Once the view exists, an AddressAdapter is attached to the RecyclerView. Each state from the
 * view model's stateFlow then goes to the base class's handleState, is pushed into the adapter and
 * decides whether the empty-list message shows.
 */
package com.bribeno.connectplus.presentation.addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bribeno.connectplus.databinding.FragmentAddressesBinding
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.components.address.AddressAdapter
import com.bribeno.connectplus.presentation.organizationprofile.BaseOrganizationProfileFragment
import com.bribeno.connectplus.utils.FragmentObserver
import kotlinx.coroutines.flow.onEach
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class AddressFragment :
    BaseOrganizationProfileFragment<FragmentAddressesBinding, AddressesViewModel>(),
    HasToolbarOwner {
    companion object {
        /**
         * The key's text differs from the constant's name, but every read and write goes through
         * the constant, so they match.
         */
        private const val MEMBER_ID_KEY = "MEMBERSHIP_ID_KEY"

        fun newInstance(membershipId: String) = AddressFragment()
            .apply {
                arguments = bundleOf(MEMBER_ID_KEY to membershipId)
            }
    }

    override val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ) -> FragmentAddressesBinding = FragmentAddressesBinding::inflate

    override val viewModelClass = AddressesViewModel::class

    override fun viewModelParameters(): () -> DefinitionParameters {
        // The !! throws if the fragment was built without newInstance, because then there is no id
        // under this key.
        val membershipId = requireArguments().getString(MEMBER_ID_KEY)!!
        // The id is read now, and the lambda only wraps the value already read.
        return { parametersOf(membershipId) }
    }

    override val bottomInfoTextView: TextView get() = binding.bottomInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AddressAdapter()
        binding.recyclerView.adapter = adapter
        subscribeUi(adapter)
    }

    override fun onDestroyView() {
        // Clearing the adapter drops the view's reference to it when the view is torn down, while
        // the fragment may live on.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun subscribeUi(adapter: AddressAdapter) {
        val flow = viewModel.stateFlow
            .onEach { state ->
                handleState(state)
                adapter.submitList(state.addresses)
                // The message shows only for an empty list with a non-empty title, so an empty
                // list with an empty title keeps it hidden.
                binding.noItems.isVisible = state.addresses.isEmpty() && state.title.isNotEmpty()
            }
        // All per-state work happens in onEach above, so the trailing lambda is empty.
        FragmentObserver(this, flow) {}
    }
}
