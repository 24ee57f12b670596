/*
 * Holds the presale terms and writes them to a Parcel as two strings, an int, and then an optional
 * int prefixed by a flag. CREATOR reads them back in that same sequence.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 预售信息
 */
@SuppressLint("ParcelCreator")
data class PreSaleInfoBean(
    val afterDate: String,         //尾款支付截止时间
    val endDate: String,           //预售结束时间
    val depositScale: Int,         //定金比例
    val afterDays :Int?             //付尾款时限
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(afterDate)
        parcel.writeString(endDate)
        parcel.writeInt(depositScale)
        // 先写入是否存在的标记, 存在时再写入值
        if (afterDays != null) {
            parcel.writeInt(1)
            parcel.writeInt(afterDays)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PreSaleInfoBean> {
                override fun createFromParcel(parcel: Parcel): PreSaleInfoBean {
                    // The arguments are evaluated left to right, so each read takes the next
                    // value. For afterDays = 5 the tail of the parcel is 1, 5 and reads back as 5.
                    // A null afterDays writes a single 0, and the flag check returns null without
                    // reading another int.
                    return PreSaleInfoBean(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        if (parcel.readInt() != 0) parcel.readInt() else null
                    )
                }

                override fun newArray(size: Int): Array<PreSaleInfoBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
