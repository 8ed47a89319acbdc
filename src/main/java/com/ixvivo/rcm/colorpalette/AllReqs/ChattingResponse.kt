/*
 * A chat response holding a message, a list of chat items and a status flag, mapped from JSON by
 * Gson and parcelled by hand. Nullable fields, and each list element, get a 0/1 presence marker
 * ahead of their data. createFromParcel reads exactly what writeToParcel writes, in the same
 * order. It hands each present item to ChattingDataItem.CREATOR, which consumes that item's six
 * strings.
 */
package com.ixvivo.rcm.colorpalette.AllReqs

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Keep stops code shrinking from removing or renaming this class, since Gson finds its fields by
 * reflection.
 */
@Keep
data class ChattingResponse(
    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("chatting_data")
    val chattingData: List<ChattingDataItem?>? = null,

    @field:SerializedName("status")
    val status: Boolean? = null
) :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Nullable values are preceded by a 0/1 marker
        val chattingData = chattingData
        if (chattingData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements so the reader knows how many to read. For
            // example, [item, null] writes 1, 2, 1, the item's six strings, then 0.
            parcel.writeInt(chattingData.size)
            for (item in chattingData) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        val status = status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // true writes 1 then 1, false writes 1 then 0, and null writes a single 0.
            parcel.writeInt(if (status) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChattingResponse> {
        override fun createFromParcel(parcel: Parcel): ChattingResponse {
            val message = parcel.readString()
            val chattingData: ArrayList<ChattingDataItem?>?
            if (parcel.readInt() == 0) {
                chattingData = null
            } else {
                val size = parcel.readInt()
                // The list is sized to the written count so it does not have to grow while
                // filling.
                chattingData = ArrayList(size)
                repeat(size) {
                    chattingData.add(
                        if (parcel.readInt() == 0) null else ChattingDataItem.CREATOR.createFromParcel(parcel)
                    )
                }
            }
            // The first readInt is the presence marker and the second is the value, read only when
            // the marker is nonzero.
            val status = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return ChattingResponse(message, chattingData, status)
        }

        override fun newArray(size: Int): Array<ChattingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
