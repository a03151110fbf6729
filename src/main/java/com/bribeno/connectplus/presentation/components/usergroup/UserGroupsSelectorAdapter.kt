/*
 * Adapter for a list of membership groups where the selected flag comes with each model and is not
 * kept here. Binds and taps are reported through Listener. To move the check mark, the caller must
 * submit a new list with updated flags, since the adapter never changes it itself.
 */
package com.bribeno.connectplus.presentation.components.usergroup

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.ItemContactCheckableBinding
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.presentation.extensions.dpToPx
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.DrawableUtils
import com.bribeno.connectplus.utils.layoutInflater

/**
 * User groups to choose one from: initials avatar, title and a check mark on the selected group.
 */
class UserGroupsSelectorAdapter(
    private val listener: Listener,
) : ListAdapter<MembershipGroupModel, UserGroupsSelectorAdapter.ItemViewHolder>(DiffCallback) {

    interface Listener {
        /**
         * Called from onBindViewHolder each time a row is bound, so the same group may be reported
         * many times as rows scroll back into view.
         */
        fun onMembershipGroupDisplayed(model: MembershipGroupModel)

        fun onMembershipGroupClicked(view: View, model: MembershipGroupModel)
    }

    class ItemViewHolder(
        private val binding: ItemContactCheckableBinding,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: MembershipGroupModel) {
            with(binding) {
                val avatarSize = 40.dpToPx
                contactAvatar.setImageDrawable(
                    DrawableUtils.getInitialsAvatar(root.context, model.title, avatarSize, avatarSize)
                )
                contactName.text = model.title
                isContactSelected.isChecked = model.selected
                // The check box ignores touches, so a tap anywhere on the row reaches the root
                // click listener.
                isContactSelected.isClickable = false
                root.setOnClickListener { view ->
                    listener.onMembershipGroupClicked(view, model)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = ItemViewHolder(
        binding = ItemContactCheckableBinding.inflate(parent.context.layoutInflater, parent, false),
        listener = listener,
    ).also {
        // Skin is applied once per holder at creation, not on each bind.
        ApplicationSkin.applySkin(parent.context, it.itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        listener.onMembershipGroupDisplayed(item)
    }

    /**
     * A single stateless instance serves every adapter; rows match by id and are rebound when
     * their models differ.
     */
    private object DiffCallback : DiffUtil.ItemCallback<MembershipGroupModel>() {
        override fun areItemsTheSame(oldItem: MembershipGroupModel, newItem: MembershipGroupModel): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MembershipGroupModel, newItem: MembershipGroupModel): Boolean =
            oldItem == newItem
    }
}
