/*
 * Lists a member's phone numbers in profile field rows. The listener is handed to each
 * MemberPhoneNumberViewHolder it creates, and binding is left to the holder. The private callback
 * matches numbers by id and rebinds a row when equals on the whole model reports a difference.
 */
package com.bribeno.connectplus.presentation.components.member

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bribeno.connectplus.databinding.ItemProfileInfoFieldBinding
import com.bribeno.connectplus.domain.model.PhoneNumberModel
import com.bribeno.connectplus.utils.getLayoutInflater

class MemberPhoneNumberAdapter(
    private val listener: MemberPhoneNumberViewHolder.Listener,
) : ListAdapter<PhoneNumberModel, MemberPhoneNumberViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MemberPhoneNumberViewHolder(
        binding = ItemProfileInfoFieldBinding.inflate(parent.context.getLayoutInflater(), parent, false),
        listener = listener,
    )

    override fun onBindViewHolder(holder: MemberPhoneNumberViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<PhoneNumberModel>() {
        /**
         * A number whose id changes is treated as removed and inserted, not updated.
         */
        override fun areItemsTheSame(oldItem: PhoneNumberModel, newItem: PhoneNumberModel) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: PhoneNumberModel, newItem: PhoneNumberModel) =
            oldItem == newItem
    }
}
