/*
 * Parcelable holder of a final and a source price, both kept as strings defaulting to "0".
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import android.os.Parcel
import kotlinx.android.parcel.ParcelizeCodec

@Parcelize
@SuppressLint("ParcelCreator")
data class CombinePriceMap(
    val finalPrice: String = "0",
    val sourcePrice: String = "0"
): Parcelable
{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelizeCodec.write(this, dest)
    companion object {
        // Unparceling needs a static CREATOR field, which @JvmField provides; ParcelizeCodec
        // builds it, matching writeToParcel.
        @JvmField val CREATOR: Parcelable.Creator<CombinePriceMap> = ParcelizeCodec.creator(CombinePriceMap::class.java)
    }
}
