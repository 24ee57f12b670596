/*
 * Parcelable pair of integer codes, orderType and type, both defaulting to 0.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import android.os.Parcel
import kotlinx.android.parcel.ParcelizeCodec

@Parcelize
@SuppressLint("ParcelCreator")
data class OrderInfo(val orderType: Int = 0, val type: Int = 0) : Parcelable
{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelizeCodec.write(this, dest)
    companion object {
        // Android reads this static CREATOR field to rebuild the object from a Parcel.
        @JvmField val CREATOR: Parcelable.Creator<OrderInfo> = ParcelizeCodec.creator(OrderInfo::class.java)
    }
}
