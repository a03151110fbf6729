/*
 * Binds one contact field: a name/value line that reports taps, plus two switches for visibility
 * and receiving communications. The switches are shown only while editable and only when the model
 * has options. Their listeners are detached before the switches are set from the model and
 * attached again afterwards, so only changes made by the user reach the Listener.
 */
package com.bribeno.connectplus.presentation.components.info

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.ItemContactInfoBinding
import com.bribeno.connectplus.domain.model.ContactInfoModel

class ContactInfoViewHolder(
    private val binding: ItemContactInfoBinding,
    private val listener: Listener,
) : RecyclerView.ViewHolder(binding.root) {

    interface Listener {
        fun onContactInfoClicked(contactInfo: ContactInfoModel)
        fun onChangedReceiveCommunication(contactInfo: ContactInfoModel, receive: Boolean)
        fun onChangedVisibility(contactInfo: ContactInfoModel, visible: Boolean)
    }

    fun bind(contactInfo: ContactInfoModel, isEditable: Boolean) {
        binding.name.text = contactInfo.info.name
        binding.value.text = contactInfo.info.description
        binding.root.setOnClickListener { listener.onContactInfoClicked(contactInfo) }

        val options = contactInfo.options
        // Both conditions are needed: a non-editable list hides the options, and so does an entry
        // whose options are null.
        binding.options.isVisible = isEditable && options != null

        // Without clearing the listeners first, setting isChecked below would fire the previous
        // binding's listeners and report a change nobody made.
        binding.visibleSwitch.setOnCheckedChangeListener(null)
        binding.receiveCommunicationsSwitch.setOnCheckedChangeListener(null)
        // When options is null, the switches are not touched and keep whatever checked state the
        // reused holder had.
        if (options != null) {
            binding.visibleSwitch.isChecked = options.isVisible
            binding.receiveCommunicationsSwitch.isChecked = options.receiveCommunications
        }
        // Each callback captures the contactInfo of this binding, so the listener learns which
        // entry changed.
        binding.visibleSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener.onChangedVisibility(contactInfo, isChecked)
        }
        binding.receiveCommunicationsSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener.onChangedReceiveCommunication(contactInfo, isChecked)
        }
    }
}
