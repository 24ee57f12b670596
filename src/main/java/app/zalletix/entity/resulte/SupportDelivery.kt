package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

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
