/*
 * Matches blog entries across list updates by id, and treats an entry as changed whenever equals
 * on the whole model returns false.
 */
package com.bribeno.connectplus.presentation.components.blog

import androidx.recyclerview.widget.DiffUtil
import com.bribeno.connectplus.domain.model.BlogEntryModel

class BlogEntryModelDiffCallback : DiffUtil.ItemCallback<BlogEntryModel>() {
    override fun areItemsTheSame(oldItem: BlogEntryModel, newItem: BlogEntryModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: BlogEntryModel, newItem: BlogEntryModel): Boolean =
        oldItem == newItem
}
