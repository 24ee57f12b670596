package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 *  @describe: 可选的时间段
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class TimeZone(val key: String = "", @SerializedName("val") val value: String = "") : Parcelable
