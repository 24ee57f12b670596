package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import android.os.Parcel
import kotlinx.android.parcel.ParcelizeCodec

/**
 * 配送方式
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class SupportDelivery(
        // 描述
        val desc: String = "",
        // 是否选中
        var isEnable: Boolean = false,
        // 方式
        val type: Int = 0) : Parcelable
{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelizeCodec.write(this, dest)
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SupportDelivery> = ParcelizeCodec.creator(SupportDelivery::class.java)
    }
}
