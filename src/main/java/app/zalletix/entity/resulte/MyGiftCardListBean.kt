/*
 * Holds one page of gift cards along with the paging counters that came with it, so the page can
 * be passed between Android components as a Parcel. writeToParcel writes four ints, then a card
 * count, then each card in turn. CREATOR reads them back in that same order, so the two methods
 * must always be changed together.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class MyGiftCardListBean(
        val pageIndex: Int,
        val pageSize: Int,
        val pages: Int,
        val total: Int,
        val list: List<MyGiftCardBean>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MyGiftCardListBean> {
        override fun createFromParcel(parcel: Parcel): MyGiftCardListBean {
            return MyGiftCardListBean(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    arrayListOf<MyGiftCardBean>().apply {
                        // The count comes first and tells the loop how many card records follow.
                        // For example, a page of 3 cards was written as 3 followed by three
                        // records, so the loop reads exactly three cards.
                        val size = parcel.readInt()
                        (0 until size).forEach {
                            this@apply.add(MyGiftCardBean.CREATOR.createFromParcel(parcel))
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<MyGiftCardListBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageIndex)
        parcel.writeInt(pageSize)
        parcel.writeInt(pages)
        parcel.writeInt(total)
        parcel.writeInt(list.size)
        list.forEach {
            // Each card writes itself straight into the shared parcel with no null marker in front
            // of it, which matches how createFromParcel reads the cards back.
            it.writeToParcel(parcel, 0)
        }
    }

}
