/*
 * Parcelable pair of integer settings, nowArriveStatus and orderWeightLimit, both defaulting to 0.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import android.os.Parcel
import kotlinx.android.parcel.ParcelizeCodec

/**
 * 送货配置信息
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class DeliveryConfigList(
        val nowArriveStatus: Int = 0,
        val orderWeightLimit: Int = 0
): Parcelable
{
    // Returning 0 follows the Parcelable contract for content that holds no file descriptors or
    // other special objects.
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelizeCodec.write(this, dest)
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryConfigList> = ParcelizeCodec.creator(DeliveryConfigList::class.java)
    }
}
