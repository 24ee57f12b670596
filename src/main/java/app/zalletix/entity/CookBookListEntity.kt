/*
 * Holds one page of RecommendEatEntity items with paging counters and packs it into an Android
 * Parcel. writeToParcel and createFromParcel must write and read the fields in the same order,
 * because a Parcel is read back in sequence.
 */
package app.zalletix.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CookBookListEntity(val list : List<RecommendEatEntity>? = null,
                              val pageIndex: Int,
                              val pageSize: Int,
                              val pages: Int,
                              val total: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 or 0 flag keeps null apart from empty. A null list writes only 0, while an
        // empty list writes 1 and then size 0, and reads back as an empty list.
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                // Each element writes itself with flags 0, directly after the size.
                it.writeToParcel(parcel,0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(pageIndex)
        parcel.writeInt(pageSize)
        parcel.writeInt(pages)
        parcel.writeInt(total)
    }

    companion object CREATOR : Parcelable.Creator<CookBookListEntity> {
        override fun createFromParcel(parcel: Parcel): CookBookListEntity {
            // Mirrors writeToParcel. A list of two reads 1, then 2, then two element records, then
            // the four paging ints in the order pageIndex, pageSize, pages, total.
            val guideLstList = if (parcel.readInt() != 0) {
                arrayListOf<RecommendEatEntity>().apply {
                    repeat(parcel.readInt()) {
                        add(RecommendEatEntity.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
            return CookBookListEntity(
                    guideLstList,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CookBookListEntity?> {
            return arrayOfNulls(size)
        }
    }

}
