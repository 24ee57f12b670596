/*
 * Holds one delivery fee quote and flattens it into an Android Parcel so it can be passed between
 * components. writeToParcel and the CREATOR's createFromParcel must handle the twelve fields in
 * the same order, because a Parcel stores bare values with no field names.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class DeliveryFee(
    val baseFee: String = "",
    val baseFreight: String = "",
    val baseWeight: String = "",
    val delivery: Boolean = false,
    val deliveryFreeAmount: String = "",
    val deliveryRequireAmount: String = "",
    val freeReason: Int = 0,
    val overweight: String = "",
    val overweightFee: String = "",
    val overweightFreeReason: Int = 0,
    val overweightSavingFee: String = "",
    val postFee: String = ""
) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseFee)
        parcel.writeString(baseFreight)
        parcel.writeString(baseWeight)
        // The flag is stored as an int, 1 for true and 0 for false, and createFromParcel turns any
        // nonzero value back into true.
        parcel.writeInt((if (delivery) 1 else 0))
        parcel.writeString(deliveryFreeAmount)
        parcel.writeString(deliveryRequireAmount)
        parcel.writeInt(freeReason)
        parcel.writeString(overweight)
        parcel.writeString(overweightFee)
        parcel.writeInt(overweightFreeReason)
        parcel.writeString(overweightSavingFee)
        parcel.writeString(postFee)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryFee> = object : Parcelable.Creator<DeliveryFee> {
            override fun createFromParcel(`in`: Parcel): DeliveryFee {
                // Constructor arguments are read by position in exactly the order writeToParcel
                // wrote them, and each !! throws NullPointerException if a string slot comes back
                // null.
                return DeliveryFee(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readInt() != 0,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString()!!
                )
            }

            // Allocates a typed array whose slots all start as null.
            override fun newArray(size: Int): Array<DeliveryFee?> {
                return arrayOfNulls(size)
            }
        }
    }
}
