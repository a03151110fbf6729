/*
 * Lists contact fields through ContactInfoViewHolder, passing each holder the shared listener and,
 * at bind time, the adapter-wide editable flag. Items are matched across list updates by type and
 * id together.
 */
package com.bribeno.connectplus.presentation.components.info

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bribeno.connectplus.databinding.ItemContactInfoBinding
import com.bribeno.connectplus.domain.model.ContactInfoModel
import com.bribeno.connectplus.utils.getLayoutInflater

class ContactInfoAdapter(
    private val listener: ContactInfoViewHolder.Listener,
) : ListAdapter<ContactInfoModel, ContactInfoViewHolder>(DiffCallback()) {

    /**
     * The flag lives outside the items, so the diff cannot see it changing. The setter ignores an
     * unchanged value and otherwise rebinds every row with notifyDataSetChanged.
     */
    var isEditable: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactInfoViewHolder(
        binding = ItemContactInfoBinding.inflate(parent.context.getLayoutInflater(), parent, false),
        listener = listener,
    )

    override fun onBindViewHolder(holder: ContactInfoViewHolder, position: Int) {
        holder.bind(getItem(position), isEditable)
    }

    private class DiffCallback : DiffUtil.ItemCallback<ContactInfoModel>() {
        /**
         * Identity needs both type and id, so two entries with the same id but different types are
         * separate rows.
         */
        override fun areItemsTheSame(oldItem: ContactInfoModel, newItem: ContactInfoModel) =
            oldItem.type == newItem.type && oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ContactInfoModel, newItem: ContactInfoModel) =
            oldItem == newItem
    }
}
