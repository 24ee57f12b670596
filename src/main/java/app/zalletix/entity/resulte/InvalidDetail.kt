/*
 * Holds a numeric invalid type and a text reason, and can be written to and rebuilt from an
 * Android Parcel.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class InvalidDetail(
        val invalidType: Int = 0,
        val invalidReason: String = ""
): Parcelable {

    /**
     * Returning 0 marks that no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The int goes before the string, the same order createFromParcel reads them in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(invalidType)
        parcel.writeString(invalidReason)
    }

    companion object CREATOR: Parcelable.Creator<InvalidDetail> {
        override fun createFromParcel(parcel: Parcel): InvalidDetail {
            return InvalidDetail(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InvalidDetail?> {
            return arrayOfNulls(size)
        }
    }
}
