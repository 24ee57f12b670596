package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import android.os.Parcel
import kotlinx.android.parcel.ParcelizeCodec

/**
 *  @describe: 到店自提可选时间段
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class ToStoreSelectableTimeZone(
    // 日期
    val date: String = "",
    // 星期几
    val dateOfWeek: String = "",
    // 时间段
    val timeZoneList: List<TimeZone> = emptyList()
) : Parcelable
{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelizeCodec.write(this, dest)
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ToStoreSelectableTimeZone> = ParcelizeCodec.creator(ToStoreSelectableTimeZone::class.java)
    }
}
