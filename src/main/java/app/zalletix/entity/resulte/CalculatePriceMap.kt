/*
 * A price breakdown held as decimal strings that all default to "0". writeToParcel writes the five
 * strings in declaration order, and createFromParcel reads them back in that order, asserting that
 * each one is non-null.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CalculatePriceMap(
    val finalPrice: String = "0",
    val itemTotalSourceAmount: String = "0",
    val promotionOnItemsPrice: String = "0",
    val sourcePrice: String = "0",
    val vipDiscountPrice: String = "0",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(finalPrice)
        parcel.writeString(itemTotalSourceAmount)
        parcel.writeString(promotionOnItemsPrice)
        parcel.writeString(sourcePrice)
        parcel.writeString(vipDiscountPrice)
    }

    companion object CREATOR : Parcelable.Creator<CalculatePriceMap> {
        override fun createFromParcel(parcel: Parcel): CalculatePriceMap {
            // All five values are strings, so reordering either side would swap prices without any
            // error. A null read here throws NullPointerException.
            return CalculatePriceMap(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CalculatePriceMap?> {
            return arrayOfNulls(size)
        }

    }
}
