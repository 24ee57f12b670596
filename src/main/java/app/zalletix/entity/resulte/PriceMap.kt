/*
 * Groups six price tiers as strings, each defaulting to "0", and writes them to a Parcel in
 * declaration order. CREATOR reads the same six strings back by position.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 价格汇总
 */
@SuppressLint("ParcelCreator")
data class PriceMap(
    val blackGoldVipPrice: String ="0",   // 尊享会员价
    val normalPrice: String ="0",         // 线下零售价
    val platinumVipPrice: String ="0",    // 铂金会员价
    val postedPrice: String ="0",         // 标签价
    val salesPrice: String ="0",          // 分销价
    val promotionPrice: String ="0"       // 活动价
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // All six values are strings of the same type, so reordering one side would not fail. It
        // would silently assign prices to the wrong tiers when the object is rebuilt.
        parcel.writeString(blackGoldVipPrice)
        parcel.writeString(normalPrice)
        parcel.writeString(platinumVipPrice)
        parcel.writeString(postedPrice)
        parcel.writeString(salesPrice)
        parcel.writeString(promotionPrice)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PriceMap> {
                override fun createFromParcel(parcel: Parcel): PriceMap {
                    // The non-null assertions rely on writeToParcel writing only non-null strings,
                    // since every field is a non-nullable String.
                    return PriceMap(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<PriceMap?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
