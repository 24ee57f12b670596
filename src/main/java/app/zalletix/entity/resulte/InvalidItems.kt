/*
 * Holds one item's invalid type and reason, price maps, quantity and combination counts, and makes
 * it parcelable by sending both writing and reading through ParcelizeCodec.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import android.os.Parcel
import kotlinx.android.parcel.ParcelizeCodec

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor;
 * combinationLimitNum alone defaults to -1.
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class InvalidItems(val itemId: String = "0",
                        val commodityName: String = "",
                        val picUrl: String = "",
                        val invalidType: Int = 0,
                        val invalidReason: String = "",
                        val priceMap: PriceMap = PriceMap(),
                        val quantity: Int = 0,
                        val combinationId: Int = 0,
                        val combinationName: String = "",
                        val combinationLimitNum: Int = -1,
                        val combinationRemainNum: Int = 0,
                        val combinationQuantity: Int = 0,
                        val combinePriceMap: CombinePriceMap = CombinePriceMap()) : Parcelable
{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelizeCodec.write(this, dest)
    companion object {
        // @JvmField exposes CREATOR as the static field Android looks up to rebuild instances from
        // a Parcel.
        @JvmField val CREATOR: Parcelable.Creator<InvalidItems> = ParcelizeCodec.creator(InvalidItems::class.java)
    }
}
