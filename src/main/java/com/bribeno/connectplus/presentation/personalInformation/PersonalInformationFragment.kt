/*
 * Shows one membership's contact details as a list, opens email or a phone call when a row is
 * tapped, and lets rows toggle visibility and receive-communication flags. The membership id goes
 * into the fragment's arguments in newInstance and is read back in viewModelParameters as the view
 * model's parameter. Each state from stateFlow drives the base state handling and the adapter's
 * list and editability, and eventsFlow shows a snackbar when the profile is updated. Row toggles
 * are passed to the view model, which returns the result as a new state.
 */
package com.bribeno.connectplus.presentation.personalInformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.FragmentPersonalInfoBinding
import com.bribeno.connectplus.domain.model.ContactInfoModel
import com.bribeno.connectplus.domain.model.ContactInfoType
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.components.info.ContactInfoAdapter
import com.bribeno.connectplus.presentation.components.info.ContactInfoViewHolder
import com.bribeno.connectplus.presentation.organizationprofile.BaseOrganizationProfileFragment
import com.bribeno.connectplus.presentation.organizationprofile.BaseOrganizationProfileViewModel
import com.bribeno.connectplus.utils.observeIn
import com.bribeno.connectplus.utils.phoneCall
import com.bribeno.connectplus.utils.sendEmail
import com.bribeno.connectplus.utils.snackBar
import kotlinx.coroutines.flow.onEach
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal class PersonalInformationFragment :
    BaseOrganizationProfileFragment<FragmentPersonalInfoBinding, PersonalInformationViewModel>(),
    HasToolbarOwner,
    ContactInfoViewHolder.Listener {

    companion object {
        private const val MEMBERSHIP_ID_KEY = "MEMBERSHIP_ID_KEY"

        /**
         * Use this factory to create the fragment: viewModelParameters relies on this argument,
         * and requireArguments throws if no arguments bundle was set.
         */
        fun newInstance(membershipId: String) = PersonalInformationFragment().apply {
            arguments = bundleOf(
                MEMBERSHIP_ID_KEY to membershipId
            )
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPersonalInfoBinding =
        FragmentPersonalInfoBinding::inflate

    override val bottomInfoTextView get() = binding.bottomInfo

    override val viewModelClass = PersonalInformationViewModel::class
    override fun viewModelParameters(): () -> DefinitionParameters {
        // The id is read here, outside the returned lambda, so a missing or null argument fails as
        // soon as this method runs; the !! throws on null.
        val membershipId = requireArguments().getString(MEMBERSHIP_ID_KEY)!!
        return { parametersOf(membershipId) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ContactInfoAdapter(this)

        binding.recyclerView.adapter = adapter

        subscribeUi(adapter)
    }

    override fun onDestroyView() {
        // The adapter holds this fragment as its listener, so it is detached from the RecyclerView
        // here, before super.onDestroyView runs the base teardown.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        // The blocking loading indicator in the base layout follows the loading flag, on top of
        // what the base class already does.
        baseBinding.isLoadingIndicatorBlocking.isVisible = loading
    }

    override fun onContactInfoClicked(contactInfo: ContactInfoModel) {
        // A null description leaves the method through the return without launching anything, and
        // other contact types are ignored.
        when (contactInfo.type) {
            ContactInfoType.EMAIL -> requireContext().sendEmail(
                contactInfo.info.description?.toString() ?: return
            )
            ContactInfoType.PHONE_NUMBER -> requireContext().phoneCall(
                contactInfo.info.description?.toString() ?: return
            )
            else -> Unit
        }
    }

    override fun onChangedReceiveCommunication(contactInfo: ContactInfoModel, receive: Boolean) {
        // The adapter list is not changed here; the toggled value shows up only when the view
        // model emits a new state.
        viewModel.changeReceiveCommunication(contactInfo, receive)
    }

    override fun onChangedVisibility(contactInfo: ContactInfoModel, visible: Boolean) {
        viewModel.changeIsVisible(contactInfo, visible)
    }

    private fun subscribeUi(contactInfoAdapter: ContactInfoAdapter) {
        viewModel.stateFlow
            .onEach { state ->
                handleState(state)
                // Editability follows state.isMe and is set before submitList, so rows bound from
                // the new list see the current value.
                contactInfoAdapter.isEditable = state.isMe
                contactInfoAdapter.submitList(state.contactInfos)
            }
            .observeIn(this)

        // Only ProfileUpdated produces feedback here, and any other event is ignored by this
        // screen.
        viewModel.eventsFlow
            .onEach { event ->
                when (event) {
                    is BaseOrganizationProfileViewModel.UiEvent.ProfileUpdated -> snackBar(
                        getString(
                            R.string.successfully_updated_profile
                        )
                    )
                    else -> Unit
                }
            }
            .observeIn(this)
    }
}
