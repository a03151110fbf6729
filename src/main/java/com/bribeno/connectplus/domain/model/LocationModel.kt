/*
 * Holds a named place whose coordinates may be missing, and makes it Parcelable so it can be
 * passed between Android components. The write and read sides must keep the same field order and
 * null flags.
 */
package com.bribeno.connectplus.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class LocationModel(
    val name: String,
    val latitude: Double?,
    val longitude: Double?,
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them. Each coordinate has an int flag before
     * it, and a flag of 0 means null with no double after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Writes flag 0 alone for a null value, or flag 1 followed by the double, so the reader
        // knows whether to read a double.
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns a map LatLng only when both coordinates are present. If either one is null, the
     * result is null.
     */
    fun getCoordinates(): LatLng? {
        return if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
    }

    companion object CREATOR : Parcelable.Creator<LocationModel> {
        override fun createFromParcel(parcel: Parcel): LocationModel {
            return LocationModel(parcel)
        }

        override fun newArray(size: Int): Array<LocationModel?> {
            return arrayOfNulls(size)
        }
    }
}
