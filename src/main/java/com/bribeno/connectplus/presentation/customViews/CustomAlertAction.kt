/*
 * Parcelable description of the alert dialog's optional extra button: an id, a label, a colour
 * type and an optional extra bundle.
 */
package com.bribeno.connectplus.presentation.customViews

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class CustomAlertAction(
    val id: Int,
    val title: String,
    val type: CustomAlertActionType,
    val extra: Bundle? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel, and the type is stored by its
     * enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(title)
        writeString(type.name)
        writeBundle(extra)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomAlertAction> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // An unknown type name makes valueOf throw, and a null title or type string fails
                // on !!.
                CustomAlertAction(readInt(), readString()!!, CustomAlertActionType.valueOf(readString()!!), readBundle())
            }

            override fun newArray(size: Int) = arrayOfNulls<CustomAlertAction>(size)
        }
    }
}
