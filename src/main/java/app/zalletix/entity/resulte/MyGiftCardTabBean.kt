/*
 * Describes one gift card tab, made of a status code, a label and a card count, and parcels them
 * as int, string, int in that order. The companion also builds a default set of tabs.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

/**
 *  卡片tab显示
 */
data class MyGiftCardTabBean(
        val cardStatus: Int,
        val cardDesc: String,
        val cardCount: Int
) :Parcelable{

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyGiftCardTabBean> {
            override fun createFromParcel(parcel: Parcel): MyGiftCardTabBean {
                return MyGiftCardTabBean(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<MyGiftCardTabBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * mapOf keeps its insertion order, so this returns five tabs for statuses 0, 1, 3, 4 and
         * 6, in that order and each with a count of 0. Statuses 2 and 5 get no tab.
         */
        fun forgeryList(): List<MyGiftCardTabBean> {
            return mapOf(
                    "未使用" to 0,
                    "已赠送" to 1,
                    "已充值" to 3,
                    "已失效" to 4,
                    "已退卡" to 6
            ).map {
                MyGiftCardTabBean(it.value, it.key, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cardStatus)
        parcel.writeString(cardDesc)
        parcel.writeInt(cardCount)
    }
}
