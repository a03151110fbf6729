/*
 * Describes one device calendar; its primary flag is stored as an Int.
 */
package com.bribeno.connectplus.domain.model

data class DeviceCalendarModel(
    val id: Long,
    val name: String,
    val accountName:String,
    val ownerName:String,
    val calendarAccessLevel:String,
    val isPrimary:Int,
)
