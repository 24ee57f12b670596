package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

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
