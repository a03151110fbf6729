/*
 * Describes one bottom-sheet menu entry and flattens it into a Parcel so an array of entries can
 * travel in fragment arguments. The Parcel constructor rebuilds an item from the values
 * writeToParcel wrote, and CREATOR hands it to the framework.
 */
package com.bribeno.connectplus.presentation.customViews.bottomSheetMenu

import android.os.Parcel
import android.os.Parcelable

data class BottomMenuItem(
    val id: Int,
    val name: String,
    val iconRes: Int? = null,
    val isPositive: Boolean = true
) : Parcelable {
    /**
     * Reads must follow the write order exactly: id, name, icon flag, optional icon, isPositive.
     * For example, a null icon writes 0 and no icon int, so the next int read is isPositive.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // A presence flag precedes the icon resource
        if (iconRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconRes)
        }
        parcel.writeInt(if (isPositive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BottomMenuItem> {
        override fun createFromParcel(parcel: Parcel): BottomMenuItem {
            return BottomMenuItem(parcel)
        }

        override fun newArray(size: Int): Array<BottomMenuItem?> {
            return arrayOfNulls(size)
        }
    }
}
