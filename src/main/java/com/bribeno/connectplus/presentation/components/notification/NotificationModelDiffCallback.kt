/*
 * Matches notifications across list updates by id, and treats a notification as changed whenever
 * equals on the whole NotificationModel returns false.
 */
package com.bribeno.connectplus.presentation.components.notification

import androidx.recyclerview.widget.DiffUtil
import com.bribeno.connectplus.domain.model.NotificationModel

class NotificationModelDiffCallback : DiffUtil.ItemCallback<NotificationModel>() {
    override fun areItemsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean =
        oldItem == newItem
}
