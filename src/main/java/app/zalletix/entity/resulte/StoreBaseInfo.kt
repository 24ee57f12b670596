/*
 * Holds a store's basic data and sends it through an Android Parcel. writeToParcel writes each
 * field in declaration order, and Creator reads the fields back in that same order. The nullable
 * config list is framed by a presence marker and a count, so moving a field on only one side
 * shifts every later read.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class StoreBaseInfo(
    val channelId: Int = 0,
    val deliveryMode: Int = 0,
    val deliveryPackingExpense: String = "",
    val name: String = "",
    val selfPackingExpense: String = "",
    val storeId: Int = 0,
    val configList: List<DeliveryConfigList>? = null,
    val freeAmountLimit: String? = null,
    val startSendAmount: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channelId)
        parcel.writeInt(deliveryMode)
        parcel.writeString(deliveryPackingExpense)
        parcel.writeString(name)
        parcel.writeString(selfPackingExpense)
        parcel.writeInt(storeId)
        // A present list is written as marker 1, its size, then each item
        configList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(freeAmountLimit)
        parcel.writeString(startSendAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StoreBaseInfo> {
        /**
         * The reads mirror writeToParcel step for step. The non-null strings are asserted with !!,
         * but freeAmountLimit is read as nullable.
         */
        override fun createFromParcel(`in`: Parcel): StoreBaseInfo {
            return StoreBaseInfo(
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt(),
                if (`in`.readInt() != 0) {
                    // Example: two items were written as 1, 2, item, item. Here size counts 2, 1,
                    // 0, so the loop reads exactly two items through DeliveryConfigList.CREATOR.
                    var size = `in`.readInt()
                    val list = ArrayList<DeliveryConfigList>(size)
                    while (size != 0) {
                        list.add(DeliveryConfigList.CREATOR.createFromParcel(`in`))
                        size--
                    }
                    list
                } else {
                    null
                },
                `in`.readString(),
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StoreBaseInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreBaseInfo> = Creator()
    }
}
