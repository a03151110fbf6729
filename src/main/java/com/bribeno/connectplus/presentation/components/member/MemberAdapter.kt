/*
 * Lists memberships with an avatar, a name, a subtitle and optional call and email actions behind
 * an expand button. Which rows are expanded is kept in the ExpandedItemsStore instead of in the
 * models, and is read by id at bind time. The expand button only notifies the listener, which must
 * update the store and have the row rebound before the change shows. Every bind is also reported
 * through onMemberDisplayed, and onViewRecycled calls recycle on the avatar.
 */
package com.bribeno.connectplus.presentation.components.member

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.ItemMemberBinding
import com.bribeno.connectplus.domain.model.MembershipModel
import com.bribeno.connectplus.presentation.common.ExpandedItemsStore
import com.bribeno.connectplus.presentation.extensions.dpToPx
import com.bribeno.connectplus.utils.DrawableUtils
import com.bribeno.connectplus.utils.getLayoutInflater
import com.bribeno.connectplus.utils.loadImage
import com.bribeno.connectplus.utils.recycle

class MemberAdapter(
    private val listener: Listener,
    private val expandedStore: ExpandedItemsStore,
) : ListAdapter<MembershipModel, MemberAdapter.ItemViewHolder>(DiffCallback()) {

    interface Listener {
        fun onMemberDisplayed(model: MembershipModel)
        fun onMemberClicked(model: MembershipModel)
        fun onToggleExpandedStateClicked(model: MembershipModel)
        fun onMemberCall(model: MembershipModel)
        fun onMemberEmail(model: MembershipModel)
    }

    class ItemViewHolder(
        private val binding: ItemMemberBinding,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: MembershipModel, isExpanded: Boolean) {
            // fullName wins when it is not null. Otherwise the non-null first and last names are
            // joined with a space: "Ana" and null give "Ana", and both null give an empty name.
            val name = model.fullName
                ?: listOfNotNull(model.firstName, model.lastName).joinToString(" ")
            binding.name.text = name
            // Only a null workTitle falls back to title; an empty workTitle is used as it is.
            binding.subtitle.text = model.workTitle ?: model.title
            // The check reads the text just set, so the subtitle is hidden whenever the chosen
            // value is null or empty.
            binding.subtitle.isVisible = !binding.subtitle.text.isNullOrEmpty()

            // Without a small avatar URL, an initials avatar of 40dp by 40dp is drawn from the
            // same name shown in the row.
            if (model.smallAvatarUrl != null) {
                binding.avatar.loadImage(url = model.smallAvatarUrl)
            } else {
                binding.avatar.setImageDrawable(
                    DrawableUtils.getInitialsAvatar(binding.avatar.context, name, 40.dpToPx, 40.dpToPx)
                )
            }

            // A call action needs at least one phone number marked visible. A null list or a list
            // with no visible numbers counts as no phone.
            val hasPhone = model.phoneNumbers?.any { it.isVisible } == true
            val hasEmail = !model.email.isNullOrEmpty()
            binding.callAction.isVisible = hasPhone
            binding.emailAction.isVisible = hasEmail
            // The actions row appears only when the row is expanded and at least one action
            // exists.
            binding.actions.isVisible = isExpanded && (hasPhone || hasEmail)
            // A member with neither a phone nor an email gets no expand button, so that row cannot
            // be toggled.
            binding.expandAction.isVisible = hasPhone || hasEmail
            // Turns the arrow half a turn while the row is expanded.
            binding.expandAction.rotation = if (isExpanded) 180f else 0f

            binding.content.setOnClickListener { listener.onMemberClicked(model) }
            binding.expandAction.setOnClickListener { listener.onToggleExpandedStateClicked(model) }
            binding.callAction.setOnClickListener { listener.onMemberCall(model) }
            binding.emailAction.setOnClickListener { listener.onMemberEmail(model) }
        }

        fun recycle() {
            binding.avatar.recycle()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = ItemViewHolder(
        binding = ItemMemberBinding.inflate(parent.context.getLayoutInflater(), parent, false),
        listener = listener,
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model = getItem(position)
        // The expanded state comes from the store for this id, not from the model, so it survives
        // list updates that replace the models.
        holder.bind(model, expandedStore.get(model.id))
        // This runs on every bind, so a member that scrolls out and back is reported again.
        listener.onMemberDisplayed(model)
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        holder.recycle()
    }

    private class DiffCallback : DiffUtil.ItemCallback<MembershipModel>() {
        override fun areItemsTheSame(oldItem: MembershipModel, newItem: MembershipModel) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MembershipModel, newItem: MembershipModel) =
            oldItem == newItem
    }
}
