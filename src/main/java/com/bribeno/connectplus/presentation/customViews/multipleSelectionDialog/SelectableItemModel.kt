/*
 * Carries one selectable entry by id and name with a mutable tick flag, parcelled by hand so
 * arrays of it fit in a Bundle.
 */
package com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog

import android.os.Parcel
import android.os.Parcelable

data class SelectableItemModel(val id: String, val name: String, var isSelected: Boolean) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written as id, then name, then the flag as 1 or 0, and createFromParcel must read
     * them in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeInt((if (isSelected) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableItemModel> = object : Parcelable.Creator<SelectableItemModel> {
            override fun createFromParcel(source: Parcel): SelectableItemModel = SelectableItemModel(
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
            override fun newArray(size: Int): Array<SelectableItemModel?> = arrayOfNulls(size)
        }
    }
}
