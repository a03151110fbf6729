/*
 * Shows a list of membership groups, each row with the group title and an initials avatar drawn
 * from that title. Whole lists are handed to ListAdapter, which diffs them with DiffCallback and
 * rebinds only the rows that changed.
 */
package com.bribeno.connectplus.presentation.components.usergroup

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.ItemContactBinding
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.presentation.extensions.dpToPx
import com.bribeno.connectplus.utils.DrawableUtils
import com.bribeno.connectplus.utils.getLayoutInflater

class UserGroupAdapter : ListAdapter<MembershipGroupModel, UserGroupAdapter.ItemViewHolder>(DiffCallback()) {

    class ItemViewHolder(
        private val binding: ItemContactBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: MembershipGroupModel) {
            binding.contactName.text = model.title
            // The avatar is rebuilt on every bind at 40 dp square, so a recycled row never keeps
            // the initials of its previous group.
            binding.contactAvatar.setImageDrawable(
                DrawableUtils.getInitialsAvatar(binding.root.context, model.title, 40.dpToPx, 40.dpToPx)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        ItemContactBinding.inflate(parent.context.getLayoutInflater(), parent, false)
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Rows match by id, and a row is rebound only when its model is not equal to the old one.
     */
    private class DiffCallback : DiffUtil.ItemCallback<MembershipGroupModel>() {
        override fun areItemsTheSame(oldItem: MembershipGroupModel, newItem: MembershipGroupModel) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MembershipGroupModel, newItem: MembershipGroupModel) =
            oldItem == newItem
    }
}
