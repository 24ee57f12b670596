/*
 * Carries the delivery and self-pickup packing fees as strings and flattens them into a Parcel
 * field by field, so that CREATOR can rebuild them in the same order.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 包装费
 */
@SuppressLint("ParcelCreator")
data class PackingFee(
    val deliveryPackingExpense: String = "0",     //配送包装费
    val selfPackingExpense: String = "0"          //自提包装费
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: delivery first, then
        // self-pickup. Swapping either side would swap the two values.
        parcel.writeString(deliveryPackingExpense)
        parcel.writeString(selfPackingExpense)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PackingFee> {
                override fun createFromParcel(parcel: Parcel): PackingFee {
                    return PackingFee(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<PackingFee?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
