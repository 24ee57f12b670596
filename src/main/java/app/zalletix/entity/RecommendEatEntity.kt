/*
 * Carries a recommended-item header, its commodity list and its group prices between Android
 * components by writing its fields to a Parcel and rebuilding them in CREATOR. writeToParcel and
 * createFromParcel must handle the same fields in the same order, because Parcel reads are
 * positional. The commodity list is framed by a presence flag and a count. List items and the
 * price map travel as Serializable values.
 */
package app.zalletix.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class RecommendEatEntity(
    val imgUrl: String?,
    val mainHead: String?,
    val pageId: Int,
    var shortHead: String?,
    val storeCommoditys: List<CategoryCommoditiesResult.ListBean>? = null,
    val subHead: String?,
    val groupSourcePrice: String? = "0.00",
    val groupFinalPrice: String? = "0.00",
    val groupPriceMap: CategoryCommoditiesResult.ListBean.PriceMapBean? = CategoryCommoditiesResult.ListBean.PriceMapBean()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeString(mainHead)
        parcel.writeInt(pageId)
        parcel.writeString(shortHead)
        // Writing a 1 flag before the size lets the reader tell a null list from an empty one, so
        // an empty list writes 1 then 0.
        if (storeCommoditys != null) {
            parcel.writeInt(1)
            parcel.writeInt(storeCommoditys.size)
            storeCommoditys.forEach {
                parcel.writeSerializable(it)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(subHead)
        parcel.writeString(groupSourcePrice)
        parcel.writeString(groupFinalPrice)
        parcel.writeSerializable(groupPriceMap)
    }

    companion object CREATOR : Parcelable.Creator<RecommendEatEntity> {
        override fun createFromParcel(parcel: Parcel): RecommendEatEntity {
            val commodities: List<CategoryCommoditiesResult.ListBean>?
            val imgUrl = parcel.readString()
            val mainHead = parcel.readString()
            val pageId = parcel.readInt()
            val shortHead = parcel.readString()
            // Any nonzero flag means a list follows. For a size of 3 the loop runs i = 3, 2, 1 and
            // reads exactly three elements, while a size of 0 gives an empty list rather than
            // null.
            if (parcel.readInt() != 0) {
                val commoditySize = parcel.readInt()
                commodities = ArrayList(commoditySize)
                for (i in commoditySize downTo 1) {
                    commodities.add(parcel.readSerializable() as CategoryCommoditiesResult.ListBean)
                }
            } else {
                commodities = null
            }
            val subHead = parcel.readString()
            val groupSourcePrice = parcel.readString()
            val groupFinalPrice = parcel.readString()
            // Every value is passed to the constructor explicitly, so defaults such as "0.00"
            // never replace a null that was written.
            val groupPriceMap = parcel.readSerializable() as CategoryCommoditiesResult.ListBean.PriceMapBean?
            return RecommendEatEntity(imgUrl, mainHead, pageId, shortHead, commodities, subHead, groupSourcePrice, groupFinalPrice, groupPriceMap)
        }

        override fun newArray(size: Int): Array<RecommendEatEntity?> {
            return arrayOfNulls(size)
        }
    }
}
