/*
 * Builds membership group models from API groups, with initials for display and an unselected
 * state. It makes them Parcelable so they can be passed between Android components. The Parcel
 * constructor reads fields in the same order writeToParcel writes them.
 */
package com.bribeno.connectplus.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.bribeno.connectplus.data.model.response.ApiMembershipGroup
import com.bribeno.connectplus.utils.takeIfNotEmpty

data class MembershipGroupModel(
    val id: String,
    val title: String,
    val initials: String,
    val selected: Boolean,
) : Parcelable {
    /**
     * Reads id, title and initials in order and expects none to be null. Any nonzero int means
     * selected, matching the 1 or 0 that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(initials)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MembershipGroupModel> {
        override fun createFromParcel(parcel: Parcel): MembershipGroupModel {
            return MembershipGroupModel(parcel)
        }

        override fun newArray(size: Int): Array<MembershipGroupModel?> {
            return arrayOfNulls(size)
        }

        /**
         * A null title becomes "". Splitting on spaces and dropping empty pieces means "  Sales
         * Team" gives "ST", and the single word "Finance" gives "Fe". A title of only spaces
         * leaves no words, so the initials are "". Every group built this way starts unselected.
         */
        operator fun invoke(api: ApiMembershipGroup): MembershipGroupModel {
            return MembershipGroupModel(
                id = api.id,
                title = api.title ?: "",
                // First letters of the first and last word, or first and last letter of a single word
                initials = api.title.takeIfNotEmpty()
                    ?.split(" ")
                    ?.filter { it.isNotEmpty() }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { names ->
                        if (names.size > 1) {
                            "${names[0].first()}${names.last().first()}"
                        } else {
                            "${names[0].first()}${names[0].last()}"
                        }
                    } ?: "",
                selected = false,
            )
        }
    }
}
