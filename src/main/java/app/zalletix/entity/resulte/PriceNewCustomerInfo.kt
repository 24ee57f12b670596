/*
 * Wraps a single commodity-limit count and round-trips it through a Parcel as one int.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 新客信息
 */
@SuppressLint("ParcelCreator")
data class PriceNewCustomerInfo(val limitCommodityNum: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel layout is just this one int, so createFromParcel reads exactly one int back.
        // Any new field must be written and read in matching positions.
        parcel.writeInt(limitCommodityNum)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PriceNewCustomerInfo> {
                override fun createFromParcel(parcel: Parcel): PriceNewCustomerInfo {
                    return PriceNewCustomerInfo(
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PriceNewCustomerInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
