/*
 * A chat message record that Gson fills from JSON keys and that can be passed through an Android
 * Parcel. writeToParcel writes the six nullable strings in constructor order. CREATOR reads them
 * back in that same order, so the format is purely positional.
 */
package com.ixvivo.rcm.colorpalette.AllReqs

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChattingDataItem(

    @field:SerializedName("date")
    val date: String? = null,

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("time")
    val time: String? = null,

    @field:SerializedName("added_by")
    val added_by: String? = null,

    @field:SerializedName("translated")
    var translated: String? = null,

    @field:SerializedName("message")
    var message: String? = null
):Parcelable {

    /**
     * Keep this order identical to the arguments in createFromParcel, or every later field shifts
     * into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(id)
        parcel.writeString(time)
        parcel.writeString(added_by)
        parcel.writeString(translated)
        parcel.writeString(message)
    }

    /**
     * No file descriptors or other special objects are written, so this is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChattingDataItem> {
        override fun createFromParcel(parcel: Parcel): ChattingDataItem {
            // These positional reads map to date, id, time, added_by, translated and message,
            // matching the write order.
            return ChattingDataItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Android uses this to build typed arrays when unparcelling.
         */
        override fun newArray(size: Int): Array<ChattingDataItem?> {
            return arrayOfNulls(size)
        }
    }
}
