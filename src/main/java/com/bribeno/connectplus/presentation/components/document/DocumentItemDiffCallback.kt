/*
 * Diffs DocumentItem rows: the same class and id means the same item, and equals decides whether
 * its contents changed.
 */
package com.bribeno.connectplus.presentation.components.document

import androidx.recyclerview.widget.DiffUtil
import com.bribeno.connectplus.domain.model.DocumentItem

class DocumentItemDiffCallback : DiffUtil.ItemCallback<DocumentItem>() {

    /**
     * The class check keeps different item kinds that share an id apart.
     */
    override fun areItemsTheSame(oldItem: DocumentItem, newItem: DocumentItem): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DocumentItem, newItem: DocumentItem): Boolean =
        oldItem == newItem
}
