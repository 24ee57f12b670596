package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Both types default to 0 when not given.
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class OrderInfo(val orderType: Int = 0, val type: Int = 0) : Parcelable
