/*
 * Carries freight pricing (free-shipping threshold, minimum order amount, fee type, postage and an
 * extra fee) as strings and an int, and can be passed through an Android Parcel.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FreightFee(
        val freeAmountLimit: String = "",  //满多少免邮
        val startSendAmount: String = "", //起送金额
        val feeType: Int = 0,
        val postFee: String = "",  //邮费
        val extraFee: String = ""
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the parcel format, and createFromParcel reads in the same order, so
     * reordering either side breaks the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(freeAmountLimit)
        parcel.writeString(startSendAmount)
        parcel.writeInt(feeType)
        parcel.writeString(postFee)
        parcel.writeString(extraFee)
    }

    companion object CREATOR: Parcelable.Creator<FreightFee> {
        override fun createFromParcel(parcel: Parcel): FreightFee? {
            // Throws a NullPointerException if a string slot holds null.
            return FreightFee(parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                    parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FreightFee?> {
            return arrayOfNulls(size)
        }
    }
}
