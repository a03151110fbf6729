/*
 * Matches resources across list updates by id, and treats a resource as changed whenever equals on
 * the whole ResourceModel returns false.
 */
package com.bribeno.connectplus.presentation.components.resource

import androidx.recyclerview.widget.DiffUtil
import com.bribeno.connectplus.domain.model.ResourceModel

class ResourceModelDiffCallback : DiffUtil.ItemCallback<ResourceModel>() {

    override fun areItemsTheSame(oldItem: ResourceModel, newItem: ResourceModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ResourceModel, newItem: ResourceModel): Boolean =
        oldItem == newItem
}
