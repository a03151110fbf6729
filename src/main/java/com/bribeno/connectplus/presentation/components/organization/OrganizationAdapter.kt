/*
 * Lists organizations in a RecyclerView from its own mutable list, which replaceItems swaps out
 * whole. The adapter is also a SectionIndexer, so a fast-scroll index can jump by first letter.
 * Sections are rebuilt from the item names on every call, and both position lookups scan them in a
 * linear pass. Holders dim rows whose membership is not active and release their logo image when
 * recycled.
 */
package com.bribeno.connectplus.presentation.components.organization

import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.OrganizationRowBinding
import com.bribeno.connectplus.domain.model.UiOrganizationModel
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.getLayoutInflater
import com.bribeno.connectplus.utils.loadImage
import com.bribeno.connectplus.utils.recycle

class OrganizationAdapter(
    private val listener: Listener,
) : RecyclerView.Adapter<OrganizationAdapter.ItemViewHolder>(),
    SectionIndexer {
    class ItemViewHolder(
        private val binding: OrganizationRowBinding,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: UiOrganizationModel) {
            binding.image.loadImage(
                url = model.logoUrl,
                placeholderRes = R.drawable.placeholder_logounion,
            )
            // Only a known status other than ACTIVE dims the row. A null status makes the
            // comparison false, so null and ACTIVE both give full opacity 1f, while PENDING_INVITE
            // gives 0.2f.
            val alpha = if (model.membershipStatus?.isActive() == false) .2f else 1f
            binding.name.alpha = alpha
            binding.type.alpha = alpha
            binding.name.text = model.name
            binding.type.text = model.state
            itemView.setOnClickListener {
                listener.onOrganizationClicked(it, model)
            }
        }

        fun recycle() {
            binding.image.recycle()
        }
    }

    interface Listener {
        fun onOrganizationClicked(
            view: View,
            organization: UiOrganizationModel,
        )
    }

    private val items = mutableListOf<UiOrganizationModel>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder = ItemViewHolder(
        binding = OrganizationRowBinding.inflate(parent.context.getLayoutInflater(), parent, false),
        listener = listener,
    ).also {
        ApplicationSkin.applySkin(it.itemView.context, it.itemView)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        holder.bind(items[position])
    }

    /**
     * RecyclerView calls this when a holder leaves the screen, so the logo is released before the
     * holder is reused.
     */
    override fun onViewRecycled(holder: ItemViewHolder) {
        holder.recycle()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Sections are the distinct uppercase first letters in sorted order; for example, the names
     * Beta, alpha and Bravo give [A, B]. Because of name[0], every name must have at least one
     * character.
     */
    override fun getSections(): Array<String> =
        items.map { it.name[0].toString().uppercase() }.toSortedSet().toTypedArray()

    /**
     * Returns the index of the first item whose uppercased name starts with the section letter, or
     * 0 when none does. The items are not sorted here, so the first match in list order wins.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        val section = getSections()[sectionIndex].uppercase()
        items.forEachIndexed { index, model ->
            val name = model.name.uppercase()
            if (name.startsWith(section)) {
                return index
            }
        }

        return 0
    }

    /**
     * Maps an item back to the index of its first letter in getSections; for example, Bravo with
     * sections [A, B] gives 1. It falls back to 0 when nothing matches.
     */
    override fun getSectionForPosition(position: Int): Int {
        val name = items[position].name[0].toString().uppercase()
        getSections().forEachIndexed { index, section ->
            val sectionUppercase = section.uppercase()
            if (sectionUppercase.startsWith(name)) {
                return index
            }
        }

        return 0
    }

    /**
     * A range-checked lookup: -1, any index past the end and any index on an empty list give null
     * instead of throwing.
     */
    fun peek(position: Int): UiOrganizationModel? {
        if (position in 0..(itemCount - 1)) {
            return items[position]
        }
        return null
    }

    /**
     * Copies the given elements into the adapter's own list, then redraws every row, since this
     * adapter does no diffing.
     */
    fun replaceItems(items: List<UiOrganizationModel>) {
        this.items.clear()
        if (items.isNotEmpty()) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }
}
