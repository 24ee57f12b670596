package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcel
import kotlinx.android.parcel.ParcelizeCodec

/**
 *  @describe: 可选的时间段
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class TimeZone(val key: String = "", @SerializedName("val") val value: String = "") : Parcelable
{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelizeCodec.write(this, dest)
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TimeZone> = ParcelizeCodec.creator(TimeZone::class.java)
    }
}
