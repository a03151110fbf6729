/*
 * Shows a phone number as one name/value field, with its type as the label and the number as the
 * value, and reports taps on the whole row with the bound PhoneNumberModel.
 */
package com.bribeno.connectplus.presentation.components.member

import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.ItemProfileInfoFieldBinding
import com.bribeno.connectplus.domain.model.PhoneNumberModel

class MemberPhoneNumberViewHolder(
    private val binding: ItemProfileInfoFieldBinding,
    private val listener: Listener,
) : RecyclerView.ViewHolder(binding.root) {

    interface Listener {
        fun onPhoneNumberClicked(phoneNumber: PhoneNumberModel)
    }

    fun bind(phoneNumber: PhoneNumberModel) {
        binding.optionName.text = phoneNumber.type
        binding.optionValue.text = phoneNumber.number
        // The handler is replaced on each bind, so a reused row reports its current number.
        binding.root.setOnClickListener { listener.onPhoneNumberClicked(phoneNumber) }
    }
}
