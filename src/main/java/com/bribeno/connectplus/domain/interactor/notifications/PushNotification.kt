/*
 * Holds the fields of a received push notification and implements Parcelable so it can be carried
 * through Android bundles and intents. Action and Type turn raw string values into enum constants,
 * and null or unrecognised values become UNKNOWN. writeToParcel and CREATOR must keep the same
 * field order, because a parcel is read back by position.
 */
package com.bribeno.connectplus.domain.interactor.notifications

import android.os.Parcel
import android.os.Parcelable

class PushNotification(
    val action: Action,
    val body: String?,
    val id: String,
    val metaId: String?,
    val organizationId: String?,
    val organizationName: String?,
    val title: String,
    val type: Type) : Parcelable {

    enum class Action {
        CREATED,
        DELETED,
        UNKNOWN;

        companion object {
            /**
             * Matching is exact and case-sensitive, so for example "Created" maps to UNKNOWN.
             */
            operator fun invoke(type: String?): Action {
                return when(type) {
                    "created" -> CREATED
                    "deleted" -> DELETED
                    else -> UNKNOWN
                }
            }
        }
    }

    enum class Type {
        CALENDAR,
        CRITICAL_INCIDENT,
        DIRECT,
        UNKNOWN;

        companion object {
            operator fun invoke(type: String?): Type {
                return when(type) {
                    "direct" -> DIRECT
                    "calendar" -> CALENDAR
                    "critical_incident" -> CRITICAL_INCIDENT
                    else -> UNKNOWN
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums are written by name and read back with valueOf, so both sides must use the same
        // constant names.
        parcel.writeString(action.name)
        parcel.writeString(body)
        parcel.writeString(id)
        parcel.writeString(metaId)
        parcel.writeString(organizationId)
        parcel.writeString(organizationName)
        parcel.writeString(title)
        parcel.writeString(type.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PushNotification> = object : Parcelable.Creator<PushNotification> {
            override fun createFromParcel(parcel: Parcel): PushNotification {
                return PushNotification(
                    Action.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    Type.valueOf(parcel.readString()!!))
            }

            // Returns an array of nulls that Android fills in when it unparcels an array.
            override fun newArray(size: Int): Array<PushNotification?> = arrayOfNulls(size)
        }
    }
}
